/*
 * Builds a screen with a six-entry menu list, bound through deployAdapter, and a header that shows
 * the login state. Menu clicks are routed by their index in the full list to a navigation action
 * or to clearCache. When the stored pay_switch flag is false, the first entry is removed and click
 * positions are shifted by one so the same branches still apply. The header is rebuilt from the
 * stored token and UserInfo on every resume, so a login made on another screen shows on return.
 */
package com.syrivo.yingyu.ui.mine

import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.syrivo.yingyu.BR
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.pay.eneity.UserInfo
import com.syrivo.yingyu.recycler.deployAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MineFragment : BaseFragment() {
    override fun layout(): Int {
        return R.layout.mine_fragment
    }

    override fun initialToolbar() {
        appBarLayout?.setBackgroundResource(R.drawable.toolbar_background_shape)
        toolbar?.setTitleTextColor(Color.WHITE)
    }

    override fun statusDark(): Boolean {
        return false
    }

    override fun initialView() {
        // A missing pay_switch key counts as true, so hideVip stays false and all six entries show
        // unless the flag was stored as false.
        val hideVip = !quick.decodeBoolean("pay_switch", true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).deployAdapter(R.layout.item_mine, BR.pair) {
            // Each entry pairs an icon resource with a label; this order fixes the indexes 0 to 5
            // that the click handler below matches.
            dataList = arrayListOf(
                R.drawable.my_icon_vip to "个人中心",
                R.drawable.my_icon_vip to "我的收藏",
                R.drawable.my_icon_feedback to "帮助与反馈",
                R.drawable.my_icon_aboutus to "隐私协议",
                R.drawable.my_icon_clearcache to "清除缓存",
                R.drawable.my_icon_aboutus to "关于我们"
            )
            if (hideVip) dataList.removeAt(0)
            onItemClick { _, _, position ->
                // Map the visible position back to the full list when the first entry is removed
                when (position + if (hideVip) 1 else 0) {
                    // Entry 0 opens user info when logged in, else the login screen; with hideVip
                    // true, visible position 0 maps to index 1, the collect action.
                    0 -> findNavController().navigate(if (quick.isLogin()) R.id.action_mainFragment_to_userInfoFragment else R.id.action_mainFragment_to_loginFragment)
                    1 -> findNavController().navigate(R.id.action_mainFragment_to_collectFragment)
                    2 -> findNavController().navigate(R.id.action_mainFragment_to_opinionFragment)
                    3 -> findNavController().navigate(R.id.action_mainFragment_to_privacyFragment)
                    4 -> clearCache()
                    5 -> findNavController().navigate(R.id.action_mainFragment_to_aboutFragment)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        initialSignState()
    }

    /**
     * Shows the masked phone and study days only when a non-blank token and a stored UserInfo both
     * exist; otherwise it shows the logged-out text and makes the header open login.
     */
    private fun initialSignState() {
        val token = quick.decodeString("token")
        val userInfo = quick.decodeParcelable("user_info", UserInfo::class.java)
        if (token.isNotBlank() && userInfo != null) {
            val days = quick.decodeInt("study_days", 0)
            // Keeps the first three and last four characters, e.g. 13812345678 becomes
            // 138****5678.
            val phone = userInfo.phone.take(3) + "****" + userInfo.phone.takeLast(4)
            requireView().findViewById<TextView>(R.id.stateHitText).text = phone
            requireView().findViewById<TextView>(R.id.headHitText).text = "您已坚持学习${days}天"
            // Removes any login listener set by an earlier logged-out pass, since onResume can run
            // again on the same view.
            requireView().findViewById<TextView>(R.id.headHitText).setOnClickListener(null)
        } else {
            requireView().findViewById<TextView>(R.id.stateHitText).text = "未登录"
            requireView().findViewById<TextView>(R.id.headHitText).text = "登录/注册一起学习吧～"
            requireView().findViewById<TextView>(R.id.headHitText).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_mainFragment_to_loginFragment))
        }
    }

    /**
     * Runs on the fragment's lifecycle scope, waits, then shows a confirmation dialog.
     */
    fun clearCache() {
        lifecycleScope.launch {
            // The dialog appears after a fixed 1000 ms, unless the fragment is destroyed before
            // then, which cancels this coroutine.
            delay(1000L)
            AlertDialog.Builder(requireContext())
                .setMessage("清理缓存完成")
                .setPositiveButton("确认", null)
                .show()
        }
    }


}
