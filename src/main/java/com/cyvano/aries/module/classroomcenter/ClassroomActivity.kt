/*
 * Shows one classroom as a tabbed pager, but only after checking that the user may enter it. The
 * static start methods ask CommonClassroomPresenter for permission and then launch the activity
 * with the classroom id, role and status as extras. initData chains four server calls: squad id,
 * classroom detail, tab list and group join. Only when the last one succeeds does it call
 * addFragments and then ensureSignIconShow. ClassroomViewMode holds the shared state: the
 * online-mode flag, the squad, course and group ids, and the chat presenter that every call goes
 * through. gIntent keeps the latest intent so onNewIntent can rerun the whole chain, and
 * processPoi with redotView lets the in-class tab show an unread dot.
 */
package com.cyvano.aries.module.classroomcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.aries.chat.model.ClassroomDetail
import com.aries.chat.model.SquadListData
import com.aries.common.base.BaseActivity
import com.aries.common.base.ui.CommonFragmentPagerAdapterPro
import com.aries.common.bean.DiscoverySort
import com.aries.common.bean.recommd.CoachSectionNameList
import com.aries.common.event.UserKickoutEvent
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.aries.common.util.IntentUtil
import com.aries.common.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.api.CommonClassroomPresenter
import com.cyvano.aries.module.classroomcenter.bean.ClassroomPowerInfoData
import com.cyvano.aries.module.classroomcenter.fragment.ClassroomAfterFragment
import com.cyvano.aries.module.classroomcenter.fragment.ClassroomPreviewFragment
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HtmlRefreshFragment
import com.cyvano.aries.utils.visible
import com.dordenex.zscloudclass.widget.CloudClassKickoutTipDialog
import com.lantalio.net.netr.bean.BaseEntity
import com.ralsano.common.signin.activity.SignManagerRouterActivity

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode


class ClassroomActivity : BaseActivity() {


    companion object {


        /**
         * 　跳转教室页面
         * @param context 上下文
         * @param isCoach  是否是辅导员
         * @param classRoomId  教室id
         * @param status  教室状态
         */
        @JvmStatic

        fun start(context: Context, isCoach: Boolean, classRoomId: String, status: String) {
            // The presenter takes a FragmentActivity, so a plain Context such as an Application
            // context is passed on as null.
            var activity: FragmentActivity? = null
            if (context is FragmentActivity) {
                activity = context
            }
            val presenter = CommonClassroomPresenter(activity)
            // Nothing is launched until the permission answer arrives, so callers cannot assume
            // the page is open when start returns.
            presenter.getClassroomPower(classRoomId,
                object : OnResult3Listener<ClassroomPowerInfoData>() {
                    override fun onSuccess(infoData: ClassroomPowerInfoData?) {
                        // isClassRoomPower must equal 1 to enter. Any other value, or a null
                        // payload, shows the server's msg as a toast instead. That msg is itself
                        // null when the payload is null.
                        if (infoData != null && infoData.isClassRoomPower == 1) {
                            val intent = Intent(context, ClassroomActivity::class.java)
                            intent.putExtra("isCoach", isCoach)
                            intent.putExtra("classRoomId", classRoomId)
                            intent.putExtra("status", status)
                            // FLAG_ACTIVITY_NEW_TASK lets this launch work from a context that is
                            // not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        } else {
                            ToastUtils.show(context, infoData?.msg, Toast.LENGTH_SHORT)
                        }
                    }
                })
        }

        /**
         * 以直播课模式跳转教室页面
         */
        @JvmStatic
        fun startOnline(context: Context, isCoach: Boolean, classRoomId: String, status: String) {
            var activity: FragmentActivity? = null
            if (context is FragmentActivity) {
                activity = context
            }
            val presenter = CommonClassroomPresenter(activity)
            presenter.getClassroomPower(classRoomId,
                object : OnResult3Listener<ClassroomPowerInfoData>() {
                    override fun onSuccess(infoData: ClassroomPowerInfoData?) {
                        if (infoData != null && infoData.isClassRoomPower == 1) {
                            val intent = Intent(context, ClassroomActivity::class.java)
                            intent.putExtra("isCoach", isCoach)
                            intent.putExtra("classRoomId", classRoomId)
                            intent.putExtra("status", status)
                            // Apart from these two extras, this is the same permission check and
                            // launch as start. initData copies both extras into the view model,
                            // where onLineClassMode swaps in the online process fragment and turns
                            // off every sign-in step.
                            intent.putExtra("interactiveLiveBusinessType", "1")
                            intent.putExtra("onLineClassMode", true)
                            context.startActivity(intent)
                        } else {
                            ToastUtils.show(context, infoData?.msg, Toast.LENGTH_SHORT)
                        }
                    }
                })
        }

    }


