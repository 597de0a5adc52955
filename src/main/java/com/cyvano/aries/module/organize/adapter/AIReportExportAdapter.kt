/*
 * Renders an exportable organization-learning report as a multi-type list, where each row's
 * itemType selects one section layout: starred homework, AI report metrics, classroom learning,
 * manager ranking, coach ranking or titbits. convert casts each bean to the concrete class for its
 * section and builds a fresh nested RecyclerView and child adapter on every bind, except the AI
 * section, which fills text views and a rating bar directly. The coach ranking row holds no list
 * data itself. It passes the first option and time frame to getCoachListDataByType, which asks
 * CompanyPresenter for the list and, in the callback, either installs an empty view or replaces
 * the child adapter's data. composeTextByParams builds the section titles.
 */
package com.cyvano.aries.module.organize.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.bean.meetcircle.BaseCompanyBean
import com.aries.common.bean.meetcircle.DailyStaticInfo
import com.aries.common.bean.meetcircle.OrganizeAIReportWrapper
import com.aries.common.bean.meetcircle.OrganizeProduceList
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.DateUtils
import com.aries.common.util.DensityUtil
import com.aries.common.util.PhoneUtils
import com.aries.common.util.ScreenUtils
import com.aries.common.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.edupage.adapter.OrganizeMonthCloudclassAdapter
import com.cyvano.aries.edupage.adapter.OrganizeProduceRankAdapter
import com.cyvano.aries.module.fragment.main.company.CompanyPresenter
import com.cyvano.aries.module.fragment.main.company.bean.CoachRankData
import com.cyvano.aries.module.fragment.main.company.bean.CoachRankDataBean
import com.cyvano.aries.module.fragment.main.company.bean.OrgnizeCoachRankData
import com.cyvano.aries.module.fragment.main.company.bean.OrgnizeMonthCloudclassListData
import com.cyvano.aries.module.fragment.main.company.bean.OrgnizeProduceRankData
import com.cyvano.aries.module.newaries.adapter.home_organize.OrganizeProduceAdapter
import com.cyvano.aries.module.newaries.adapter.home_organize.TitbitsShowAdapter
import com.lantalio.net.netr.bean.BaseEntity

/**
 * Starts with no data; the init block maps each itemType constant to the layout inflated for it.
 */
class AIReportExportAdapter : BaseMultiItemQuickAdapter<BaseCompanyBean, BaseViewHolder>(null) {
    companion object {
        /**
         * Each constant is an itemType key used both in init and in convert; a bean whose itemType
         * matches none of them gets only the last-row margin handling.
         */
        const val ORGANIZE_PRODUCE = 10101//组织学习星级作业
        const val ORGANIZE_AI = 10102//组织学习AI报告
        const val ORGANIZE_ONLINECLASS = 10103//课堂学习情况
        const val ORGANIZE_MANAGER_RANK = 10104//管理者排行榜
        const val ORGANIZE_COACH_RANK = 10105//知识教练排行榜
        const val ORGANIZE_TITBITS = 10108//花絮
    }

    /**
     * Company id read from UserManager once, when the adapter is constructed, and kept as a
     * string.
     */
    var companyId = UserManager.getInstance().saasCompanyId.toString()//公司id
    /**
     * One presenter shared by all coach-ranking rows; each bind of such a row sends a new request
     * through it.
     */
    private val mCompanyPresenter = CompanyPresenter()

    init {
        addItemType(ORGANIZE_PRODUCE, R.layout.adapter_organize_produce_export)
        addItemType(ORGANIZE_AI, R.layout.adapter_organize_ai_report_export)
        addItemType(ORGANIZE_ONLINECLASS, R.layout.adapter_organize_cloudclass_export)
        addItemType(ORGANIZE_MANAGER_RANK, R.layout.adapter_organize_produce_rank_export)
        addItemType(ORGANIZE_COACH_RANK, R.layout.adapter_organize_coach_rank_export)
        addItemType(ORGANIZE_TITBITS, R.layout.adapter_organize_titbits_export)
    }

