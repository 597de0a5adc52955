/*
 * Draws every module of the organization home page in one shared section layout. convert first
 * hides all optional views and shows only the title until a module's data arrives. It then
 * switches on itemType, casts the bean to that module's data class, and fills either the text
 * block or the nested RecyclerView with a per-module row adapter. Taps that need the page, such as
 * changing course, sort, date range or month, or opening work and coach pages, go to the
 * OnCourseSwitchListener the host sets. The coach ranking is the only module that fetches its own
 * data, through the lazily created CompanyPresenter, and it sends the companyId set through
 * setCompanyId.
 */
package com.cyvano.aries.module.newaries.adapter.home_organize

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.bean.BannerBean
import com.aries.common.bean.meetcircle.BaseCompanyBean
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo
import com.aries.common.bean.meetcircle.DailyStaticInfo
import com.aries.common.bean.meetcircle.OrganizeAIReportWrapper
import com.aries.common.bean.meetcircle.OrganizeHeadline
import com.aries.common.bean.meetcircle.OrganizeLeaderBoard
import com.aries.common.bean.meetcircle.OrganizeProduceList
import com.aries.common.bean.meetcircle.OrganizeStatisticsNum
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.DateUtils
import com.aries.common.util.DensityUtil
import com.aries.common.util.PhoneUtils
import com.aries.common.util.ScreenUtils
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.aries.common.widget.CommonBannerView
import com.aries.common.widget.CommonBannerVpAdapter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.edupage.adapter.OrganizeMonthCloudclassAdapter
import com.cyvano.aries.edupage.adapter.OrganizeProduceRankAdapter
import com.cyvano.aries.edupage.beans.EduHomeStarworkListData
import com.cyvano.aries.module.fragment.main.company.CompanyPresenter
import com.cyvano.aries.module.fragment.main.company.bean.CoachRankData
import com.cyvano.aries.module.fragment.main.company.bean.OrgnizeCoachRankData
import com.cyvano.aries.module.fragment.main.company.bean.OrgnizeMonthCloudclassListData
import com.cyvano.aries.module.fragment.main.company.bean.OrgnizeProduceRankData
import com.cyvano.aries.module.newaries.adapter.home_course.NoteListShowAdapter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.study.util.BannerClickUtils
import com.lantalio.net.netr.bean.BaseEntity

/**
 * 组织首页模块列表。每个模块的 type 即条目类型，数据到达前是只带标题的占位（hasRecommdData 为 false），
 * 到达后替换为该模块的数据对象：
 * 10001 OrganizeHeadline，10002 OrganizeLeaderBoard.StudyInfo，10003 CompanyQuestionListInfo 或 EduHomeStarworkListData，
 * 10004 OrganizeStatisticsNum，10100 带 bannerList 的 BaseCompanyBean，10101 OrganizeProduceList，
 * 10102 OrganizeAIReportInfo，10103 OrgnizeMonthCloudclassListData，10104 OrgnizeProduceRankData，
 * 10105 CoachRankData，10107 OrnizeNoteIslandListData，10108 DailyStaticInfo。
 */
class HomeOrganizeAdapter : BaseMultiItemQuickAdapter<BaseCompanyBean, BaseViewHolder>(null) {

    /**
     * Each value serves both as the item view type and as the type argument passed back in
     * listener callbacks such as onSortActionClick, so the page can tell which module was tapped.
     */
    companion object {
        const val ORGANIZE_HEADLINE = 10001//公告
        const val ORGANIZE_COURSE = 10002//学习排行
        const val ORGANIZE_QUESTION = 10003//作业难题
        const val ORGANIZE_TEAM = 10004//团队作业
        const val ORGANIZE_BANNER = 10100//企业简介轮播图
        const val ORGANIZE_PRODUCE = 10101//产研动态
        const val ORGANIZE_AI = 10102//研教AI
        const val ORGANIZE_ONLINECLASS = 10103//云课上新
        const val ORGANIZE_MANAGER_RANK = 10104//产研排行
        const val ORGANIZE_COACH_RANK = 10105//教练排行
        const val ORGANIZE_NOTE_ISLAND = 10107//笔记岛
        const val ORGANIZE_TITBITS = 10108//每日小干货
    }

