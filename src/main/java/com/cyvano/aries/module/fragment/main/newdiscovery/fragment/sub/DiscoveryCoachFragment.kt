/*
 * Builds a discovery page for coaching content. One refresh sends separate requests for section
 * titles, a banner, an activity list, a horizontal list of nice students, a horizontal video list
 * and the first page of a paged review list, which fills the inherited adapter. Each response is
 * handled in its own callback. A SUCCESS status with a non-null payload fills that section, a
 * TOAST status shows the server message, and any other result is ignored. Section titles come from
 * getName, which prefers server names in coachName over the local list, while pageNum carries the
 * review paging cursor between calls.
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
import com.aries.common.bean.DiscoverySort
import com.aries.common.bean.recommd.CoachSectionNameList
import com.aries.common.bean.recommd.RecommendCoachBean
import com.aries.common.bean.recommd.RecommendCoachBean.RecommendCoachInfo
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
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisActivityAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisCoachAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisNiceStudentsAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisVideoAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.CoachVideoListFragment
import com.cyvano.aries.module.study.util.BannerClickUtils
import com.cyvano.aries.utils.visible
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.net.netr.bean.BaseEntity
import java.io.Serializable

/**
 * Review rows are RecommendCoachInfo items shown by the adapter returned from createAdapter; the
 * other sections use their own adapters, created fresh in each callback.
 */
class DiscoveryCoachFragment : SymbiosisBaseFragment<RecommendCoachInfo, BaseQuickAdapter<RecommendCoachInfo, BaseViewHolder>>() {


    /**
     * Fallback titles by section index: 0 activity list, 1 nice students, 2 video list, 3 review
     * header. getName indexes this list directly, so it must keep at least four entries.
     */
    var localNameList = listOf("活动报名",
        "往期优秀学员","学员风采","往期回顾")
    /**
     * Set only by the section-name response in refreshData. Until then it is uninitialized, and
     * getName guards every read with isInitialized.
     */
    lateinit var coachName :List<DiscoverySort.SortBean>
    override fun createAdapter(): BaseQuickAdapter<RecommendCoachInfo, BaseViewHolder> {
        return SymbiosisCoachAdapter()
    }

