/*
 * Shows the current discussion's work list in a fixed-size dialog docked to the start edge and
 * shifted sideways by anchorX. onCreate sizes the window, binds the views, then fetches the list
 * through CloudClassManager.cmdDispatch using CloudClassManager.discussId. Each successful fetch
 * builds a fresh adapter and attaches it to the recycler. onStop and onStart share
 * pendingRefreshState, so a dialog that was stopped and then shown again reloads once.
 */
package com.dordenex.zscloudclass.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.aries.common.service.OnResult3Listener
import com.aries.common.widget.decoration.SpaceTopItemDecoration
import com.dordenex.applib.util.ConvertUtils
import com.dordenex.applib.util.ScreenUtils
import com.dordenex.zscloudclass.R
import com.dordenex.zscloudclass.adapter.CcDiscussionWorkListAdapter
import com.dordenex.zscloudclass.bean.CcDiscussionWorkList
import com.dordenex.zscloudclass.manager.CloudClassManager
import com.lantalio.common.util.utils.LogCatUtil

class CcDiscussionWorkDialog(
    context: Context
) : Dialog(context, R.style.common_transparent_dialog_anim_style) {
    var recycler_view: RecyclerView? = null

    /**
     * Horizontal window offset in pixels, read only in onCreate, so it must be set before the
     * dialog is first created.
     */
    var anchorX = 0

    /**
     * Set by every onStop and cleared by the next onStart after one reload, so the first start
     * after onCreate does not load twice.
     */
    var pendingRefreshState = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_cc_work)
        // The window is 548dp wide and 85% of the screen height, e.g. a 2000px screen gives
        // 1700px; assigning the edited attributes back to the window is what applies them.
        window?.attributes?.apply {
            width = ConvertUtils.dp2px(548F)
            height = (ScreenUtils.getScreenHeight() * 0.85f).toInt()
            gravity = Gravity.START
            x = anchorX
        }.apply {
            window?.attributes = this
        }
        // Views are bound first because the success callback in loadData writes to recycler_view.
        initViewListener()
        loadData()
    }

    private fun loadData() {
        CloudClassManager.cmdDispatch.getClassroomDiscussionWorkList(
            CloudClassManager.discussId, object : OnResult3Listener<CcDiscussionWorkList>() {
                // Only success is handled, so a failed request leaves the current list in place; a
                // null response passes null to setNewData.
                override fun onSuccess(t: CcDiscussionWorkList?) {
                    CcDiscussionWorkListAdapter().apply {
                        setNewData(t?.result)
                    }.apply {
                        recycler_view?.adapter = this
                    }
                }
            })
    }

    private fun initViewListener()
    {
        recycler_view = findViewById(R.id.recycler_view)
        recycler_view?.layoutManager = LinearLayoutManager(context)
        recycler_view?.addItemDecoration(SpaceTopItemDecoration(0, ConvertUtils.dp2px(12F)))
        findViewById<View>(R.id.close_img).setOnClickListener {
            dismiss()
        }
        // The spinner is cleared as soon as the request is sent, since loadData reports no
        // completion to this listener.
        findViewById<SwipeRefreshLayout>(R.id.swipe_layout).setOnRefreshListener {
            loadData()
            findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = false
        }
        window?.apply {
            this.decorView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View?) {
                    LogCatUtil.DLog("CcDiscussionWorkDialog", "onViewAttachedToWindow");
                }

                override fun onViewDetachedFromWindow(v: View?) {
                    LogCatUtil.DLog("CcDiscussionWorkDialog", "onViewDetachedFromWindow");
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        if (pendingRefreshState) {
            loadData()
            pendingRefreshState = false
        }
    }

    override fun onStop() {
        super.onStop()
        pendingRefreshState = true
    }
}
