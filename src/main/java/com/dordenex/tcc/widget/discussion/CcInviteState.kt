/*
 * Drives a single invite TextView through four display states, and building a state object
 * restyles the view at once in its init block. CcInviteStateManager holds the current state and is
 * also the key for the RxTimerProUtil timer, so any state can cancel the countdown another state
 * started. The not-joined state is the only one that reacts to click, moving to the joining state.
 * The joining state's timer moves back to not-joined when its countdown ends, and the closed and
 * joined states cancel any running timer.
 */
package com.dordenex.tcc.widget.discussion

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.aries.common.util.RxTimerProUtil
import com.dordenex.applib.util.ImageUtils
import com.dordenex.tcc.R
import com.lantalio.common.util.utils.GlobalContext

sealed class CcInviteState {
    class CcInviteCloseState(val ccInviteStateManager: CcInviteStateManager, val tv_invite: TextView) : CcInviteState(){

        init {
            // Hides the button, and cancelling the manager-keyed timer stops a countdown the
            // joining state may have started.
            tv_invite.visibility = View.GONE
            RxTimerProUtil.cancel(ccInviteStateManager)
        }

    }

    class CcInviteJoiningState(val ccInviteStateManager: CcInviteStateManager, val tv_invite: TextView) : CcInviteState(){

        init {
            tv_invite.visibility = View.VISIBLE
            // Disabled while inviting, with the icon removed, so only the countdown text shows.
            tv_invite.isEnabled = false
            tv_invite.text = "正在邀请知识教练…(5)"
            tv_invite.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            tv_invite.setTextColor(Color.parseColor("#FFA421"))

            startTimer()
        }

        // Counts down five seconds, then falls back to the not-joined state
        private fun startTimer() {
            RxTimerProUtil.interval(ccInviteStateManager, 0,1, object : RxTimerProUtil.IRxNext {
                override fun doNext(number: Long) {
                    // doNext receives tick numbers: ticks 0 to 4 show 5 down to 1 (tick 3 shows
                    // (2)), and tick 5 returns to the not-joined state and stops the timer.
                    if (number == 5L){
                        ccInviteStateManager.state = CcInviteNotJoinState(ccInviteStateManager, tv_invite)
                        RxTimerProUtil.cancel(ccInviteStateManager)
                    } else {
                        tv_invite.text = "正在邀请知识教练…(${5 - number})"
                    }
                }
            })
        }
    }

    class CcInviteNotJoinState(private val ccInviteStateManager: CcInviteStateManager, val tv_invite: TextView) : CcInviteState(){

        init {
            tv_invite.visibility = View.VISIBLE
            tv_invite.isEnabled = true
            tv_invite.text = "邀请知识教练加入"
            // The invite icon is drawn to the left of the text and centred vertically.
            val drawable1 = BitmapDrawable(GlobalContext.getAppContext().resources, ImageUtils.getBitmap(
                R.drawable.ic_cc_invite))
            drawable1.setGravity(Gravity.CENTER_VERTICAL)
            tv_invite.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null)
            tv_invite.setTextColor(Color.parseColor("#FFA421"))
        }

        override fun click() {
            ccInviteStateManager.state = CcInviteJoiningState(ccInviteStateManager, tv_invite)
        }
    }

    class CcInviteJoinedState(val ccInviteStateManager: CcInviteStateManager, val tv_invite: TextView) : CcInviteState(){

        init {
            tv_invite.visibility = View.VISIBLE
            tv_invite.isEnabled = false
            tv_invite.text = "知识教练已加入"
            tv_invite.setTextColor(Color.parseColor("#ADADAD"))
            tv_invite.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            // Cancelling here keeps a running countdown from replacing this state with not-joined.
            RxTimerProUtil.cancel(ccInviteStateManager)
        }
    }

    /**
     * The default does nothing, so clicks are ignored in every state except not-joined.
     */
    open fun click(){

    }

}
