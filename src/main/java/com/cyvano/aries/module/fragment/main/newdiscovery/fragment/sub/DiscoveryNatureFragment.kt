/*
 * Builds a discovery page section from several independent presenter requests that refreshData
 * starts together, with no fixed order in which they complete. Each request acts only when its
 * response has a non-null rt and SUCCESS status, and shows the server message on TOAST status.
 * Most successful responses inflate a stub from the header and fill it. The enterprise response
 * also stores the company block in vs_nature_company and then starts the picture and video
 * requests that fill it. Below the header, a paged report list is loaded through loadData, which
 * uses pageNum as a cursor taken from each response's nextId, and section titles come from
 * getName.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment.sub

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.bean.BannerBean
import com.aries.common.bean.DiscoveryShareDailyParams
import com.aries.common.bean.DiscoverySort
import com.aries.common.bean.SymbioClassroomPhotoList
import com.aries.common.bean.SymbioClassroomReportList
import com.aries.common.bean.recommd.CoachSectionNameList
import com.aries.common.bean.recommd.CommonArticleBean.DailyBoutique
import com.aries.common.bean.recommd.NatureCourseVideoList
import com.aries.common.bean.recommd.NatureEnterprise
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.DensityUtil
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.aries.common.widget.CommonBannerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.discovery.activity.DiscoveryDailyArticleActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SymbioticVideoCourseActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.StuStudyReportAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisVideoListAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbioticPhotoAutoWidthAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.api.MainDiscoveryPresenter
import com.cyvano.aries.module.study.util.BannerClickUtils
import com.cyvano.aries.utils.visible
import com.lantalio.net.netr.bean.BaseEntity
import tv.danmaku.ijk.media.example.bean.WonderVideoBean

/**
 * List fragment whose items are DailyBoutique entries shown by a StuStudyReportAdapter, with the
 * fixed sections drawn into the header layout.
 */
class DiscoveryNatureFragment : SymbiosisBaseFragment<DailyBoutique, BaseQuickAdapter<DailyBoutique, BaseViewHolder>>() {

    /**
     * Set only by a successful enterprise response, and read right after to fill the company block
     * and supply the class id for requestVideo.
     */
    private var natureEnterprise: NatureEnterprise? = null

    /**
     * Separate presenter, created on first use, that only loadData uses for the paged report list.
     */
    private val mReportPresenter by lazy { MainDiscoveryPresenter() }

    /**
     * Assigned only on a successful section-name response, so getName must check isInitialized
     * before reading it; titles set before it arrives keep the fallback text.
     */
    lateinit var coachName: List<DiscoverySort.SortBean>
    /**
     * Fallback titles read by index through getName: 0 for the company block, 1 for the
     * past-company block and 2 for the report header.
     */
    var localNameList = listOf("本期交付企业", "往期交付企业", "学习报告")

    override fun createAdapter(): BaseQuickAdapter<DailyBoutique, BaseViewHolder> {
        return StuStudyReportAdapter()
    }

