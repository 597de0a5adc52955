/*
 * Builds the open-course tab of the discovery screen from five presenter requests: a banner, an
 * activity list, two horizontal video rows and a paged review list. Each request handles only its
 * own response. A section is filled only when the response is non-null, has a non-null rt and
 * status "SUCCESS", and inflateView is called only after the records pass the empty check. The
 * review list goes into the base class adapter through fillLoadData, and pageNum carries the
 * server cursor from refreshData into each later loadMoreData. A "TOAST" status shows the server
 * message, and any other outcome is ignored.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment.sub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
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
 * 发现 -> 共生公开课 页面
 */
class DiscoveryPublicClassFragment : SymbiosisBaseFragment<CommonArticleBean.DailyBoutique, BaseQuickAdapter<CommonArticleBean.DailyBoutique, BaseViewHolder>>() {


    /**
     * Supplies the base class with the adapter for the review list, built on the item_recommend
     * row layout.
     */
    override fun createAdapter(): BaseQuickAdapter<CommonArticleBean.DailyBoutique, BaseViewHolder> = CommonArticleAdapter(R.layout.item_recommend)

    /**
     * Starts all five requests in one pass, and none of them waits on another's result, so
     * sections can fill in any order. The review list restarts from cursor 0 at the end.
     */
    override fun refreshData() {
        mPresenter.getBanner("13", object : OnResultListener<BannerBean> {
            override fun onResult(t: BaseEntity<BannerBean>?) {
                // Only "SUCCESS" with a non-null rt draws the banner, and "TOAST" with a non-null
                // rt only shows a message. A null response, a null rt or any other status changes
                // nothing.
                if (t != null && null != t.rt && "SUCCESS" == t.status) {
                    // An empty or null banner list returns before inflateView, so the banner area
                    // is never inflated.
                    if (t.rt.bannerList.isNullOrEmpty()) {
                        return
                    }
                    val mBanner = inflateView(R.id.vs_banner).findViewById<CommonBannerView<BannerBean.Banner>>(R.id.banner_view)
                    // The banner is sized with a factor of 2.5 via initBannerHeight before its
                    // data is set.
                    mBanner.initBannerHeight(2.5f)
                    mBanner.setData(t.rt.bannerList, object : CommonBannerListener() {
                        override fun onBannerClick(position: Int, banner: BannerBean.Banner) {
                            super.onBannerClick(position, banner)
                            // The click first runs CommonBannerListener's default handling and
                            // then hands the tapped banner to BannerClickUtils for navigation.
                            BannerClickUtils.startBannerActivity(activity, banner)
                        }
                    })
                } else if (t != null && null != t.rt && "TOAST" == t.status) {
                    ToastUtils.show(activity, t.message, Toast.LENGTH_SHORT)
                }
            }
        })

        // Loads the "openCourse" activity list into a vertical list in the vs_1 section, under the
        // module name the server returns.
        mPresenter.activityList("openCourse") { t ->
            if (t != null && null != t.rt && "SUCCESS" == t.status) {
                if (t.rt.records.isNullOrEmpty()) {
                    return@activityList
                }
                val view = inflateView(R.id.vs_1)
                val tv = view.findViewById<TextView>(R.id.id_module_name);
                val more = view.findViewById<TextView>(R.id.id_more);
                // This section hides its "more" link, so unlike the two video rows it opens no
                // full list page.
                visible(more, false)
                val recyclerView = view.findViewById<RecyclerView>(R.id.common_recycleView)
                tv.text = t.rt.moduleName
                val activityAdapter = SymbiosisActivityAdapter()
                recyclerView.layoutManager = LinearLayoutManager(activity);
                // Spacing is added only between two or more records: 1 record gets none, 3 records
                // get a 12dp top spacing decoration. The count check stops a second decoration if
                // the same RecyclerView comes back on a later refresh.
                if (t.rt.records.size > 1 && recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(SpaceTopItemDecoration(DensityUtil.dip2px(12F)))
                activityAdapter.setIndex(2)
                activityAdapter.setNewData(t.rt.records)
                recyclerView.adapter = activityAdapter

            } else if (t != null && null != t.rt && "TOAST" == t.status) {
                ToastUtils.show(activity, t.message, Toast.LENGTH_SHORT)
            }
        }


        // Fills the entrepreneur-sharing video row in vs_2 and wires its "more" link to a full
        // list page.
        mPresenter.entrepreneurSharing { t ->
            if (t != null && null != t.rt && "SUCCESS" == t.status) {
                if (t.rt.records.isNullOrEmpty()) {
                    return@entrepreneurSharing
                }
                val view = inflateView(R.id.vs_2)
                val tv = view.findViewById<TextView>(R.id.id_module_name)
                // At click time, the title is read from the header text, which by then holds the
                // server module name. It opens AssembleFragmentActivity with
                // SymbiosisVideoListFragment as the fragment extra and the list path in a bundle.
                view.findViewById<TextView>(R.id.id_more).setOnClickListener {
                    val context = activity as Context
                    val title = tv.text.toString()
                    val pairs = arrayOf<Pair<String, Any>>("path" to "openCourse/entrepreneurSharing")
                    LogCatUtil.DLog("AssembleFragmentActivity", SymbiosisVideoListFragment::class.java.simpleName)
                    val intent = Intent(context, AssembleFragmentActivity::class.java)
                    intent.putExtra("fragment", SymbiosisVideoListFragment::class.java)
                    intent.putExtra("title", title)
                    val bundle = Bundle()
                    // String values go into the bundle with putString and other Serializable
                    // values with putSerializable. A value that is neither is dropped, but here
                    // the only pair is a String.
                    for (pair in pairs) {
                        val second = pair.second
                        if (second is String) {
                            bundle.putString(pair.first, second)
                        } else if (second is Serializable) {
                            bundle.putSerializable(pair.first, second)
                        }
                    }
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
                val recyclerView = view.findViewById<RecyclerView>(R.id.common_recycleView)
                tv.text = t.rt.moduleName
                // This is a 6dp horizontal gap between video cards, guarded the same way as the
                // activity list so a refresh does not stack gaps.
                if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(6F), 0, 0, 1))
                recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

                val adapter = SymbiosisVideoAdapter()
                adapter.setNewData(t.rt.records)
                recyclerView.adapter = adapter
            } else if (t != null && null != t.rt && "TOAST" == t.status) {
                ToastUtils.show(activity, t.message, Toast.LENGTH_SHORT)
            }
        }

        // Same layout and "more" handling as the entrepreneur row, but it fills vs_3 and passes
        // the path "openCourse/studentsShare" to the list page.
        mPresenter.studentsShare { t ->
            if (t != null && null != t.rt && "SUCCESS" == t.status) {
                if (t.rt.records.isNullOrEmpty()) {
                    return@studentsShare
                }
                val view = inflateView(R.id.vs_3)
                val tv = view.findViewById<TextView>(R.id.id_module_name);
                view.findViewById<TextView>(R.id.id_more).setOnClickListener {
                    val context = activity as Context
                    val title = tv.text.toString()
                    val pairs = arrayOf<Pair<String, Any>>("path" to "openCourse/studentsShare")
                    LogCatUtil.DLog("AssembleFragmentActivity", SymbiosisVideoListFragment::class.java.simpleName)
                    val intent = Intent(context, AssembleFragmentActivity::class.java)
                    intent.putExtra("fragment", SymbiosisVideoListFragment::class.java)
                    intent.putExtra("title", title)
                    val bundle = Bundle()
                    for (pair in pairs) {
                        val second = pair.second
                        if (second is String) {
                            bundle.putString(pair.first, second)
                        } else if (second is Serializable) {
                            bundle.putSerializable(pair.first, second)
                        }
                    }
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
                val recyclerView = view.findViewById<RecyclerView>(R.id.common_recycleView)
                tv.text = t.rt.moduleName
                recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(6F), 0, 0, 1))
                val adapter = SymbiosisVideoAdapter()
                adapter.setNewData(t.rt.records)
                recyclerView.adapter = adapter
            } else if (t != null && null != t.rt && "TOAST" == t.status) {
                ToastUtils.show(activity, t.message, Toast.LENGTH_SHORT)
            }
        }