    /**
     * Created in initData from ViewModelProviders, so it is null before initData runs. Every use
     * below is null-guarded.
     */
    private var classroomViewMode: ClassroomViewMode? = null
    /**
     * Read from the extras in initData. addFragments relies on it to decide whether the preview
     * tab is prepended, which shifts every tab index by one.
     */
    var isCoach = false
    var tv_sign: TextView? = null
    var classBeforeFragment: HtmlRefreshFragment? = null
    /**
     * Holds the intent that initData reads. onNewIntent replaces it, because Activity.intent keeps
     * the first intent unless setIntent is called.
     */
    var gIntent: Intent? = null
    var redotView: View? = null //小红点
    /**
     * Stays -1 until a moduleType 2 tab is found. It holds the tab's index within the pager.
     */
    var processPoi = -1  //上课中 页签
    /**
     * Used when the status extra is missing. "1", "2" and "3" select the tab of moduleType 2, 1
     * and 3 respectively in addFragments.
     */
    var classroomStatus = "2"  //默认上课前
    /**
     * Stays empty until addFragments runs, so a kick-out dialog shown before that gets an empty
     * name.
     */
    var classroomName = ""


    override fun doGetLayoutResId(): Int {
        return R.layout.activity_classroom

    }

    override fun initData() {


        // Only the first call falls back to Activity.intent. Later calls keep whatever onNewIntent
        // stored.
        if (gIntent == null) {
            gIntent = intent
        }
        classroomStatus = IntentUtil.getStringExtra(gIntent, "status", "2")
        isCoach = IntentUtil.getBooleanExtra(gIntent, "isCoach", false)
        tv_sign = findViewById<TextView>(R.id.tv_sign)
        // Every failure branch of the chain below dismisses this dialog. On success it is
        // dismissed from a posted runnable in addFragments.
        showLoadingDialog()
        classroomViewMode = ViewModelProviders.of(this).get(ClassroomViewMode::class.java)
        if(classroomViewMode!=null){
            classroomViewMode!!.onLineClassMode = IntentUtil.getBooleanExtra(gIntent, "onLineClassMode", false)
        }
        if(classroomViewMode!=null){
            classroomViewMode!!.interactiveLiveBusinessType = IntentUtil.getStringExtra(gIntent, "interactiveLiveBusinessType", "1")
        }
        classroomViewMode?.chatPresenter?.let {
            // The classroom id extra defaults to "-1". The squad query must finish before the
            // detail query, because addFragments hands squadId to the after-class tab.
            it.queryClassroomSquadId(IntentUtil.getStringExtra(gIntent, "classRoomId", "-1"), object : OnResultListener<SquadListData> {
                override fun onResult(entity: BaseEntity<SquadListData>?) {
                    if (entity?.rt != null && "SUCCESS" == entity.status) {
                        // An empty or missing group list leaves squadId unchanged, but the chain
                        // still goes on to the detail query.
                        if (entity.rt.groupList != null && !entity.rt.groupList.isEmpty()) {
                            classroomViewMode?.squadId = entity.rt.groupList[0].groupId
                        }
                        classroomViewMode?.chatPresenter?.let {
                            it.classRoomDetail(mUid, IntentUtil.getStringExtra(gIntent, "classRoomId", "-1"), object : OnResultListener<ClassroomDetail> {
                                override fun onResult(entity: BaseEntity<ClassroomDetail>?) {
                                    if (entity?.rt != null && "SUCCESS" == entity.status) {
                                        // Captured here so the nested tab-list and join callbacks
                                        // can build the tabs from it once they succeed.
                                        val classRoomDetail = entity.rt
                                        classroomViewMode?.let {vm->
                                            vm.chatPresenter?.let{vmp->
                                                vmp.getClassroomTabList(mUid, 10000, object : OnResultListener<CoachSectionNameList> {
                                            override fun onResult(entity: BaseEntity<CoachSectionNameList>?) {
                                                if (entity?.rt != null && "SUCCESS" == entity.status) {
                                                    // Joins the classroom group as type 1 for a coach
                                                    // and 0 for a student, using the group id from the
                                                    // detail response.
                                                    joinGroup(if (IntentUtil.getBooleanExtra(gIntent, "isCoach", false)) 1 else 0, classRoomDetail.groupId, object : OnResult3Listener<Any>() {
                                                        override fun onSuccess(t: Any?) {
                                                            addFragments(classRoomDetail, entity.rt.data)
                                                            ensureSignIconShow()

                                                            // An intent carrying isKickOut true shows the
                                                            // kick-out dialog right after the tabs are built.
                                                            if (null != gIntent && gIntent!!.getBooleanExtra("isKickOut", false)) {
                                                                val dialog = CloudClassKickoutTipDialog(this@ClassroomActivity, classroomName)
                                                                dialog.show()
                                                            }
                                                        }

                                                        override fun onError() {
                                                            dismissLoadingDialog()
                                                        }
                                                    })
                                                } else {
                                                    dismissLoadingDialog()
                                                }
                                            }
                                        })
                                            }

                                        }

                                    } else {
                                        dismissLoadingDialog()
                                    }
                                }
                            })
                        }
                    } else {
                        dismissLoadingDialog()
                    }
                }
            })

        }

    }