    /**
     * All five requests are sent without waiting on each other, so any title or stub can be filled
     * before or after the section names arrive.
     */
    override fun refreshData() {
        mPresenter.getCoachSectionName("501", object : OnResultListener<CoachSectionNameList> {
            override fun onResult(result: BaseEntity<CoachSectionNameList>?) {
                // Same response check as every handler here: any other status, or a null rt, is
                // silently ignored.
                if (result != null && result.rt != null && "SUCCESS" == result.status) {
                    coachName = result.rt.data
                } else if (result != null && result.rt != null && "TOAST" == result.status) {
                    ToastUtils.show(activity, result.message, Toast.LENGTH_SHORT)
                }
            }
        })
        mPresenter.getBanner("17", object:OnResultListener<BannerBean>{
            override fun onResult(result: BaseEntity<BannerBean>?) {
                if (result != null && result.rt != null && "SUCCESS" == result.status) {
                    // The banner stub is inflated only for a non-empty list, so an empty or null
                    // list leaves no banner space.
                    if (!result.rt.bannerList.isNullOrEmpty()) {
                        val vs_banner = inflateView(R.id.vs_banner)
                        val banner_view = vs_banner.findViewById<CommonBannerView<BannerBean.Banner>>(R.id.banner_view)
                        banner_view.initBannerHeight(2.5f)
                        banner_view.setData(result.rt.bannerList,object : CommonBannerListener(){
                            override fun onBannerClick(index: Int, banner: BannerBean.Banner?) {
                                // The base listener runs first, then the tapped banner is passed
                                // to BannerClickUtils for navigation.
                                super.onBannerClick(index, banner)
                                BannerClickUtils.startBannerActivity(activity, banner)
                            }
                        })
                    }
                } else if (result != null && result.rt != null && "TOAST" == result.status) {
                    ToastUtils.show(activity, result.message, Toast.LENGTH_SHORT)
                }
            }
                })
        mPresenter.getNatureCourseStatistic(object:OnResultListener<Map<String, Int>>{
            override fun onResult(result: BaseEntity<Map<String, Int>>?) {
                if (result != null && result.rt != null && "SUCCESS" == result.status) {
                    // Values are read by key with nullable casts, so a missing key yields null
                    // rather than throwing.
                    val map = result.rt as Map<*,*>
                    val companyNum = map["companyNum"] as Int?
                    val userNum = map["userNum"] as Int?

                    var vs_1 = inflateView(R.id.vs_1)
                    val tv_students_count = vs_1.findViewById<TextView>(R.id.tv_students_count)
                    tv_students_count.text = userNum.toString()
                    val tv_company_count = vs_1.findViewById<TextView>(R.id.tv_company_count)
                    tv_company_count.text = companyNum.toString()

                } else if (result != null && result.rt != null && "TOAST" == result.status) {
                    ToastUtils.show(activity, result.message, Toast.LENGTH_SHORT)
                }
            }
        })
        mPresenter.getNatureCourseEnterprise(object:OnResultListener<NatureEnterprise>{
            override fun onResult(result: BaseEntity<NatureEnterprise>?) {
                if (result != null && result.rt != null && "SUCCESS" == result.status) {

                    natureEnterprise = result.rt

                    // This is the only assignment of vs_nature_company; fillDataPic and
                    // fillDataVideo read it, and they can only run after it because requestVideo
                    // is called just below.
                    vs_nature_company = inflateView(R.id.vs_2)
                    // The name TextView id comes from a different module's R class than the other
                    // ids in this block.
                    vs_nature_company.findViewById<TextView>( com.lantalio.share.R.id.tv_name).text =
                            natureEnterprise?.company?.name
                    vs_nature_company.findViewById<TextView>(R.id.tv_desc).text =
                            natureEnterprise?.company?.introduction
                    ViewUtils.intoListIv(natureEnterprise?.company?.logo, vs_nature_company.findViewById<ImageView>(R.id.iv_logo))


                    vs_nature_company.findViewById<TextView>(R.id.id_module_name).text = getName(0)

                    // Type 0 fetches pictures and type 1 fetches videos for the same class id;
                    // with a null class id both calls return before any request.
                    requestVideo(0, natureEnterprise?.classInfo?.classId)


                    requestVideo(1, natureEnterprise?.classInfo?.classId)


                } else if (result != null && result.rt != null && "TOAST" == result.status) {
                    ToastUtils.show(activity, result.message, Toast.LENGTH_SHORT)
                }
            }
        })
        mPresenter.pastCompanyBannerUrl(object:OnResultListener<Map<String, String>>{
            override fun onResult(result: BaseEntity<Map<String, String>>?) {
                if (result != null && result.rt != null && "SUCCESS" == result.status) {
                    val map = result.rt as Map<*,*>
                    // May be null if the key is absent, and is handed to ViewUtils as is.
                    val bannerUrl = map["bannerUrl"] as String?
                    var vs_3 = inflateView(R.id.vs_3)
                    vs_3.findViewById<TextView>(R.id.id_module_name).text =getName(1)
                    ViewUtils.intoListIv(bannerUrl,vs_3.findViewById<ImageView>(R.id.iv_image))

                } else if (result != null && result.rt != null && "TOAST" == result.status) {
                    ToastUtils.show(activity, result.message, Toast.LENGTH_SHORT)
                }
            }
        })
        // Resets paging before the first page: pageNum 0 is the starting cursor for loadData.
        currPageNum = 1
        pageNum = 0
        loadData()
    }

