/*
 * Shows a classroom's online live session in one of three states, chosen from the status that the
 * shared ClassroomViewMode's live presenter returns: a "not started" card or a "live" card, both
 * built on the same ViewStub layout, or, after the session ends, a list with a summary header.
 * initData copies the launch arguments into the activity-scoped view model, and loadClassroomState
 * then reads the classroom id back from it, falling back to "-1" if it was never set. The refresh
 * icon and incoming cloud-class group messages both re-run that status request; other messages
 * instead raise an unread marker in the host activity. Tapping the cover opens the cloud
 * classroom, and the share button builds a share dialog from server data. The message observer is
 * registered with observeForever in initListener and has to be removed in onDestroyView.
 */
package com.cyvano.aries.module.classroomcenter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.chat.message.CloudClassGroupMessage
import com.aries.chat.model.ClassroomDetail
import com.aries.chat.service.ChatApi
import com.aries.common.base.BaseFragment
import com.aries.common.manager.UserManager
import com.aries.common.service.HttpExplorer
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.DateUtils
import com.aries.common.util.ViewUtils
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.adapter.ClassroomOnlineVideoAdapter
import com.cyvano.aries.module.share.ShareUtil
import com.cyvano.aries.module.video.VideoPlayByIdNewActivity
import com.cyvano.aries.utils.visible
import com.dordenex.tcc.manager.CloudClassManager
import com.dordenex.zscloudclass.bean.CCVideoInfo
import com.dordenex.zscloudclass.bean.IntLiveInfoDataBean

import io.rong.imlib.model.Message

class ClassroomOnlineProcessFragment : BaseFragment() {

    /**
     * Views looked up in initView; they stay null until then, so every use goes through safe
     * calls.
     */
    var rv_video: RecyclerView? = null
    var tv_desc: TextView? = null
    var vs_layout: LinearLayout? = null
    var vs_video: ViewStub? = null
    lateinit var recyclerView: RecyclerView

