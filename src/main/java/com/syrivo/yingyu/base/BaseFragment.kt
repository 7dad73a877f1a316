/*
 * Inflates the layout a subclass names, sets up a toolbar padded below the status bar, runs the
 * subclass hooks, and gates actions behind rating and membership checks. Both checks first call
 * updateFlag, which reloads switches, counters, the token and user info from the injected Quick
 * store. checkVip runs the block when paying is off or a logged-in user is a VIP, and otherwise
 * opens the pay or login screen. checkComment lets some users through, counts the rest, and past
 * the limit shows a rating dialog.
 */
package com.syrivo.yingyu.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.github.zackratos.ultimatebar.UltimateBar
import com.google.android.material.appbar.AppBarLayout
import com.syrivo.yingyu.R
import com.syrivo.yingyu.extensions.statusHeight
import com.syrivo.yingyu.pay.eneity.CommentMsg
import com.syrivo.yingyu.pay.eneity.UserInfo
import com.syrivo.yingyu.tools.Quick
import org.koin.android.ext.android.inject

abstract class BaseFragment : Fragment() {

    var toolbar: Toolbar? = null
    var appBarLayout: AppBarLayout? = null

    /**
     * Cached copies of stored values, valid only right after updateFlag, since each check reloads
     * them.
     */
    private var paySwitch = false
    private var loginFlag = false
    private var vipFlag = false

    private var commentSwitch = false
    private var commentFlag = false
    private var commentTimes = 0
    val quick: Quick by inject()
    // Built on first use, once the fragment is attached and has a context.
    private val defCommentMsg by lazy { CommentMsg(
        0,
        "提示",
        "如果您觉得app还可以，请给个五星好评，谢谢！",
        "任性购买",
        "五星好评",
        "任性购买",
        0,
        0,
        context?.packageName.toString(),
        ""
    ) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lookup runs before the open initialToolbar hook, so overrides find toolbar and
        // appBarLayout already set.
        initialToolbar(view)
        initialToolbar()
        initialView()
        initialSubscribe()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume so the status bar style follows the fragment now showing, using
        // the subclass's statusDark.
        UltimateBar.with(requireActivity())
            .statusDark(statusDark())
            .create()
            .immersionBar()
    }

    open fun statusDark(): Boolean {
        return true
    }

    abstract fun layout(): Int

    open fun initialView() = Unit

    open fun initialSubscribe() = Unit

    open fun initialToolbar() = Unit

    open fun title(): String = ""

    private fun initialToolbar(view: View) {
        // A layout may lack the header, so every step after this is null-safe; the top padding
        // keeps the toolbar below the status bar.
        appBarLayout = view.findViewById(R.id.headLayout)
        appBarLayout?.setPadding(0, statusHeight(), 0, 0)
        toolbar = appBarLayout?.findViewById(R.id.toolbar)
        toolbar?.title = title()
    }

    fun toast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns true when the block ran. VIPs, users with the comment switch off and users who
     * already rated pass at once. With no stored count, commentTimes loads as 1, passes the check,
     * and 2 is saved; the next call loads 2, which is over 1, so the dialog shows instead.
     */
    fun checkComment(block: (() -> Unit)? = null): Boolean {
        updateFlag()
        if (vipFlag) {
            block?.invoke()
            return true
        }
        if (!commentSwitch) {
            block?.invoke()
            return true
        }
        if (commentFlag) {
            block?.invoke()
            return true
        } else {
            if (commentTimes > 1) {
                showHuaWeiDialog()
                return false
            }
            quick.encode("comment_times", ++commentTimes)
            block?.invoke()
            return true
        }
    }

    private fun showHuaWeiDialog() {
        val msg = quick.decodeParcelable("comment_hw_msg", defCommentMsg)
        val context = this.context!!

        AlertDialog.Builder(context)
            .setTitle(msg.msg1)
            .setMessage(msg.msg2)
            .setNegativeButton(msg.msg3) { _, _ ->
                quick.decodeInt("comment_times", 0)
                // Only the exact default label leads to the membership check, so stored text with
                // another negative label just closes the dialog.
                if (msg.msg3 == "任性购买") {
                    checkVip()
                }
            }
            .setPositiveButton(msg.msg4) { _, _ ->
                try {
                    // Saved before the store is opened, so later checkComment calls pass even if
                    // starting the activity fails and the error is swallowed.
                    quick.encode("comment_flag", true)
                    val uri = Uri.parse("market://details?id=${this@BaseFragment.context?.packageName}")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (ignored: Throwable) {
                }
            }
            .setCancelable(false)
            .show()
    }

    private fun showOtherDialog() {
        val msg = quick.decodeParcelable("comment_other_msg", defCommentMsg)
        val context = this.context!!

        // Reads comment_other_msg instead, and its negative button only closes the dialog.
        AlertDialog.Builder(context)
            .setTitle(msg.msg1)
            .setMessage(msg.msg2)
            .setNegativeButton("继续使用") { _, _ ->
            }
            .setPositiveButton(msg.msg4) { _, _ ->
                try {
                    quick.encode("comment_flag", true)
                    val uri = Uri.parse("market://details?id=${this@BaseFragment.context?.packageName}")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (ignored: Throwable) {
                }
            }
            .setCancelable(false)
            .show()
    }

    fun checkVip(block: (() -> Unit)? = null): Boolean {
        updateFlag()
        if (!paySwitch) {
            block?.invoke()
            return true
        } else if (loginFlag && vipFlag) {
            block?.invoke()
            return true
        } else if (loginFlag && !vipFlag) {
            findNavController().navigate(R.id.action_global_payFragment)
            return false
        } else {
            findNavController().navigate(R.id.action_global_loginFragment)
            return false
        }
    }

    private fun updateFlag() {
        paySwitch = quick.decodeBoolean("pay_switch", false)
        commentSwitch = quick.decodeBoolean("comment_switch", false)
        commentFlag = quick.decodeBoolean("comment_flag", false)
        commentTimes = quick.decodeInt("comment_times", 1)
        val token = quick.decodeString("token", "")
        loginFlag = token.isNotBlank()
        val info = quick.decodeParcelable("user_info", UserInfo::class.java)
        // VIP needs stored user info with positive type, status and days; a blank or missing token
        // means not logged in.
        vipFlag = info != null && info.vip_info.vip_type > 0 && info.vip_info.status > 0 && info.vip_info.days > 0
    }
}