    /**
     * The elvis return leaves before any request when classId is null; on success, type picks the
     * fill method, and any type other than 0 or 1 is ignored.
     */
    private fun requestVideo(type:Int,classId:Int?){
        mPresenter.getNatureCourseVideoOrPic(classId ?: return,type,object :OnResultListener<NatureCourseVideoList>{
            override fun onResult(result: BaseEntity<NatureCourseVideoList>?) {
                if (result != null && result.rt != null && "SUCCESS" == result.status) {

                    if (type ==0){
                        fillDataPic(result.rt.list,result.rt.moduleName)
                    }else if(type==1){
                        fillDataVideo(result.rt.list,result.rt.moduleName)
                    }

                } else if (result != null && result.rt != null && "TOAST" == result.status) {
                    ToastUtils.show(activity, result.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    /**
     * A null or empty list hides the picture grid, its title and the view22 divider. Otherwise all
     * three are shown again, so a later refresh with data restores a section hidden earlier.
     */
    private fun fillDataPic(list: List<NatureCourseVideoList.NatureCourseVideoBean>?, name1: String?) {
        if (list.isNullOrEmpty()){
            var pic_recycleView = vs_nature_company.findViewById<View>(R.id.pic_recycleView)
            pic_recycleView.visible(false)
            var id_pic_module_name = vs_nature_company.findViewById<View>(R.id.id_pic_module_name)
            id_pic_module_name.visible(false)

            var view22 = vs_nature_company.findViewById<View>(R.id.view22)
            view22.visible(false)
            return
        }

        var pic_recycleView = vs_nature_company.findViewById<View>(R.id.pic_recycleView)
        pic_recycleView.visible(true)
        var id_pic_module_name = vs_nature_company.findViewById<View>(R.id.id_pic_module_name)
        id_pic_module_name.visible(true)
        vs_nature_company.findViewById<TextView>(R.id.id_pic_module_name).text = name1
        var view22 = vs_nature_company.findViewById<View>(R.id.view22)
        view22.visible(true)


        // Only the url is copied into each SymbioClassroomPhoto.
        val mDatas = list.map {
            var photo = SymbioClassroomPhotoList.SymbioClassroomPhoto()
            photo.url = it.url
            photo
        }

        with(vs_nature_company.findViewById<RecyclerView>(R.id.pic_recycleView)) {
            // Decoration is added only once, so repeated fills of the same RecyclerView do not
            // stack spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(12f), DensityUtil.dip2px(12f), 0, 1))
            }
            // Column count follows item count: 1 gives 1 column, 2 or 4 give 2 columns (4 becomes
            // a 2x2 grid), and any other count gives 3 columns; for example 5 photos become rows
            // of 3 and 2.
            when (mDatas.size) {
                1 -> {
                    layoutManager = GridLayoutManager(activity, 1)
                }
                2 -> {
                    layoutManager = GridLayoutManager(activity, 2)
                }
                4 -> {
                    layoutManager = GridLayoutManager(activity, 2)
                }
                else -> {
                    layoutManager = GridLayoutManager(activity, 3)
                }
            }
            // A new adapter is created on each fill and bound to this RecyclerView before the data
            // is set.
            val mAdapter = SymbioticPhotoAutoWidthAdapter().apply {
                bindToRecyclerView(this@with)
            }
            adapter = mAdapter
            mAdapter.setNewData(mDatas as MutableList<Any>)
        }
    }

    /**
     * Mirrors fillDataPic for the video grid, hiding or showing the grid, its title and the view21
     * divider together.
     */
    private fun fillDataVideo(list: List<NatureCourseVideoList.NatureCourseVideoBean>?, name2:String?) {
        if (list.isNullOrEmpty()){
            var video_recyclerView = vs_nature_company.findViewById<View>(R.id.video_recyclerView)
            video_recyclerView.visible(false)

            var id_video_module_name = vs_nature_company.findViewById<View>(R.id.id_video_module_name)
            id_video_module_name.visible(false)

            var view21 = vs_nature_company.findViewById<View>(R.id.view21)
            view21.visible(false)
            return
        }

        var video_recyclerView = vs_nature_company.findViewById<View>(R.id.video_recyclerView)
        video_recyclerView.visible(true)

        var id_video_module_name = vs_nature_company.findViewById<View>(R.id.id_video_module_name)
        id_video_module_name.visible(true)
        vs_nature_company.findViewById<TextView>(R.id.id_video_module_name).text = name2


        var view21 = vs_nature_company.findViewById<View>(R.id.view21)
        view21.visible(true)


        val mDatas = list.map {
            WonderVideoBean().apply {
                videoCover = it.cover
                videotitle = it.title
                // Duration is the total seconds as a string, and the id is stringified so the
                // click handler can pass it on.
                videoDuration = it.totalVideoSec.toString()
                watchNum = it.timesRead
                wonderVideoId = it.video2cId.toString()
            }
        }

        with(vs_nature_company.findViewById<RecyclerView>(R.id.video_recyclerView)) {
            if (itemDecorationCount == 0) {
                addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(12f), DensityUtil.dip2px(24f), 0, 1))
            }
            // Videos always use two columns, whatever their count.
            layoutManager = GridLayoutManager(activity, 2)
            val mAdapter = SymbiosisVideoListAdapter()
            adapter = mAdapter
            mAdapter.setNewData(mDatas as MutableList<WonderVideoBean>)
            mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // The item is read from the adapter's current data at the tapped position, and
                    // its id opens SymbioticVideoCourseActivity.
                    val bean = mAdapter.data.get(position) as WonderVideoBean
                    SymbioticVideoCourseActivity.startAction(activity, bean.wonderVideoId)
                }

            })
        }
    }


