/*
 * Shows the user's books in the schoolbag as a three-column grid, all loaded by one getMyReadBook
 * request through SchoolBagPresenter. The flow matches the course list: initView sets up the grid,
 * the margins and the empty image. refreshData then sets the layout manager and padding from
 * whether the returned data is empty, and calls fillLoadData. Clicking an overdue book shows a
 * message; any other book opens BookVideoDetailsActivity by its id.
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
import com.cyvano.aries.module.fragment.main.study.video.BookVideoDetailsActivity
import com.cyvano.aries.module.newaries.adapter.schoolbag.SchoolbagBookAdapter
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.SchoolbagBookBean
import com.cyvano.aries.module.newaries.databean.SchoolbagBookListData

class SchoolbagBookListFragment : CommBaseListFragment<SchoolbagBookBean, SchoolbagBookAdapter>() {

    /**
     * No empty message is set here, unlike the course list. Int.MAX_VALUE as the first page size
     * keeps everything on one page, which suits the empty loadMoreData.
     */
    override fun configListFragment(): ListConfig {
        return ListConfig.Builder()
                .setShowEmptyErrorInAdapter(true)
                .setShowProgressDialog(true)
                .setFirstPageSize(Int.MAX_VALUE)
                .create()
    }

    /**
     * Lazily created. Reading it in onDestroy creates it there if no load ever happened.
     */
    val mBagPresenter: SchoolBagPresenter by lazy {
        SchoolBagPresenter()
    }

    override fun createAdapter(): SchoolbagBookAdapter {
        return SchoolbagBookAdapter()
    }

    override fun initListener() {
        super.initListener()
        //跳转到详情
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mAdapter.getItem(position)?.isOverdue == 2) {
                ToastUtils.showCenterToast(context, mAdapter.getItem(position)?.courseSeeVideoMessage)
            } else {
                BookVideoDetailsActivity.startAction(context, mAdapter.getItem(position)?.id)
            }
        }
    }

    override fun initView() {
        super.initView()
        mRefreshLayout.isEnabled = false

        mRecyclerView.layoutManager = GridLayoutManager(context, 3)
        // Adds the 14dp grid spacing only once, even if initView runs again.
        if (mRecyclerView?.itemDecorationCount == 0) {
            mRecyclerView?.addItemDecoration(
                    GridItemDecoration(DensityUtil.dip2px(14f), false))
        }
        mRecyclerView.setBackgroundResource(R.drawable.bg_shadow_white)

        // The cast assumes a RelativeLayout parent and throws otherwise. It gives a 6dp top margin
        // and 12dp margins on the other sides.
        val lp: RelativeLayout.LayoutParams = mRefreshLayout.layoutParams as RelativeLayout.LayoutParams
        lp.topMargin = DensityUtil.dip2px(6f)
        lp.leftMargin = DensityUtil.dip2px(12f)
        lp.rightMargin = DensityUtil.dip2px(12f)
        lp.bottomMargin = DensityUtil.dip2px(12f)

        // Kept in a field for refreshData. The picture comes from the emptyDataListImg argument,
        // with empty_image_mybook_schoolbag as the default.
        emptyView = this.layoutInflater?.inflate(R.layout.empty_image_nobook_schoolbag, null)
        var imageView = emptyView?.findViewById<ImageView>(R.id.iv_empty_pic)
        ViewUtils.intoImageDefault(arguments?.getString("emptyDataListImg"), imageView, R.drawable.empty_image_mybook_schoolbag)
    }

    /**
     * 加载更多
     */
    override fun loadMoreData() {

    }

    var emptyView: View? = null
    public override fun refreshData() {
        // Every refresh starts again at page 1, because the whole list arrives at once.
        currPageNum = 1

        mBagPresenter.getMyReadBook(object : OnResult3Listener<SchoolbagBookListData>() {
            override fun onSuccess(info: SchoolbagBookListData?) {
                // An empty or null data list switches to a linear layout for the empty view.
                // Otherwise the three-column grid is restored, and this happens before
                // fillLoadData binds the items.
                if (info?.data == null || info.data.isEmpty()) {
                    mRecyclerView.layoutManager = LinearLayoutManager(context)
                } else {
                    mRecyclerView.layoutManager = GridLayoutManager(context, 3)
                }
                fillLoadData(info?.data)
                // With no books, the empty view is attached and the padding cleared. With books,
                // 12dp of padding surrounds the grid.
                if (info?.data == null || info.data.isEmpty()) {
                    mAdapter.setEmptyView(emptyView)
                    mRecyclerView.setPadding(0, 0, 0, 0)
                } else {
                    mRecyclerView.setPadding(DensityUtil.dip2px(12f), DensityUtil.dip2px(12f),
                            DensityUtil.dip2px(12f), DensityUtil.dip2px(12f))
                }
            }

            override fun onError() {
                // On failure the list uses the linear layout, as in the empty case, and then
                // loadDataError runs.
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
