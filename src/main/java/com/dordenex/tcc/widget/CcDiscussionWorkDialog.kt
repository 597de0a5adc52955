/*
 * Shows the list of work items for the current discussion in a fixed-size, non-cancellable dialog.
 * The list is fetched from CloudClassManager.cmdDispatch for CloudClassManager.discussId. onCreate
 * sizes the window and wires the views before the first load, because loadData writes into
 * recycler_view. A load starts on creation, on a swipe refresh, and on the first onStart after any
 * onStop. The pendingRefreshState flag links onStop to onStart, so a dialog that was hidden and
 * shown again refetches its list.
 */
package com.dordenex.tcc.widget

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
import com.dordenex.tcc.R
import com.dordenex.tcc.adapter.CcDiscussionWorkListAdapter
import com.dordenex.tcc.bean.CcDiscussionWorkList
import com.dordenex.tcc.manager.CloudClassManager
import com.lantalio.common.util.utils.LogCatUtil

class CcDiscussionWorkDialog(context: Context) : Dialog(context, R.style.common_transparent_dialog_anim_style) {

    var anchorX: Int = 0
    /**
     * Stays null until initViewListener assigns it. Results that arrive while it is null are
     * dropped by the safe call.
     */
    var recycler_view: RecyclerView? = null
    /**
     * Set by onStop and cleared by onStart. It starts false, so the first onStart does not repeat
     * the load that onCreate already started.
     */
    var pendingRefreshState: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        setContentView(R.layout.dialog_cc_work)

        val attr = this.window?.attributes
        attr?.width = ConvertUtils.dp2px(548f)
        attr?.height = (ScreenUtils.getScreenHeight() * 0.85f).toInt()
        attr?.gravity = Gravity.START
        attr?.x = anchorX
        this.window?.attributes = attr
        initViewListener()
        loadData()
    }

    private fun loadData() {
        CloudClassManager.cmdDispatch
            .getClassroomDiscussionWorkList(
                CloudClassManager.discussId,
                object : OnResult3Listener<CcDiscussionWorkList?>() {
                    // Only success is handled here. Each result gets a brand-new adapter, so the
                    // list is rebuilt from scratch and its scroll position starts over. A null
                    // result passes null data to the adapter.
                    override fun onSuccess(result: CcDiscussionWorkList?) {
                        val ccDiscussionWorkListAdapter = CcDiscussionWorkListAdapter()
                        ccDiscussionWorkListAdapter.setNewData(result?.result)
                        recycler_view?.adapter = ccDiscussionWorkListAdapter
                    }
                }
            )
    }

    private fun initViewListener() {
        recycler_view = findViewById(R.id.recycler_view)
        recycler_view?.layoutManager = LinearLayoutManager(context)
        // Inserts 12dp of space between items. The first argument is 0.
        recycler_view?.addItemDecoration(
            SpaceTopItemDecoration(
                0,
                ConvertUtils.dp2px(12f)
            )
        )

        findViewById<View>(R.id.close_img).setOnClickListener {
            dismiss()
        }

        findViewById<SwipeRefreshLayout>(R.id.swipe_layout).setOnRefreshListener {
            loadData()
            // The spinner is cleared as soon as the request is started, not when it completes.
            findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = false
        }
        window?.decorView?.addOnAttachStateChangeListener(object :
            View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                LogCatUtil.DLog("tcc-CcDiscussionWorkDialog", "onViewDetachedFromWindow")
            }

            override fun onViewAttachedToWindow(v: View) {
                LogCatUtil.DLog("tcc-CcDiscussionWorkDialog", "onViewAttachedToWindow")
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The dialog was stopped since the last load, so it fetches the list again once on return.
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
