/*
 * Builds a school-bag home screen whose content depends on login state. Signed-in users get weekly
 * study stats, a teacher/student role switch, classroom cards, a course timetable, a matters list
 * and a tabbed pager of pages assembled from server config; visitors get a reduced welcome layout.
 * initData must run first: initLazyView binds the views, initLazyListener reads their layout
 * params, and then the header buttons, day-sign status and a full refresh are loaded. Role,
 * selected timetable course, tab fragments, expansion flags and isFirstComeIn are shared across
 * callbacks. EventBus login, logout, profile and payment events re-run the loaders, and onResume
 * reloads only the classroom cards.
 */
package com.cyvano.aries.module.newaries.fragment.schoolbag

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.aries.common.base.BaseFragment
import com.aries.common.base.ui.CommonBaseFragment
import com.aries.common.base.ui.CommonFragmentPagerAdapter
import com.aries.common.bean.JoinSaasCourseListBean
import com.aries.common.bean.LoginResult
import com.aries.common.event.PaySuccessEvent
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.aries.common.util.BarUtils
import com.aries.common.util.DensityUtil
import com.aries.common.util.SaveUserInfoUtil
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.aries.common.widget.xtablayout.XTabLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.cyvano.aries.R
import com.cyvano.aries.edupage.adapter.schoolbagJingangButtonAdapter
import com.cyvano.aries.edupage.api.EduHomePresenter
import com.cyvano.aries.module.MainViewModel
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HtmlFragment
import com.cyvano.aries.module.fragment.main.study.video.video.DaySignEditFragment
import com.cyvano.aries.module.newaries.activity.UpdateSchoolbagBgActivity
import com.cyvano.aries.module.newaries.adapter.schoolbag.SchoolbagClassroomAdapter
import com.cyvano.aries.module.newaries.adapter.schoolbag.SchoolbagCourseTimetableAdapter
import com.cyvano.aries.module.newaries.adapter.schoolbag.SchoolbagCzjhListFragment
import com.cyvano.aries.module.newaries.adapter.schoolbag.SchoolbagMattersAdapter
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.CourseTimeTableList
import com.cyvano.aries.module.newaries.databean.DaySignStatusConfigBean
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.newaries.databean.SchoolbagClassroomDatabean
import com.cyvano.aries.module.newaries.databean.SchoolbagCompanyData
import com.cyvano.aries.module.newaries.databean.SchoolbagUserRoleConfigList
import com.cyvano.aries.module.newaries.widget.CourseSelectBottomDialogFr
import com.cyvano.aries.utils.AppInfoUtils
import com.cyvano.aries.utils.MPermissionUtils
import com.cyvano.aries.utils.visible
import com.cyvano.aries.view.VpSwipeRefreshLayout
import com.dordenex.applib.util.ConvertUtils
import com.zhpan.indicator.IndicatorView
import com.lantalio.common.util.base.MessageEvent
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.net.netr.bean.BaseEntity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * All view fields start null and stay null until initLazyView binds them, so every helper touching
 * them must run after initData has started.
 */
