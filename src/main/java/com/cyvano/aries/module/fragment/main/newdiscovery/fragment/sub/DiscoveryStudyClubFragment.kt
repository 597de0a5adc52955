/*
 * Fills the study club discovery page. Each refresh requests a banner, an activity list and shared
 * articles, and shows each in its own header section inflated from a ViewStub. It then restarts
 * paging of the review list that feeds the fragment's main adapter. Every callback acts only on a
 * SUCCESS status with a non-null rt, and shows a toast for TOAST; any other response leaves the
 * screen unchanged. The paging cursor pageNum comes from the base class, and each review response
 * advances it.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment.sub

import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.bean.BannerBean
import com.aries.common.bean.recommd.CommonArticleBean
import com.aries.common.bean.recommd.RecommendActivityList
import com.aries.common.bean.recommd.RecommendArticleList
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.service.OnResultListener
import com.aries.common.util.DensityUtil
import com.aries.common.util.ToastUtils
import com.aries.common.widget.CommonBannerView
import com.aries.common.widget.decoration.SpaceTopItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.CommonArticleAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisActivityAdapter
import com.cyvano.aries.module.study.util.BannerClickUtils
import com.cyvano.aries.utils.visible
import com.lantalio.net.netr.bean.BaseEntity

/**
 * 说明 ：学习圈
 */
class DiscoveryStudyClubFragment : SymbiosisBaseFragment<CommonArticleBean.DailyBoutique, BaseQuickAdapter<CommonArticleBean.DailyBoutique, BaseViewHolder>>() {
    override fun createAdapter(): BaseQuickAdapter<CommonArticleBean.DailyBoutique, BaseViewHolder> {
        // The main list shows review articles; the shared-articles section below builds a separate
        // adapter of this same class and layout.
        return CommonArticleAdapter(R.layout.item_recommend)
    }

    /**
     * The three header requests and the first review request are sent without waiting for each
     * other, so their callbacks may run in any order; each callback writes only to its own section
     * of the header.
     */
    override fun refreshData() {
        //轮播图
        mPresenter.getBanner("10", object : OnResultListener<BannerBean> {
            override fun onResult(entity: BaseEntity<BannerBean>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    if (!entity.rt.bannerList.isNullOrEmpty()) {
                        // After the first inflate, inflateView returns the cached view, so a later
                        // refresh reuses the same banner instead of inflating the ViewStub again.
                        // The stub is inflated only once data is present, so the banner stays
                        // hidden until a non-empty list arrives.
                        val banner = inflateView(R.id.vs_banner)
                                .findViewById<CommonBannerView<BannerBean.Banner>>(R.id.banner_view)
                        banner.initBannerHeight(2.5f)
                        banner.setData(entity.rt.bannerList, object : CommonBannerListener() {
                            override fun onBannerClick(position: Int, banner: BannerBean.Banner) {
                                // Runs the listener's own handling before opening the banner's
                                // target.
                                super.onBannerClick(position, banner)
                                BannerClickUtils.startBannerActivity(activity, banner)
                            }
                        })
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
        //学习活动
        mPresenter.activityList("studyClub", listener = object : OnResultListener<RecommendActivityList> {
            override fun onResult(entity: BaseEntity<RecommendActivityList>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    if (!entity.rt.records.isNullOrEmpty()) {
                        val viewStubToggle = inflateView(R.id.vs_1)
                        val moduleName1 = viewStubToggle.findViewById<TextView>(R.id.id_module_name)
                        val more1 = viewStubToggle.findViewById<TextView>(R.id.id_more)
                        more1.visible(false)
                        val recycleView1 = viewStubToggle.findViewById<RecyclerView>(R.id.common_recycleView)
                        moduleName1.text = entity.rt.moduleName
                        // The layout manager and adapter are created anew on each refresh and
                        // replace the ones set before on the cached RecyclerView.
                        val activityAdapter = SymbiosisActivityAdapter()
                        recycleView1.layoutManager = LinearLayoutManager(activity)
                        // Spacing is added only when there are several records, and only once. The
                        // RecyclerView is reused across refreshes, so without the count check each
                        // refresh would stack another decoration and widen the gaps.
                        if (entity.rt.records.size > 1 && recycleView1.itemDecorationCount == 0) {
                            recycleView1.addItemDecoration(SpaceTopItemDecoration(DensityUtil.dip2px(12F)))
                        }
                        activityAdapter.setIndex(4)
                        activityAdapter.setNewData(entity.rt.records)
                        recycleView1.adapter = activityAdapter
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
        //分享文章
        mPresenter.shareArticle(listener = object : OnResultListener<RecommendArticleList> {
            override fun onResult(entity: BaseEntity<RecommendArticleList>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    if (!entity.rt.records.isNullOrEmpty()) {
                        val viewStubToggle = inflateView(R.id.vs_2)
                        val moduleName1 = viewStubToggle.findViewById<TextView>(R.id.id_module_name)
                        val more = viewStubToggle.findViewById<TextView>(R.id.id_more)
                        more.visible(false)
                        val reccLendList = viewStubToggle.findViewById<RecyclerView>(R.id.common_recycleView)
                        moduleName1.text = entity.rt.moduleName
                        // Same guard as the activity section: the decoration stays on the cached
                        // view across refreshes, so it is added only on the first fill.
                        if (reccLendList.itemDecorationCount == 0) {
                            reccLendList.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(6f), 0, 0, 1));
                        }
                        reccLendList.layoutManager = LinearLayoutManager(activity)
                        val shareAdapter = CommonArticleAdapter(R.layout.item_recommend)
                        shareAdapter.setNewData(entity.rt.records)
                        reccLendList.adapter = shareAdapter
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
        // Restarts paging: pageNum 0 asks reviewList for the first page, and loadData then
        // replaces it with the id from the response.
        currPageNum = 1
        pageNum = 0
        loadData()
    }

    /**
     * Each call fetches the page at pageNum. For example, the first call sends 0; if the response
     * carries nextId 20, the next load-more sends 20, and a nextId of -1 turns load-more off.
     */
    private fun loadData() {
        //回顾列表，分页加载
        mPresenter.reviewList("studyClub", pageNum, false, object : OnResultListener<RecommendArticleList> {
            override fun onResult(entity: BaseEntity<RecommendArticleList>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    // The review title sits in the shared header and is shown with the module name
                    // on every successful page.
                    val textView = header.findViewById<TextView>(R.id.tv_review)
                    textView.text = entity.rt.moduleName
                    textView.visible(true)
                    fillLoadData(entity.rt.records)
                    pageNum = entity.rt.nextId
                    if (entity.rt.nextId == -1) {
                        mAdapter.setEnableLoadMore(false)
                    }
                    // After the page is added, an adapter that still has no data hides the title
                    // again, so an empty list shows no heading.
                    if (mAdapter.data.isEmpty()) {
                        val view = header.findViewById<View>(R.id.tv_review)
                        view.visible(false)
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    /**
     * Load-more continues from the pageNum left by the previous response.
     */
    override fun loadMoreData() {
        loadData()
    }
}