    /**
     * Resets the review paging and fires every section request. A title read by getName before the
     * section-name response arrives uses the local list and is not updated when coachName is set
     * later.
     */
    override fun refreshData() {
        /** 获取模块名称 */
        mPresenter.getCoachSectionName("311", object : OnResultListener<CoachSectionNameList> {
            override fun onResult(entity: BaseEntity<CoachSectionNameList?>?) {
                // The same status check guards every callback here: entity and rt must both be
                // non-null before status is compared.
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    // Replaces the whole server name list, so a later refresh overwrites the names
                    // from an earlier one.
                    coachName = entity.rt!!.data
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
        /** banner图 */
        mPresenter.getBanner("14", object : OnResultListener<BannerBean> {
            override fun onResult(entity: BaseEntity<BannerBean?>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    if (entity.rt!!.bannerList != null && !entity.rt!!.bannerList.isNullOrEmpty()) {
                        // The banner view is looked up only when the banner list is non-empty;
                        // with no banners this section is never inflated.
                        val bannerView = inflateView(R.id.vs_banner).findViewById<CommonBannerView<BannerBean.Banner>>(R.id.banner_view)
                        bannerView.initBannerHeight(2.5f)
                        bannerView.setData(entity.rt!!.bannerList, object : CommonBannerListener() {
                            override fun onBannerClick(position: Int, banner: BannerBean.Banner?) {
                                super.onBannerClick(position, banner)
                                // Banner taps are routed to BannerClickUtils after the base
                                // listener has handled them.
                                BannerClickUtils.startBannerActivity(activity, banner)
                            }
                        })
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })


        /** 活动列表 */
        mPresenter.activityList("knowledgeCoachActivity") { entity ->
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    // The activity section is inflated only when records is non-empty, so an empty
                    // result leaves it out entirely.
                    if(!entity.rt.records.isNullOrEmpty()){

                        val viewStubBanner = inflateView(R.id.vs_1)
                        val moduleNameTv = viewStubBanner.findViewById<TextView>(R.id.id_module_name)
                        val moreTv = viewStubBanner.findViewById<TextView>(R.id.id_more)
                        // This section has no "more" link, so its more label is hidden.
                        moreTv.visible(false)
                        val recyclerView = viewStubBanner.findViewById<RecyclerView>(R.id.common_recycleView)


                        moduleNameTv.text = getName(0)

                        val adapter = SymbiosisActivityAdapter().apply {
                            setIndex(1)
                        }

                        recyclerView.layoutManager = LinearLayoutManager(activity)
                        // Spacing between rows is added only when there are at least two records.
                        // The count check stops a repeated refresh from stacking a second
                        // decoration on the same RecyclerView.
                        if (entity.rt.records.size > 1) {
                            if(recyclerView.itemDecorationCount==0){
                                recyclerView.addItemDecoration(SpaceTopItemDecoration(DensityUtil.dip2px(12f)))
                            }
                        }
                        adapter.setNewData(entity.rt.records)
                        recyclerView.adapter = adapter


                    }

                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
        }




        /** 往期优秀学员 */
        mPresenter.getCoachStudentList { entity ->
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    if(!entity.rt.data.isNullOrEmpty()){
                        val videoBanner = inflateView(R.id.vs_2)
                        val moduleNameTv = videoBanner.findViewById<TextView>(R.id.id_module_name)
                        val moreTv = videoBanner.findViewById<TextView>(R.id.id_more)
                        // The title is read from getName(1) when the link is clicked, not when the
                        // section is built, so it can pick up server names that arrived later.
                        moreTv.setOnClickListener {
                            val context = activity as Context
                            val title = getName(1)
                            LogCatUtil.DLog("AssembleFragmentActivity", CoachNiceStudentFragment::class.java.simpleName)
                            val intent = Intent(context, AssembleFragmentActivity::class.java)
                            intent.putExtra("fragment", CoachNiceStudentFragment::class.java)
                            intent.putExtra("title", title)
                            // This screen passes no extra arguments, so an empty bundle is added,
                            // unlike the video list below.
                            intent.putExtras(Bundle())
                            context.startActivity(intent)
                        }
                        val videoRecyclerView = videoBanner.findViewById<RecyclerView>(R.id.common_recycleView)
                        moduleNameTv.text= getName(1)
                        // The count check keeps repeated refreshes from adding 12dp spacing more
                        // than once.
                        if (videoRecyclerView.getItemDecorationCount() == 0) {
                            videoRecyclerView.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(12f),0,0,1))
                        }
                        videoRecyclerView.layoutManager =LinearLayoutManager(activity, RecyclerView.HORIZONTAL,false)

                        val niceStudentsAdapter = SymbiosisNiceStudentsAdapter()
                        niceStudentsAdapter.setNewData(entity.rt.data)
                        videoRecyclerView.adapter = niceStudentsAdapter
                    }

                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
        }

        /** 学员风采 */
        mPresenter.getCoachVideoList { entity ->
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    if(!entity.rt.data.isNullOrEmpty()){
                        val videoBanner = inflateView(R.id.vs_3)
                        val moduleNameTv = videoBanner.findViewById<TextView>(R.id.id_module_name)
                        val moreTv = videoBanner.findViewById<TextView>(R.id.id_more)
                        moreTv.setOnClickListener {

                            val context = activity as Context
                            val title = getName(2)
                            LogCatUtil.DLog("AssembleFragmentActivity", CoachVideoListFragment::class.java.simpleName)
                            val intent = Intent(context, AssembleFragmentActivity::class.java)
                            intent.putExtra("fragment", CoachVideoListFragment::class.java)
                            intent.putExtra("title", title)
                            // The video list screen gets type "1" in its arguments. The
                            // nice-students link above sends no type.
                            val bundle = Bundle()
                            bundle.putString("type", "1")
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                        val videoRecyclerView = videoBanner.findViewById<RecyclerView>(R.id.common_recycleView)
                        moduleNameTv.text= getName(2)
                        videoRecyclerView.layoutManager =LinearLayoutManager(activity, RecyclerView.HORIZONTAL,false)
                        if (videoRecyclerView.getItemDecorationCount() == 0) {
                            // Video cards use 6dp spacing, half that of the nice-students row.
                            videoRecyclerView.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(6f),0,0,1))
                        }
                        val videoAdapter = SymbiosisVideoAdapter()
                        videoAdapter.setNewData(entity.rt.data)
                        videoRecyclerView.adapter= videoAdapter
                    }

                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
        }


        // pageNum 0 requests the first review page, and each response then overwrites it with the
        // server's nextId.
        currPageNum = 1
        pageNum = 0
        loadData()
    }

    /**
     * When coachName is set and has an entry at index, its name is used. Otherwise the fixed local
     * list is used.
     */
    fun getName(index:Int):String{
        return if(::coachName.isInitialized){
            // Example: if the server returned three names, getName(3) finds no entry at index 3
            // and falls back to localNameList[3]. A null moduleName falls back the same way.
            coachName.getOrNull(index)?.moduleName ?: localNameList[index]
        }else{
            localNameList[index]
        }
    }

    /**
     * Fetches one page of reviews using the current pageNum. It is shared by refreshData for the
     * first page and by loadMoreData for later pages.
     */
    private fun loadData() {
        //请求网络
        mPresenter.getCoachReviewList(pageNum, object : OnResultListener<RecommendCoachBean>{
            override fun onResult(entity: BaseEntity<RecommendCoachBean?>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    // The review title is shown on every successful page, then hidden again below
                    // if the adapter still holds no rows.
                    val headTitle = header.findViewById<TextView>(R.id.tv_review)
                    headTitle.text=  getName(3)
                    headTitle.visible(true)
                    // fillLoadData is called before pageNum advances, so the page is added using
                    // the state that requested it.
                    fillLoadData(entity.rt!!.data)
                    // Example: a response with nextId 20 makes the next loadMoreData request page
                    // 20, and a response with nextId -1 ends paging.
                    pageNum = entity.rt!!.nextId
                    if (entity.rt!!.nextId == -1) {
                        // Load-more stays disabled until something else re-enables it, because
                        // refreshData resets pageNum but does not touch this flag.
                        mAdapter.setEnableLoadMore(false)
                    }
                    // Example: if the first page returns no data, the title that was just shown is
                    // hidden again, so an empty review list shows no header.
                    if(mAdapter.data.isEmpty()){
                        val headTitle = header.findViewById<TextView>(R.id.tv_review)
                        headTitle.visible(false)
                    }

                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }

        })
    }

    override fun initListener() {
        super.initListener()
        mAdapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // position indexes mAdapter.data directly, so it must match the adapter's data
                // order.
                val info = mAdapter.data[position]
                val context = activity as Context
                LogCatUtil.DLog("AssembleFragmentActivity", DiscoveryCoachDetailFragment::class.java.simpleName)
                val intent = Intent(context, AssembleFragmentActivity::class.java)
                intent.putExtra("fragment", DiscoveryCoachDetailFragment::class.java)
                intent.putExtra("title", "回顾详情")
                val bundle = Bundle()
                // eventModuleId is widened to Any? so its runtime type can be tested before it is
                // placed in the bundle.
                val eventModuleId: Any? = info.eventModuleId
                // String is tested first because a String is also Serializable. A null value, or a
                // value that is neither type, leaves the key out of the bundle.
                if (eventModuleId is String) {
                    bundle.putString("eventModuleId", eventModuleId)
                } else if (eventModuleId is Serializable) {
                    bundle.putSerializable("eventModuleId", eventModuleId)
                }
                intent.putExtras(bundle)
                context.startActivity(intent)

            }

        })
    }

    /**
     * Loading more reuses loadData with the pageNum left by the last successful response.
     */
    override fun loadMoreData() {
        loadData()
    }
}
