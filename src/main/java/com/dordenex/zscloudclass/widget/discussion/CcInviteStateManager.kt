/*
 * Holds the current invite state, starting closed, and forwards clicks to it; the states reassign
 * it themselves.
 */
package com.dordenex.zscloudclass.widget.discussion

import android.widget.TextView

/**
 * 知识讲堂邀请用户管理器
 */
class CcInviteStateManager(val tv_invite: TextView) {
    var state: CcInviteState? = CcInviteState.CcInviteCloseState(this, tv_invite)

    fun click() {
        state?.run {
            click()
        }
    }
}