    /**
     * Sent with the coach rank request; it stays null unless setCompanyId was called before that
     * module binds.
     */
    private var companyId: String? = null
    private var onCourseSwitchListener: OnCourseSwitchListener? = null
    /**
     * Created on first access, which happens only when a coach rank row binds.
     */
    private val mCompanyPresenter by lazy { CompanyPresenter() }

    /**
     * All twelve types share item_home_organize_section; the differences between modules come only
     * from which views convert reveals.
     */
    init {
        for (type in intArrayOf(ORGANIZE_HEADLINE, ORGANIZE_COURSE, ORGANIZE_QUESTION, ORGANIZE_TEAM, ORGANIZE_BANNER,
                ORGANIZE_PRODUCE, ORGANIZE_AI, ORGANIZE_ONLINECLASS, ORGANIZE_MANAGER_RANK, ORGANIZE_COACH_RANK,
                ORGANIZE_NOTE_ISLAND, ORGANIZE_TITBITS)) {
            addItemType(type, R.layout.item_home_organize_section)
        }
    }

    fun setCompanyId(companyId: String?) {
        this.companyId = companyId
    }

    fun setOnCourseSwitchListener(listener: OnCourseSwitchListener?) {
        this.onCourseSwitchListener = listener
    }

    override fun convert(helper: BaseViewHolder?, bean: BaseCompanyBean?) {
        if (helper == null || bean == null) return
        helper.setText(R.id.tv_title, bean.typeName ?: "")
        helper.setText(R.id.tv_des, bean.typeDes ?: "")
        // The description line is shown only when typeDes has text.
        helper.setGone(R.id.tv_des, !bean.typeDes.isNullOrEmpty())
        // 先全部收起，再按模块打开需要的视图
        helper.setGone(R.id.tv_course, false)
        helper.setGone(R.id.tv_date, false)
        helper.setGone(R.id.iv_sort, false)
        helper.setGone(R.id.tv_content, false)
        helper.setGone(R.id.banner_view, false)
        helper.setGone(R.id.recyclerView, false)
        helper.setGone(R.id.tv_more, false)
        // Holders are reused across modules, so every bind gives the nested list a fresh
        // LinearLayoutManager and stops it from taking focus.
        val rv = helper.getView<RecyclerView>(R.id.recyclerView)
        rv.isFocusable = false
        rv.layoutManager = LinearLayoutManager(mContext)
        // 数据未到时只显示标题
        if (!bean.hasRecommdData) return

        // Each branch checks the bean's class as well as its type. A bean of the wrong class
        // therefore keeps only its title, because everything else was hidden above.
        when (bean.itemType) {
            ORGANIZE_HEADLINE -> if (bean is OrganizeHeadline) {
                val adapter = HeadlineAdapter()
                adapter.setNewData(bean.records)
                showList(helper, rv, adapter)
            }
            ORGANIZE_COURSE -> if (bean is OrganizeLeaderBoard.StudyInfo) {
                helper.setText(R.id.tv_course, bean.courseName)
                helper.setGone(R.id.tv_course, true)
                helper.getView<View>(R.id.tv_course).setOnClickListener { onCourseSwitchListener?.switchRankCourse() }
                // The text is studyTime followed by one line per studyData entry. For example,
                // studyTime "本周" and an entry with title "时长", value "3" and unit "h" give "本周\n时长
                // 3h".
                val lines = StringBuilder(bean.studyTime ?: "")
                for (data in bean.studyData ?: emptyList()) {
                    lines.append("\n").append(data.title).append(" ").append(data.value).append(data.unit ?: "")
                }
                showText(helper, lines.toString())
                // The more link appears only when skipUrl has text, and it opens that URL in a web
                // page titled with the module name.
                if (!bean.skipUrl.isNullOrEmpty()) {
                    helper.setGone(R.id.tv_more, true)
                    helper.getView<View>(R.id.tv_more).setOnClickListener {
                        AManager.getInstance().startHtmlActivity(mContext, bean.skipUrl, bean.typeName ?: "", false)
                    }
                }
            }
            // This module accepts two payload classes, and the row adapter is chosen by which one
            // arrived.
            ORGANIZE_QUESTION -> {
                if (bean is CompanyQuestionListInfo) {
                    val adapter = OrganizeQaAdapter()
                    adapter.setNewData(bean.records)
                    showList(helper, rv, adapter)
                } else if (bean is EduHomeStarworkListData) {
                    val adapter = StarworkAdapter()
                    adapter.setNewData(bean.records)
                    showList(helper, rv, adapter)
                }
            }
            ORGANIZE_TEAM -> if (bean is OrganizeStatisticsNum) {
                helper.setText(R.id.tv_course, bean.courseName ?: "")
                helper.setGone(R.id.tv_course, true)
                helper.getView<View>(R.id.tv_course).setOnClickListener { onCourseSwitchListener?.switchTeamCourse() }
                val lines = StringBuilder()
                // The text has one line per map entry, in the map's iteration order, with no
                // trailing newline: {a=1, b=2} becomes "a：1\nb：2".
                for ((key, value) in bean.map) {
                    if (lines.isNotEmpty()) lines.append("\n")
                    lines.append(key).append("：").append(value)
                }
                showText(helper, lines.toString())
                // Tapping the text opens team work, and the more link is relabelled to open
                // personal work.
                helper.getView<View>(R.id.tv_content).setOnClickListener { onCourseSwitchListener?.onTeamWorkClick() }
                helper.setText(R.id.tv_more, "星级个人作业")
                helper.setGone(R.id.tv_more, true)
                helper.getView<View>(R.id.tv_more).setOnClickListener { onCourseSwitchListener?.onPersonalWorkClick() }
            }
            // This branch does no class check: any bean of this type with a non-empty bannerList
            // shows the carousel, and a tap on a banner opens it through BannerClickUtils.
            ORGANIZE_BANNER -> if (!bean.bannerList.isNullOrEmpty()) {
                helper.setGone(R.id.banner_view, true)
                val bannerView = helper.getView<CommonBannerView<BannerBean.Banner>>(R.id.banner_view)
                bannerView.setData(bean.bannerList, 2, object : CommonBannerVpAdapter.onBannerListener<BannerBean.Banner> {
                    override fun onBannerClick(position: Int, banner: BannerBean.Banner?) {
                        BannerClickUtils.startBannerActivity(mContext, banner)
                    }

                    override fun onDisplayImage(convertView: ImageView?, banner: BannerBean.Banner?) {
                        ViewUtils.intoIv(banner?.img, convertView)
                    }

                    override fun onPageSelect(position: Int, banner: BannerBean.Banner?) {}
                })
            }
            ORGANIZE_PRODUCE -> if (bean is OrganizeProduceList) {
                showSort(helper, ORGANIZE_PRODUCE)
                val adapter = OrganizeProduceAdapter()
                adapter.setNewData(bean.records)
                showList(helper, rv, adapter)
            }
            ORGANIZE_AI -> if (bean is OrganizeAIReportWrapper.OrganizeAIReportInfo) {
                val strs = bean.timeStrArray
                // The date range needs at least two entries; with fewer it stays hidden. Unlike
                // the rank modules, this click calls the no-argument onDateDurationClick.
                if (strs != null && strs.size > 1) {
                    helper.setText(R.id.tv_date, strs[0] + "-" + strs[1])
                    helper.setGone(R.id.tv_date, true)
                    helper.getView<View>(R.id.tv_date).setOnClickListener { onCourseSwitchListener?.onDateDurationClick() }
                }
                // The five title/value pairs become five lines, with null parts printed as empty,
                // followed by a last line that appends score. For example, titleV1 "学习" and value
                // "2" give the line "学习：2".
                showText(helper, listOf(
                        bean.titleV1 to bean.averageStudyTime,
                        bean.titleV2 to bean.averageHomeworkNum,
                        bean.titleV3 to bean.coachStudentRate,
                        bean.titleV4 to bean.averageCoachTeach,
                        bean.titleV5 to bean.averageOrganizationalLearning
                ).joinToString("\n") { "${it.first ?: ""}：${it.second ?: ""}" } + "\n系统总评：" + bean.score)
            }
            ORGANIZE_ONLINECLASS -> if (bean is OrgnizeMonthCloudclassListData) {
                helper.setText(R.id.tv_date, DateUtils.date2String(bean.currentMonthDate, "yyyy/M"))
                helper.setGone(R.id.tv_date, true)
                helper.getView<View>(R.id.tv_date).setOnClickListener { onCourseSwitchListener?.onLiveClassMonthClick(ORGANIZE_ONLINECLASS) }
                // With no classrooms, the server's mes text is shown in place of an empty list.
                if (bean.classRooms.isNullOrEmpty()) {
                    showText(helper, bean.mes ?: "")
                } else {
                    val adapter = OrganizeMonthCloudclassAdapter()
                    adapter.setNewData(bean.classRooms)
                    showList(helper, rv, adapter)
                }
            }
            ORGANIZE_MANAGER_RANK -> if (bean is OrgnizeProduceRankData) {
                showDate(helper, bean, ORGANIZE_MANAGER_RANK)
                showSort(helper, ORGANIZE_MANAGER_RANK)
                // Row width is the screen width minus 174dp in pixels; on a 1080 px screen at
                // density 3 that is 1080 − 522 = 558. The second argument is false here and true
                // in the coach ranking.
                val adapter = OrganizeProduceRankAdapter(ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(174f), false)
                adapter.setNewData(bean.ret.records)
                showList(helper, rv, adapter)
            }
            ORGANIZE_COACH_RANK -> if (bean is CoachRankData) {
                showDate(helper, bean, ORGANIZE_COACH_RANK)
                showSort(helper, ORGANIZE_COACH_RANK)
                val adapter = OrganizeProduceRankAdapter(ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(174f), true)
                // The list is attached empty and filled only when loadCoachRank's request answers,
                // so the section appears before its rows.
                showList(helper, rv, adapter)
                loadCoachRank(bean, adapter)
                helper.setText(R.id.tv_more, "知识教练说")
                helper.setGone(R.id.tv_more, true)
                helper.getView<View>(R.id.tv_more).setOnClickListener { onCourseSwitchListener?.onCoachSpeakClick() }
            }
            ORGANIZE_NOTE_ISLAND -> if (bean is HomeCourseDataBean.OrnizeNoteIslandListData) {
                showSort(helper, ORGANIZE_NOTE_ISLAND)
                val adapter = NoteListShowAdapter(R.layout.item_home_square_idea)
                adapter.setNewData(bean.data)
                showList(helper, rv, adapter)
            }
            // This adapter is attached with bindToRecyclerView rather than showList, so the
            // RecyclerView is made visible separately afterwards.
            ORGANIZE_TITBITS -> if (bean is DailyStaticInfo) {
                showSort(helper, ORGANIZE_TITBITS)
                val adapter = TitbitsShowAdapter("#ffffff")
                adapter.bindToRecyclerView(rv)
                adapter.setTypeName(bean.typeName)
                adapter.setScreenWidth(PhoneUtils.deviceWidth(mContext))
                adapter.setShowPoint(false)
                adapter.setNewData(bean.rs)
                helper.setGone(R.id.recyclerView, true)
            }
        }
    }

