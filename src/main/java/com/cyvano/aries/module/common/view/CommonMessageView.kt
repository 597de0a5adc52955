/*
 * resetState chains two asynchronous lookups. First it gets RongIMClient's unread count for
 * private and group conversations. Then, inside that success callback, it calls
 * presenter.noticeNum for the notice count. The badge is set once, with the sum. Clicks go through
 * openMessage, which uses the same presenter to fetch a notice address before starting
 * FullNoticeActivity. Both paths check login first.
 */
package com.cyvano.aries.module.common.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResult3Listener
import com.aries.common.widget.RedDotAndNumTextView
import com.cyvano.aries.R
import com.cyvano.aries.module.message.FullNoticeActivity
import com.cyvano.aries.module.newaries.api.HomeMyToolKitPresenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class CommonMessageView : RelativeLayout {

    // Message entry: the icon shows the unread count of private and group chats plus unread
    // service notices, and a tap opens FullNoticeActivity (login first when logged out).
    private val tvNum: RedDotAndNumTextView
    private val presenter: HomeMyToolKitPresenter

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_compose_message, this)
        tvNum = findViewById(R.id.tv_message_num)
        // The presenter is bound to the host's lifecycle, so the context must be a
        // FragmentActivity.
        presenter = HomeMyToolKitPresenter(context as FragmentActivity)
        setOnClickListener { openMessage() }
    }

    // Reloads the unread counts; shows nothing when logged out.
    fun resetState() {
        if (!UserManager.getInstance().isLogin) {
            clear()
            return
        }
        val conversationTypes = arrayOf(Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP)
        // The notice lookup is nested in this callback, so the badge is written only after the
        // chat count is known.
        RongIMClient.getInstance().getUnreadCount(conversationTypes, true, object : RongIMClient.ResultCallback<Int?>() {
            override fun onSuccess(chatNum: Int?) {
                presenter.noticeNum(4, 0, object : OnResult3Listener<Map<String, String>>() {
                    override fun onSuccess(t: Map<String, String>?) {
                        // A missing map, a missing "result" or text that is not a number counts as
                        // 0. For example, a chat count of 3 with "2" shows 5, and with "abc" shows
                        // 3. A null chat count counts as 0 too.
                        val noticeNum = t?.get("result")?.toIntOrNull() ?: 0
                        tvNum.setShowNum((chatNum ?: 0) + noticeNum)
                    }
                })
            }

            // If the chat count fails, the notice lookup is skipped and the badge keeps its
            // previous value.
            override fun onError(errorCode: RongIMClient.ErrorCode?) {
            }
        })
    }

    /**
     * The same zero is used when a logged-out state is found in resetState.
     */
    fun clear() {
        tvNum.setShowNum(0)
    }

    private fun openMessage() {
        // When logged out, the login screen opens instead, and the notice address is never
        // requested.
        if (!UserManager.getInstance().isLogin) {
            AManager.getInstance().startLoginActivity(context, "1")
            return
        }
        // The activity is started from the success callback, so nothing opens until the address
        // lookup answers.
        presenter.noticeUrl(object : OnResult3Listener<Map<String, String>>() {
            override fun onSuccess(t: Map<String, String>?) {
                val intent = Intent(context, FullNoticeActivity::class.java)
                // The map may be null or lack "result". The extra is then null, and the activity
                // still starts.
                intent.putExtra("serviceNoticeUrl", t?.get("result"))
                context.startActivity(intent)
            }
        })
    }
}