class SchoolBagFragment : BaseFragment(), View.OnClickListener {
    /**
     * Created on first use. onDestroyView calls destroy on it, but the lazy value is not reset, so
     * later calls reach the same destroyed instance.
     */
    val mBagPresenter by lazy { SchoolBagPresenter() }
    /**
     * Used here only to fetch the company id that starts a classroom list load.
     */
    val mEduPresenter by lazy { EduHomePresenter(this) }
    var mRefreshLayout: VpSwipeRefreshLayout? = null
    var tvCoachHome: TextView? = null
    /**
     * Tab pages of the body pager. They are built once per role in loadBodyData while the list is
     * empty, and cleared by switchUserRole when a rebuild is requested. The same list instance is
     * passed to the pager adapter, so clearing it and notifying the adapter empties the tabs.
     */
    private var fragments: MutableList<CommonBaseFragment> = ArrayList()
    private var fragmentAdapter: CommonFragmentPagerAdapter? = null
    var viewPager: ViewPager? = null
    var tabLayout: XTabLayout? = null
    var ivAvatar: ImageView? = null
    var tvUsername: TextView? = null
    var tvSignature: TextView? = null
    var clPersonInfo: ConstraintLayout? = null
    var tvLoginCount: TextView? = null
    var tvTimeCount: TextView? = null
    /**
     * Backs the classroom-card ViewPager2. switchFoldClassroomList replaces its data, and the
     * visitor branch of loadData empties it.
     */
    val mClassroomStudentAdapter by lazy { SchoolbagClassroomAdapter(this, mBagPresenter) }
    val mJingangAdapter by lazy { schoolbagJingangButtonAdapter() }
    /**
     * True until the first onPause, and set back to true by login and logout events. This lets
     * onResume skip a classroom reload right after a full load.
     */
    var isFirstComeIn = true
    /**
     * Cleared at the start of every classroom reload. fillClassroomList decides from its size
     * whether the card container is shown.
     */
    var classroomDatas = ArrayList<SchoolbagClassroomDatabean>()
    var tvFoldClassroom: TextView? = null
    var ivDaysign: ImageView? = null
    var ivDaysignTip: ImageView? = null
    var ivArrowFold: ImageView? = null
    var vieFoldClassroomList: View? = null
    var llStaticsInfo: View? = null
    var appBarLayout: AppBarLayout? = null
    var nsvShoolbag: NestedScrollView? = null
    var closeClassroomListMsg: String? = ""
    var showClassroomListMsg: String? = ""
    var flTitle: View? = null
    var isFolded = true
    /**
     * Cached by initLazyListener and later mutated in place by switchDaySign to move the title
     * bar.
     */
    var titleParms: LinearLayout.LayoutParams? = null
    /**
     * Layout params of the day-sign button, cached and adjusted the same way as titleParms.
     */
    var daysignParam: ConstraintLayout.LayoutParams? = null
    var llRoleSwitch: View? = null
    var tvRoleSwitchTeacher: TextView? = null
    var tvRoleSwitchStudent: TextView? = null
    /**
     * Current role, where true means teacher. It chooses the body config (role 1 or 0) and the
     * classroom list, and decides which role button is highlighted.
     */
    var isCurrentRoleTeacher = false
    /**
     * Reset to 0 at every classroom reload.
     */
    var loadTimes = 0 // 记录加载次数
    var rvCourseTimetable: RecyclerView? = null
    var rvMatters: RecyclerView? = null
    var tvTitleCourseTimetable: TextView? = null
    var tvTitleMatters: TextView? = null
    var rlVourseTimetable: View? = null
    var rlMatters: View? = null
    var timetableAdapter: SchoolbagCourseTimetableAdapter? = null
    var mattersAdapter: SchoolbagMattersAdapter? = null
    var tvExpandCourseTimetable: TextView? = null
    var tvExpandMatters: TextView? = null
    var ivArrowTimetable: ImageView? = null
    var rvBbuttons: RecyclerView? = null
    /**
     * Toggled by the timetable expand button. updateTimeTableExpandBtn reapplies it after each
     * timetable load, so a fresh list keeps the chosen state.
     */
    var timetableListExpanded = false
    var mattersListExpanded = false
    /**
     * Courses the timetable can switch between. The header arrow and the selection dialog are
     * offered only when it holds more than one course.
     */
    var timetableCourseList: ArrayList<JoinSaasCourseListBean.SaasSelfCourse>? = null
    /**
     * Course whose timetable is requested. It is reset to empty on every full reload and set when
     * the user picks a course in the dialog.
     */
    var selectTimeTableCourseId = ""
    var rvClassroom: RelativeLayout? = null // 课堂
    override fun doGetLayoutResId() = R.layout.fragment_schoolbag

