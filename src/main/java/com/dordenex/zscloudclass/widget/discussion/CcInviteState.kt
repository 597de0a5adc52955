/*
 * Drives the invite button through a sealed set of states, each of which restyles the shared
 * TextView in its init block as soon as it is constructed. The manager holds the current state. A
 * click on the not-invited state swaps in the inviting state, which starts a one-second timer
 * keyed on the manager, counts down, and then swaps the not-invited state back in. The closed and
 * joined states cancel that timer so a pending countdown cannot overwrite their look.
 */
package com.dordenex.zscloudclass.widget.discussion

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.aries.common.util.RxTimerProUtil
import com.dordenex.applib.util.ImageUtils
import com.dordenex.zscloudclass.R
import com.lantalio.common.util.utils.GlobalContext

/**
 * 知识讲堂邀请用户加入状态
 */
sealed class CcInviteState {
    //点击
    open fun click() {
    }

    /**
     * 不显示邀请按钮
     */
    class CcInviteCloseState(val ccInviteStateManager: CcInviteStateManager, val tv_invite: TextView) : CcInviteState() {
        /**
         * Cancelling by the manager key stops any countdown an inviting state may have left
         * running.
         */
        init {
            tv_invite.visibility = View.GONE
            RxTimerProUtil.cancel(ccInviteStateManager);
        }
    }

    /**
     * 邀请中,倒计时结束后回到未邀请状态
     */
    class CcInviteJoiningState(val ccInviteStateManager: CcInviteStateManager, val tv_invite: TextView) : CcInviteState() {
        init {
            tv_invite.visibility = View.VISIBLE
            // Disabled during the countdown, and this state keeps the base no-op click, so
            // repeated taps cannot restart the invite.
            tv_invite.isEnabled = false
            tv_invite.text = "正在邀请知识教练…(5)"
            tv_invite.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            tv_invite.setTextColor(Color.parseColor("#FFA421"))
            startTimer()
        }

        private fun startTimer() {
            RxTimerProUtil.interval(ccInviteStateManager, 0, 1, object : RxTimerProUtil.IRxNext {
                override fun doNext(number: Long) {
                    // Ticks 0 to 4 show 5 - number, that is 5, 4, 3, 2, 1. Tick 5 restores the
                    // not-invited state instead of showing 0.
                    if (number == 5L) {
                        ccInviteStateManager.state = CcInviteNotJoinState(ccInviteStateManager, tv_invite)
                        // The state is replaced first and the timer cancelled afterwards, so no
                        // later tick can change the text of the restored button.
                        RxTimerProUtil.cancel(ccInviteStateManager);
                    } else {
                        tv_invite.text = "正在邀请知识教练…(${5 - number})"
                    }
                }
            })
        }
    }

    /**
     * Terminal look once the coach has joined: shown grey and disabled, with any running countdown
     * cancelled.
     */
    class CcInviteJoinedState(val ccInviteStateManager: CcInviteStateManager, val tv_invite: TextView) : CcInviteState() {
        init {
            tv_invite.visibility = View.VISIBLE
            tv_invite.isEnabled = false
            tv_invite.text = "知识教练已加入"
            tv_invite.setTextColor(Color.parseColor("#ADADAD"))
            tv_invite.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            RxTimerProUtil.cancel(ccInviteStateManager);
        }
    }

    /**
     * 未邀请过
     */
    class CcInviteNotJoinState(private val ccInviteStateManager: CcInviteStateManager, val tv_invite: TextView) : CcInviteState() {
        init {
            tv_invite.visibility = View.VISIBLE
            tv_invite.isEnabled = true
            tv_invite.text = "邀请知识教练加入"
            var mResources: Resources = GlobalContext.getAppContext().getResources()
            // The icon bitmap is wrapped with the app resources so it takes the screen density,
            // then centred vertically beside the text on the left.
            val mBitmap: Bitmap = ImageUtils.getBitmap(R.drawable.ic_cc_invite)
            val mBitmapDrawable = BitmapDrawable(mResources, mBitmap)
            mBitmapDrawable.gravity = Gravity.CENTER_VERTICAL
            tv_invite.setCompoundDrawablesWithIntrinsicBounds(mBitmapDrawable, null, null, null)
            tv_invite.setTextColor(Color.parseColor("#FFA421"))
        }

        /**
         * Only this state reacts to clicks; the new state's init block restyles the button and
         * starts the countdown.
         */
        override fun click() {
            ccInviteStateManager.state = CcInviteJoiningState(ccInviteStateManager, tv_invite)
        }
    }
}