    /**
     * 学生端显示签到按钮
     */


    fun ensureSignIconShow() {

        // Coaches never see the sign button, and neither does anyone in online mode.
        if (IntentUtil.getBooleanExtra(gIntent, "isCoach", false)) {
            return
        }
        if(classroomViewMode!=null) {
            if (classroomViewMode!!.onLineClassMode) {
                return
            }
        }

        tv_sign?.visible(true)
        classroomViewMode?.chatPresenter?.let {


            // Class and group ids come from the view model, converted to Int, with -1 used when
            // either is null.
            it.queryRecentlyBusinessId(classroomViewMode?.classroomId?.toInt() ?: -1, classroomViewMode?.groupId?.toInt()
                    ?: -1, 1, false, object : OnResult3Listener<Map<String, Int>>() {
                override fun onSuccess(o: Map<String, Int>?) {
                    val hashMap = o
                    var num = -1
                    if (hashMap != null) {
                        num = hashMap["businessId"] ?: -1
                    }

                    val intValue = num
                    // A positive businessId means a sign-in is open. For example, {"businessId":
                    // 57} labels the button "签到", and tapping it opens the sign page with check_id
                    // "57". A null map or a missing key gives -1, so the button shows "已签到" and
                    // gets no click handler.
                    if (intValue > 0) {
                        tv_sign?.text = "签到"
                        tv_sign?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                //跳转到签到页面

                                val intent = Intent(this@ClassroomActivity, SignManagerRouterActivity::class.java)
                              intent.putExtra("uid", UserManager.getInstance().uid)
                                intent.putExtra("check_id", intValue.toString())
                                intent.putExtra("groupId", classroomViewMode?.groupId)
                                intent.putExtra("manager", false)
                                startActivity(intent)


                            }
                        })
                    } else {
                        tv_sign?.text = "已签到"
                    }
                }
            })
        }

    }

    /**
     * Builds the pager from the tab list. It requires tblClassRoomOpenDto with a non-null name and
     * classId, since the !! operators throw otherwise. Example: a student with status "1" and tabs
     * of moduleType [1,2,3] gets pages [preview, web, process, after]. The moduleType 2 tab sits
     * at i=1, so selectIdx=1 and processPoi=2, and the pager opens on page 2.
     */
    internal fun addFragments(classRoomDetail: ClassroomDetail, tabListData: List<DiscoverySort.SortBean>) {

        classroomName = classRoomDetail.tblClassRoomOpenDto?.name!!
        findViewById<TextView>(R.id.common_tv_title).text = classroomName
        // courseId is stored in the shared view model here.
        classroomViewMode?.courseId = classRoomDetail.courseId
        val fragments = arrayListOf<androidx.fragment.app.Fragment>()
        val titles = arrayListOf<String>()

        // Stays -1 if no tab matches the status. A student then lands on page 0, the preview tab.
        var selectIdx = -1

        // Only students get the preview tab, and it is always first in both titles and fragments.
        if (!isCoach) {
            titles.add("预习")
            fragments.add(ClassroomPreviewFragment.newInstance(IntentUtil.getBooleanExtra(gIntent, "isCoach", false), IntentUtil.getStringExtra(gIntent, "classRoomId", "-1"), classRoomDetail.groupId.toString(), classRoomDetail.tblClassRoomOpenDto?.classId!!, classRoomDetail.courseId, classRoomDetail.courseType.toString(),classRoomDetail.userLongId, classroomName))
        }
        // Marks the group's messages as read once the page is built.
        classroomViewMode?.clearMessagesUnreadStatus(classRoomDetail.groupId)
        for (i in 0 until tabListData.size) {
            val tabData = tabListData.get(i)
            when (tabData.moduleType) {
                2 -> {
                    if ("1" == classroomStatus) {
                        selectIdx = i
                    }

                    // Online mode takes fewer arguments: no user id and no classroom name.
                    if(classroomViewMode?.onLineClassMode==true){
                        fragments.add(ClassroomOnlineProcessFragment.newInstance(IntentUtil.getBooleanExtra(gIntent, "isCoach", false), IntentUtil.getStringExtra(gIntent, "classRoomId", "-1"), classRoomDetail.groupId.toString(), classRoomDetail.tblClassRoomOpenDto?.classId!!, classRoomDetail.courseId, classRoomDetail.courseType.toString()))
                    } else {

                        fragments.add(ClassroomProcessFragment.newInstance(IntentUtil.getBooleanExtra(gIntent, "isCoach", false), IntentUtil.getStringExtra(gIntent, "classRoomId", "-1"), classRoomDetail.groupId.toString(), classRoomDetail.tblClassRoomOpenDto?.classId!!, classRoomDetail.courseId, classRoomDetail.courseType.toString(),classRoomDetail.userLongId, classroomName))

                    }
                    // Adds one to the index for students to make room for the prepended preview
                    // tab. showProcessUnreadRed and onPageSelected compare this value against the
                    // pager position.
                    processPoi = if (!isCoach) i + 1 else i
                }
                1 -> {
                    if ("2" == classroomStatus) {
                        selectIdx = i
                    }
                    val html5Fragment = HtmlRefreshFragment()


                   // The web URL joins the role's base URL (classBefore for coaches, studentBefore
                   // for students), the user id, the classroom id and the class id, then appends
                   // displayStatus=true.
                   html5Fragment.setWebLoadUrl(((if (IntentUtil.getBooleanExtra(gIntent, "isCoach", false)) classRoomDetail.classBefore else classRoomDetail.studentBefore) +mUid+"/"+IntentUtil.getStringExtra(gIntent, "classRoomId", "-1")+"/"+classRoomDetail.tblClassRoomOpenDto?.classId)+"?displayStatus=true")
                    // Kept as a field so the web tab can be reached after the pager is built.
                    classBeforeFragment = html5Fragment
                    fragments.add(html5Fragment)
                }
                3 -> {
                    if ("3" == classroomStatus) {
                        selectIdx = i
                    }
                    var bundle = Bundle()
                    var classRoomAfterFragment = ClassroomAfterFragment()
                    bundle.putString("classRoomId", IntentUtil.getStringExtra(gIntent, "classRoomId", "-1"))
                    bundle.putString("classId", classRoomDetail.tblClassRoomOpenDto?.classId)
                    bundle.putString("groupId", classRoomDetail.groupId.toString())
                    bundle.putBoolean("isCoach", IntentUtil.getBooleanExtra(gIntent, "isCoach", false))
                    // squadId is whatever the first query in initData stored. It stays null if
                    // that query returned no groups.
                    bundle.putString("squadId", classroomViewMode?.squadId)
                    classRoomAfterFragment.arguments = bundle
                    fragments.add(classRoomAfterFragment)
                }
            }
            // Every tab's title is added, whatever its moduleType. Only types 1, 2 and 3 add a
            // fragment.
            titles.add(tabData.moduleName)
        }
        var pagerAdapter = CommonFragmentPagerAdapterPro(supportFragmentManager, titles.toTypedArray(), fragments)
        findViewById<ViewPager>(R.id.viewpager).adapter = pagerAdapter
        findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(findViewById(R.id.viewpager))
        // The tabs that setupWithViewPager created are replaced by tabs using the tab_classroom
        // custom view, which contains the red-dot view looked up below.
        findViewById<TabLayout>(R.id.tablayout).removeAllTabs();
        titles.forEach { t ->
            findViewById<TabLayout>(R.id.tablayout).addTab(findViewById<TabLayout>(R.id.tablayout).newTab().setText(t).setCustomView(R.layout.tab_classroom))
        }

        if(processPoi>=0){
            // Must run after the custom tabs are added, because the dot lives inside the tab's
            // custom view.
            redotView = findViewById<TabLayout>(R.id.tablayout).getTabAt(processPoi)?.customView?.findViewById(R.id.view_reddot)

        }
        // Posting defers dismissing the loading dialog until the pager's queued layout work has
        // run.
        findViewById<ViewPager>(R.id.viewpager).post(object : Runnable {
            override fun run() {
                dismissLoadingDialog()
            }
        })
        // Keeps every page alive; for example, 4 fragments give a limit of 3, so tabs keep their
        // state when the user swipes away.
        findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = fragments.size - 1
        // Applies the same preview-tab offset as processPoi.
        findViewById<ViewPager>(R.id.viewpager).currentItem = if (!isCoach) selectIdx+1 else selectIdx

        if (!IntentUtil.getBooleanExtra(gIntent, "isCoach", false)) {
            if(classroomViewMode?.onLineClassMode==true){
                //直播课不需要签到
            }else{

            // This mirrors the query in ensureSignIconShow. Here an open sign-in (businessId > 0)
            // opens the sign page straight away, marked with from_first_auto_mapsign, instead of
            // waiting for a tap.
            classroomViewMode?.chatPresenter?.let {
                it.queryRecentlyBusinessId(classroomViewMode?.classroomId?.toInt() ?: -1, classroomViewMode?.groupId?.toInt()
                        ?: -1, 1, false, object : OnResult3Listener<Map<String, Int>>() {
                    override fun onSuccess(o: Map<String, Int>?) {
                        val hashMap = o
                        var num = -1
                        if (hashMap != null) {
                            num = hashMap["businessId"] ?: -1
                        }

                    val intValue = num
                    if (intValue > 0) {
                    //跳转到签到页面

                        val intent = Intent(this@ClassroomActivity, SignManagerRouterActivity::class.java)
                        intent.putExtra("uid", UserManager.getInstance().uid)
                        intent.putExtra("check_id", intValue.toString())
                        intent.putExtra("groupId", classroomViewMode?.groupId)
                        intent.putExtra("manager", false)
                        intent.putExtra("from_first_auto_mapsign", true)
                        startActivity(intent)
                    }
                }
            })

            }}
        }
    }


    /**
     * The listener is never called when the view model or its presenter is null, which would leave
     * the caller waiting.
     */
    internal fun joinGroup(type: Int, groupId: Int, listener: OnResult3Listener<Any>) {

        classroomViewMode?.let {
            it.chatPresenter?.userJoinGroup(type, groupId, listener)
        }
    }


    /**
     * Shows the in-class tab's dot only while another page is visible. onPageSelected hides it
     * again once the user reaches that tab.
     */
    fun showProcessUnreadRed() {

        if(redotView!=null&&processPoi>=0){
            if(processPoi!=findViewById<ViewPager>(R.id.viewpager).currentItem){
                redotView!!.visibility=View.VISIBLE

            }

        }


    }


    override fun initView() {
    }

    override fun initListener() {

        // The back button only finishes this activity.
        findViewById<View>(com.necer.R.id.common_rl_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })


        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Reads currentItem, which already equals position when this callback runs, and
                // compares it with processPoi.
                if(redotView!=null&&processPoi==findViewById<ViewPager>(R.id.viewpager).currentItem){
                    redotView!!.visibility=View.GONE

                }


 }})
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        gIntent = intent
        // Reruns the whole query chain with the new extras, which rebuilds the tabs and the pager
        // adapter.
        this.initData();
    }

    override fun onDestroy() {
        super.onDestroy()
        classroomViewMode?.let {
            // Releases the chat presenter that every query in this class used.
            it.chatPresenter?.destroy()

        }

    }


    /**
     * Delivered on the main thread so the dialog can be shown directly. It uses the name set by
     * addFragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserKickoutEvent(kickoutEvent: UserKickoutEvent) {

        var dialog = CloudClassKickoutTipDialog(this, classroomName)
        dialog.show()


    }
}