    /**
     * Must run after initLazyView, because it reads the layout params of flTitle and ivDaysign.
     * The casts assume their parents are a LinearLayout and a ConstraintLayout.
     */
    fun initLazyListener() {
        ivAvatar?.setOnClickListener(this)
        tvSignature?.setOnClickListener(this)
        mContentView!!.findViewById<ImageView>(R.id.iv_take_bg).setOnClickListener(this)
        mContentView!!.findViewById<TextView>(R.id.tv_login).setOnClickListener(this)
        titleParms = flTitle?.layoutParams as LinearLayout.LayoutParams
        daysignParam = ivDaysign?.layoutParams as ConstraintLayout.LayoutParams
        // A pull-to-refresh always performs a full reload, which also resets the selected
        // timetable course.
        mRefreshLayout?.setOnRefreshListener { refreshData() }
        // 顶部栏展开时才允许下拉刷新拦截
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset >= 0) {
                // The offset is 0 when the bar is fully expanded and negative while it collapses.
                // For example, an offset of -120 turns interception off, so scrolling the list
                // back up is not taken as a refresh gesture.
                mRefreshLayout?.setInterceptEnabled(true)
            } else {
                mRefreshLayout?.setInterceptEnabled(false)
            }
        })
        // Logged-out users are sent to login with the same "1" argument used elsewhere in this
        // fragment. Logged-in users open their own home page by uid.
        tvCoachHome?.setOnClickListener {
            if (!UserManager.getInstance().isLogin) {
                AManager.getInstance().startLoginActivity(activity, "1")
                return@setOnClickListener
            }
            AManager.getInstance().startUserHomePage(activity, UserManager.getInstance().uid)
        }
    }

    /**
     * Order matters: the views are bound, then listeners are attached using those views, then the
     * independent network loads start.
     */
    override fun initData() {
        initLazyView()
        initLazyListener()
        // 按钮
        mBagPresenter.getSchoolBagHeadBtn(object : OnResultListener<HomeCourseDataBean.SchoolBagConfigListData>{
            override fun onResult(entity: BaseEntity<HomeCourseDataBean.SchoolBagConfigListData>?) {
                // Only a SUCCESS status with a non-null rt updates the grid. A TOAST status shows
                // the server message, and any other status leaves the grid as it was.
                if (null != entity && null != entity.rt && "SUCCESS" == entity.status) {
                    val dataList = entity.rt.result
                    if (!dataList.isNullOrEmpty()) {
                        rvBbuttons?.visible(true)
                        // One row with a column per button, replacing the default 4-column grid.
                        // For example, 5 buttons give 5 columns.
                        rvBbuttons?.layoutManager = GridLayoutManager(activity, dataList.size)
                        mJingangAdapter.replaceData(dataList)
                    } else {
                        rvBbuttons?.visible(false)
                    }
                } else if (null != entity && "TOAST" == entity.status) {
                    ToastUtils.show(context, entity.message, Toast.LENGTH_SHORT)
                }
            }

        })
        // Day-sign status is loaded only here and on a login event, not on every refresh.
        loadDaySignStatus()
        refreshData()
    }

    /**
     * 签到按钮
     */
    private fun loadDaySignStatus() {
        // Nothing is requested for visitors, so the button keeps whatever visibility it already
        // had.
        if (UserManager.getInstance().isLogin) {
            mBagPresenter.getShowDaySignStatus(object : OnResult3Listener<DaySignStatusConfigBean>() {
                override fun onSuccess(map: DaySignStatusConfigBean?) {
                    // The button's visibility follows isNeedBuuton. Its images, and the tip layout
                    // when isNeedTip is set, are applied only when the button is needed.
                    ivDaysign?.visible(map?.isNeedBuuton!!)
                    if (map?.isNeedBuuton!!) {
                        ViewUtils.intoIv(map?.buttonImageUrl, ivDaysign)
                        ViewUtils.intoIv(map?.tipImageUrl, ivDaysignTip)
                        if (map?.isNeedTip!!) {
                            switchDaySign(true)
                        }
                    }
                }
            })
        }
    }

    /**
     * Pull-to-refresh, initData and payment success all end up here, always with a full reload.
     */
    override fun refreshData() {
        loadData(true)
    }

    /**
     * When cleareFragments is true, the timetable course selection is dropped. The flag is also
     * passed to switchUserRole so the tabs are rebuilt.
     */
    private fun loadData(cleareFragments: Boolean) {
        if (cleareFragments) {
            selectTimeTableCourseId = ""
        }
        // The logged-in branch fires several independent requests. Their responses can arrive in
        // any order, and each one updates only its own section.
        if (UserManager.getInstance().isLogin) {
            llStaticsInfo?.visibility = View.VISIBLE
            flTitle?.visibility = View.VISIBLE
            viewPager?.visibility = View.VISIBLE
            nsvShoolbag?.visibility = View.GONE
            tvCoachHome?.visibility = View.VISIBLE
            loadUserInfo()
            mBagPresenter.getSchoolbagUserRoleList(object : OnResult3Listener<SchoolbagUserRoleConfigList>() {
                override fun onSuccess(roleConfigList: SchoolbagUserRoleConfigList?) {
                    // The role held before this response, compared below to detect a role change.
                    val currentIsTeacher = isCurrentRoleTeacher
                    if ((roleConfigList?.list?.size ?: 0) > 1) { // 会有两个角色
                        llRoleSwitch?.visibility = View.VISIBLE
                        // 检查本地缓存
                        isCurrentRoleTeacher = PreferenceHelper.getBoolean("cache_schoolbag_teacher_role", true)
                    } else {
                        llRoleSwitch?.visibility = View.GONE
                        if (roleConfigList?.list.isNullOrEmpty()) { // 没有角色那么默认学员
                            isCurrentRoleTeacher = false
                        } else {
                            // With exactly one role, role value 1 means teacher and any other
                            // value means student.
                            isCurrentRoleTeacher = roleConfigList?.list?.get(0)!!.role == 1
                        }
                    }
                    // Tabs are rebuilt when the caller asked for it or the role changed. For
                    // example, a saved teacher choice replacing a previous student role forces a
                    // rebuild.
                    switchUserRole(isCurrentRoleTeacher, cleareFragments || isCurrentRoleTeacher != currentIsTeacher)
                }
            })
            // 获取学习情况数据
            mBagPresenter.getStudySituationData( UserManager.getInstance().uid, object : OnResultListener<Map<String, Int>> {
                override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                    if (null != entity && null != entity.rt && "SUCCESS" == entity.status) {
                        val map = entity.rt as Map<*, *>?
                        tvLoginCount?.text = (map?.get("currentWeekLoginNum") as Int?).toString()
                        // Integer division by 60, so a value of 135 is shown as "2".
                        tvTimeCount?.text = ((map?.get("currentWeekStudyTime") as Int?)!! / 60).toString()
                    }
                }
            })
            // 课程表课程列表
            loadCourseTimetableList()
            // This fetches only the list of choosable courses. The timetable itself comes from
            // loadCourseTimetableList, which is called just above.
            mBagPresenter.getCourseListForTimeTable(object : OnResult3Listener<JoinSaasCourseListBean>() {
                override fun onSuccess(courseList: JoinSaasCourseListBean?) {
                    timetableCourseList = courseList?.data
                    if ((timetableCourseList?.size ?: 0) > 1) {
                        ivArrowTimetable?.visible(true)
                    } else {
                        ivArrowTimetable?.visible(false)
                    }
                }
            })
            // The matters list result is handled by MattersListener, which receives this fragment.
            mBagPresenter.getAgencyEventCollege(true, MattersListener(this))
        } else {
            // Visitor branch: every logged-in section is hidden, the classroom cards are emptied,
            // and the header is reset to the default avatar, background and welcome texts. Visitor
            // info is then requested.
            flTitle?.visibility = View.GONE
            llStaticsInfo?.visibility = View.GONE
            viewPager?.visibility = View.GONE
            nsvShoolbag?.visibility = View.VISIBLE
            vieFoldClassroomList?.visibility = View.GONE
            rlVourseTimetable?.visibility = View.GONE
            rlMatters?.visibility = View.GONE
            tvCoachHome?.visibility = View.GONE
            llRoleSwitch?.visibility = View.GONE
            mClassroomStudentAdapter.data.clear()
            mClassroomStudentAdapter.notifyDataSetChanged()
            ivAvatar?.setImageResource(R.mipmap.common_ic_default_avatar)
            clPersonInfo?.setBackgroundResource(R.drawable.defaultshoolbagbg)
            tvUsername?.text = "Hi~欢迎来到你的书包"
            tvSignature?.text = "你还没有登录"
            tvSignature?.visibility = View.VISIBLE
            loadVisitorUserInfo()
        }
    }

    /**
     * Requests the timetable for selectTimeTableCourseId, where empty means no course has been
     * chosen. It is also re-run alone after a course is picked in the dialog.
     */
    private fun loadCourseTimetableList() {
        mBagPresenter.getCourseTimetableCollege(selectTimeTableCourseId, object : OnResult3Listener<CourseTimeTableList>() {
            override fun onSuccess(timetableList: CourseTimeTableList?) {
                // 课程表
                if (timetableList?.data?.isNotEmpty()!!) {
                    rlVourseTimetable?.visibility = View.VISIBLE
                    // The adapter receives the rows, the plan dto and the expand button.
                    // updateTimeTableExpandBtn then reapplies the current expanded or collapsed
                    // state to the new data.
                    timetableAdapter?.setTotalData(timetableList!!.data, timetableList.tblCurriculumPlanDto, tvExpandCourseTimetable)
                    updateTimeTableExpandBtn()
                } else {
                    rlVourseTimetable?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * 按角色加载书包主体内容
     */
    private fun loadBodyData(role: Int) {//role=0学员，role=1教师
        // Only config entries with code 1 drive the tabs. While fragments is empty, the pager,
        // adapter and tab layout are built. Otherwise only the currently visible page is asked to
        // refresh.
        mBagPresenter.getSchoolBagConfigs(role, object: OnResultListener<HomeCourseDataBean.SchoolBagConfigListData> {
            override fun onResult(dataList: BaseEntity<HomeCourseDataBean.SchoolBagConfigListData>?) {
                if (null != dataList && null != dataList.rt && "SUCCESS" == dataList.status) {
                    if (dataList.rt.result != null) {
                        for (data in dataList.rt.result) {
                            if (data?.code == 1) {
                                val titles = ArrayList<String>()
                                if (fragments.isEmpty()) {
                                    // Each child entry adds a title. A non-empty h5Url makes a web
                                    // page; otherwise child codes 1 to 5 choose the native list
                                    // page.
                                    for (childData in data.childList!!) {
                                        titles.add(childData.moduleName)
                                        if (!TextUtils.isEmpty(childData.h5Url)) {
                                            fragments.add(HtmlFragment.newInstance().apply {
                                                this.setWebLoadUrl(childData.h5Url)
                                            })
                                        } else {
                                            when (childData.code) {
                                                1 -> {
                                                    fragments.add(SchoolbagCourseListFragment().apply {
                                                        arguments = Bundle().apply {
                                                            // Every native page receives the same
                                                            // emptyDataListImg argument, taken from its own
                                                            // child entry.
                                                            putString("emptyDataListImg", childData.emptyDataListImg)
                                                        }
                                                    })
                                                }
                                                2 -> {
                                                    fragments.add(SchoolbagBookListFragment().apply {
                                                        arguments = Bundle().apply {
                                                            putString("emptyDataListImg", childData.emptyDataListImg)
                                                        }
                                                    })
                                                }
                                                3 -> {
                                                    fragments.add(Schoolbag2CCourseFragment().apply {
                                                        arguments = Bundle().apply {
                                                            putString("emptyDataListImg", childData.emptyDataListImg)
                                                        }
                                                    }
                                                    )
                                                }
                                                4 -> {
                                                    fragments.add(SchoolbagTeachListFragment().apply {
                                                        arguments = Bundle().apply {
                                                            putString("emptyDataListImg", childData.emptyDataListImg)
                                                        }
                                                    })
                                                }
                                                5 -> {
                                                    fragments.add(SchoolbagCzjhListFragment().apply {
                                                        arguments = Bundle().apply {
                                                            putString("emptyDataListImg", childData.emptyDataListImg)
                                                        }
                                                    })
                                                }
                                            }
                                        }
                                    }
                                    // A new adapter is built from the titles and the fragments
                                    // list, and the tab layout is then bound to the pager.
                                    fragmentAdapter = CommonFragmentPagerAdapter(childFragmentManager, titles.toTypedArray(), fragments)
                                    viewPager?.adapter = fragmentAdapter
                                    tabLayout?.setupWithViewPager(viewPager)
                                } else {
                                    // The current page is refreshed only when its index exists in
                                    // the list.
                                    if (fragments.size > viewPager!!.currentItem) {
                                        fragments[viewPager!!.currentItem].refreshData()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * 按角色加载课堂数据
     */
    private fun loadClassroomDataList(isTeacher: Boolean) {
        // Clears the previous cards and counter before the new request. The listener receives this
        // fragment and the requested role.
        loadTimes = 0 // 记录重置一下
        classroomDatas.clear()
        mEduPresenter.getCollegeCompanyId(ClassroomDataListListener(this, isTeacher))
    }

    /**
     * Shows the card container only when at least one classroom was collected, then rebinds the
     * cards and the indicator.
     */
    fun fillClassroomList()  {
        if (classroomDatas.size > 0) {
            rvClassroom?.visibility = View.VISIBLE
        } else {
            rvClassroom?.visibility = View.GONE
        }
        switchFoldClassroomList()
    }

    /**
     * Requires mContentView to be non-null, because every lookup uses !!. The button grid starts
     * with 4 columns until the header buttons respond.
     */
    fun initLazyView() {
        ivAvatar = mContentView!!.findViewById(R.id.iv_avatar)
        tvUsername = mContentView!!.findViewById(R.id.tv_username)
        tvSignature = mContentView!!.findViewById(R.id.tv_signature)
        tvCoachHome = mContentView!!.findViewById(R.id.tv_coach_home)
        clPersonInfo = mContentView!!.findViewById(R.id.cl_person_info)
        mRefreshLayout = mContentView!!.findViewById(R.id.srl_school_bag)
        llStaticsInfo = mContentView!!.findViewById(R.id.ll_statics_info)
        tvLoginCount = mContentView!!.findViewById(R.id.tv_login_times)
        tvTimeCount = mContentView!!.findViewById(R.id.tv_study_times)
        tabLayout = mContentView!!.findViewById(R.id.tabLayout)
        flTitle = mContentView!!.findViewById(R.id.fl_title)
        ivDaysign = mContentView!!.findViewById<ImageView>(R.id.iv_daysign).apply {
            setOnClickListener(this@SchoolBagFragment)
        }
        ivDaysignTip = mContentView!!.findViewById<ImageView>(R.id.iv_daysign_tip).apply {
            setOnClickListener(this@SchoolBagFragment)
        }
        llRoleSwitch = mContentView!!.findViewById(R.id.ll_role_switch)
        tvRoleSwitchTeacher = mContentView!!.findViewById<TextView>(R.id.tv_role_switch_teacher).apply {
            setOnClickListener(this@SchoolBagFragment)
        }
        tvRoleSwitchStudent = mContentView!!.findViewById<TextView>(R.id.tv_role_switch_student).apply {
            setOnClickListener(this@SchoolBagFragment)
        }
        viewPager = mContentView!!.findViewById(R.id.viewPager)
        appBarLayout = mContentView!!.findViewById(R.id.appbarlayout)
        nsvShoolbag = mContentView!!.findViewById(R.id.nsv_shoolbag)
        rvCourseTimetable = mContentView!!.findViewById(R.id.rv_course_timetable)
        rvMatters = mContentView!!.findViewById(R.id.rv_matters)
        tvTitleCourseTimetable = mContentView!!.findViewById(R.id.tv_title_course_timetable)
        tvTitleMatters = mContentView!!.findViewById(R.id.tv_title_matters)
        rlVourseTimetable = mContentView!!.findViewById(R.id.rl_course_timetable)
        rlMatters = mContentView!!.findViewById(R.id.rl_matters)
        rvBbuttons = mContentView!!.findViewById(R.id.rv_buttons)
        rvClassroom = mContentView!!.findViewById(R.id.rv_schoolbag_classroom)
        val viewPager2 = mContentView?.findViewById<ViewPager2>(R.id.viewpager)!!
        val indicatorView = mContentView?.findViewById<IndicatorView>(R.id.indicator_container)!!

        tvExpandCourseTimetable = mContentView!!.findViewById<TextView>(R.id.tv_expand_course_timetable).apply {
            setOnClickListener(this@SchoolBagFragment)
        }
        tvExpandMatters = mContentView!!.findViewById<TextView>(R.id.tv_expand_matters).apply {
            setOnClickListener(this@SchoolBagFragment)
        }
        // 按钮
        rvBbuttons?.layoutManager = GridLayoutManager(context, 4)//给RecyclerView设置布局管理器
        rvBbuttons?.adapter = mJingangAdapter//给RecyclerView设置适配器
        // 课堂卡片
        viewPager2.adapter = mClassroomStudentAdapter
        // 课堂footer视图
        val footerView = layoutInflater.inflate(R.layout.footer_home_school_bag, view as ViewGroup?, false)
        vieFoldClassroomList = footerView.findViewById(R.id.cl_fold_classroom)
        ivArrowFold = footerView.findViewById(R.id.iv_arrow_fold)
        tvFoldClassroom = footerView.findViewById(R.id.tv_fold_classroom)
        vieFoldClassroomList?.setOnClickListener(this)
        // 课程表
        rvCourseTimetable?.layoutManager = LinearLayoutManager(context)
        timetableAdapter = SchoolbagCourseTimetableAdapter()
        rvCourseTimetable?.adapter = timetableAdapter
        // The header carries the course-switch arrow, and tapping its course name opens the course
        // selection dialog in onClick.
        val timetableHeaderView = layoutInflater.inflate(R.layout.header_course_timetable_schoolbag, rvCourseTimetable, false)
        ivArrowTimetable = timetableHeaderView.findViewById(R.id.iv_arrow_timetable)
        timetableHeaderView.findViewById<TextView>(R.id.tv_name_timetable).setOnClickListener(this)
        timetableAdapter?.setHeaderView(timetableHeaderView)
        // 待办事项
        rvMatters?.layoutManager = LinearLayoutManager(context)
        mattersAdapter = SchoolbagMattersAdapter()
        rvMatters?.adapter = mattersAdapter
        val mattersHeaderView = layoutInflater.inflate(R.layout.header_matters_list_schoolbag, rvMatters, false)
        mattersAdapter?.setHeaderView(mattersHeaderView)
    }

    /**
     * Result handling for visitor info lives in VisitorUserInfoListener, which receives this
     * fragment.
     */
    private fun loadVisitorUserInfo() {
        // 游客模式设置
        mBagPresenter.getVisitorUserInfo(VisitorUserInfoListener(this))
    }

    private fun loadUserInfo() {
        mBagPresenter.getUserInfo(object : OnResultListener<LoginResult> {
            override fun onResult(entity: BaseEntity<LoginResult>?) {
                // The refresh spinner stops as soon as the user-info response arrives, whatever
                // its status.
                mRefreshLayout?.setRefreshing(false)
                if (null != entity && null != entity.rt && "SUCCESS" == entity.status) {
                    if (entity.rt.user != null) {
                        // A disabled account ("1") shows a message, clears the stored app and user
                        // info, and posts USER_LOGIN_OUT. This fragment's onEvent handles that by
                        // reloading.
                        if ("1" == entity.rt.user.isDisabled) {
                            // 账号被禁用
                            showToast(getString(R.string.login_contact_manager))
                            AppInfoUtils.clear()
                            SaveUserInfoUtil.clear()
                            EventBus.getDefault().post(MessageEvent<Any>("USER_LOGIN_OUT"))
                        } else {
                            SaveUserInfoUtil.save(entity.rt.user)
                            // After the user is saved, refreshUserInfo redraws the header from
                            // stored preferences, not from this response.
                            refreshUserInfo()
                        }
                    }
                } else if (null != entity && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
        // When present, the company short name replaces the signature text. When it is empty, the
        // signature line is hidden.
        mBagPresenter.getSchoolBagCompanyData(object : OnResultListener<SchoolbagCompanyData> {
            override fun onResult(companyDataBean: BaseEntity<SchoolbagCompanyData>?) {
                if (null != companyDataBean && null != companyDataBean.rt && "SUCCESS" == companyDataBean.status) {
                    if (TextUtils.isEmpty(companyDataBean.rt.data?.companyShortName)) {
                        tvSignature?.visibility = View.GONE
                    } else {
                        tvSignature?.visibility = View.VISIBLE
                        tvSignature?.text = companyDataBean.rt.data?.companyShortName
                    }
                }
            }
        })
    }

    /**
     * 刷新用户信息
     */
    private fun refreshUserInfo() {
        // Avatar, background and name are read from preferences, with an empty string when a key
        // is missing.
        ViewUtils.intoUserIv(PreferenceHelper.getString("avatar", ""), ivAvatar)
        Glide.with(requireContext())
                .asBitmap()
                .load(PreferenceHelper.getString("backbgimage", ""))
                .placeholder(R.drawable.defaultshoolbagbg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Until a bitmap is ready, the placeholder drawable is the one that stays
                        // shown.
                        clPersonInfo?.background = BitmapDrawable(resource)
                    }
                })
        tvUsername?.text = PreferenceHelper.getString("name", "")
    }

    /**
     * Single click handler for the header, day-sign, expand, fold, role and timetable views
     * registered in initLazyView and initLazyListener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_login -> { //跳转登陆页
                AManager.getInstance().startLoginActivity(activity, "1")
            }
            R.id.iv_avatar, R.id.tv_username, R.id.tv_signature -> {
                gotoUpdateInfo()
            }
            R.id.iv_take_bg -> {
                if (!UserManager.getInstance().isLogin) {
                    AManager.getInstance().startLoginActivity(activity, "1")
                } else {
                    startActivity(UpdateSchoolbagBgActivity.createIntent(activity as Context))
                }
            }
            R.id.tv_expand_course_timetable -> {
                timetableListExpanded = !timetableListExpanded
                updateTimeTableExpandBtn()
            }
            R.id.tv_expand_matters -> {
                mattersListExpanded = !mattersListExpanded
                // arrowUp and arrowDown have explicit bounds, which setCompoundDrawables requires
                // to draw them.
                tvExpandMatters?.setCompoundDrawables(null, null, if (mattersListExpanded) arrowUp else arrowDown, null)
                tvExpandMatters?.text = if (mattersListExpanded) "收起" else  "展开"
                mattersAdapter?.switchExpandData(mattersListExpanded)
            }
            R.id.cl_fold_classroom -> {
                isFolded = !isFolded
                switchFoldClassroomList()
            }
            R.id.tv_role_switch_teacher -> {
                // Acts only on a real role change. The choice is saved so a later reload with two
                // roles restores it, and the tabs are rebuilt.
                if (!isCurrentRoleTeacher) {
                    PreferenceHelper.setBoolean("cache_schoolbag_teacher_role", true)
                    switchUserRole(true, true)
                }
            }
            R.id.tv_role_switch_student -> {
                if (isCurrentRoleTeacher) {
                    PreferenceHelper.setBoolean("cache_schoolbag_teacher_role", false)
                    switchUserRole(false, true)
                }
            }
            R.id.tv_name_timetable -> { // 重新切课
                // The dialog opens only when more than one course is available. Picking a course
                // reloads just the timetable section.
                if (timetableCourseList!!.size > 1) {
                    CourseSelectBottomDialogFr.newInstance(timetableCourseList).apply {
                        setTypeSelectListener(object : CourseSelectBottomDialogFr.OnCourseItemSelectListener {
                            override fun onCourseItemSelect(courseId: String?) {
                                selectTimeTableCourseId = courseId!!
                                loadCourseTimetableList()
                            }

                        })
                    }.show(requireFragmentManager(), "courseSelect")
                }
            }
            R.id.iv_daysign, R.id.iv_daysign_tip -> {
                // Tapping either the button or its tip hides the tip and opens the sign page.
                switchDaySign(false)
            }
        }
    }

    /**
     * true moves the title to the top and pushes the sign button down 32dp. false restores the
     * title margin, hides the tip, opens the sign page and records a sign time with no listener.
     */
    private fun switchDaySign(isShow: Boolean) {
        if (isShow) {
            titleParms?.topMargin = 0
            ivDaysignTip?.visibility = View.VISIBLE
            daysignParam?.topMargin = DensityUtil.dip2px(32f)
        } else {
            // The status-bar height minus 6dp. For example, a 72px bar at 3x density gives 72 - 18
            // = 54px.
            titleParms?.topMargin = BarUtils.getStatusBarHeight(context) - DensityUtil.dip2px(6f)
            ivDaysignTip?.visibility = View.GONE
            daysignParam?.topMargin = 0
            // 打开打卡页面
            val context = requireContext()
            LogCatUtil.DLog("AssembleFragmentActivity", DaySignEditFragment::class.java.simpleName)
            val intent = Intent(context, AssembleFragmentActivity::class.java)
            // The host activity receives the fragment class and an empty title through extras.
            intent.putExtra("fragment", DaySignEditFragment::class.java)
            intent.putExtra("title", "")
            intent.putExtras(Bundle())
            context.startActivity(intent)
            // 记录一次打卡时间
            mBagPresenter.addDaySignRecordTime(null)
        }
    }

    val arrowDown by lazy {
        // Bounds are set to the drawable's minimum size, because setCompoundDrawables draws with
        // the bounds it is given.
        resources.getDrawable(R.mipmap.ic_arrow_down_dark).apply { setBounds(0, 0, minimumWidth, minimumHeight) }
    }
    val arrowUp by lazy {
        resources.getDrawable(R.mipmap.icon_arrow_up_gold).apply { setBounds(0, 0, minimumWidth, minimumHeight) }
    }
    /**
     * Syncs the arrow, the label and the adapter's expansion with timetableListExpanded.
     */
    private fun updateTimeTableExpandBtn() {
        tvExpandCourseTimetable?.setCompoundDrawables(null, null, if (timetableListExpanded) arrowUp else arrowDown, null)
        tvExpandCourseTimetable?.text = if (timetableListExpanded) "收起" else  "展开"
        timetableAdapter?.switchExpandData(timetableListExpanded)
    }

    /**
     * Clearing the fragments before loadBodyData makes it rebuild the tabs for the new role
     * instead of refreshing the old page.
     */
    private fun switchUserRole(isTeacher: Boolean, cleareFragments: Boolean) {
        isCurrentRoleTeacher = isTeacher
        // 按角色调取不同接口加载课堂数据
        loadClassroomDataList(isTeacher)
        if (cleareFragments) {
            fragments.clear()
            fragmentAdapter?.notifyDataSetChanged()
        }
        if (isTeacher) {
            tvRoleSwitchTeacher?.background = resources.getDrawable(R.drawable.shape_22d59c_11)
            tvRoleSwitchTeacher?.setTextColor(resources.getColor(R.color.white))
            tvRoleSwitchStudent?.background = null
            tvRoleSwitchStudent?.setTextColor(resources.getColor(R.color.color_333333))
            // Teacher content uses role 1, and the student branch below uses 0.
            loadBodyData(1)
        } else {
            tvRoleSwitchTeacher?.background = null
            tvRoleSwitchTeacher?.setTextColor(resources.getColor(R.color.color_333333))
            tvRoleSwitchStudent?.background = resources.getDrawable(R.drawable.shape_22d59c_11)
            tvRoleSwitchStudent?.setTextColor(resources.getColor(R.color.white))
            loadBodyData(0)
        }
    }

    /**
     * Replaces the card data with classroomDatas, then restyles the indicator with 8dp sliders and
     * binds it to the ViewPager2.
     */
    private fun switchFoldClassroomList() {
        mClassroomStudentAdapter.replaceData(classroomDatas)
        val indicatorView = mContentView!!.findViewById<IndicatorView>(R.id.indicator_container)
        indicatorView.setSliderColor(Color.parseColor("#F1F1F1"), Color.parseColor("#4DC192"))
        indicatorView.setSliderWidth(ConvertUtils.dp2px(8f))
        indicatorView.setSliderHeight(ConvertUtils.dp2px(8f))
        indicatorView.setSlideMode(4)
        indicatorView.setIndicatorStyle(0)
        indicatorView.setupWithViewPager(mContentView!!.findViewById<ViewPager2>(R.id.viewpager))
    }

    private fun gotoUpdateInfo() {
        if (UserManager.getInstance().isLogin) {
            // Logged-in users are handed to the activity-scoped MainViewModel. Others go to login.
            ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java).goUserInformation()
        } else {
            AManager.getInstance().startLoginActivity(activity, "1")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: MessageEvent<*>) {
        // Runs on the main thread. Logout and login both reset isFirstComeIn and reload fully;
        // login also reloads day-sign status. A profile refresh reloads only the user info.
        when (msg.message) {
            "USER_LOGIN_OUT" -> {
                isFirstComeIn = true
                loadData(true) //订阅退出事件
            }
            "USER_USER_INFO_REFRESH" -> {
                loadUserInfo()
            }
            "USER_LOGIN_SUCCESS" -> { //订阅登陆成功
                isFirstComeIn = true
                loadData(true)
                loadDaySignStatus()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PaySuccessEvent) {
        // After a payment, everything is reloaded and the course selection is reset.
        refreshData()
    }


    /**
     * 请求Runtime权限回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 请求结果
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The result is forwarded to MPermissionUtils before the default handling.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Skipped while isFirstComeIn is true. For example, on first display initData already
        // loads the cards, and only a resume after an onPause reloads them.
        if (UserManager.getInstance().isLogin && !isFirstComeIn) {
            loadClassroomDataList(isCurrentRoleTeacher)
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks that the screen has been left at least once, which enables the classroom reload on
        // the next resume.
        isFirstComeIn = false
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Shuts down the presenter when the view is torn down.
        mBagPresenter.destroy()
    }
}
