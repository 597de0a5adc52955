/*
 * Shows the classroom chat as a side popup 300 dp wide and full height. The message list is filled
 * from CloudClassManager.chatLoader, and the popup registers itself with that loader to hear about
 * new messages. Text typed in the input is sent through the same loader, and the switch passes its
 * state on to the cover view. When a message arrives while the list is already at its bottom, a
 * delayed runnable on the main handler scrolls to the newest item. Detaching the content view
 * cancels any scroll that is still waiting.
 */
package com.dordenex.zscloudclass.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.util.DensityUtil
import com.aries.common.util.InputUtils
import com.google.android.material.switchmaterial.SwitchMaterial
import com.dordenex.applib.util.ThreadUtils
import com.dordenex.zscloudclass.R
import com.dordenex.zscloudclass.adapter.ChatMessageAdapter
import com.dordenex.zscloudclass.listener.OnChatLoaderListener
import com.dordenex.zscloudclass.listener.OnMessageListChangeListener
import com.dordenex.zscloudclass.manager.CloudClassManager

class ChatPopupWindow(private val context: Context)
    : PopupWindow(context), View.OnClickListener,
    OnMessageListChangeListener {

    private val TAG = ChatPopupWindow::class.java.simpleName

    private var et_input: EditText? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Stays null when the popup is built with the one-argument constructor, and toggling the
     * switch then does nothing.
     */
    private var cloudClassCoverView: CloudClassCoverView? = null

    /**
     * The init block, and so initView, runs before this assignment, so the switch listener has to
     * read the field at toggle time rather than capture it earlier.
     */
    constructor(context: Context, cloudClassCoverView: CloudClassCoverView) : this(context) {
        this.cloudClassCoverView = cloudClassCoverView
    }

    private var chatMessageAdapter: ChatMessageAdapter? = null

    init {
        val rootView: View = LayoutInflater.from(context).inflate(R.layout.layout_chat_panel, null, false)
        contentView = rootView
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = DensityUtil.dip2px(300F).toInt()
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable lets the EditText take keyboard input, and with a background set, touches
        // outside dismiss the popup.
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        animationStyle = R.style.Ijk_SubtitlePopipAnimation

        initView(rootView)

        // Lets the popup extend past the screen edges instead of being clamped inside them.
        isClippingEnabled = false;
    }

    private fun initView(rootView: View) {
        rootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        recyclerView = rootView.findViewById(R.id.recycleView)
        et_input = rootView.findViewById(R.id.et_input)
        val switchBtn = rootView.findViewById<SwitchMaterial>(R.id.sw_danmu)
        switchBtn.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                cloudClassCoverView?.quickMessageEntranceVisible(isChecked)

            }
        })
        // Only IME_ACTION_SEND is consumed here; returning false for any other action leaves it to
        // the default handling.
        et_input?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var handled = false
                if (et_input?.text != null) {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        sendMessage(et_input?.text.toString())
                        handled = true
                    }
                }
                return handled
            }

        })

        recyclerView?.let {
            val layoutManager = LinearLayoutManager(context)
            // Items stack from the bottom, so a short chat sits next to the input and the newest
            // message is at the end of the view.
            layoutManager.stackFromEnd = true
            it.layoutManager = layoutManager
        }

        chatMessageAdapter = ChatMessageAdapter()
        // This is only the initial snapshot; later messages reach the adapter through
        // onNotifyMessageListChange.
        chatMessageAdapter?.setNewData(CloudClassManager.chatLoader.loadMessage())
        recyclerView?.adapter = chatMessageAdapter

        CloudClassManager.chatLoader.registerOnMessageListChangeListener(this)
        contentView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
            }

            // Removes any pending scroll so it cannot run against a list that is no longer on
            // screen.
            override fun onViewDetachedFromWindow(v: View?) {
                endMessagesScrollLooper()
            }

        })
    }

    private fun startMessagesScrollLooper() {
        // Each call adds one more delayed post; endMessagesScrollLooper removes every pending post
        // of this runnable at once.
        ThreadUtils.getMainHandler().postDelayed(runnable, 500)
    }

    private fun endMessagesScrollLooper() {
        ThreadUtils.getMainHandler().removeCallbacks(runnable)
    }

    // Scrolls to the last message unless it is already fully visible
    private val runnable: Runnable = object : Runnable {
        // With 10 items where item 7 is the last fully visible one, it smooth-scrolls to item 9.
        // If item 9 is already fully visible, nothing happens, and an empty list returns early.
        override fun run() {
            val lastVisibleItemPosition =
                (recyclerView?.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            val lastItem = recyclerView?.adapter?.itemCount ?: 0
            if (lastItem == 0) return
            if (lastVisibleItemPosition != lastItem - 1) {
                recyclerView?.smoothScrollToPosition(lastItem - 1);
            }
        }
    }

    private fun sendMessage(message: String) {
        CloudClassManager.chatLoader.sendTextMessage(message, object : OnChatLoaderListener {
            override fun onMessageSendSuccess() {
                // The input is cleared and the keyboard hidden only on success, so text that fails
                // to send stays in the field.
                et_input?.setText("")
                InputUtils.hideSoftInputWindow(context, et_input)
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                dismiss()
            }
        }
    }

    override fun onNotifyMessageListChange(size: Int) {
        recyclerView?.let {
            // canScrollVertically(1) is false when nothing lies below, meaning the reader is at
            // the bottom. Checking this before the insert is announced means a reader who has
            // scrolled up is not pulled back down.
            if (!it.canScrollVertically(1)) {
                startMessagesScrollLooper()
            }
        }
        // Treats the new message as the last of size items, so size 5 announces an insert at
        // position 4.
        chatMessageAdapter?.notifyItemInserted(size - 1)
    }
}
