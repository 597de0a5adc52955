/*
 * Builds a discovery page from several independent requests made through mPresenter: a banner, an
 * activity list, two horizontal video sections and a paged review list of DailyBoutique articles.
 * Every callback follows the same rule: a non-null entity with non-null rt and status "SUCCESS"
 * fills its section, status "TOAST" shows entity.message, and any other response is silently
 * ignored. A section's view is only fetched through inflateView once its list is known to be
 * non-empty, so empty sections are never set up here. refreshData fires all requests, resets the
 * paging fields and loads the first review page, while loadMoreData continues from the pageNum
 * stored by the previous review response.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment.sub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.bean.BannerBean
import com.aries.common.bean.recommd.CommonArticleBean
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
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.CommonArticleAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisActivityAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisVideoAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.SymbiosisVideoListFragment
import com.cyvano.aries.module.study.util.BannerClickUtils
import com.cyvano.aries.utils.visible
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.net.netr.bean.BaseEntity
import java.io.Serializable

/**
 * 阅读党建
 */
class DiscoveryReadingPartyFragment : SymbiosisBaseFragment<CommonArticleBean.DailyBoutique, BaseQuickAdapter<CommonArticleBean.DailyBoutique, BaseViewHolder>>() {

    /**
     * Supplies the adapter for the paged article list, binding each DailyBoutique with the
     * item_recommend layout.
     */
    override fun createAdapter(): BaseQuickAdapter<CommonArticleBean.DailyBoutique, BaseViewHolder> {
        return CommonArticleAdapter(R.layout.item_recommend)
    }