    /**
     * 教练排行按第一个排行类型加载，空排行显示服务端给的提示
     */
    private fun loadCoachRank(bean: CoachRankData, adapter: OrganizeProduceRankAdapter) {
        // With no ranking type or no time frame, nothing is requested and the list stays empty.
        val type = bean.ret.firstOrNull()?.value ?: return
        val arrTime = bean.timeFrameArray ?: return
        // Requests page 1 for the current user, the first type and the module's sortMethod.
        // arrTime must hold at least two entries, or the indexing throws.
        mCompanyPresenter.getCoachRankData(UserManager.getInstance().uid, companyId, arrTime[0], arrTime[1], type, 1, bean.sortMethod,
                object : OnResultListener<OrgnizeCoachRankData> {
                    override fun onResult(info: BaseEntity<OrgnizeCoachRankData>?) {
                        if (info?.rt != null && "SUCCESS" == info.status) {
                            // isEmpty 1 inflates the empty view with msgStr1 and msgStr2 on two
                            // lines plus the server picture. Setting an empty list then lets the
                            // adapter display that view.
                            if (info.rt.isEmpty == 1) {
                                val emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_homeorgnize_coachrank, null)
                                emptyView.findViewById<TextView>(R.id.tv_empty_tip).text = info.rt.msgStr1 + "\n" + info.rt.msgStr2
                                ViewUtils.intoIv(info.rt.picture, emptyView.findViewById<ImageView>(R.id.iv_empty_pic))
                                adapter.emptyView = emptyView
                                adapter.setNewData(ArrayList())
                            } else {
                                // Otherwise the rows returned in ret replace the adapter's
                                // contents.
                                adapter.replaceData(info.rt.ret)
                            }
                        } else if (info != null && "TOAST" == info.status) {
                            ToastUtils.show(mContext, info.message, Toast.LENGTH_SHORT)
                        }
                    }
                })
    }

    private fun showList(helper: BaseViewHolder, rv: RecyclerView, adapter: BaseQuickAdapter<*, *>) {
        // The layout manager was already set in convert; this only reveals the list and attaches
        // the adapter.
        helper.setGone(R.id.recyclerView, true)
        rv.adapter = adapter
    }

    private fun showText(helper: BaseViewHolder, text: String) {
        helper.setText(R.id.tv_content, text)
        helper.setGone(R.id.tv_content, true)
    }

    /**
     * 时间段（如 4/6-5/2），点击交给页面选择日期
     */
    private fun showDate(helper: BaseViewHolder, bean: BaseCompanyBean, type: Int) {
        // Both ends of the range are required. The click passes the module type so the page knows
        // which ranking to change dates for.
        val strs = bean.timeStrArray
        if (strs != null && strs.size > 1) {
            helper.setText(R.id.tv_date, strs[0] + "-" + strs[1])
            helper.setGone(R.id.tv_date, true)
            helper.getView<View>(R.id.tv_date).setOnClickListener { onCourseSwitchListener?.onDateDurationClick(type) }
        }
    }

    /**
     * 排序按钮，图标随 sortMethod 变化，点击交给页面切换排序
     */
    private fun showSort(helper: BaseViewHolder, type: Int) {
        // sortMethod is read from the first item in the adapter's data with this type, not from
        // the row being bound. A value of 1 shows the up icon; anything else, or no matching item,
        // shows the default icon.
        val bean = data.firstOrNull { it.type == type }
        helper.setImageResource(R.id.iv_sort, if (bean?.sortMethod == 1) R.drawable.ic_organize_sort_up else R.drawable.ic_organize_sort)
        helper.setGone(R.id.iv_sort, true)
        helper.getView<View>(R.id.iv_sort).setOnClickListener { onCourseSwitchListener?.onSortActionClick(type) }
    }

    /**
     * 公告条目，点击打开公告链接
     */
    private class HeadlineAdapter : BaseQuickAdapter<OrganizeHeadline.OrganizeHeadlineInfo, BaseViewHolder>(R.layout.item_home_organize_survey_list) {
        override fun convert(helper: BaseViewHolder?, item: OrganizeHeadline.OrganizeHeadlineInfo?) {
            helper?.setText(R.id.tv_title, item?.title)
            helper?.setText(R.id.tv_date, item?.bottomStr)
            ViewUtils.intoListIv(item?.image, helper?.getView(R.id.iv_cover))
            helper?.itemView?.setOnClickListener {
                // Opens h5Link when it has text and falls back to url otherwise; the page title is
                // the headline's title.
                AManager.getInstance().startHtmlActivity(mContext, if (item?.h5Link.isNullOrEmpty()) item?.url else item?.h5Link, item?.title ?: "", false)
            }
        }
    }

    /**
     * 星级作业条目，点击打开作品页
     */
    private class StarworkAdapter : BaseQuickAdapter<com.cyvano.aries.edupage.beans.EduHomeStarworkData, BaseViewHolder>(R.layout.adapter_item_qa) {
        override fun convert(helper: BaseViewHolder?, item: com.cyvano.aries.edupage.beans.EduHomeStarworkData?) {
            helper?.setText(R.id.tv_title, item?.title)
            helper?.setText(R.id.tv_count, item?.showScopeName)
            helper?.itemView?.setOnClickListener {
                // The tap opens the item's star level report page, titled with the item title.
                AManager.getInstance().startHtmlActivity(mContext, item?.starLevelReportH5Url, item?.title ?: "", false)
            }
        }
    }

    /**
     * 模块里的操作（切换课程、排序、选择日期、进入作业和教练说）交给页面处理
     */
    interface OnCourseSwitchListener {
        fun switchRankCourse()
        fun switchTeamCourse()
        fun onSortActionClick(type: Int)
        fun onLiveClassMonthClick(type: Int)
        fun onPersonalWorkClick()
        fun onTeamWorkClick()
        /**
         * Two overloads exist: the no-argument one serves the AI report's date, and the typed one
         * serves the rank modules.
         */
        fun onDateDurationClick()
        fun onDateDurationClick(type: Int)
        fun onCoachSpeakClick()
    }
}
