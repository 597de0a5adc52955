/*
 * Plays a course's open preview videos. It loads the chapter list, marks which entries can play,
 * fills both the page list and the player's in-controller list, and auto-plays the first open
 * chapter that has video. Player events keep the list's paused highlight and a read-only progress
 * bar in step. At the end of playback a mask cover chosen by purchased and type offers replay,
 * study, buy, sign-up or join through the host activity. Line switching asks the common presenter
 * for a new URL and resumes at the saved second. playPos links the player to mChapterAdapter.data,
 * and code that indexes that list with playPos expects playPosition to have run first.
 */
package com.cyvano.aries.module.newaries.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.base.BaseFragment
import com.aries.common.event.PaySuccessEvent
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.aries.videoplayer.cover.TryMaskFlexibleCover
import com.aries.videoplayer.widget.AriesVideoView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity
import com.cyvano.aries.module.common.bean.VideoLine
import com.cyvano.aries.module.common.contract.AbstractCommonTract
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter
import com.cyvano.aries.module.common.presenter.CommonPresenter
import com.cyvano.aries.module.fragment.main.study.mvp.NewStudyPresenter
import com.cyvano.aries.module.fragment.main.study.video.adapter.TeamCourseChapterAdapter
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseChapterInfo
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil
import com.cyvano.aries.module.fragment.main.study.video.video.HuaSpeechFragment
import com.cyvano.aries.module.newaries.activity.CoursePreviewActivity
import com.cyvano.aries.module.newaries.adapter.home_course.PreviewCourseChapterAdapter
import com.cyvano.aries.module.newaries.api.HomeCoursePresenter
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.cyvano.aries.utils.visible
import com.lantalio.audio.bean.ChapterInfo
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.common.util.utils.StringUtils
import com.lantalio.net.netr.bean.BaseEntity

import java.io.Serializable
import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xutils.common.util.DensityUtil

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey
import tv.danmaku.ijk.media.example.custom.ui.ControllerCover
import tv.danmaku.ijk.media.example.player.IPlayer
import tv.danmaku.ijk.media.example.ui.UiEventListener
import tv.danmaku.ijk.media.example.util.CollectionsUtil

/**
 * Reads these arguments: courseId, itemId, purchased, type, applyUrl and acrossCourseImage. A
 * missing courseId becomes an empty string in requests.
 */
class CourseVideoPreviewFragment : BaseFragment() {

    /**
     * Assigned in initView. Most uses are null-safe, but updateLinesButton and the lifecycle
     * overrides dereference it with !! once they have checked related state.
     */
    private var video_player: AriesVideoView? = null
    private var videoSeekBar: SeekBar? = null
    private var iv_sign: ImageView? = null
    private var playerOffsetTop = 0
    /**
     * Index into mChapterAdapter.data of the chapter now loaded, or -1 before the first
     * playPosition call. playNext scans from playPos + 1, so with -1 it starts at 0.
     */
    private var playPos = -1
    /**
     * Whole seconds captured just before a line switch; the line callback multiplies it by 1000 to
     * resume in milliseconds.
     */
    internal var mCurrentTime: Int = 0
    /**
     * Index into the current chapter's openVideoInfoList picked from the line popup. It is written
     * back to the player's group value only after the new line loads.
     */
    internal var currLineIndex: Int = 0
    private var controllerCover: ControllerCover? = null
    /**
     * Cover shown at playback end, rebuilt on every showMaskCover call. replayVideo and the
     * STARTED event hide it.
     */
    private var tryMaskFlexibleCover: TryMaskFlexibleCover? = null
    /**
     * Starts from the arguments and changes through updatePurchaseState. When true it takes
     * precedence over type in showMaskCover.
     */
    private var purchased: Boolean = false
    /**
     * Compared only against "0" to "3" in showMaskCover and against "1" for the sign button.
     */
    private var type: String? = null

