/*
 * Lets the user pick one goods amount from a horizontal list and a payment channel, then asks the
 * view model to pay. The selection lives in goodsId and payChannel: list clicks, the two channel
 * images and updateGoods write them, and the pay button and both payment callbacks read them.
 * Goods arrive through goodsLiveData after getGoods(). Results come back either through
 * aliPayState or through an in-app "weixin.pay" broadcast, and each reports success or cancel for
 * the entry that is selected at that moment. The adapter is lateinit and assigned in initialView,
 * so updateGoods and obtainCurrentAmount need that to have run first.
 */
package com.syrivo.yingyu.pay.ui.pay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import com.syrivo.yingyu.BR
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.pay.eneity.AmountData
import com.syrivo.yingyu.pay.ext.clickPay
import com.syrivo.yingyu.pay.ext.enterPayPage
import com.syrivo.yingyu.pay.ext.payCancel
import com.syrivo.yingyu.pay.ext.paySuccess
import com.syrivo.yingyu.recycler.RecyclerAdapter
import com.syrivo.yingyu.recycler.SpacesItemDecoration
import com.syrivo.yingyu.recycler.deployAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PayFragment : BaseFragment() {

  private val viewModel: PayViewModel by viewModel()
  private lateinit var adapter: RecyclerAdapter<AmountData>
  /**
   * 1 matches the WeChat image and 2 the Ali image, as set by their click handlers. It starts at 1
   * and is passed unchanged to viewModel.pay.
   */
  private var payChannel = 1
  /**
   * Stays 1 until goods load. updateGoods then moves it to the first entry, and item clicks move
   * it to the clicked entry.
   */
  private var goodsId = 1
  override fun initialToolbar() {
    appBarLayout?.setBackgroundResource(R.drawable.toolbar_background_shape)
    toolbar?.apply {
      setTitleTextColor(Color.WHITE)
      setNavigationIcon(R.drawable.ic_arrow_back_white)
      setNavigationOnClickListener {
        findNavController().navigateUp()
      }
    }
  }

  override fun initialView() {
    enterPayPage(this)
    val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    adapter = recyclerView.deployAdapter(R.layout.item_pay_fragment, BR.amountItem) {
      recyclerView.addItemDecoration(SpacesItemDecoration(16,0))
      layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
      // Assigning flags replaces the paint's whole flag set with the strike-through flag on every
      // bind.
      onConvert { holder, _, _ ->
        holder.convertView.findViewById<TextView>(R.id.originAmountText).paint.apply {
          flags = Paint.STRIKE_THRU_TEXT_FLAG
        }
      }
      // Selection is single: each entry's selected becomes whether its index equals the clicked
      // position. For example, clicking position 2 of 4 leaves only index 2 true. The whole list
      // is then redrawn and the total shows "￥" plus that amount.
      onItemClick { _, entity, position ->
        goodsId = entity.goods_id
        adapter.dataList.forEachIndexed { index, _ ->
          adapter.dataList[index].selected = index == position
        }
        adapter.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.amountText).text = "￥" + entity.amount
      }
    }
    requireView().findViewById<ImageView>(R.id.aliWayImage).setOnClickListener {
      payChannel = 2
      requireView().findViewById<ImageView>(R.id.aliWayImage).setImageResource(R.drawable.ic_zhifusel_sel)
      requireView().findViewById<ImageView>(R.id.weixinWayImage).setImageResource(R.drawable.ic_zhifusel_nor)
    }
    requireView().findViewById<ImageView>(R.id.weixinWayImage).setOnClickListener {
      payChannel = 1
      requireView().findViewById<ImageView>(R.id.aliWayImage).setImageResource(R.drawable.ic_zhifusel_nor)
      requireView().findViewById<ImageView>(R.id.weixinWayImage).setImageResource(R.drawable.ic_zhifusel_sel)
    }
    requireView().findViewById<AppCompatButton>(R.id.payButton).setOnClickListener {
      // clickPay runs only when the selected id is found in the list, but viewModel.pay runs on
      // every press with the current channel and id.
      val entity = adapter.dataList.find { it.goods_id == goodsId }
      if (entity != null) {
        clickPay(this, entity)
      }
      viewModel.pay(payChannel, goodsId, activity)
    }
    requireView().findViewById<TextView>(R.id.noticeText).setOnClickListener {
      findNavController().navigate(R.id.action_payFragment_to_noticeFragment)
    }
    viewModel.getGoods()
    initialReceiver()
  }

  override fun initialSubscribe() {
    viewModel.messageLiveData.observe(viewLifecycleOwner) {
      toast(it)
    }
    viewModel.goodsLiveData.observe(viewLifecycleOwner) {
      updateGoods(it)
    }
    viewModel.dialogLiveData.observe(viewLifecycleOwner) {
      Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
    }
    viewModel.activeLiveData.observe(viewLifecycleOwner) {
      // The flag is reset before navigating so that a later observer receiving the last value does
      // not navigate a second time.
      if (it) {
        viewModel.activeLiveData.postValue(false)
        findNavController().navigate(R.id.action_global_activeFragment)
      }
    }
    // true maps to paySuccess and false to payCancel. If no entry matches goodsId, nothing is
    // reported.
    viewModel.aliPayState.observe(viewLifecycleOwner) { state ->
      val entity = obtainCurrentAmount()
      if (entity != null)
        if (state) {
          paySuccess(this@PayFragment, entity)
        } else {
          payCancel(this@PayFragment, entity)
        }
    }
  }

  /**
   * On an empty list the previous goodsId and amount text stay as they were. Otherwise the first
   * entry is marked selected and its id and amount are shown. Other entries keep the selected
   * flags they arrived with.
   */
  private fun updateGoods(amounts: List<AmountData>) {
    adapter.dataList.clear()
    adapter.dataList.addAll(amounts)
    if (adapter.dataList.isNotEmpty()) {
      goodsId = adapter.dataList.first().goods_id
      adapter.dataList.first().selected = true
      adapter.notifyDataSetChanged()
      requireView().findViewById<TextView>(R.id.amountText).text = "￥" + adapter.dataList.first().amount
    }
  }

  private fun initialReceiver() {
    val weixinPayReceiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent gives null and is ignored. An intent without the "pay" extra reads as
        // false and is reported as a cancel.
        val result = intent?.getBooleanExtra("pay", false)
        if (result != null && result) {
          // Refresh the user info after a successful WeChat payment
          lifecycleScope.launch(Dispatchers.IO) {
            // The token read, updateUserInfo and the success report all run in order in this IO
            // coroutine, off the main thread.
            val token = quick.decodeString("token")
            viewModel.updateUserInfo(token)
            val entity = obtainCurrentAmount()
            if (entity != null) {
              paySuccess(this@PayFragment, entity)
            }
          }
        } else if (result != null && !result) {
          val entity = obtainCurrentAmount()
          if (entity != null) {
            payCancel(this@PayFragment, entity)
          }
        }
      }
    }
    // The receiver is registered only while a context is attached. Because it is not exported, it
    // gets only broadcasts sent from inside the app. It goes with this view; the next view
    // registers its own.
    context?.let {
      ContextCompat.registerReceiver(
        it,
        weixinPayReceiver,
        IntentFilter("weixin.pay"),
        null,
        null,
        ContextCompat.RECEIVER_NOT_EXPORTED
      )
      // Unregistering uses the same context the receiver was registered with, so each registration
      // is paired with one removal.
      viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = it.unregisterReceiver(weixinPayReceiver)
      })
    }
  }

  /**
   * Returns null before goods load or when goodsId matches no entry. Both payment result paths use
   * it to find the entry to report.
   */
  fun obtainCurrentAmount(): AmountData? {
    return adapter.dataList.find { goodsId == it.goods_id }
  }

  @LayoutRes
  override fun layout(): Int {
    return R.layout.fragment_pay
  }

  override fun statusDark(): Boolean {
    return false
  }

  override fun title(): String {
    return getString(R.string.title_pay)
  }
}
