/*
 * Presents the same discussion work list as a tool dialog fragment 375dp wide, using the base
 * class's mRecyclerView. initView installs an empty adapter and registers a room event listener.
 * initData fetches the list and pushes the result into that adapter. Pull-to-refresh and every
 * discussion-work change event call initData again, and onDestroyView unregisters the listener so
 * events stop reaching a destroyed view.
 */
package com.dordenex.zscloudclass.widget

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aries.common.service.OnResult3Listener
import com.aries.common.widget.decoration.SpaceTopItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordenex.applib.util.ConvertUtils
import com.dordenex.zscloudclass.R
import com.dordenex.zscloudclass.adapter.CcDiscussionWorkListAdapter
import com.dordenex.zscloudclass.bean.CcDiscussionWorkList
import com.dordenex.zscloudclass.listener.AbsRoomEventListener
import com.dordenex.zscloudclass.manager.CloudClassManager

class CcDiscussionWorkFragment : BaseToolsDialogFragment() {

    var pendingRefreshState = false

    override fun getContentView(): Int {
        return R.layout.dialog_cc_work
    }

    override fun getWidth(): Int {
        return ConvertUtils.dp2px(375F)
    }

    override fun initView(view: View) {
        view.setPadding(0, 0, 0, 0)
        view.background = null
        // The adapter is created empty and kept for the view's lifetime; initData only swaps its
        // data and casts it, so initView must have run first.
        CcDiscussionWorkListAdapter().apply {
        }.apply {
            mRecyclerView?.adapter = this
        }
        mRecyclerView?.layoutManager = LinearLayoutManager(context)
        mRecyclerView?.addItemDecoration(SpaceTopItemDecoration(0, ConvertUtils.dp2px(12F)))
        CloudClassManager.mainMessageDispatch.registerRoomEventListener(roomEventListener)
    }

    override fun initData() {
        CloudClassManager.cmdDispatch.getClassroomDiscussionWorkList(CloudClassManager.discussId, object : OnResult3Listener<CcDiscussionWorkList>() {
            override fun onSuccess(t: CcDiscussionWorkList?) {
                (mRecyclerView?.adapter as BaseQuickAdapter<CcDiscussionWorkList.CcDiscussionWorkInfo, *>).setNewData(t?.result)
            }
        })
    }


    override fun onRefresh() {
        super.onRefresh()
        initData()
    }

    private val roomEventListener = object : AbsRoomEventListener() {
        // type and targetId are not used; any change reloads the whole list.
        override fun onDiscussionWorkChange(type: Int, targetId: Int) {
            initData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CloudClassManager.mainMessageDispatch.removeRoomEventListener(roomEventListener)
    }
}