    /**
     * The section requests are not chained, so their callbacks may fill their sections in any
     * order; only the review list depends on the paging reset at the end.
     */
    override fun refreshData() {
        mPresenter.getBanner("12", object: OnResultListener<BannerBean> {
            override fun onResult(entity: BaseEntity<BannerBean>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    // A null or empty bannerList leaves the banner view untouched, so no banner is
                    // set up for an empty response.
                    if (!entity.rt.bannerList.isNullOrEmpty()) {
                        val bannerView = inflateView(R.id.vs_banner).findViewById<CommonBannerView<BannerBean.Banner>>(R.id.banner_view)
                        bannerView.initBannerHeight(2.5f)
                        // The listener passed with the data decides what a tap does; the list
                        // itself comes straight from the response.
                        bannerView.setData(entity.rt.bannerList, object: CommonBannerListener(){
                            override fun onBannerClick(position: Int, banner: BannerBean.Banner) {
                                // The base listener runs first, then BannerClickUtils opens the
                                // screen for the tapped banner.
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
        /**
         * 读党建活动
         */
        mPresenter.activityList("readingParty") { entity ->
            if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                // The activity section is built only when records has at least one entry.
                if (!entity.rt.records.isNullOrEmpty()) {
                    val view = inflateView(R.id.vs_1)
                    val tv_module_name = view.findViewById<TextView>(R.id.id_module_name)
                    // The "more" label is hidden here because this section gives it no click
                    // handler, unlike the two video sections.
                    val tv_more =  view.findViewById<TextView>(R.id.id_more).also {
                        it.visible(false)
                    }
                    val recyclerView = view.findViewById<RecyclerView>(R.id.common_recycleView)
                    tv_module_name.text = entity.rt.moduleName
                    var adapter = SymbiosisActivityAdapter()
                    recyclerView.layoutManager = LinearLayoutManager(activity)
                    // Top spacing is only added for two or more records: with 1 record no
                    // decoration is added, with 3 records a 12dp decoration converted to pixels is
                    // added if the list has none yet.
                    if (entity.rt.records.size > 1)
                        // Checking itemDecorationCount keeps repeated refreshes from stacking a
                        // second decoration onto a RecyclerView that already has one.
                        if (recyclerView.itemDecorationCount == 0)
                            recyclerView.addItemDecoration(SpaceTopItemDecoration(DensityUtil.dip2px(12f)))
                    adapter.setIndex(3)
                    adapter.setNewData(entity.rt.records)
                    recyclerView.adapter = adapter
                }
            } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
            }
        }
        /**
         * 新思想
         */
        mPresenter.readingPartyNewIdeas { entity ->
            if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                if (!entity.rt.records.isNullOrEmpty()) {
                    val view = inflateView(R.id.vs_2)
                    val tv_module_name = view.findViewById<TextView>(R.id.id_module_name)
                    val tv_more =  view.findViewById<TextView>(R.id.id_more).also {
                        // Tapping "more" opens AssembleFragmentActivity, which is told through
                        // extras to host SymbiosisVideoListFragment for the new-ideas path.
                        it.setOnClickListener {
                            // Opens the full video list in AssembleFragmentActivity
                            val context = activity as Context
                            // The title is read when the label is tapped, so it shows the
                            // moduleName set on tv_module_name further down, not the text at the
                            // time the listener was attached.
                            val title = tv_module_name.text.toString()
                            val params = arrayOf<Pair<String, Any>>("path" to "readingParty/newIdeas")
                            LogCatUtil.DLog("AssembleFragmentActivity", SymbiosisVideoListFragment::class.java.simpleName)
                            val intent = Intent(context, AssembleFragmentActivity::class.java)
                            // The fragment class is passed as a Class object, which putExtra
                            // stores as a Serializable extra.
                            intent.putExtra("fragment", SymbiosisVideoListFragment::class.java)
                            intent.putExtra("title", title)
                            val bundle = Bundle()
                            // Each String value goes in with putString, any other Serializable
                            // with putSerializable, and a value that is neither is dropped; the
                            // single "path" entry here takes the String branch.
                            for (param in params) {
                                val second = param.second
                                if (second is String) {
                                    bundle.putString(param.first, second)
                                } else if (second is Serializable) {
                                    bundle.putSerializable(param.first, second)
                                }
                            }
                            // The bundle's entries are merged into the intent's extras next to
                            // "fragment" and "title".
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                    }
                    val recyclerView = view.findViewById<RecyclerView>(R.id.common_recycleView)
                    tv_module_name.text = entity.rt.moduleName
                    // As in the activity section, the decoration is only added while the list has
                    // none, so a refresh cannot add it twice.
                    if (recyclerView.itemDecorationCount == 0)
                        recyclerView.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(6f), 0, 0, 1))
                    // Videos scroll horizontally, unlike the vertical activity list.
                    recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    val adapter = SymbiosisVideoAdapter()
                    adapter.setNewData(entity.rt.records)
                    recyclerView.adapter = adapter
                }
            } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
            }
        }
        /**
         * 对话课程
         */
        mPresenter.readingPartyConversation { entity ->
            if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                if (!entity.rt.records.isNullOrEmpty()) {
                    val view = inflateView(R.id.vs_3)
                    val tv_module_name = view.findViewById<TextView>(R.id.id_module_name)
                    val tv_more =  view.findViewById<TextView>(R.id.id_more).also {
                        it.setOnClickListener {
                            // Opens the full video list in AssembleFragmentActivity
                            val context = activity as Context
                            val title = tv_module_name.text.toString()
                            // Same flow as the new-ideas "more" label; only the "path" value
                            // differs, so the video list fragment is opened for the conversation
                            // path.
                            val params = arrayOf<Pair<String, Any>>("path" to "readingParty/conversation")
                            LogCatUtil.DLog("AssembleFragmentActivity", SymbiosisVideoListFragment::class.java.simpleName)
                            val intent = Intent(context, AssembleFragmentActivity::class.java)
                            intent.putExtra("fragment", SymbiosisVideoListFragment::class.java)
                            intent.putExtra("title", title)
                            val bundle = Bundle()
                            for (param in params) {
                                val second = param.second
                                if (second is String) {
                                    bundle.putString(param.first, second)
                                } else if (second is Serializable) {
                                    bundle.putSerializable(param.first, second)
                                }
                            }
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                    }
                    val recyclerView = view.findViewById<RecyclerView>(R.id.common_recycleView)
                    tv_module_name.text = entity.rt.moduleName
                    recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    if (recyclerView.itemDecorationCount == 0)
                        recyclerView.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(6f), 0, 0, 1))

                    val adapter = SymbiosisVideoAdapter()
                    adapter.setNewData(entity.rt.records)
                    recyclerView.adapter = adapter
                }
            } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
            }
        }
        // Paging restarts before the first review page is loaded: pageNum 0 is sent as the first
        // cursor.
        currPageNum = 1
        pageNum = 0
        loadData()
    }

    private fun loadData() {
        // Each call requests the page after the cursor in pageNum; the response replaces that
        // cursor.
        mPresenter.reviewList("readingParty",pageNum, false, object: OnResultListener<RecommendArticleList> {
            override fun onResult(entity: BaseEntity<RecommendArticleList>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    // The review header label takes the moduleName from the response and is made
                    // visible before the records are added.
                    val view = header.findViewById<TextView>(R.id.tv_review)
                    view.text = entity.rt.moduleName
                    view.visible(true)
                    fillLoadData(entity.rt.records)
                    // nextId becomes the cursor for the next loadMoreData; for example a first
                    // call sends 0, a response with nextId 20 makes the next call send 20, and
                    // nextId -1 is stored as well but also turns off load-more.
                    pageNum = entity.rt.nextId
                    if (entity.rt.nextId == -1) {
                        mAdapter.setEnableLoadMore(false)
                    }
                    // The label is hidden again when the adapter still holds no data after
                    // fillLoadData, so an empty review list shows no header text.
                    if (mAdapter.data.isEmpty()) {
                        val view = header.findViewById<TextView>(R.id.tv_review)
                        view.visible(false)
                    }

                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    /**
     * Load-more reuses loadData, so it sends whatever pageNum the last successful review response
     * stored.
     */
    override fun loadMoreData() {
        loadData()
    }
}