    /**
     * Falls back to localNameList when coachName is not yet set, has no entry at index, or that
     * entry's moduleName is null. For example, with two entries, index 2 gives localNameList[2].
     * The index must be 0 to 2, or localNameList throws.
     */
    private fun getName(index:Int):String{
        return if (this::coachName.isInitialized){
            coachName.getOrNull(index)?.moduleName ?: localNameList[index]
        }else{
            localNameList[index]
        }
    }

    /**
     * A tap on a report item copies its fields into DiscoveryShareDailyParams and opens the
     * article screen with it under "share_info".
     */
    override fun initListener() {
        super.initListener()
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = mAdapter.data.get(position)
                var bean = item as DailyBoutique
                var shareBean = DiscoveryShareDailyParams()
                with(shareBean) {
                    // The item id is stored both as a string in dailySplendId and unchanged in id.
                    dailySplendId = bean.id.toString()
                    shareLink = bean.link
                    id = bean.id
                    sharePic = bean.img
                    shareTitle = bean.title
                }

                val cls = DiscoveryDailyArticleActivity::class.java
                startActivity(Intent(context, cls).putExtra("share_info", shareBean))

            }
        })

    }

    /**
     * Requests the page at pageNum for the current user. Any response other than SUCCESS with a
     * non-null rt, including TOAST, goes to loadDataError.
     */
    private fun loadData() {
        val userManager = UserManager.getInstance()
        mReportPresenter.getRecommStudentsLearnReportPaged(userManager.uid, pageNum, object : OnResultListener<SymbioClassroomReportList> {
            override fun onResult(result: BaseEntity<SymbioClassroomReportList>?) {
                if (result != null && "SUCCESS" == result.status && result.rt != null) {
                    header.findViewById<TextView>(R.id.tv_review).text = getName(2)
                    //处理数据
                    pageNum = result.rt.nextId
                    fillLoadData(result.rt.records)
                    // A negative nextId, such as -1, marks the last page, and load-more is
                    // switched off after these records are added.
                    if (pageNum < 0) {
                        mAdapter.setEnableLoadMore(false)
                    }

                    // Checked after fillLoadData, so the header label is hidden only when no
                    // records have been loaded at all.
                    if (mAdapter.getData().isEmpty()){
                        header.findViewById<TextView>(R.id.tv_review).visible(false)
                    }else{
                        header.findViewById<TextView>(R.id.tv_review).visible(true)
                    }

                } else {
                    loadDataError()
                }
            }
        })
    }

    /**
     * Load-more reuses loadData with the cursor left by the previous response.
     */
    override fun loadMoreData() {
        loadData()
    }

    /**
     * Accessed only by the fill methods, which run after the enterprise response has assigned it.
     */
    lateinit var vs_nature_company: View

    /**
     * Layout holding the stubs that refreshData inflates and the tv_review label that loadData
     * updates.
     */
    override fun getHeaderId(): Int {
        return R.layout.header_discovery_nature
    }


}
