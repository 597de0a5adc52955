/*
 * Shows a full-height, 300dp-wide chat side panel whose list is loaded from CloudClassManager's
 * chat loader. The window registers itself with the loader as its message-list listener so later
 * changes reach the list. When a change arrives while the list sits at its bottom, a runnable is
 * posted to the main handler to scroll smoothly to the last row 500 ms later. Detaching the
 * content view removes any pending post. The keyboard's send action passes the typed text to the
 * loader, and a switch forwards its checked state to the cover view given to the secondary
 * constructor.
 */
package com.dordenex.tcc.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.util.DensityUtil
import com.aries.common.util.InputUtils
import com.google.android.material.switchmaterial.SwitchMaterial
import com.dordenex.applib.util.ThreadUtils
import com.dordenex.tcc.R
import com.dordenex.tcc.adapter.ChatMessageAdapter
import com.dordenex.tcc.listener.OnChatLoaderListener
import com.dordenex.tcc.listener.OnMessageListChangeListener
import com.dordenex.tcc.manager.CloudClassManager

class ChatPopupWindow(private val context: Context) : PopupWindow(context),
    View.OnClickListener, OnMessageListChangeListener {

    private val TAG = ChatPopupWindow::class.java.simpleName
    private var chatMessageAdapter: ChatMessageAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var et_input: EditText? = null
    private val runnable: Runnable
    private var cloudClassCoverView: View? = null

    /**
     * The init block runs before this body, so cloudClassCoverView is still null during initView.
     * The switch listener reads the field only when toggled, so it still sees the value set here.
     */
    constructor(context: Context, cloudClassCoverView: View) : this(context) {
        this.cloudClassCoverView = cloudClassCoverView
    }

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_chat_panel, null, false)
        contentView = inflate
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = DensityUtil.dip2px(300f)
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        animationStyle = R.style.Ijk_SubtitlePopipAnimation
        initView(inflate)
        setClippingEnabled(false)
        runnable = Runnable {
            // With 10 items and row 7 as the last fully visible one, this scrolls to row 9; if row
            // 9 is already fully visible, nothing happens.
            val lastItemPosition = (recyclerView?.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            // A missing list or adapter counts as 0 items, and the early return keeps itemCount -
            // 1 from becoming -1.
            val itemCount = if (recyclerView != null && recyclerView?.adapter != null) recyclerView?.adapter?.itemCount ?: 0 else 0
            if (itemCount == 0) {
                return@Runnable
            }
            if (lastItemPosition != itemCount - 1) {
                recyclerView?.smoothScrollToPosition(itemCount - 1)
            }
        }
    }

    private fun initView(rootView: View) {
        rootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        recyclerView = rootView.findViewById(R.id.recycleView)
        et_input = rootView.findViewById(R.id.et_input)
        val sw_danmu = rootView.findViewById<SwitchMaterial>(R.id.sw_danmu)
        // If the cover view is of any other type, or was never given, the switch does nothing.
        sw_danmu.setOnCheckedChangeListener { _, isChecked ->
            when (cloudClassCoverView) {
                is CloudClassCoverView -> {
                    (cloudClassCoverView as CloudClassCoverView).quickMessageEntranceVisible(isChecked)
                }
                is CloudTeacherClassCoverView -> {
                    (cloudClassCoverView as CloudTeacherClassCoverView).quickMessageEntranceVisible(isChecked)
                }
            }
        }
        et_input?.setOnEditorActionListener { v, actionId, event ->
            if (et_input?.text != null) {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEND -> {
                        sendMessage(et_input?.text?.toString().toString())
                        true
                    }
                    else -> {
                        false
                    }
                }
            } else {
                false
            }
        }
        recyclerView?.layoutManager = LinearLayoutManager(context).apply {
            // stackFromEnd keeps a short list pinned to the bottom, like a chat log.
            stackFromEnd = true
        }
        chatMessageAdapter = ChatMessageAdapter().apply {
            setNewData(CloudClassManager.chatLoader.loadMessage())
        }
        recyclerView?.adapter = chatMessageAdapter
        // From here on, the loader calls onNotifyMessageListChange on this window when its message
        // list changes.
        CloudClassManager.chatLoader.registerOnMessageListChangeListener(this)
        contentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {

            }

            override fun onViewDetachedFromWindow(v: View) {
                // Removing the pending post keeps a scroll from running after the panel is gone.
                endMessagesScrollLooper()
            }
        })
    }

    private fun startMessagesScrollLooper() {
        // Schedules one scroll 500 ms later; nothing reposts it, and each call adds a separate
        // post.
        ThreadUtils.getMainHandler().postDelayed(runnable, 500)
    }

    private fun endMessagesScrollLooper() {
        ThreadUtils.getMainHandler().removeCallbacks(runnable)
    }

    private fun sendMessage(message: String) {
        CloudClassManager.chatLoader.sendTextMessage(message, object : OnChatLoaderListener {
            override fun onMessageSendSuccess() {
                // Only the success callback clears the field and hides the keyboard, so after a
                // failed send the text stays for another try.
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
        // canScrollVertically(1) is false only when the list is already at its bottom, so a reader
        // who has scrolled up is not pulled down.
        if (recyclerView != null && !recyclerView!!.canScrollVertically(1)) {
            startMessagesScrollLooper()
        }
        // size is taken as the new list length, so the new row sits at size - 1; for size 5, row 4
        // is inserted.
        chatMessageAdapter?.notifyItemInserted(size - 1)
    }
}