    /**
     * Both parameters are nullable, so every view access below goes through safe calls.
     */
    override fun convert(helper: BaseViewHolder?, bean: BaseCompanyBean?) {
        //最后一项底部留出12dp间距
        if (helper?.layoutPosition == data.size - 1) {
            val lp = helper.itemView.layoutParams as RecyclerView.LayoutParams
            lp.bottomMargin = DensityUtil.dip2px(12f)
        }

        // A null bean yields a null itemType, which matches no branch.
        when(bean?.itemType) {
            //组织学习星级作业
            ORGANIZE_PRODUCE -> {
                // When hasRecommdData is false the row is left unfilled, showing whatever its
                // layout holds.
                if(bean.hasRecommdData) {
                    helper?.setText(R.id.tv_title, composeTextByParams("组织学习 星级作业", "星级作业"))
                    // The cast shadows the parameter and throws ClassCastException if a bean with
                    // this itemType is another class.
                    val bean = bean as OrganizeProduceList
                    val rvProduce = helper?.getView<RecyclerView>(R.id.recyclerView)
                    rvProduce?.isFocusable = false
                    val typeName = "#ffffff"
                    val mAdapter = OrganizeProduceAdapter(color = typeName)
                    mAdapter.setNewData(bean.records)
                    mAdapter.setShowPoint(false)
                    rvProduce?.layoutManager = LinearLayoutManager(mContext)
                    rvProduce?.adapter = mAdapter
                }
            }
            //组织学习AI报告
            ORGANIZE_AI -> {
                if(bean.hasRecommdData) {
                    helper?.setText(R.id.tv_title, composeTextByParams("组织学习 AI报告", "AI报告"))
                    // Unlike the other sections, this one has no nested list; every value is
                    // written straight into the layout's views.
                    val ratingDataBean = bean as OrganizeAIReportWrapper.OrganizeAIReportInfo
                    //平均学习时长
                    helper?.setText(R.id.tv_averageStudyTime, ratingDataBean.averageStudyTime)
                    //平均作业数量
                    helper?.setText(R.id.tv_averageHomeworkNum, ratingDataBean.averageHomeworkNum)
                    //教练学生比
                    val coachStudentRate = ratingDataBean.coachStudentRate?.split("/")
                    // A rate such as "1/20" splits into ["1", "20"]; "1" goes here, and a null
                    // rate leaves this view empty.
                    helper?.setText(R.id.tv_coachStudentRate1, coachStudentRate?.get(0) ?: "")
                    // A null split result counts as size 0. Only with a second part is "/20"
                    // shown; a rate like "5" leaves the second view as the layout had it.
                    if (coachStudentRate?.size ?: 0 > 1){
                        helper?.setText(R.id.tv_coachStudentRate2,"/"+coachStudentRate?.get(1))
                        helper?.setVisible(R.id.tv_coachStudentRate2, true)
                    }
                    //平均教练教学
                    helper?.setText(R.id.tv_averageCoachTeach, ratingDataBean.averageCoachTeach)
                    //平均组织学习
                    helper?.setText(R.id.tv_averageOrganizationalLearning, ratingDataBean.averageOrganizationalLearning)
                    helper?.setText(R.id.tv_title1, ratingDataBean.titleV1)
                    helper?.setText(R.id.tv_title2, ratingDataBean.titleV2)
                    helper?.setText(R.id.tv_title3, ratingDataBean.titleV3)
                    helper?.setText(R.id.tv_title4, ratingDataBean.titleV4)
                    helper?.setText(R.id.tv_title5, ratingDataBean.titleV5)
                    // A null score shows zero stars, and disabling the bar makes it display-only.
                    val score = ratingDataBean.score
                    val rb = helper?.getView<RatingBar>(R.id.ratingBar)
                    rb?.rating = score?.toFloat() ?: 0f
                    rb?.isEnabled = false
                }
            }
            //课堂学习情况
            ORGANIZE_ONLINECLASS -> {
                // The cast runs only when hasRecommdData is true, because && short-circuits.
                // setGone's boolean is visibility, so this branch shows the list and its header
                // and hides the empty text.
                if(bean.hasRecommdData && !((bean as OrgnizeMonthCloudclassListData).classRooms.isNullOrEmpty())) {
                    helper?.setGone(R.id.rv_orgnize_cloudclass,true)
                    helper?.setGone(R.id.ll_list_title,true)
                    helper?.setGone(R.id.tv_empty,false)

                    helper?.getView<RecyclerView>(R.id.rv_orgnize_cloudclass)?.layoutManager =
                        LinearLayoutManager(mContext)
                    val mAdapter = OrganizeMonthCloudclassAdapter(R.layout.item_orgnize_month_cloudclass_export)
                    mAdapter.setNewData(bean.classRooms)
                    helper?.getView<RecyclerView>(R.id.rv_orgnize_cloudclass)?.adapter = mAdapter
                }else {
                    // Reached when there is no data or the classroom list is null or empty; the
                    // bean is cast here too and its mes text is shown in place of the list.
                    helper?.setGone(R.id.rv_orgnize_cloudclass,false)
                    helper?.setGone(R.id.ll_list_title,false)
                    helper?.setText(R.id.tv_empty,(bean as OrgnizeMonthCloudclassListData).mes)
                    helper?.setGone(R.id.tv_empty,true)
                }
                // Title and focus settings apply in both branches; this layout uses tv_month for
                // the title.
                helper?.setText(R.id.tv_month, composeTextByParams("课堂学习 学情", "学情"))
                helper?.getView<RecyclerView>(R.id.rv_orgnize_cloudclass)?.isFocusable = false
                helper?.getView<RecyclerView>(R.id.rv_orgnize_cloudclass)?.isFocusableInTouchMode = false
            }
            //管理者排行榜
            ORGANIZE_MANAGER_RANK -> {
                if(bean.hasRecommdData) {
                    helper?.setText(R.id.tv_title, composeTextByParams("管理者学习力 排行", "排行"))

                    helper?.getView<RecyclerView>(R.id.rv_rank_produce)?.isFocusable = false
                    helper?.getView<RecyclerView>(R.id.rv_rank_produce)?.layoutManager =
                        LinearLayoutManager(mContext)

                    // The width is the screen width minus 174dp; for example, a 1080px screen at
                    // density 3 gives 1080 - 522 = 558 px.
                    val mAdapter = OrganizeProduceRankAdapter(
                            ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(174f),
                            false,
                            "#FFFF6000"
                    )
                    // Unlike the coach ranking, the records come straight from the bean, so the
                    // list is filled synchronously.
                    mAdapter.setNewData((bean as OrgnizeProduceRankData).ret.records)
                    helper?.getView<RecyclerView>(R.id.rv_rank_produce)?.adapter = mAdapter
                }
            }

            //知识教练星级作业产出
            ORGANIZE_COACH_RANK -> {
                if(bean.hasRecommdData) {
                    helper?.setText(R.id.tv_title, composeTextByParams("知识教练星级作业产出 排行", "排行"))

                    helper?.getView<RecyclerView>(R.id.rv_rank_produce)?.isFocusable = false
                    helper?.getView<RecyclerView>(R.id.rv_rank_produce)?.layoutManager =
                            LinearLayoutManager(mContext)

                    // Same width and colour as the manager ranking but with true as the second
                    // argument.
                    val mAdapter = OrganizeProduceRankAdapter(
                            ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(174f),
                            true,
                            "#FFFF6000"
                    )
                    // The adapter is attached empty; its rows or empty view arrive later from the
                    // network callback.
                    helper?.getView<RecyclerView>(R.id.rv_rank_produce)?.adapter = mAdapter

                    // Throws ClassCastException if the bean for this itemType is not
                    // CoachRankData.
                    selectBtnCoachRankOne(bean as CoachRankData,mAdapter)
                }
            }

            //花絮展示
            ORGANIZE_TITBITS -> {
                if(bean.hasRecommdData) {
                    helper?.setText(R.id.tv_title, composeTextByParams("组织学习 花絮", "花絮"))
                    val bean = bean as DailyStaticInfo
                    val mRecyclerView = helper?.getView<RecyclerView>(R.id.recyclerView)
                    val mAdapter = TitbitsShowAdapter("#ffffff")
                    // The adapter is bound to the RecyclerView before setHeaderAndEmpty and before
                    // the data is set.
                    mAdapter.bindToRecyclerView(mRecyclerView)
                    mAdapter.setTypeName(helper?.getView<TextView>(R.id.tv_title)?.text)
                    val screenWidth = PhoneUtils.deviceWidth(mContext)
                    mAdapter.setScreenWidth(screenWidth)
                    mAdapter.setHeaderAndEmpty(true)
                    mAdapter.setShowPoint(false)
                    mAdapter.setNewData(bean.rs)
                    // The date comes from the first record's creation time; a null or empty list
                    // falls back to the current time.
                    val item1 = bean.rs?.firstOrNull()
                    helper?.getView<TextView>(R.id.tv_date)?.text =
                        DateUtils.time2eekAndDate(item1?.creatTime ?: System.currentTimeMillis())
                    mRecyclerView?.isFocusable = false
                    mRecyclerView?.layoutManager = LinearLayoutManager(mContext)
                    mRecyclerView?.adapter = mAdapter
                }
            }
        }
    }

