/*
 * Shows the schoolbag's course list as a three-column grid, fetched in one request through
 * SchoolBagPresenter with no paging. refreshData does the loading. On success it first picks the
 * layout manager and padding according to whether any courses came back. It then passes the list
 * to the base class through fillLoadData, and attaches emptyView when the list is empty. emptyView
 * and the grid decoration are built in initView, so refreshData relies on initView having run. A
 * click on an item either shows a message or opens StudyDetailsActivity.
 */
package com.cyvano.aries.module.newaries.fragment.schoolbag

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.DensityUtil
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.aries.common.widget.decoration.GridItemDecoration
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity
import com.cyvano.aries.module.newaries.adapter.schoolbag.SchoolbagToCAdapter
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList

class Schoolbag2CCourseFragment : CommBaseListFragment<HomeSchoolbagCourseList.SchoolbagCourseBean, SchoolbagToCAdapter>() {

    /**
     * A first page size of Int.MAX_VALUE puts the whole list on one page, which fits the empty
     * loadMoreData below.
     */
    override fun configListFragment(): ListConfig {
        return ListConfig.Builder()
                .setShowEmptyErrorInAdapter(true)
                .setEmptyMsg(R.string.course_empty_message)
                .setShowProgressDialog(true)
                .setFirstPageSize(Int.MAX_VALUE)
                .create()
    }

    /**
     * Created on first use. onDestroy also reads it, so a fragment that never loaded still creates
     * a presenter just to destroy it.
     */
    val mBagPresenter: SchoolBagPresenter by lazy {
        SchoolBagPresenter()
    }

    override fun createAdapter(): SchoolbagToCAdapter {
        return SchoolbagToCAdapter()
    }

    override fun initListener() {
        super.initListener()
        //跳转到详情
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mAdapter.getItem(position)?.courseSeeVideo == 0) {
                ToastUtils.showCenterToast(context, mAdapter.getItem(position)?.courseSeeVideoMessage)
            } else if (mAdapter.getItem(position)?.openVideo == 0) {
                ToastUtils.showCenterToast(context, mAdapter.getItem(position)?.courseSeeVideoMessage)
            } else {
                StudyDetailsActivity.startAction(context, mAdapter.getItem(position)?.courseId)
            }
        }
    }

    override fun initView() {
        super.initView()
        mRefreshLayout.isEnabled = false

        mRecyclerView.layoutManager = GridLayoutManager(context, 3)
        // This check stops repeated initView calls from stacking a second 14dp spacing decoration.
        if (mRecyclerView?.itemDecorationCount == 0) {
            mRecyclerView?.addItemDecoration(
                    GridItemDecoration(DensityUtil.dip2px(14f), false))
        }
        mRecyclerView.setBackgroundResource(R.drawable.bg_shadow_white)

        // The cast throws ClassCastException unless the refresh layout's parent is a
        // RelativeLayout. The margins inset the list 12dp on the left, right and bottom, and 6dp
        // on top.
        val lp: RelativeLayout.LayoutParams = mRefreshLayout.layoutParams as RelativeLayout.LayoutParams
        lp.topMargin = DensityUtil.dip2px(6f)
        lp.leftMargin = DensityUtil.dip2px(12f)
        lp.rightMargin = DensityUtil.dip2px(12f)
        lp.bottomMargin = DensityUtil.dip2px(12f)

        // Inflated with no parent and kept in a field so that refreshData can attach it on an
        // empty result. The image comes from the emptyDataListImg argument, with
        // empty_image_2ccourse_schoolbag passed as the default.
        emptyView = this.layoutInflater?.inflate(R.layout.empty_image_nobook_schoolbag, null)
        var imageView: ImageView? = emptyView?.findViewById(R.id.iv_empty_pic)
        ViewUtils.intoImageDefault(arguments?.getString("emptyDataListImg"), imageView, R.drawable.empty_image_2ccourse_schoolbag)
    }

    /**
     * 加载更多
     */
    override fun loadMoreData() {

    }


    var emptyView: View? = null
    public override fun refreshData() {
        // Reset to page 1 on every refresh, because one request returns the whole list.
        currPageNum = 1

        mBagPresenter.get2CCourseList(object : OnResult3Listener<HomeSchoolbagCourseList>() {
            override fun onSuccess(info: HomeSchoolbagCourseList?) {
                // The layout manager is swapped before fillLoadData, so the new data is laid out
                // by it. A null or empty course list gets a single-column linear layout, and a
                // non-empty one gets the three-column grid.
                if (info?.courses == null || info.courses.isEmpty()) {
                    mRecyclerView.layoutManager = LinearLayoutManager(context)
                } else {
                    mRecyclerView.layoutManager = GridLayoutManager(context, 3)
                }
                fillLoadData(info?.courses)
                // The same emptiness test decides the padding: none around the empty view, and
                // 12dp on every side around grid items.
                if (info?.courses == null || info.courses.isEmpty()) {
                    mAdapter.setEmptyView(emptyView)
                    mRecyclerView.setPadding(0, 0, 0, 0)
                } else {
                    mRecyclerView.setPadding(DensityUtil.dip2px(12f), DensityUtil.dip2px(12f),
                            DensityUtil.dip2px(12f), DensityUtil.dip2px(12f))
                }
            }

            override fun onError() {
                // Switches to the same linear layout as the empty case before handing over to
                // loadDataError.
                mRecyclerView.layoutManager = LinearLayoutManager(context)
                loadDataError()
            }
        })

    }

    override fun setLazyMode(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        mBagPresenter?.destroy()
    }
}