    var shareUtil: ShareUtil? = null
    /**
     * Obtained in onAttach with the activity as scope, so this fragment shares state and
     * presenters with the other fragments of the same activity.
     */
    private var classroomViewMode: ClassroomViewMode? = null
    /**
     * The view produced by inflating vs_video; onViewStateEnd detaches it when the ended state is
     * shown.
     */
    private var videoLayout: View? = null
    var mAdapter: ClassroomProcessAdapter? = null
    /**
     * Passed unchanged to both cloud-class launchers and to the message observer.
     */
    var isCoach = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The cast throws if the host activity is not a FragmentActivity.
        classroomViewMode = ViewModelProviders.of(activity as FragmentActivity).get(ClassroomViewMode::class.java)
    }

    override fun doGetLayoutResId(): Int {
        return R.layout.fragment_classroom_online_process
    }

    override fun initData() {
        // If the bundle or key is missing, calling toString() on null yields the text "null", so
        // the "-1" defaults below are replaced in every case.
        mClassRoomId = arguments?.getString("classRoomId").toString()
        mGroupId = arguments?.getString("groupId").toString()
        mClassId = arguments?.getString("classId").toString()
        // The !! throws when the fragment was created without arguments.
        isCoach = arguments?.getBoolean("isCoach", false)!!

        // The status request, the share request and the message observer all read these ids from
        // the view model rather than from the fields here.
        classroomViewMode?.groupId = mGroupId
        classroomViewMode?.classroomId = mClassRoomId
        classroomViewMode?.classId = mClassId

    }

    override fun initView() {

        tv_desc = mContentView.findViewById(R.id.tv_desc)
        vs_layout = mContentView.findViewById(R.id.vs_layout)
        vs_video = mContentView.findViewById(R.id.vs_video)
        rv_video = mContentView.findViewById(R.id.rv_video)

        // Re-queries the live status and rebuilds whichever view matches the new result.
        mContentView.findViewById<ImageView>(R.id.iv_refresh).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                loadClassroomState()
            }
        })

        loadClassroomState()
    }

    private fun loadClassroomState() {
        // A null classroom id is sent as "-1" and a null business type as "". If the view model or
        // its presenter is null, no request is made and the screen is left as it is.
        classroomViewMode?.liveClassroomPresenter?.getIntLiveStatus(classroomViewMode?.classroomId
                ?: "-1", classroomViewMode?.interactiveLiveBusinessType
                ?: "", object : OnResult3Listener<IntLiveInfoDataBean>() {
            override fun onSuccess(liveInfo: IntLiveInfoDataBean?) {
                // 0 means not started, 1 live and 2 ended; a null result or any other status
                // leaves the current view untouched.
                when (liveInfo?.result?.status) {
                    0 -> {
                        //直播未开始
                        onViewStatePreview(liveInfo!!)
                    }
                    1 -> {
                        //直播中
                        onViewStateProcess(liveInfo!!)
                    }
                    2 -> {
                        //直播结束
                        onViewStateEnd(liveInfo!!)
                    }
                }
            }

        })
    }

    /**
     * Ended state: hides the description, detaches the live card and shows the list with a newly
     * inflated summary header.
     */
    private fun onViewStateEnd(intLiveInfoDataBean: IntLiveInfoDataBean) {
        tv_desc?.visible(false)
        if (videoLayout?.parent != null) {
            (videoLayout!!.parent as ViewGroup).removeView(videoLayout)
        }

        rv_video?.visible(true)
        // A new header and adapter are built on each call, so a refresh replaces the previous list
        // rather than adding a second header.
        val headerView = layoutInflater.inflate(R.layout.item_classroom_online_process_info, null)

        val tv_time: TextView = headerView.findViewById(R.id.tv_time)
        val tv_mes: TextView = headerView.findViewById(R.id.tv_mes)
        val tv_c_time: TextView = headerView.findViewById(R.id.tv_c_time)
        val tv_p_count: TextView = headerView.findViewById(R.id.tv_p_count)
        val tv_m_count: TextView = headerView.findViewById(R.id.tv_m_count)
        val tv_a_time: TextView = headerView.findViewById(R.id.tv_a_time)
        val tv_a_person: TextView = headerView.findViewById(R.id.tv_a_person)
        val tv_a_message: TextView = headerView.findViewById(R.id.tv_a_message)

        tv_time.text = DateUtils.getFormatTimeByYearOrDay2(intLiveInfoDataBean.result.msgTime)
        tv_c_time.text = intLiveInfoDataBean.result.liveTime
        tv_p_count.text = intLiveInfoDataBean.result.liveNum
        tv_m_count.text = intLiveInfoDataBean.result.liveMsgNum

        tv_mes.text = intLiveInfoDataBean.result.statusDesc
        tv_a_time.text = intLiveInfoDataBean.result.liveTimeDesc
        tv_a_person.text = intLiveInfoDataBean.result.liveNumDesc
        tv_a_message.text = intLiveInfoDataBean.result.liveMsgNumDesc

        rv_video?.layoutManager = LinearLayoutManager(activity)
        val adapter = ClassroomOnlineVideoAdapter()
        adapter.addHeaderView(headerView)
        // Keeps the summary header visible even when the list has no video items.
        adapter.isHeaderAndEmpty = true
        rv_video?.adapter = adapter

        // The clicked item is cast to CCVideoBean, and its videoId is handed to the player
        // activity under "param_video_id".
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position] as CCVideoInfo.CCVideoBean
            val intent = Intent(activity, VideoPlayByIdNewActivity::class.java)
            intent.putExtra("param_video_id", bean.videoId)
            startActivity(intent)
        }


    }

    //直播中 预览界面
    private fun onViewStateProcess(intLiveInfoDataBean: IntLiveInfoDataBean) {
        // Live state: the list and description are hidden and the stub layout is reused, with the
        // mask shown and the status text in red-orange (#FF4F21).
        tv_desc?.visible(false)
        rv_video?.visible(false)
        videoLayout = getVideoLayout()

        //直播时间
        val layout_start_time: TextView? = videoLayout?.findViewById(R.id.tv_time)
        //直播状态
        val layout_start_title: TextView? = videoLayout?.findViewById(R.id.tv_title)
        //封面
        val layout_start_pic: ImageView? = videoLayout?.findViewById(R.id.video)
        //蒙版
        val layout_start_mask: ImageView? = videoLayout?.findViewById(R.id.iv_flag)

        // Only the live state shows the mask; onViewStatePreview hides it.
        layout_start_mask?.visible(true)
        ViewUtils.intoListIvHorizontal(intLiveInfoDataBean.result.roomPreviewImg, layout_start_pic)
        layout_start_time?.text = DateUtils.getFormatTimeByYearOrDay2(intLiveInfoDataBean.result.msgTime)
        layout_start_title?.text = intLiveInfoDataBean.result.statusStr
        layout_start_title?.setTextColor(Color.parseColor("#FF4F21"))

        //分享
        videoLayout?.findViewById<TextView>(R.id.tv_share)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                shareClassroomInfo()
            }
        })
        layout_start_pic?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The live and preview cards both route the cover tap to the same cloud-class
                // launch.
                lunchDirectCloudClassManager()
            }
        })

    }

    //进教室 预览界面  图
    private fun onViewStatePreview(intLiveInfoDataBean: IntLiveInfoDataBean) {
        // Not-started state: same card as the live state, but with the mask hidden and the status
        // text in amber (#FFA421).
        tv_desc?.visible(false)
        rv_video?.visible(false)
        videoLayout = getVideoLayout()

        //直播时间
        val layout_start_time: TextView? = videoLayout?.findViewById(R.id.tv_time)
        //直播状态
        val layout_start_title: TextView? = videoLayout?.findViewById(R.id.tv_title)
        //封面
        val layout_start_pic: ImageView? = videoLayout?.findViewById(R.id.video)
        //蒙版
        val layout_start_mask: ImageView? = videoLayout?.findViewById(R.id.iv_flag)

        layout_start_mask?.visible(false)
        ViewUtils.intoListIvHorizontal(intLiveInfoDataBean.result.roomPreviewImg, layout_start_pic)
        layout_start_title?.setTextColor(Color.parseColor("#FFA421"))
        layout_start_time?.text = DateUtils.getFormatTimeByYearOrDay2(intLiveInfoDataBean.result.msgTime)
        layout_start_title?.text = intLiveInfoDataBean.result.statusStr

        //分享
        videoLayout?.findViewById<TextView>(R.id.tv_share)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                shareClassroomInfo()
            }
        })
        // The cover opens the classroom even before the session starts.
        layout_start_pic?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                lunchDirectCloudClassManager()
            }
        })


    }

    /**
     * Defaults only; initData overwrites all three.
     */
    var mClassRoomId = "-1"
    var mGroupId = "-1"
    var mClassId = "-1"


    /**
     * Fetches the classroom detail first to choose the launcher. serverType 1 uses the tcc
     * CloudClassManager; a null detail, a missing open DTO or any other serverType uses the
     * zscloudclass one. Both receive the same arguments.
     */
    private fun lunchDirectCloudClassManager() {
        HttpExplorer().getApiService(this, ChatApi::class.java, object : OnResult3Listener<ClassroomDetail>() {
            override fun onSuccess(classroomDetail: ClassroomDetail?) {
                if (classroomDetail == null || classroomDetail.tblClassRoomOpenDto == null || classroomDetail.tblClassRoomOpenDto.serverType != 1)
                    // context!! throws if the fragment has been detached by the time the response
                    // arrives.
                    com.dordenex.zscloudclass.manager.CloudClassManager.lunchDirect(context!!, isCoach, "1", mClassRoomId, "0")
                else CloudClassManager.lunchDirect(context!!, isCoach, "1", mClassRoomId, "0")

            }
        }).classRoomDetail(UserManager.getInstance().uid, mClassRoomId)
    }


    private fun shareClassroomInfo() {
        classroomViewMode?.classPresenter?.liveShareInfo(classroomViewMode?.classroomId?.toString(), object : OnResult3Listener<Map<String, String>>() {
            override fun onSuccess(t: Map<String, String>?) {
                // An empty map aborts sharing, but a null map continues with every share field
                // null.
                if (t != null && t.isEmpty())
                    return
                shareUtil = ShareUtil(activity as Activity?, t?.get("liveRoomH5"), t?.get("liveName"), t?.get("shareImg"), t?.get("liveTime"))
                // Anchors the dialog on the window's decor view, or passes null when there is no
                // activity window.
                shareUtil?.showShareDialog(if (activity?.window != null) activity?.window?.decorView else null)
            }
        })

    }

    /**
     * The first call finds nothing under the stub's inflatedId and inflates the stub; later calls
     * find the already inflated view by that id and reuse it.
     */
    private fun getVideoLayout(): View? {
        var videoLayout: View? = mContentView.findViewById(vs_video?.inflatedId ?: 0)
        if (videoLayout == null) {
            videoLayout = vs_video?.inflate()
        }
        return videoLayout
    }

    override fun initListener() {
        // The ids and isCoach are captured when the observer is built, so they reflect the state
        // after initData. In online-class mode, a CloudClassGroupMessage reloads the live status;
        // every other message only marks unread.
        classroomObserver = object : ClassroomViewMode.ClassroomObserver(classroomViewMode?.chatPresenter, Observer<ClassroomViewMode.ClassroomMessage> { message: ClassroomViewMode.ClassroomMessage ->
            if ((classroomViewMode?.onLineClassMode == true)
                    && (message.message?.content is CloudClassGroupMessage)) {
                loadClassroomState()
            } else {
                showProcessUnreadRed()
            }
        }, mGroupId, mClassId, mClassRoomId, classroomViewMode?.squadId ?: "-1", isCoach) {}
        // observeForever is not tied to a lifecycle, so without the removal in onDestroyView the
        // observer would keep calling into this fragment after its view is gone.
        classroomViewMode?.onReceiveMes()?.observeForever(classroomObserver!!)
    }

    private fun showProcessUnreadRed() {
        // The unread marker is shown only when the host is a ClassroomActivity; for any other
        // host, or none, it is skipped.
        if (activity != null && activity is ClassroomActivity)
            (activity as ClassroomActivity).showProcessUnreadRed()
    }

    private var classroomObserver: ClassroomViewMode.ClassroomObserver? = null

    /**
     * Removes the observer registered in initListener, using the same instance held in
     * classroomObserver.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (classroomObserver != null && classroomViewMode != null) {
            (classroomViewMode!!.onReceiveMes()?.removeObserver(classroomObserver!!))
        }
    }

    companion object {

        /**
         * Builds the argument bundle whose keys initData reads back. courseId and courseType are
         * stored in the bundle as well.
         */
        @JvmStatic
        fun newInstance(
                isCoach: Boolean, classRoomId: String, groupId: String, classId: String, courseId: String, courseType: String) =
                ClassroomOnlineProcessFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("isCoach", isCoach)
                        putString("classRoomId", classRoomId)
                        putString("groupId", groupId)
                        putString("classId", classId)
                        putString("courseId", courseId)
                        putString("courseType", courseType)
                    }
                }
    }
}