    /**
     * 根据知识教练排行榜类型加载数据
     */
    private fun getCoachListDataByType(type: Int, arrTime: LongArray, mAdapter: OrganizeProduceRankAdapter, sortMethod:Int) {
        // Only arrTime[0] and arrTime[1] are sent as the time range, so an array shorter than two
        // throws ArrayIndexOutOfBoundsException. The user id and company id are read from
        // UserManager on every call.
        mCompanyPresenter.getCoachRankData(UserManager.getInstance().uid, UserManager.getInstance().saasCompanyId.toString(),
                arrTime[0], arrTime[1], type, 1, sortMethod,
                object : OnResultListener<OrgnizeCoachRankData> {
                    override fun onResult(info: BaseEntity<OrgnizeCoachRankData>?) {
                        // A response counts as success only with a non-null rt and status exactly
                        // "SUCCESS".
                        if (info != null && info.rt != null && info.status == "SUCCESS") {

                            // isEmpty equal to 1 marks an empty result. Type 1 uses its own empty
                            // layout; type 2 and every other type share the live-room layout, and
                            // only the last case adds a placeholder image while Glide loads.
                            if (info.rt.isEmpty == 1) {
                                //根据类型处理空页面ui及空流程
                                if (type == 1) {
                                    // The empty layout is inflated with no parent, because the
                                    // adapter attaches it as its empty view.
                                    val mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_homeorgnize_coachrank, null)
                                    val textViewMsg = mEmptyView.findViewById<TextView>(R.id.tv_empty_tip)
                                    // The tip shows two message lines, for example
                                    // "msgStr1\nmsgStr2".
                                    textViewMsg.text = info.rt.msgStr1 + "\n" + info.rt.msgStr2
                                    Glide.with(mContext).load(info.rt.picture).into(
                                            mEmptyView.findViewById<ImageView>(R.id.iv_empty_pic)
                                    )
                                    // The empty view is set before the list is cleared below, so
                                    // the cleared list displays it.
                                    mAdapter.emptyView = mEmptyView
                                } else if (type == 2) {
                                    val mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_homeorgnize_coachrank_liveroom, null)
                                    val textViewMsg = mEmptyView.findViewById<TextView>(R.id.tv_empty_tip)
                                    textViewMsg.text = info.rt.msgStr1 + "\n" + info.rt.msgStr2
                                    Glide.with(mContext).load(info.rt.picture).into(mEmptyView.findViewById<ImageView>(R.id.iv_empty_pic))
                                    mAdapter.emptyView = mEmptyView
                                } else {
                                    val mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_homeorgnize_coachrank_liveroom, null)
                                    val textViewMsg = mEmptyView.findViewById<TextView>(R.id.tv_empty_tip)
                                    textViewMsg.text = info.rt.msgStr1 + "\n" + info.rt.msgStr2
                                    Glide.with(mContext).load(info.rt.picture)
                                            .placeholder(R.drawable.pic_empty_homeorgnize_coachrank_logintimes).into(
                                                    mEmptyView.findViewById<ImageView>(R.id.iv_empty_pic)
                                            )
                                    // Each call inflates a new empty view and replaces any view
                                    // set by an earlier response.
                                    mAdapter.emptyView = mEmptyView
                                }

                                //没有数据的情况下 清空列表
                                mAdapter.setNewData(ArrayList())
                            } else {
                                //调用更新数据
                                mAdapter.replaceData(info.rt.ret)
                            }

                        } else if (info != null && info.rt != null && info.status == "TOAST") {
                            // Status "TOAST" only shows the server message; a null response or any
                            // other status changes nothing, so the adapter keeps its current rows.
                            ToastUtils.show(mContext, info?.message, Toast.LENGTH_SHORT)
                        }
                    }
                }
        )
    }

    /**
     * 知识教练星级作业产出 按第一个类型加载数据
     */
    private fun selectBtnCoachRankOne(coachRankData: CoachRankData, mAdapter: OrganizeProduceRankAdapter) {
        // Only the first option is ever loaded, and its value is used as the ranking type; an
        // empty ret list throws IndexOutOfBoundsException.
        val btnShow = coachRankData.ret[0].value
        val arrTime = coachRankData.timeFrameArray
        getCoachListDataByType(btnShow, arrTime, mAdapter, coachRankData.sortMethod)
    }

    /**
     * 复合字体颜色
     */
    private fun composeTextByParams(section: String?, sectionExt: String?): CharSequence? {
        // Styles the text from the first occurrence of sectionExt to the end of section. For "组织学习
        // AI报告" with "AI报告", indexOf gives 5 and the span covers indices 5 to 9, drawn in #FF4F21
        // at 16dp.
        if(sectionExt != null) {
            // A null section gives -1, so the null is returned unchanged.
            val result = section?.indexOf(sectionExt) ?: -1
            if (result == -1) {
                return section
            } else {
                val testSpan = SpannableString(section)
                val notesSpan = ForegroundColorSpan(Color.parseColor("#FF4F21"))
                // section cannot be null here, since a null section would have produced -1 above;
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the style from spreading to text inserted at
                // either edge.
                testSpan.setSpan(notesSpan, result, section?.length!!, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The true flag makes 16 a dip value rather than pixels.
                val sp = AbsoluteSizeSpan(16, true)
                testSpan.setSpan(sp, result, section?.length!!, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                return testSpan
            }
        }else {
            return section
        }
    }
}
