/*
 * Builds an organization home screen as a vertical list of server-ordered sections and reloads it
 * on pull-to-refresh or when the user switches company. initData loads the user's company list to
 * pick the company id, then refreshData fetches the section order and the header icon links.
 * splitLoadCompanyData puts one placeholder per shown section into companyBeans and starts one
 * request per section. Each response either fills its placeholder through fillDataBySectionType or
 * drops it through removeDataBySectionType, and the adapter receives the list only once no
 * placeholder is still waiting. Later sort, month or time-range changes replace a single adapter
 * row through notifyItemChanged instead of rebuilding the list.
 */
package com.cyvano.aries.edupage.fragment

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aries.common.base.BaseFragment
import com.aries.common.bean.meetcircle.BaseCompanyBean
import com.aries.common.bean.meetcircle.DailyStaticInfo
import com.aries.common.bean.meetcircle.OrganizeAIReportWrapper
import com.aries.common.bean.meetcircle.OrganizeCourseList
import com.aries.common.bean.meetcircle.OrganizeHeadline
import com.aries.common.bean.meetcircle.OrganizeProduceList
import com.aries.common.bean.meetcircle.OrganizeSort
import com.aries.common.bean.meetcircle.OrganizeTopH5List
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.aries.common.util.BarUtils
import com.aries.common.util.DateUtils
import com.aries.common.util.ScreenUtils
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.cyvano.aries.R
import com.cyvano.aries.edupage.api.EduHomePresenter
import com.cyvano.aries.edupage.beans.EduHomeStarworkListData
import com.cyvano.aries.module.fragment.main.company.CompanyPresenter
import com.cyvano.aries.module.fragment.main.company.bean.ChooseSaasResultBean
import com.cyvano.aries.module.fragment.main.company.bean.CoachRankData
import com.cyvano.aries.module.fragment.main.company.bean.OrgnizeMonthCloudclassListData
import com.cyvano.aries.module.fragment.main.company.bean.OrgnizeProduceRankData
import com.cyvano.aries.module.fragment.main.company.bean.SaasListDataBean
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup.SaasSwitchPopup
import com.cyvano.aries.module.idea.bean.IdeaDynamicData
import com.cyvano.aries.module.newaries.adapter.home_organize.HomeOrganizeAdapter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.utils.visible
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.net.netr.bean.BaseEntity
import java.util.Calendar
import java.util.Date
import tv.danmaku.ijk.media.example.util.CollectionsUtil

/**
 * Tapping the title text or the arrow next to it opens the company switch popup.
 */
class EduHomeOrganizeFragment : BaseFragment() {

  var tvCompanyTitle: TextView? = null
  var ivDown: ImageView? = null

  /**
   * Assigned in initData, not initView, so the uses of it in initView depend on initData having
   * already run.
   */
  var rvEduOrganize: RecyclerView ?= null

  //全局刷新
  var swipeRefresh: SwipeRefreshLayout? = null

  var iv_edu_course: ImageView? = null

  var iv_edu: ImageView? = null

  var pvTime: TimePickerView? = null

  val mEduPresenter: EduHomePresenter by lazy { EduHomePresenter(this) }
  val mCompanyPresenter: CompanyPresenter by lazy { CompanyPresenter() }
  val homeOrganizeAdapter: HomeOrganizeAdapter by lazy { HomeOrganizeAdapter() }

  var companyBeans: ArrayList<BaseCompanyBean>? = null
  /**
   * Starts from the id held by UserManager and is overwritten by initData and postChooseSaas.
   * Every section request and the adapter's company id read this value.
   */
  var saascompanyId: String = UserManager.getInstance().saasCompanyId.toString()
  /**
   * Read by getCourseNameById, which falls back to the first element, so it must hold at least one
   * course before that lookup runs.
   */
  var courses: List<OrganizeCourseList.OrganizeCourseInfo> = ArrayList()

  internal var teamCourseList: ArrayList<SaasListDataBean.SaasListItem> = ArrayList()
  internal var teamCourses: List<OrganizeCourseList.OrganizeCourseInfo> = ArrayList()

  private var saaslist: List<SaasListDataBean.SaasListItem>? = ArrayList()

  internal var courseList: ArrayList<SaasListDataBean.SaasListItem> = ArrayList()

  /**
   * Both course ids are reset to "-1" whenever the company changes in postChooseSaas.
   */
  internal var courseId = "-1"
  internal var teamSectionCourseId = "-1"
  internal var saasSwitchPopup: SaasSwitchPopup? = null

