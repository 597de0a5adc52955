/*
 * Holds the current invite state, which starts closed, and forwards clicks to it.
 */
package com.dordenex.tcc.widget.discussion

import android.widget.TextView

class CcInviteStateManager(val tv_invite: TextView) {

    var state: CcInviteState? = null

    init {
        state = CcInviteState.CcInviteCloseState(this, tv_invite)
    }

    fun click(){
        state?.click()
    }

}
