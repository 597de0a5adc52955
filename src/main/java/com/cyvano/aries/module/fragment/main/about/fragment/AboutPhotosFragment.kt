/*
 * Shows a three-column grid of photo URLs for one type, read from the fragment arguments, and
 * loads pages of 20 through AboutPresenter. Each page's URLs go to the adapter via fillLoadData,
 * while their ids are appended to imageIds as a '#'-separated string. lastId keeps the server's
 * nextId for the next request. A refresh clears both before loading again, and a tap hands the
 * adapter data, the tapped position and the joined ids to ImagePageActivity.
 */
package com.cyvano.aries.module.fragment.main.about.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.service.OnResult3Listener
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.ImagePageActivity
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyPhotoAdapter
import com.cyvano.aries.utils.ClickUtil
import com.dordenex.applib.util.ConvertUtils

class AboutPhotosFragment : CommBaseListFragment<String, DailyPhotoAdapter>() {

    private val aboutPresenter: AboutPresenter by lazy { (AboutPresenter(this)) }
    val imageIds: StringBuilder by lazy { StringBuilder() }

    /**
     * Sent as pageNum, so 0 asks for the first page; -1 marks that the server returned no nextId.
     */
    var lastId: Int = 0

    override fun configListFragment(): ListConfig {
        return ListConfig.Builder()
            .setShowEmptyErrorInAdapter(true)
            .setShowProgressDialog(true)
            .setFirstPageSize(20)
            .create()
    }


    override fun setLazyMode(): Boolean {
        return true
    }

    override fun initView() {
        mRecyclerView.layoutManager = GridLayoutManager(activity, 3)
        // Keeps decorations from stacking when initView runs again on the same RecyclerView, which
        // would add the 8dp spacing a second time.
        if (mRecyclerView.itemDecorationCount == 0) {
            mRecyclerView.addItemDecoration(SpacesItemDecoration(ConvertUtils.dp2px(8f), ConvertUtils.dp2px(8f), 0, 1))
        }
    }

    override fun refreshData() {
        imageIds.clear()
        //重置需要
        lastId = 0
        loadData()
    }

    private fun loadData() {
        aboutPresenter.getPhotosList(20, lastId, arguments?.getString("type") ?: "", object : OnResult3Listener<AboutPhotosList>() {
            override fun onSuccess(t: AboutPhotosList?) {
                val arrayList = t?.records?.map { it.url }
                fillLoadData(arrayList)
                // Ids are appended in record order, matching the URL order given to fillLoadData;
                // ids 5 and 9 give "5#9#".
                t?.records?.map { it.id }?.forEach { imageIds.append("$it#") }
                // A null response or missing nextId becomes -1, which turns off load-more until a
                // refresh resets lastId.
                lastId = t?.nextId ?: -1
                if (lastId == -1) {
                    mAdapter.setEnableLoadMore(false)
                }
            }
        })
    }

    override fun loadMoreData() {
        loadData()
    }


    override fun initListener() {
        super.initListener()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val recyclerViewBitmap = ClickUtil.getRecyclerViewBitmap(position, mRecyclerView)
            // Drops the trailing separator, so "5#9#" becomes "5#9".
            val imageIds = imageIds.trimEnd('#').toString()
            val map = mapOf(Pair("imageIds", imageIds))
            ImagePageActivity.startImagePagerActivity(activity, ArrayList(mAdapter.data), position, true, recyclerViewBitmap, map)
        }
    }

    override fun createAdapter(): DailyPhotoAdapter {
        return DailyPhotoAdapter(R.layout.item_daily_photo_horizontal, null)
    }

}