  /**
   * Toggled by (x + 1) % 2 before each request, so it alternates 0, 1, 0. splitLoadCompanyData
   * resets it to 1, which makes the first request of a load send 0.
   */
  private var titbitSort = 1
  /**
   * Toggled by xor with PRODUCE_FLAG before each request: 2 xor 3 = 1, then 1 xor 3 = 2. The reset
   * to 2 in splitLoadCompanyData makes the first request of a load send 1.
   */
  private var produceSort = 2
  private var PRODUCE_FLAG = 3

  override fun doGetLayoutResId(): Int {
    return R.layout.edu_fragment_home_organize
  }

  override fun initView() {
    tvCompanyTitle = mContentView.findViewById<TextView>(R.id.tv_company_title).apply {
      setOnClickListener(object : View.OnClickListener {
        override fun onClick(p0: View?) {
          showSaasSwitchPop()
        }
      })
    }
    ivDown = mContentView.findViewById<ImageView>(R.id.iv_down_company_title).apply {
      setOnClickListener(object : View.OnClickListener {
        override fun onClick(p0: View?) {
          showSaasSwitchPop()
        }
      })
    }

    swipeRefresh?.setColorSchemeColors(resources.getColor(R.color.common_main_color))

    // 沉浸式状态栏，标题下移状态栏高度
    val params = tvCompanyTitle?.layoutParams as ConstraintLayout.LayoutParams
    params.topMargin = BarUtils.getStatusBarHeight(context)
    rvEduOrganize?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    rvEduOrganize?.adapter = homeOrganizeAdapter
    rvEduOrganize?.isFocusable = true
    // A pull-to-refresh reruns the whole load with the current company id.
    swipeRefresh?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
      override fun onRefresh() {
        refreshData()
      }
    })
    homeOrganizeAdapter.setOnCourseSwitchListener(InitViewListener(this@EduHomeOrganizeFragment))
  }

  /**
   * Requests the first page of 20 notes for the current company. With fromSort false it feeds the
   * 10107 placeholder during a full load; with true it only replaces the row already in the
   * adapter.
   */
  internal fun queryNoteIslandList(sortMethod: Int, fromSort: Boolean) {
    mCompanyPresenter.getNoteIslandList(
      UserManager.getInstance().uid,saascompanyId, "", "",
      1, 20, 1, sortMethod,
      object : OnResultListener<HomeCourseDataBean.OrnizeNoteIslandListData> {
        override fun onResult(entity: BaseEntity<HomeCourseDataBean.OrnizeNoteIslandListData>?) {
          if (entity == null || entity.rt == null || "SUCCESS" != entity.status || entity.rt.data == null || entity.rt.data.isEmpty()
          ) {
            // A failed or empty re-sort leaves the shown row as it is. Only the initial load drops
            // the section, because its placeholder would otherwise block hadAllData forever.
            if (!fromSort) {
              removeDataBySectionType(10107)
            }
            return
          }
          getIdeaDynamicData(entity.rt, fromSort)
        }
      }
    )
  }

  /**
   * Joins the note ids into one comma-separated string, e.g. ids 7, 9 and 12 give "7,9,12". It
   * then fetches praise, comment and collect state for all of them in one call and merges it into
   * the static notes before showing the list.
   */
  private fun getIdeaDynamicData(
    noteIslandListData: HomeCourseDataBean.OrnizeNoteIslandListData,
    fromSort: Boolean
  ) {
    val data = noteIslandListData.data!!
    var ideaIds = StringBuilder("")
    for (i in data.indices) {
      val ideaId = data[i].ideaId
      if (i == data.size - 1) {
        ideaIds.append(ideaId)
      } else {
        ideaIds.append(ideaId).append(",")
      }
    }
    if (data.size == 0) {
      if (fromSort) {
        notifyItemChanged(10107, noteIslandListData as BaseCompanyBean)
      } else {
        fillDataBySectionType(
          noteIslandListData as BaseCompanyBean,
          10107
        )
      }
      return
    }
    // The list is shown whether or not this call succeeds. A failure only leaves the static counts
    // unmerged, and a TOAST status also shows the server message.
    mEduPresenter.getNoteListDynamicData(ideaIds.toString(), saascompanyId, object : OnResultListener<IdeaDynamicData.RT> {
        override fun onResult(entity: BaseEntity<IdeaDynamicData.RT>?) {
          if (entity?.rt == null || "SUCCESS" != entity.status) {
            if (entity?.rt != null && "TOAST" == entity.status) {
              ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
            }
            // 不阻断页面显示，仅获取不到动态数据
          } else {
            //动态数据赋值
            val showList = entity.rt.showList
            if (!CollectionsUtil.isListEmpty(showList)) {
              if (data != null) {
                // For each static note, the first dynamic entry whose ideaId matches as a string
                // is merged; notes without a match keep their own values.
                for (staticRet in data) {
                  for (dynamicRet in showList) {
                    if (TextUtils.equals(dynamicRet.ideaId.toString(), staticRet.ideaId)) {
                      setDynamicData(staticRet, dynamicRet)
                      break
                    }
                  }
                }
              }
            }
          }
          // Same routing as in queryNoteIslandList: a re-sort replaces the adapter row, a full
          // load fills the placeholder in companyBeans.
          if (fromSort) {
            notifyItemChanged(
              10107,
              noteIslandListData as BaseCompanyBean
            )
          } else {
            fillDataBySectionType(
              noteIslandListData as BaseCompanyBean,
              10107
            )
          }
        }
      }
    )
  }

  /**
   * 动态数据赋值
   */
  private fun setDynamicData(
    staticBean: HomeCourseDataBean.CoursePreviewNoteBean?,
    dynamicBean: IdeaDynamicData.RT.IdeaDynamicList?
  ) {
    if (staticBean == null || dynamicBean == null) {
      return
    }
    staticBean.isRaise = dynamicBean.isPraise
    staticBean.raiseCount = dynamicBean.praiseNum
    staticBean.commentCount = dynamicBean.commentNum
    staticBean.isCollection = dynamicBean.isCollect
  }

  /**
   * Makes no request. It writes the new range, labels and sort into the existing 10105 row and
   * rebinds it, so that row must already be in the adapter data; otherwise pods is -1 and the
   * index access throws.
   */
  internal fun queryCoachRank(
    timeFrameArray: LongArray?,
    timeStrArray: Array<String>?,
    sortMethod: Int
  ) {
    val pods = homeOrganizeAdapter.data.indexOfFirst { it.type == 10105 }
    homeOrganizeAdapter.data[pods].timeFrameArray = timeFrameArray;
    homeOrganizeAdapter.data[pods].timeStrArray = timeStrArray;
    homeOrganizeAdapter.data[pods].sortMethod = sortMethod;
    homeOrganizeAdapter.notifyItemChanged(pods)
  }

  /**
   * The picker is built once and reused. The setType flags show only year and month, and a
   * confirmed choice reloads section 10103 for that month's timestamp.
   */
  internal fun showMonthPickerView() {
    if (pvTime == null) {
      pvTime = TimePickerBuilder(context, OnTimeSelectListener { date, _ -> getMonthCloudclassData(date.time) })
          .isDialog(true)
          .setTitleBgColor(Color.WHITE)
          .setType(booleanArrayOf(true, true, false, false, false, false))
          .build()
    }
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = System.currentTimeMillis()
    // Each opening starts from the current month rather than the last choice.
    pvTime?.setDate(calendar)
    pvTime?.dialog?.window?.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_white_radius4))
    // The dialog is four fifths of the screen width, e.g. 864 px on a 1080 px screen.
    val width = ScreenUtils.getScreenWidth(context) * 4 / 5
    pvTime?.dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    pvTime?.show()
  }

  /**
   * 显示切换saas弹窗
   */
  private fun showSaasSwitchPop() {
    // Without a company list from initData there is nothing to switch to, so the taps do nothing.
    if (saaslist == null || saaslist!!.isEmpty()) {
      return
    }
    // A new popup is created on every opening; saasSwitchPopup keeps only the latest one, which
    // postChooseSaas later updates and dismisses.
    saasSwitchPopup = SaasSwitchPopup(activity)
    saasSwitchPopup?.setData(saaslist)
    saasSwitchPopup?.showPopupWindow()
    saasSwitchPopup?.setSaasListClickedListener(object : SaasSwitchPopup.OnSaasListClickedListener {
        override fun onSaasSelect(selectPoi: Int, compandyId: String) {
          postChooseSaas(selectPoi, compandyId)
        }
      })
  }

  /**
   * 上传选择的企业
   */
  private fun postChooseSaas(selectPoi: Int, compandyId: String) {
    // Reports the chosen company to the server before switching locally. On failure the dialog
    // closes, but the popup and the current company stay as they were.
    pd.show()
    mCompanyPresenter.chooseSaas(
      UserManager.getInstance().uid, compandyId, object : OnResultListener<ChooseSaasResultBean> {
        override fun onResult(entity: BaseEntity<ChooseSaasResultBean>?) {
          pd.dismiss()
          // Without a successful status nothing is switched.
          if (entity == null || "SUCCESS" != entity.status) {
            return
          }
          if (saasSwitchPopup == null) {
            return
          }
          saasSwitchPopup!!.setSelectItem(selectPoi)
          saascompanyId = compandyId
          homeOrganizeAdapter.setCompanyId(saascompanyId)
          saasSwitchPopup!!.dismiss()
          // Course selections belong to the old company, so both go back to "-1".
          courseId = "-1"
          teamSectionCourseId = "-1"
          // The stored id, name and logo come from the list entry at the chosen position; a
          // missing entry stores -1 and null values.
          PreferenceHelper.setInt("USER_INFO_COMPANY_SAAS_ID", saaslist?.get(selectPoi)?.companyId ?: -1)
          PreferenceHelper.setString("USER_INFO_COMPANY_SAAS_NAME", saaslist?.get(selectPoi)?.name)
          PreferenceHelper.setString("USER_INFO_COMPANY_SAAS_LOGO", saaslist?.get(selectPoi)?.logo)
          refreshData()
        }
      }
    )
  }

  /**
   * Binds the list, refresh and header views, then shows the loading dialog until the first full
   * load finishes.
   */
  override fun initData() {
    showLoadingDialog()
    rvEduOrganize = mContentView.findViewById(com.necer.R.id.recyclerView)
    swipeRefresh = mContentView.findViewById(R.id.swipe_refresh)
    iv_edu_course = mContentView.findViewById(R.id.iv_edu_course)
    iv_edu = mContentView.findViewById(R.id.iv_edu)
    // The company list decides which company id every later request uses, so the first load starts
    // only after it returns. A null entity or rt loads with the default company id.
    mCompanyPresenter.getSaasList(UserManager.getInstance().uid, object : OnResultListener<SaasListDataBean> {
        override fun onResult(entity: BaseEntity<SaasListDataBean>?) {
          if (entity == null || entity.rt == null) {
            dismissLoadingDialog()
            refreshData()
            return
          }
          saaslist = entity.rt.list
          // The switch arrow appears only with two or more companies. With one company or none the
          // title still opens showSaasSwitchPop, which shows the single entry or does nothing.
          if (saaslist != null && saaslist!!.isNotEmpty() && saaslist!!.size > 1) {
            ivDown?.visibility = View.VISIBLE
          } else {
            ivDown?.visibility = View.GONE
          }
          // Plain let, not ?.let, so this block also runs when no entry is checked or the list is
          // null. It then stores -1 and null values and falls back to UserManager's company id.
          saaslist?.firstOrNull { it.checked == 1 }.let {
            PreferenceHelper.setInt("USER_INFO_COMPANY_SAAS_ID", it?.companyId ?: -1)
            PreferenceHelper.setString("USER_INFO_COMPANY_SAAS_NAME", it?.name)
            PreferenceHelper.setString("USER_INFO_COMPANY_SAAS_LOGO", it?.logo)

            saascompanyId = if (it != null) {
              it.companyId.toString()
            } else {
              UserManager.getInstance().saasCompanyId.toString()
            }
            homeOrganizeAdapter.setCompanyId(saascompanyId)
            refreshData()
          }
        }
      }
    )
  }

  /**
   * Each call starts a full rebuild: the section order request leads to splitLoadCompanyData,
   * while the header icon request runs alongside it.
   */
  override fun refreshData() {
    tvCompanyTitle?.text = UserManager.getInstance().saasCompanyName
    courseList.clear()
    teamCourseList.clear()
    mEduPresenter.geteduHomeOrgnizeSort(object : OnResultListener<OrganizeSort> {
        override fun onResult(entity: BaseEntity<OrganizeSort>?) {
          if (entity == null || entity.rt == null || "SUCCESS" != entity.status) {
            if (entity?.rt != null && "TOAST" == entity.status) {
              ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
            }
            // The spinner and loading dialog are stopped on every failure.
            swipeRefresh?.isRefreshing = false
            dismissLoadingDialog()
            return
          }
          // An empty section order only stops the pull spinner; no placeholder list is built.
          if (!CollectionsUtil.isListEmpty(entity.rt.pageVerticalList)) {
            splitLoadCompanyData(entity.rt.pageVerticalList)
          } else {
            swipeRefresh?.isRefreshing = false
          }
        }
      }
    )
    mCompanyPresenter.queryOrganizeH5Tab(saascompanyId, object : OnResult3Listener<OrganizeTopH5List>() {
        override fun onSuccess(t: OrganizeTopH5List?) {
          setHeadConf(t?.records)
        }

        override fun onError() {
          setHeadConf(null)
        }
      }
    )
  }

  /**
   * Both icons are hidden first, so icons from a previous company vanish when the new list lacks
   * them. Each entry whose name matches one of the two checked strings shows that icon and opens
   * its link; other names are ignored, and a later duplicate overrides an earlier one.
   */
  private fun setHeadConf(list: List<OrganizeTopH5List.OrganizeTopH5Info>?) {
    iv_edu_course?.visible(false)
    iv_edu?.visible(false)
    if (list == null || list.isEmpty()) {
      return
    }
    for (organizeTopH5Info in list) {
      if (organizeTopH5Info.name == "企业课") {
        iv_edu_course?.visible(true)
        ViewUtils.intoIv(organizeTopH5Info.iconPath, iv_edu_course)
        iv_edu_course?.setOnClickListener(object : View.OnClickListener {
          override fun onClick(p0: View?) {
            AManager.getInstance().startHtmlActivity(activity, organizeTopH5Info.link, "")
          }
        })
      } else if (organizeTopH5Info.name == "玩转EDU") {
        iv_edu?.visible(true)
        ViewUtils.intoIv(organizeTopH5Info.iconPath, iv_edu)
        iv_edu?.setOnClickListener(object : View.OnClickListener {
          override fun onClick(p0: View?) {
            AManager.getInstance().startHtmlActivity(activity, organizeTopH5Info.link, "")
          }
        })
      }
    }
  }

  /**
   * Turns the server's section order into placeholders in companyBeans, in the same order, and
   * fires one request per section. The list reaches the adapter only through hadAllData, after
   * every placeholder has been filled or removed. The parameter holds the section order that
   * refreshData passes in.
   */
  private fun splitLoadCompanyData(pageHorizontalList: List<OrganizeSort.SectionInfo>) {
    // Both sort toggles restart here so each full load sends the same first sort values: 0 for
    // section 10108 and 1 for section 10101.
    titbitSort = 1
    produceSort = 2
    companyBeans = ArrayList(pageHorizontalList.size)
    // Every ranged section in this load shares the current week's range; the two labels format its
    // first and last day as "M/d".
    val timeFrameArray = longArrayOf(DateUtils.getFirstDayOfWeek(Date()), DateUtils.getLastDayOfWeek(Date()))
    val timeStrArray = Array(2) { "" }
    //比如：4/6        日期
    timeStrArray[0] = DateUtils.date2String(timeFrameArray[0], "M/d")
    //比如：5/2
    timeStrArray[1] = DateUtils.date2String(timeFrameArray[1], "M/d")

    for (sectionInfo in pageHorizontalList) {
      if (sectionInfo.isShow == 2) {
        //非展示的模块
        continue
      }
      val hasRecommBean = BaseCompanyBean()
      // A new placeholder counts as unloaded until its response arrives, which keeps hadAllData
      // false until then.
      hasRecommBean.hasRecommdData = false //填充为false

      hasRecommBean.type = sectionInfo.sectionType
      hasRecommBean.typeName = sectionInfo.journalName
      hasRecommBean.typeDes = sectionInfo.journalDesc
      hasRecommBean.typeForMapKey = sectionInfo.sectionId
      hasRecommBean.ext = sectionInfo.ext//扩展信息

      companyBeans?.add(hasRecommBean) //默认放进去，请求回来数据再替换

      when (sectionInfo.sectionType) {
        //公告
        10001 -> {
          //获取头条数据
          mEduPresenter.getHomeOrgnizeHeadline(object : OnResultListener<OrganizeHeadline> {
              override fun onResult(entity: BaseEntity<OrganizeHeadline>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                  val headline = entity.rt
                  if (!CollectionsUtil.isListEmpty(headline.records)) {
                    // Only a non-null first record fills the section; an empty record list removes
                    // it.
                    if (headline.records[0] != null) {
                      fillDataBySectionType(headline, 10001)
                    }
                  } else {
                    removeDataBySectionType(10001)
                  }
                } else {
                  removeDataBySectionType(10001)
                }
              }
            }
          )
        }

        //推荐课程
        10002 -> {
          // The response is handled by SplitLoadCompanyDataListener, which receives this fragment.
          mCompanyPresenter.courseListForOrganization(
            UserManager.getInstance().uid,saascompanyId, 10002.toString(), SplitLoadCompanyDataListener(this@EduHomeOrganizeFragment)
          )
        }

        //作业难题
        10003 -> {
          mEduPresenter.geteduHomeStartLevelWork(
            0, true, 0, object : OnResultListener<EduHomeStarworkListData> {
              override fun onResult(entity: BaseEntity<EduHomeStarworkListData>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                  val records = entity.rt.records
                  if (!CollectionsUtil.isListEmpty(records)) {
                    if (records[0] != null) {
                      fillDataBySectionType(entity.rt, 10003)
                    }
                  } else {
                    removeDataBySectionType(10003)
                  }
                } else {
                  removeDataBySectionType(10003)
                }
              }
            }
          )
        }

        //团课推荐
        10004 -> {
          mCompanyPresenter.courseListForOrganization(
            UserManager.getInstance().uid,saascompanyId, 10004.toString(), SplitLoadTeamCourseListener(this@EduHomeOrganizeFragment)
          )
        }

        //笔记岛推荐笔记列表
        10107 -> {
          // The note section starts unsorted (0) and is treated as part of the full load.
          queryNoteIslandList(0, false)
        }

        //企业简介轮播图
        10100 -> {
          mEduPresenter.getCompanyIntroBanner(object : OnResultListener<BaseCompanyBean> {
              override fun onResult(entity: BaseEntity<BaseCompanyBean>?) {
                if (entity?.rt != null && "SUCCESS" == entity.status) {
                  val bannerList = entity.rt.bannerList
                  if (bannerList == null || bannerList.isEmpty()) {
                    removeDataBySectionType(10100)
                  } else {
                    fillDataBySectionType(entity.rt, 10100)
                  }
                } else {
                  removeDataBySectionType(10100)
                }
              }
            }
          )
        }

        //产研动态
        10101 -> {
          // Toggles before the request, so the first load sends 1; the value is stored on the
          // result for the adapter row.
          produceSort = produceSort xor PRODUCE_FLAG
          mCompanyPresenter.queryProduceHomeList(
            saascompanyId, -1, -1, produceSort, object : OnResult3Listener<OrganizeProduceList>() {
              override fun onSuccess(t: OrganizeProduceList?) {
                if (t?.records != null && t.records.isNotEmpty()) {
                  t.produceSort = produceSort
                  fillDataBySectionType(t, 10101)
                } else {
                  removeDataBySectionType(10101)
                }
              }

              override fun onError() {
                removeDataBySectionType(10101)
              }
            }
          )
        }

        //研教AI
        10102 -> {
          mCompanyPresenter.queryStudyAIReport(timeFrameArray[0], timeFrameArray[1], saascompanyId, object : OnResult3Listener<OrganizeAIReportWrapper>() {
            override fun onSuccess(t: OrganizeAIReportWrapper?) {
              if (t?.ret == null) {
                removeDataBySectionType(10102)
              } else {
                // Both the whole section and the section-specific range of 10102 use the same week
                // range arrays, which later queryStudyAIReport calls replace.
                t.ret?.let {
                  it.timeFrameArray = timeFrameArray
                  it.timeStrArray = timeStrArray
                  fillDataBySectionType(it, 10102)
                }
              }
            }

            override fun onError() {
              removeDataBySectionType(10102)
            }
          }
          )
        }

        //云课上新
        10103 -> {
          // The section first loads the current month; the month picker later calls the same
          // method with another month.
          getMonthCloudclassData(System.currentTimeMillis())
        }

        //产研排行
        10104 -> {
          // The last int is the sort method, fixed at 2 for the first load; queryProduceRank later
          // passes the user's choice in that position.
          mCompanyPresenter.getProduceRankData(
            UserManager.getInstance().uid,
            saascompanyId, timeFrameArray[0], timeFrameArray[1],
            1, 2, object : OnResultListener<OrgnizeProduceRankData> {
              override fun onResult(entity: BaseEntity<OrgnizeProduceRankData>?) {
                if (entity?.rt != null && "SUCCESS" == entity.status) {
                  entity.rt.timeFrameArray = timeFrameArray
                  entity.rt.timeStrArray = timeStrArray
                  fillDataBySectionType(entity.rt, 10104)
                } else {
                  removeDataBySectionType(10104)
                }
              }
            }
          )
        }

        //教练排行
        10105 -> {
          mCompanyPresenter.getCoachRankTab(saascompanyId, object : OnResultListener<CoachRankData> {
              override fun onResult(entity: BaseEntity<CoachRankData>?) {
                if (entity?.rt != null && "SUCCESS" == entity.status) {
                  entity.rt.timeFrameArray = timeFrameArray
                  entity.rt.timeStrArray = timeStrArray
                  fillDataBySectionType(entity.rt, 10105)
                } else {
                  removeDataBySectionType(10105)
                }
              }
            }
          )
        }

        //每日小干货
        10108 -> {
          // Toggles before the request, so the first load sends "0"; the value is kept on the
          // result so the row knows the current sort.
          titbitSort = (titbitSort + 1) % 2
          mCompanyPresenter.dailyShowData(
            true, UserManager.getInstance().uid, -1L, -1L,
            "", saascompanyId, titbitSort.toString(), object : OnResult3Listener<DailyStaticInfo>() {
              override fun onSuccess(dailyStaticInfo: DailyStaticInfo?) {
                if (dailyStaticInfo?.rs != null && dailyStaticInfo.rs.isNotEmpty()) {
                  dailyStaticInfo.titbitSort = titbitSort
                  fillDataBySectionType(dailyStaticInfo, 10108)
                } else {
                  removeDataBySectionType(10108)
                }
              }

              override fun onError() {
                removeDataBySectionType(10108)
              }
            }
          )
        }

        //异常数据删除模块数据
        else -> {
          // An unknown section type is dropped at once, since no request would ever fill its
          // placeholder.
          companyBeans?.remove(hasRecommBean)
        }
      }
    }
    // When every section was hidden or unknown, no callback would push the list, so the empty list
    // is pushed here.
    if (companyBeans!!.isEmpty() && hadAllData()) {
      homeOrganizeAdapter.setNewData(companyBeans)
    }
  }

  /**
   * 云课上新
   */
  private fun getMonthCloudclassData(monthDate: Long) {
    // Used both by the full load and by the month picker; onSuccess always goes through
    // fillDataBySectionType, which replaces the 10103 entry in companyBeans and pushes the whole
    // list once all sections are ready.
    mCompanyPresenter.getMonthCloudClassLearning(monthDate, -1L, -1L, saascompanyId, object : OnResult3Listener<OrgnizeMonthCloudclassListData>() {
        override fun onSuccess(t: OrgnizeMonthCloudclassListData) {
          t.currentMonthDate = monthDate
          fillDataBySectionType(t, 10103)
        }

        override fun onError() {
          // Drops the section only when its placeholder was never filled, so a failed month change
          // keeps the month already shown.
          if (companyBeans?.firstOrNull { it.type == 10103 }?.hasRecommdData != true) {
            removeDataBySectionType(10103)
          }
        }
      }
    )
  }

  /**
   * 产研排行
   */
  internal fun queryProduceRank(timeFrameArray: LongArray?, timeStrArray: Array<String>?, sortMethod: Int) {
    // A null range makes no request; on failure the shown ranking stays unchanged.
    timeFrameArray?.let {
      mCompanyPresenter.getProduceRankData(
        UserManager.getInstance().uid,
        saascompanyId, timeFrameArray[0], timeFrameArray[1], 1, sortMethod, object : OnResultListener<OrgnizeProduceRankData> {
          override fun onResult(entity: BaseEntity<OrgnizeProduceRankData>?) {
            if (entity?.rt != null && "SUCCESS" == entity.status) {
              entity.rt.timeStrArray = timeStrArray
              entity.rt.timeFrameArray = timeFrameArray
              notifyItemChanged(10104, entity.rt)
            }
          }
        }
      )
    }
  }

  /**
   * 研教AI
   */
  internal fun queryStudyAIReport(timeFrameArray: LongArray, timeStrArray: Array<String>) {
    // Failures are ignored, so the row keeps its previous range and report.
    mCompanyPresenter.queryStudyAIReport(timeFrameArray[0], timeFrameArray[1], saascompanyId, object : OnResult3Listener<OrganizeAIReportWrapper>() {
        override fun onSuccess(t: OrganizeAIReportWrapper?) {
          t?.ret?.let {
            it.timeStrArray = timeStrArray
            it.timeFrameArray = timeFrameArray
            notifyItemChanged(10102, it)
          }
        }

        override fun onError() {
        }
      }
    )
  }


  /**
   * 每日小干货
   */
  internal fun queryTitbitShowData() {
    // Each call flips the sort between 0 and 1 and, on a non-empty result, replaces the 10108 row;
    // an empty or failed result leaves the row and the flipped value as they are.
    titbitSort = (titbitSort + 1) % 2
    mCompanyPresenter.dailyShowData(
      true, UserManager.getInstance().uid, -1L, -1L,
      "", saascompanyId, titbitSort.toString(), object : OnResult3Listener<DailyStaticInfo>() {
        override fun onSuccess(dailyStaticInfo: DailyStaticInfo?) {
          if (dailyStaticInfo?.rs != null && dailyStaticInfo.rs.isNotEmpty()) {
            dailyStaticInfo.titbitSort = titbitSort
            notifyItemChanged(10108, dailyStaticInfo)
          }
        }

        override fun onError() {
        }
      }
    )
  }

  /**
   * 产研动态
   */
  internal fun queryProduceList() {
    // Each call flips the sort between 1 and 2; only a non-empty result replaces the 10101 row.
    produceSort = produceSort xor PRODUCE_FLAG
    mCompanyPresenter.queryProduceHomeList(
      saascompanyId, -1, -1, produceSort, object : OnResult3Listener<OrganizeProduceList>() {
        override fun onSuccess(t: OrganizeProduceList?) {
          if (t?.records != null && t.records.isNotEmpty()) {
            t.produceSort = produceSort
            notifyItemChanged(10101, t)
          }
        }
      }
    )
  }

  /**
   * Replaces one adapter row in place without touching companyBeans or hadAllData. If the section
   * is not shown, for example after it was removed for lack of data, the result is dropped.
   */
  private fun notifyItemChanged(type: Int, baseCompanyBean: BaseCompanyBean) {
    val existPos = homeOrganizeAdapter.data.indexOfFirst { it.type == type }
    if (existPos == -1) {
      return
    }
    // Like fillDataBySectionType, it passes the current item to copyBaseOf before putting the new
    // bean in its place.
    baseCompanyBean.copyBaseOf(homeOrganizeAdapter.data[existPos])
    homeOrganizeAdapter.data[existPos] = baseCompanyBean
    homeOrganizeAdapter.notifyItemChanged(existPos)
  }

  /**
   * Parses courseId with Integer.valueOf, so it must be a numeric string. The first course whose
   * courseId equals the parsed value is returned; with no match the first course is returned, so
   * teamCourses must not be empty.
   */
  fun getTeamCourseNameById(courseId: String): OrganizeCourseList.OrganizeCourseInfo {
    val iterator = teamCourses.iterator()
    while (iterator.hasNext()) {
      val courseInfo = iterator.next()
      if (Integer.valueOf(courseId)?.let { courseInfo.courseId.equals(it) } == true) {
        return courseInfo
      }
    }
    // 未匹配到时返回第一个
    return teamCourses[0]
  }

  /**
   * Same lookup as getTeamCourseNameById, over courses instead of teamCourses.
   */
  fun getCourseNameById(courseId: String): OrganizeCourseList.OrganizeCourseInfo {
    val iterator = courses.iterator()
    while (iterator.hasNext()) {
      val courseInfo = iterator.next()
      if (Integer.valueOf(courseId)?.let { courseInfo.courseId.equals(it) } == true) {
        return courseInfo
      }
    }
    // 未匹配到时返回第一个
    return courses[0]
  }

  /**
   * 移除数据
   */
  internal fun removeDataBySectionType(type: Int) {
    // Removes only the first entry of that type. The break is needed because size was taken before
    // removal, and indices past the removed entry shift down by one.
    val size = companyBeans!!.size
    for (index in 0 until size) {
      if (type == companyBeans!![index].type) {
        companyBeans?.removeAt(index)
        break
      }
    }
    // Removing a section can be the last step that makes every remaining placeholder loaded, so it
    // may push the list too.
    if (hadAllData()) {
      homeOrganizeAdapter.setNewData(companyBeans)
    }
  }

  /**
   * 对应type已从接口中取出数据后 刷新取出来的那一部分
   */
  internal fun fillDataBySectionType(bean: BaseCompanyBean, type: Int) {
    // Every entry of the type is replaced by the fetched bean, marked as loaded; set replaces in
    // place and keeps the list size.
    for (baseBean in companyBeans!!) {
      if (type == baseBean.type) {
        //请求到数据了赋值为true
        baseBean.hasRecommdData = true
        bean.copyBaseOf(baseBean) //将之前的数据拷贝到后面的bean里面
        companyBeans?.set(companyBeans!!.indexOf(baseBean), bean)
      }
    }
    //请求回来所有的数据后，刷新整个列表
    if (hadAllData()) {
      homeOrganizeAdapter.setNewData(companyBeans)
    }
  }

  /**
   * True when every entry in companyBeans is marked loaded, and also when the list is empty. On
   * true it also stops the pull spinner and closes the loading dialog, so callers use it as the
   * single point where a load ends.
   */
  private fun hadAllData(): Boolean {
    //判断是否所有模块都请求到data，如果没有不刷新
    for (baseBean in companyBeans!!) {
      if (!baseBean.hasRecommdData) {
        // Logs the name of the first section still waiting.
        LogCatUtil.DLog("RecommendFragment", baseBean.typeName)
        return false
      }
    }
    swipeRefresh?.isRefreshing = false
    dismissLoadingDialog()
    return true
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The presenters are lazy, so touching them here creates any that were never used before
    // destroying them.
    mEduPresenter?.destroy()
    mCompanyPresenter?.destroy()
  }
}
