/*
 * Shows the same discussion work list inside a BaseToolsDialogFragment that is 375dp wide.
 * initView installs a single adapter that lasts as long as the view. It also registers a
 * room-event listener, which removes itself in onDestroyView. The list reloads through initData
 * whenever it is called, on a pull-to-refresh, or when a room event reports a discussion work
 * change. Each reload replaces the adapter's data in place instead of creating a new adapter.
 */
package com.dordenex.tcc.widget

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aries.common.service.OnResult3Listener
import com.aries.common.widget.decoration.SpaceTopItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordenex.applib.util.ConvertUtils
import com.dordenex.tcc.R
import com.dordenex.tcc.adapter.CcDiscussionWorkListAdapter
import com.dordenex.tcc.bean.CcDiscussionWorkList
import com.dordenex.tcc.listener.AbsRoomEventListener
import com.dordenex.tcc.manager.CloudClassManager

class CcDiscussionWorkFragment : BaseToolsDialogFragment() {
    var pendingRefreshState: Boolean = false

    override fun getContentView() = R.layout.dialog_cc_work

    override fun getWidth() = ConvertUtils.dp2px(375f)

    override fun initView(view: View) {
        // Clears the padding and background that the layout carries, so the content sits flush
        // inside the fragment's own frame.
        view.setPadding(0, 0, 0, 0)
        view.background = null
        // The adapter must exist before initData, because initData casts it to a BaseQuickAdapter
        // and swaps in the new data.
        mRecyclerView?.adapter = CcDiscussionWorkListAdapter()
        mRecyclerView?.layoutManager = LinearLayoutManager(context)
        mRecyclerView?.addItemDecoration(
            SpaceTopItemDecoration(
                0,
                ConvertUtils.dp2px(12f)
            )
        )
        // This registration is paired with the removal in onDestroyView.
        CloudClassManager.getMainMessageDispatch().registerRoomEventListener(roomEventListener)
    }

    override fun initData() {
        CloudClassManager.cmdDispatch.getClassroomDiscussionWorkList(
            CloudClassManager.discussId,
            object : OnResult3Listener<CcDiscussionWorkList?>() {
                override fun onSuccess(result: CcDiscussionWorkList?) {
                    (mRecyclerView?.adapter as BaseQuickAdapter<CcDiscussionWorkList.CcDiscussionWorkInfo, *>).setNewData(
                        result?.result
                    )
                }
            })
    }

    private val roomEventListener: AbsRoomEventListener = object : AbsRoomEventListener() {
        // The type and id are ignored. Any change reloads the whole list.
        override fun onDiscussionWorkChange(type: Int, id: Int) {
            initData()
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CloudClassManager.getMainMessageDispatch().removeRoomEventListener(roomEventListener)
    }
}