        // Resets the cursor so the first review request after a refresh sends 0 rather than the
        // last nextId.
        currPageNum = 1
        pageNum = 0
        loadData()
    }

    /**
     * Requests one page of "openCourse" reviews at cursor pageNum, hands the records to
     * fillLoadData, and stores the server's nextId as the next cursor.
     */
    private fun loadData() {
        mPresenter.reviewList("openCourse", pageNum, false, object : OnResultListener<RecommendArticleList> {
            override fun onResult(t: BaseEntity<RecommendArticleList>?) {
                if (t != null && null != t.rt && "SUCCESS" == t.status) {
                    // The header's tv_review label takes the module name from every successful
                    // page, not only the first.
                    val view = header.findViewById<View>(R.id.tv_review)
                    (view as TextView).text = t.rt.moduleName
                    fillLoadData(t.rt.records)
                    // Example: the first call sends 0. If the reply has nextId 20, the next
                    // loadMoreData sends 20. A reply with nextId -1 stores -1 and turns load-more
                    // off.
                    pageNum = t.rt.nextId
                    if (t.rt.nextId == -1) {
                        mAdapter.setEnableLoadMore(false)
                    }

                    // This checks the adapter after fillLoadData has run, so the review title is
                    // hidden only when the list holds no rows at all.
                    if (mAdapter.data.isEmpty()) {
                        val view = header.findViewById<View>(R.id.tv_review)
                        visible(view, false)
                    } else {
                        visible(header.findViewById<View>(R.id.tv_review), true)
                    }
                } else if (t != null && null != t.rt && "TOAST" == t.status) {
                    // On a "TOAST" status pageNum is left unchanged, so the next load-more retries
                    // the same cursor.
                    ToastUtils.show(activity, t.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    /**
     * Called by the base class for the next page. It reuses loadData, which reads the pageNum left
     * by the last successful reply.
     */
    override fun loadMoreData() {
        loadData()
    }

}
