/*
 * Shows a four-column grid of classroom plugin items whose list comes from the collapsePlugins
 * LiveData of the activity-scoped ClassroomViewMode, and turns each tap into a dialog, screen,
 * network request or chat message chosen by the item's action string. The host must call
 * attachFragment after construction: it stores the fragment whose arguments and child fragment
 * manager most actions read, fetches the view model and registers the observer built during init.
 * The same click listener serves this grid and the ClassroomPluginBottomFragment opened by
 * "onMoreClick", and after every tap it closes that sheet if it is visible.
 */
package com.cyvano.aries.module.classroomcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.chat.activity.VoteListTabActivity
import com.aries.chat.fragment.RollCallDialogFragment
import com.aries.chat.fragment.RollCallGroupDialogFragment
import com.aries.chat.model.ClassroomDetail
import com.aries.chat.model.PluginMenuBean
import com.aries.chat.service.ChatApi
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.HttpExplorer
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.activity.ClassroomDocumentActivity
import com.cyvano.aries.module.classroomcenter.activity.ScoreBoardActivity
import com.cyvano.aries.module.classroomcenter.activity.TeamHomeworkSelectActivity
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsLightActivity
import com.ralsano.common.signin.activity.SignInPublishTabActivity
import com.dordenex.applib.util.ToastUtils
import com.dordenex.tcc.manager.CloudClassManager

import io.rong.imlib.RongIMClient

class ClassroomPluginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Its list is replaced wholesale by the observer each time collapsePlugins emits.
     */
    private var classRoomPluginAdapter: ClassRoomPluginAdapter = ClassRoomPluginAdapter()
    /**
     * Built once in initListener and also handed to each bottom sheet in expandPlugin, so taps in
     * the sheet go through this same dispatch.
     */
    private var mOnItemClickListener: BaseQuickAdapter.OnItemClickListener? = null
    /**
     * Null until expandPlugin first runs; after that it points to the most recently created sheet.
     */
    var classroomPluginBottomFragment: ClassroomPluginBottomFragment? = null
    /**
     * Set by attachFragment; the click actions need it for its context, child fragment manager and
     * arguments such as "classRoomId" and "groupId".
     */
    var mFragment: Fragment? = null
    /**
     * Null before attachFragment, in which case the ?. reads pass null for groupId, classroomId
     * and squadId, and the chatPresenter message is skipped.
     */
    private var viewMode: ClassroomViewMode? = null
    /**
     * Kept in a field because removeObserver must receive the very instance passed to
     * observeForever.
     */
    private var observer: Observer<List<PluginMenuBean?>?>? = null
    private fun initListener() {
        // A null emission is passed to setNewData unchanged.
        observer = Observer { pluginMenuBeans ->
            classRoomPluginAdapter.setNewData(pluginMenuBeans)
        }
        mOnItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            var pluginMenuBean = adapter.data[position] as PluginMenuBean
            // An action string matching no branch does nothing apart from the sheet-dismiss check
            // below.
            when (pluginMenuBean.action) {
                "onRollCallClick" -> {
                    val bundle = Bundle()
                    val rongIMClient = RongIMClient.getInstance()
                    // This uid comes from the RongIM client, while the vote action reads
                    // UserManager's uid instead.
                    bundle.putString("uid", rongIMClient.currentUserId)
                    bundle.putString("groupId", viewMode?.groupId)
                    val rollCallDialogFragment = RollCallDialogFragment()
                    rollCallDialogFragment.arguments = bundle
                    // The dialog is shown on the attached fragment's child manager, so
                    // attachFragment must have run first.
                    rollCallDialogFragment.show(mFragment?.childFragmentManager!!, "rollcall")
                }
                "onRollCallGroupClick" -> {
                    val bundle = Bundle()
                    val rongIMClient = RongIMClient.getInstance()
                    bundle.putString("uid", rongIMClient.currentUserId)
                    bundle.putString("groupId", viewMode?.groupId)
                    // Unlike the plain roll call, the group variant also flags a classroom context
                    // and passes its classroomId.
                    bundle.putBoolean("classroom", true)
                    bundle.putString("classroomId", viewMode?.classroomId)
                    val rollCallDialogFragment = RollCallGroupDialogFragment()
                    rollCallDialogFragment.arguments = bundle
                    rollCallDialogFragment.show(
                        mFragment?.childFragmentManager!!,
                        "dialog")
                }
                "onVideoClick" -> StudyDetailsLightActivity.startAction(context,
                    viewMode?.classroomId)
                "onVoteClick" -> {
                    val intent = Intent(context, VoteListTabActivity::class.java)
                    intent.putExtra("groupIds", viewMode?.groupId)
                    intent.putExtra("uuid", UserManager.getInstance().uid)
                    intent.putExtra("vote_create_no_save_type", 1)
                    context.startActivity(intent)
                }
                "onSignClick" -> context.startActivity(SignInPublishTabActivity.createIntent(
                    context,
                    viewMode?.groupId))
                "onMediaClick" -> mFragment?.startActivity(ClassroomDocumentActivity.createIntent(
                    mFragment?.context!!,
                    mFragment?.arguments?.getBoolean("isCoach", false),
                    mFragment?.arguments?.getString("classRoomId"),
                    mFragment?.arguments?.getString("groupId")))
                "onWorkClick" -> mFragment?.run {
                    // Inside run, this is the fragment; each argument is cast with as String, so
                    // any missing key makes the cast throw.
                    startActivity(TeamHomeworkSelectActivity.createIntent(
                        context!!,
                        arguments?.getString("classRoomId") as String,
                        arguments?.getString("groupId") as String,
                        arguments?.getString("classId") as String,
                        arguments?.getString("courseId") as String,
                        arguments?.getString("courseType") as String))
                }
                "onScoreClick" -> mFragment?.startActivity(ScoreBoardActivity.createIntent(
                    mFragment?.context!!,
                    true,
                    true,
                    true,
                    mFragment?.arguments?.getString("classRoomId") as String,
                    mFragment?.arguments?.getString("groupId") as String,
                    viewMode?.squadId ?: ""))
                "onAudioPushClick" -> {
                    // The detail request is only sent by the classRoomDetail call further down;
                    // the dialog appears in onSuccess once the response arrives.
                    val httpExplorer = HttpExplorer()
                    val api = httpExplorer.getApiService(this, ChatApi::class.java,
                        object : OnResult3Listener<ClassroomDetail>() {
                            override fun onSuccess(t: ClassroomDetail?) {
                                // A null detail or null DTO gives a null status, which matches no
                                // branch, so nothing is shown.
                                val status = t?.tblClassRoomOpenDto?.status
                                // Only status "1" leads to the recording dialog; "2" and "3" show
                                // a toast, and any other value does nothing.
                                if (status == "2") {
                                    ToastUtils.showShort("课堂未开始")
                                } else if (status == "3") {
                                    ToastUtils.showShort("课堂已结束")
                                } else if (status == "1") {
                                    // The dialog is built from the fragment's activity at response
                                    // time, not when the item was tapped.
                                    val dialog = AlertDialog.Builder(mFragment!!.requireActivity())
                                        .setTitle("录音提醒")
                                        .setMessage("使用手机作为收音设备时，请将现场其他打开数字课堂的设备的麦克风关闭，否则会影响录制效果，产生回音。")
                                        .setPositiveButton("确定") { _, _ ->
                                            t?.run {
                                                // Publishing starts only for serverType 1, with
                                                // publishType "2"; for any other serverType,
                                                // confirming just closes the dialog.
                                                if (tblClassRoomOpenDto?.serverType == 1) {
                                                    CloudClassManager.lunchTeacherPublish(
                                                        mFragment?.context!!,
                                                        true,
                                                        mFragment?.arguments?.getString("classRoomId") as String,
                                                        publishType = "2")
                                                }
                                            }
                                        }
                                        .setNegativeButton("取消", null)
                                        .create()
                                    dialog.show()
                                    // The 350 dp width is converted to pixels by DensityUtil, and
                                    // the height wraps the content.
                                    dialog.window!!.setLayout(DensityUtil.dip2px(350f),
                                        ViewGroup.LayoutParams.WRAP_CONTENT)
                                }
                            }


                        })
                    // The fragment's "classRoomId" argument is required here.
                    api.classRoomDetail(UserManager.getInstance().uid,
                        mFragment?.arguments?.getString("classRoomId")!!)
                }
                "onStreamPushClick" -> {
                    val httpExplorer = HttpExplorer()
                    val api = httpExplorer.getApiService(this, ChatApi::class.java,
                        object : OnResult3Listener<ClassroomDetail>() {
                            override fun onSuccess(t: ClassroomDetail?) {
                                // For serverType 1 the imported CloudClassManager publishes, and
                                // return skips the other manager.
                                t?.run {
                                    if (tblClassRoomOpenDto?.serverType == 1) {
                                        CloudClassManager.lunchTeacherPublish(mFragment?.context!!,
                                            true,
                                            mFragment?.arguments?.getString("classRoomId") as String)
                                        return
                                    }
                                }
                                // Reached for any other serverType and also for a null detail,
                                // this uses the same-named CloudClassManager from the zscloudclass
                                // package.
                                com.dordenex.zscloudclass.manager.CloudClassManager.lunchTeacherPublish(mFragment?.context!!,
                                    true,
                                    mFragment?.arguments?.getString("classRoomId") as String)
                            }
                        })
                    api.classRoomDetail(UserManager.getInstance().uid,
                        mFragment?.arguments?.getString("classRoomId")!!)

                }
                "onMoreClick" -> expandPlugin()
                "onCustomClick" -> {
                    val type = pluginMenuBean.type
                    val name = pluginMenuBean.name
                    val moduleUrl = pluginMenuBean.moduleUrl
                    val moduleId = pluginMenuBean.moduleId
                    // Types 8, 10 and 11 open moduleUrl in an HTML activity with the item's name;
                    // type 9 sends a module message to the group; any other type does nothing.
                    if (type == 8 || type == 10 || type == 11) {
                        AManager.getInstance()
                            .startHtmlActivity(mFragment?.activity!!, moduleUrl, name, false)
                    } else if (type == 9) {
                        viewMode?.chatPresenter?.sendmodulemsg(moduleId, viewMode?.groupId)
                    }
                }
            }
            // Runs after every branch, including taps made inside the sheet itself, so choosing an
            // item there also closes it.
            if (classroomPluginBottomFragment != null && classroomPluginBottomFragment?.isVisible!!) {
                classroomPluginBottomFragment?.dismiss()
            }

        }
        // Registered during init, before any data arrives, so the first items are clickable as
        // soon as they are shown.
        classRoomPluginAdapter.setOnItemClickListener(mOnItemClickListener)
    }

    /**
     * 手动将这个view依附到fragment，并注册observer，
     * 必须在onDetachedFromWindow中removeObserver
     * @param fragment 宿主fragment
     */
    fun attachFragment(fragment: Fragment?) {
        mFragment = fragment
        // The view model is scoped to the fragment's activity, so the fragment must already be
        // attached to a FragmentActivity.
        viewMode = ViewModelProviders.of(fragment?.activity as FragmentActivity).get(
            ClassroomViewMode::class.java)
        // observer is non-null here because init has already run initListener; observeForever is
        // not tied to any lifecycle, hence the removal on detach.
        viewMode?.collapsePlugins?.observeForever(observer!!)
    }

    /**
     * Runs after the property initializers above, so the adapter already exists when it is given
     * to the RecyclerView and to initListener.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_classroom_expand_menu, this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // Four columns, laid out vertically in normal (not reversed) order.
        recyclerView.layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        recyclerView.adapter = classRoomPluginAdapter
        initListener()

    }

    fun expandPlugin() {
        // A new sheet is created on each call and replaces the previous reference, so the dismiss
        // check only ever sees the latest one.
        classroomPluginBottomFragment = ClassroomPluginBottomFragment()
        classroomPluginBottomFragment?.setOnItemClickListener(mOnItemClickListener)
        classroomPluginBottomFragment?.show(mFragment?.childFragmentManager!!, "plugin")
    }

    override fun onDetachedFromWindow() {
        // If attachFragment never ran, viewMode is null and nothing is removed.
        super.onDetachedFromWindow()
        //记住在这里remove observer
        viewMode?.collapsePlugins?.removeObserver(observer!!)
    }
}