    /**
     * Created on first use and bound to this fragment's lifecycle.
     */
    private val mPresenter by lazy {
        HomeCoursePresenter().apply { bindLifecycle(this@CourseVideoPreviewFragment) }
    }
    private val mCommonPresenter by lazy {
        CommonPresenter(object : AbstractCommonTract() {
            // Runs after getVideoLine. It acts only on status "SUCCESS" with a non-empty URL; any
            // other result leaves the current video and line selection unchanged.
            override fun onVideoLine(videoLine: BaseEntity<VideoLine>?, err: String?) {
                super.onVideoLine(videoLine, err)
                if (videoLine != null && "SUCCESS" == videoLine.status) {
                    val line = videoLine.rt
                    if (line != null && !StringUtils.isEmpty(line.videoUrl)) {
                        // The URL is passed through DecodeUtil before parsing, as the chapter list
                        // URLs are in onViewCreated.
                        val videoUrl = DecodeUtil.getDecodeUrl(line.videoUrl)
                        video_player?.setTitle(mChapterAdapter.data[playPos].title)
                        video_player?.setVideoUriWithoutClearVideoInfo(Uri.parse(videoUrl), true, false)
                        // Resumes at the captured time, for example mCurrentTime 75 gives
                        // start(75000).
                        video_player?.start(mCurrentTime * 1000L)

                        // Recorded only after the new line loads, so the controller shows the
                        // selection that actually plays.
                        video_player?.groupValue?.putInt("value_service_line_select_index", currLineIndex)
                        showToast(R.string.switch_line_success)
                    }
                }
            }
        })
    }
    private val mChapterAdapter by lazy {
        PreviewCourseChapterAdapter()
    }

    override fun doGetLayoutResId(): Int {
        return R.layout.fragment_course_video_preview
    }

    /**
     * Sets the subtitle flag to false and removes the receivers keyed "cover_replay" and
     * "cover_moblienet_middle", so those covers never appear over this preview.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        video_player?.let {
            it.receiverGroup?.groupValue?.putBoolean("value_ui_controller_has_subtitle", false)
            it.receiverGroup?.removeReceiver("cover_replay")
            it.receiverGroup?.removeReceiver("cover_moblienet_middle")
        }
        requireView().findViewById<RecyclerView>(R.id.rv_video).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_video).adapter = mChapterAdapter
        // Defaults to false when there are no arguments or no such key.
        purchased = arguments?.getBoolean("purchased") ?: false
        type = arguments?.getString("type")
        // The sign button appears only when type is not "1" and applyUrl is non-empty.
        // onConfigurationChanged applies the same rule when returning to portrait.
        if (type != "1" && arguments?.getString("applyUrl").isNotNullOrEmpty()) {
            iv_sign?.visible(true)
        }
        // On "SUCCESS" it builds the lists and auto-plays. On "TOAST" with a body it shows the
        // server message. Any other result does nothing.
        mPresenter.getCourseChapterOpenInfo(
            null,
            arguments?.getString("courseId")?:"",
            object : OnResultListener<ChapterInfo> {
                override fun onResult(result: BaseEntity<ChapterInfo>?) {
                    if (result != null && result.rt != null && "SUCCESS" == result.status) {
                        val info = result.rt
                        val courseList = info.courses
                        if (!CollectionsUtil.isListEmpty(courseList)) {
                            // Each course is wrapped one-to-one into the in-controller list, so
                            // positions there match positions in mChapterAdapter.data. The click
                            // handler in initView relies on this.
                            mInternalChapterAdapter?.setNewData(courseList.map { CourseChapterInfo(it, "", 1 == info.displayChapterNo) })
                            courseList.forEach {
                                if (!CollectionsUtil.isListEmpty(it.openVideoInfoList)) {
                                    // Chapters with open videos get decoded URLs and become
                                    // playable.
                                    it.openVideoInfoList = DecodeUtil.decodeUrl(it.openVideoInfoList)
                                    it.setCanPlay(true)
                                } else {
                                    // A chapter without open videos still counts as playable when
                                    // totalVideoSec > 0. Every click path also requires a
                                    // non-empty openVideoInfoList, so such rows do not start
                                    // playback here.
                                    it.setCanPlay(it.totalVideoSec > 0)
                                }
                                if (1 == info.displayChapterNo) {
                                    it.title = ProgressUtil.getTitleSort(it)
                                }
                                // Both adapters and the line switch read openVideoId, copied here
                                // as the chapter's videoId.
                                it.videoId = it.openVideoId
                            }
                        }
                        // Runs even when the list is empty. autoPlay then finds no position and
                        // shows the course cover image instead.
                        mChapterAdapter.setNewData(courseList)
                        autoPlay()
                    } else if (result != null && result.rt != null && "TOAST" == result.status) {
                        ToastUtils.show(activity, result.message, Toast.LENGTH_SHORT)
                    }
                }
            })
        // getInt returns 0 for a missing key, so the request then sends "0" as the item id.
        mPresenter.getCourseChapterOperationInfo(arguments?.getInt("itemId").toString(), object :
            OnResultListener<Map<String, String>> {
            override fun onResult(result: BaseEntity<Map<String, String>>?) {
                if (result != null && result.rt != null && "SUCCESS" == result.status) {
                    val data = result.rt
                    data?.let {
                        val map = it
                        // The text under key "data" is shown only when non-empty; otherwise
                        // tv_study_time keeps its layout visibility.
                        val item = map["data"]
                        if (item.isNotNullOrEmpty()) {
                            requireView().findViewById<TextView>(R.id.tv_study_time).text = item
                            requireView().findViewById<TextView>(R.id.tv_study_time).visible(true)
                        }
                    }
                } else if (result != null && result.rt != null && "TOAST" == result.status) {
                    ToastUtils.show(activity, result.message, Toast.LENGTH_SHORT)
                }
            }
        })
        mNewStudyPresenter.getFlowerCardShowName(
            UserManager.getInstance().uid,
            arguments?.getString("courseId")?:"",
            object : OnResultListener<Map<String, String>> {
                // The name is stored on the adapter and reused as the activity title in the
                // child-click handler. The list is redrawn only if it already has rows. Unlike the
                // other two callbacks, the TOAST branch here does not require a body.
                override fun onResult(data: BaseEntity<Map<String, String>>?) {

                    if (data != null && data.rt != null && "SUCCESS" == data.status) {
                        val map = data.rt
                        val str = map["name"]
                        if (!TextUtils.isEmpty(str)) {
                            mChapterAdapter.flowerCardShowName = str
                            if (mChapterAdapter.data.size > 0) {
                                mChapterAdapter.notifyDataSetChanged()
                            }
                        }

                    } else if (data != null && "TOAST" == data.status) {
                        ToastUtils.show(
                            activity, data.message,
                            Toast.LENGTH_SHORT
                        )
                    }
                }
            })
    }

    /**
     * Lazy, so it may be declared after onViewCreated, which calls it.
     */
    private val mNewStudyPresenter: NewStudyPresenter by lazy {
        NewStudyPresenter(this)
    }

    /**
     * Plays the first chapter with isOpen == 1 and a non-empty open video list. For example, rows
     * [closed, open with no videos, open with videos] give position 2. With no such row, the cover
     * image from acrossCourseImage is shown instead, or an empty path if that argument is missing.
     */
    fun autoPlay() {
        val pos = mChapterAdapter.data.indexOfFirst {
            1 == it.isOpen && !CollectionsUtil.isListEmpty(it.openVideoInfoList)
        }
        if (pos > -1) {
            playPosition(pos)
        } else {
            val cover = mContentView.findViewById<ImageView>(R.id.cover)
            cover.visible(true)
            val image = arguments?.getString("acrossCourseImage")?:""
            ViewUtils.intoImageDefault(
                image,
                cover,
                0
            )
        }
    }

    /**
     * Starts the next open chapter with videos after playPos. When none follows, for example after
     * the last row, nothing happens and the player stays where it is.
     */
    private fun playNext() {
        (playPos + 1 until mChapterAdapter.data.size)
            .firstOrNull {
                val info = mChapterAdapter.data[it]
                1 == info.isOpen && !CollectionsUtil.isListEmpty(info.openVideoInfoList)
            }?.let {
                playPosition(it)
            }
    }

    override fun initData() {
    }

    override fun initView() {
        video_player = mContentView.findViewById(R.id.video_player)
        videoSeekBar = mContentView.findViewById(R.id.video_progress)
        iv_sign = mContentView.findViewById(R.id.iv_sign)
        // The bar only displays progress fed by setCurrent; the user cannot seek with it.
        videoSeekBar?.isEnabled = false
        // The controller cover is looked up under the key "cover_controller". updateLinesButton
        // later dereferences it with !!.
        controllerCover = video_player?.receiverGroup?.getReceiver("cover_controller") as ControllerCover?
        video_player?.setGravitySensorEnable(false)
        mInternalChapterAdapter = TeamCourseChapterAdapter()
        // Rows in the in-controller list map by position onto mChapterAdapter.data. Chapter-title
        // rows and chapters without open videos are ignored.
        mInternalChapterAdapter?.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    val item = mInternalChapterAdapter?.getItem(position)
                    val chapter = mChapterAdapter.data.getOrNull(position)
                    if (item != null && !item.isChapterTitle && chapter != null && chapter.isCanPlay &&
                        1 == chapter.isOpen && !CollectionsUtil.isListEmpty(chapter.openVideoInfoList)) {
                        playPosition(position)
                    }
                }
        controllerCover?.setVideoListAdapter(mInternalChapterAdapter)
        controllerCover?.getCoverChildView<View>(ControllerCover.ChildView.Back)?.visible(false)
        controllerCover?.getCoverChildView<View>(ControllerCover.ChildView.Title)?.visible(false)
    }

    private var mInternalChapterAdapter: TeamCourseChapterAdapter? = null

    override fun initListener() {
        // Removes itself after the first layout pass, so playerOffsetTop records the container's
        // top exactly once.
        val touchFrameLayout = mContentView.findViewById<View>(R.id.video_container)
        touchFrameLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                playerOffsetTop = touchFrameLayout.top
                touchFrameLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Maps player states onto the list's paused flag. Every event, progress ticks included,
        // ends with a full list refresh.
        video_player?.addVideoEventListener(object : IPlayer.VideoEventListener {
            override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
                when (eventCode) {
                    IPlayer.STATE_STARTED -> {
                        if (tryMaskFlexibleCover != null) {
                            tryMaskFlexibleCover?.hide()
                        }
                        mChapterAdapter.setCurrentPaused(false)
                    }
                    IPlayer.STATE_ERROR -> mChapterAdapter.setCurrentPaused(true)
                    IPlayer.ACTION_PROGRESS_SEC -> {
                        bundle?.getInt("int_arg1")
                        // int_arg1 is the position and int_arg2 the duration, passed to setCurrent
                        // in that order.
                        setCurrent(
                            bundle!!.getInt("int_arg1"),
                            bundle.getInt("int_arg2")
                        )
                    }
                    IPlayer.STATE_PAUSED,
                    IPlayer.STATE_STOPPED -> mChapterAdapter.setCurrentPaused(true)
                    IPlayer.STATE_PREPARED -> mChapterAdapter.setCurrentPaused(false)
                    // End of a preview video: the row shows paused and the end-of-playback mask
                    // cover takes over from the controller.
                    IPlayer.STATE_PLAYBACK_COMPLETE -> {
                        mChapterAdapter.setCurrentPaused(true)
                        showMaskCover()
                    }
                }
                mChapterAdapter.notifyDataSetChanged()
            }
        })
        video_player?.addUiEventListener(object :UiEventListener{
            override fun onUiEvent(eventCode: Int, bundle: Bundle?) {
                        when (eventCode) {
                            IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Next_Play_Click -> playNext()
                            // onBackPressed's result is not used here; it only leaves landscape
                            // when in it.
                            IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back -> onBackPressed()
                            IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Line_Select -> {
                                val info = mChapterAdapter.data[playPos] ?: return
                                // Index of the line the user picked. It is used directly against
                                // openVideoInfoList below.
                                currLineIndex = bundle!!.getInt("int_arg1")
                                val lineVideoList = info.openVideoInfoList
                                if (CollectionsUtil.isListEmpty(lineVideoList)) {
                                    showToast(R.string.chapter_without_video)
                                } else {
                                    var lineId = ""
                                    // currentPosition is in milliseconds, so 83450 becomes 83
                                    // seconds.
                                    mCurrentTime = if (video_player != null) (video_player?.currentPosition!! / 1000).toInt() else 0
                                    val inner = lineVideoList[currLineIndex]
                                    if (inner != null) {
                                        lineId = inner.lineId
                                    }
                                    val openVideoId = mChapterAdapter.data[playPos].openVideoId
                                    // A missing video id or line id is reported as still
                                    // transcoding, and no request is made.
                                    if (StringUtils.isEmpty(openVideoId) || StringUtils.isEmpty(lineId)) {
                                        showToast(R.string.msg_video_transcoding)
                                    } else {
                                        // Earlier pending requests are cleared before a new line
                                        // is asked for.
                                        mCommonPresenter.clear()
                                        mCommonPresenter.getVideoLine(openVideoId, lineId)
                                    }
                                }
                            }
                        }
            }
        })
        // Tapping the row that is already playing does nothing. Other rows start only if playable,
        // open and carrying at least one open video.
        mChapterAdapter.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    val info = mChapterAdapter.data[position]
                    if (position == playPos) {
                    } else {
                        if (info.isCanPlay) {
                            if (1 == info.isOpen && !CollectionsUtil.isListEmpty(info.openVideoInfoList)) {
                                playPosition(position)
                                return@OnItemClickListener
                            }
                        }
                    }
                }
        // Opens AssembleFragmentActivity hosting HuaSpeechFragment, titled with the flower card
        // name, and passes courseId and the lesson id of the tapped row.
        mChapterAdapter.onItemChildClickListener =
                BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                    val context = activity as Context
                    val flowerCardShowName = mChapterAdapter.flowerCardShowName
                    val pairs = arrayOf<Pair<String, Any?>>(
                        Pair("courseId", arguments?.getString("courseId")),
                        Pair("lessonId", ProgressUtil.getLessonId(mChapterAdapter.data[position]))
                    )
                    LogCatUtil.DLog("AssembleFragmentActivity", HuaSpeechFragment::class.java.simpleName)
                    val intent = Intent(context, AssembleFragmentActivity::class.java)
                    intent.putExtra("fragment", HuaSpeechFragment::class.java as Serializable)
                    intent.putExtra("title", flowerCardShowName)
                    // Only String and Serializable values are passed on as extras
                    val bundle = Bundle()
                    pairs.forEach {
                        // A null courseId matches neither branch and is left out of the bundle.
                        when (val second = it.second) {
                            is String -> bundle.putString(it.first, second)
                            is Serializable -> bundle.putSerializable(it.first, second)
                        }
                    }
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
        iv_sign?.setOnClickListener {
            // Uses the same host action as the cover's sign-up button.
            getHostActivity()?.goSignUp()
        }
    }

    /**
     * Removes any cover under the "aries_cover_try_see" key, then builds a new one. purchased is
     * checked first and offers start study or buy. Otherwise type "0" offers replay or buy, "1"
     * and "2" offer replay or sign-up with different layouts, and "3" offers replay or join.
     */
    private fun showMaskCover() {
        tryMaskFlexibleCover = video_player?.receiverGroup?.getReceiver("aries_cover_try_see") as TryMaskFlexibleCover?
        if (tryMaskFlexibleCover != null) {
            video_player?.receiverGroup?.removeReceiver("aries_cover_try_see")
        }
        when {
            purchased -> {
                tryMaskFlexibleCover = TryMaskFlexibleCover(activity as Context, R.layout.layout_try_see_start_cover)
                tryMaskFlexibleCover?.presentCapability({
                    goStartStudy()
                }, {
                    goBuyCourse()
                })
            }
            type == "0" -> {
                tryMaskFlexibleCover = TryMaskFlexibleCover(activity as Context, R.layout.layout_try_see_buy_cover)
                tryMaskFlexibleCover?.presentCapability({
                    replayVideo()
                }, {
                    goBuyCourse()
                })
            }
            type == "1" -> {
                tryMaskFlexibleCover = TryMaskFlexibleCover(activity as Context, R.layout.layout_try_see_sign_cover)
                tryMaskFlexibleCover?.presentCapability({
                    replayVideo()
                }, {
                    goSignUp()
                })
            }
            type == "2" -> {
                tryMaskFlexibleCover = TryMaskFlexibleCover(activity as Context, R.layout.layout_try_see_none)
                tryMaskFlexibleCover?.presentCapability({
                    replayVideo()
                }, {
                    goSignUp()
                })
            }
            type == "3" -> {
                tryMaskFlexibleCover = TryMaskFlexibleCover(activity as Context, R.layout.layout_try_see_join_cover)
                tryMaskFlexibleCover?.presentCapability({
                    replayVideo()
                }, {
                    joinCourse()
                })
            }
        }
        video_player?.receiverGroup?.addReceiver("aries_cover_try_see", tryMaskFlexibleCover)
        tryMaskFlexibleCover?.show()
        // The controller is hidden while the mask is up; replayVideo shows it again.
        controllerCover?.setControllerCoverVisiable(false)
    }

    private fun goBuyCourse() {
        getHostActivity()?.startPayActivity()
    }

    private fun goSignUp() {
        getHostActivity()?.goSignUp()
    }

    private fun joinCourse() {
        getHostActivity()?.joinCourse()
    }

    /**
     * Returns null once the fragment is detached. Otherwise the host must be a
     * CoursePreviewActivity, since the cast is unchecked.
     */
    private fun getHostActivity() = if (isDetached) {
        null
    } else {
        host as CoursePreviewActivity
    }

    private fun goStartStudy() {
        getHostActivity()?.startStudy()
    }

    /**
     * Restores the controller that showMaskCover hid and plays the current video again from 0.
     */
    private fun replayVideo() {
        tryMaskFlexibleCover?.hide()
        controllerCover?.setControllerCoverVisiable(true)
        video_player?.replay(0)
    }

    /**
     * 播放一个视频
     * @param position int
     */
    private fun playPosition(position: Int) {
        // Precondition: the chapter at position has a non-empty openVideoInfoList, as every caller
        // checks. Its first entry is the default line, matching the index 0 that setVideoLines
        // stores.
        val info = mChapterAdapter.data[position]
        val videoInfo = info.openVideoInfoList[0]
        if (null == videoInfo) {
            return
        }
        val videoUrl = videoInfo.videoUrl
        if (video_player != null) {
            video_player?.setTitle(info.title)
        }
        // Unlike the line-switch path, this call does not use the variant that keeps video info,
        // so a new chapter starts fresh.
        video_player?.setVideoUri(Uri.parse(videoUrl), true, false)
        playPos = position
        // The page list is highlighted by position and the in-controller list by openVideoId.
        mChapterAdapter.setPlayCurrent(position)
        mChapterAdapter.notifyDataSetChanged()
        mInternalChapterAdapter?.setPlayCurrent(info.openVideoId)
        mInternalChapterAdapter?.notifyDataSetChanged()

        val lineVideoList = info.openVideoInfoList
        setVideoLines(lineVideoList)

        // Reports a view with the user id, the type code "9" and the chapter's openVideoId.
        CommonCommentPresenter().viewBusiness(
            UserManager.getInstance().uid,
            "9", info.openVideoId, null)
        // Playback starts only while the fragment is visible to the user. Otherwise
        // setUserVisibleHint(true) starts it later.
        if (userVisibleHint) {
            video_player?.start()
        }
    }

    /**
     * 视频清晰度数据设置
     * @param videoInfoList
     */
    private fun setVideoLines(videoInfoList: List<ChapterInfo.CoursesBean.VideoInfoBean>) {
        // With no lines the line button is hidden and the group values are left as they were.
        if (CollectionsUtil.isListEmpty(videoInfoList)) {
            updateLinesButton(false)
            return
        }
        // The button appears only with more than one line. For example, three lines show the
        // button, store three clarity names and reset the selected index to 0.
        updateLinesButton(videoInfoList.size > 1)

        val lineNameList = ArrayList<String>(videoInfoList.size)
        videoInfoList.forEach {
            lineNameList.add(it.getClarityName())
        }
        val groupValue = video_player?.receiverGroup?.groupValue
        if (groupValue != null) {
            groupValue.putObject("value_service_line_name_list", lineNameList)
            groupValue.putInt("value_service_line_select_index", 0)
        }
    }

    /**
     * 更新播放界面的清晰度按钮
     * @param isShow boolean
     */
    private fun updateLinesButton(isShow: Boolean) {
        // Does nothing until the player's group value exists. When shown, the button is made
        // visible only in landscape, but the has_line flag is set either way. When hidden, both
        // the button and the flag are cleared.
        val groupValue = video_player?.receiverGroup?.groupValue
        if (groupValue != null) {
            if (isShow) {
                if (video_player!!.isLandscape) {
                    val btn = controllerCover!!.getCoverChildView<View>(ControllerCover.ChildView.LineChoose)
                    btn.visibility = View.VISIBLE
                }
                groupValue.putBoolean("value_ui_controller_has_line", true)
            } else {
                val btn = controllerCover!!.getCoverChildView<View>(ControllerCover.ChildView.LineChoose)
                btn.visibility = View.GONE
                groupValue.putBoolean("value_ui_controller_has_line", false)
            }
        }
    }

    /**
     * Reads the orientation from resources.configuration. Landscape fills the screen height with
     * zero margins and padding, hides the sign button and shows the controller's back and title.
     * Portrait restores 6 dp margins and padding and wrap-content height.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val container = mContentView.findViewById<View>(R.id.video_container)
        val params = container.layoutParams as ConstraintLayout.LayoutParams
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.height = DensityUtil.getScreenHeight()
            val set = ConstraintSet()
            set.clone(requireView().findViewById<ConstraintLayout>(R.id.rootView))
            set.setMargin(R.id.video_container, ConstraintSet.TOP, 0)
            set.setMargin(R.id.video_container, ConstraintSet.START, 0)
            set.setMargin(R.id.video_container, ConstraintSet.END, 0)
            set.applyTo(requireView().findViewById(R.id.rootView))
            container.setPadding(0, 0, 0, 0)
            container.layoutParams = params
            iv_sign?.visible(false)
            controllerCover?.getCoverChildView<View>(ControllerCover.ChildView.Back)?.visible(true)
            controllerCover?.getCoverChildView<View>(ControllerCover.ChildView.Title)?.visible(true)
        } else {
            val padding = DensityUtil.dip2px(6f)
            val set = ConstraintSet()
            set.clone(requireView().findViewById<ConstraintLayout>(R.id.rootView))
            set.setMargin(R.id.video_container, ConstraintSet.START, padding)
            set.setMargin(R.id.video_container, ConstraintSet.END, padding)
            set.setMargin(R.id.video_container, ConstraintSet.TOP, padding)
            set.applyTo(requireView().findViewById(R.id.rootView))
            container.setPadding(padding, padding, padding, padding)
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            container.layoutParams = params
            // In portrait the sign button comes back only for types other than "1" and when an
            // apply URL was passed in.
            if (type != "1" && arguments?.getString("applyUrl").isNotNullOrEmpty()) {
                iv_sign?.visible(true)
            }
            controllerCover?.getCoverChildView<View>(ControllerCover.ChildView.Back)?.visible(false)
            controllerCover?.getCoverChildView<View>(ControllerCover.ChildView.Title)?.visible(false)
        }
    }

    /**
     * Starts playback and the gravity sensor when the page becomes visible, and pauses both when
     * it is hidden. playPosition checks the same hint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            video_player?.start()
            video_player?.setGravitySensorEnable(true)
        } else {
            video_player?.pause()
            video_player?.setGravitySensorEnable(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (video_player != null) {
            // Lifecycle events are forwarded to the player.
            video_player!!.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (video_player != null) {
            // onPause maps to the player's onStop, not a pause.
            video_player!!.onStop()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the player with the view.
        video_player?.destroy()
    }

    /**
     * Ignores ticks with a duration of 0 or less, so the bar never gets max 0. For example,
     * position 30 and duration 120 fill a quarter of the bar.
     */
    private fun setCurrent(position: Int, duration: Int) {
        if (duration > 0) {
            videoSeekBar?.max = duration
            videoSeekBar?.progress = position
        }
    }

    /**
     * Returns true only when it consumed the press by leaving landscape. A false result leaves
     * back handling to the caller.
     */
    fun onBackPressed(): Boolean {
        val isLand = video_player?.isLandscape ?: false
        if (isLand) {
            video_player?.toggleScreen()
            return true
        }
        return false
    }

    /**
     * The mask is rebuilt only if it is currently visible, so a purchase made while the end mask
     * is up switches it to the purchased layout at once.
     */
    fun updatePurchaseState(purchased: Boolean) {
        this.purchased = purchased
        if (null != tryMaskFlexibleCover) {
            val coverView = tryMaskFlexibleCover?.coverView
            if (null != coverView && View.VISIBLE == coverView.visibility) {
                showMaskCover()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PaySuccessEvent) {
        if (event.data == arguments?.getString("courseId")) {

        }
    }
}
