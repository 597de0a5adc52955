/*
 * Builds a scrolling page of sections, and each one is filled by its own asynchronous presenter
 * call: three square counters, a bar chart of per-day uv values, personal and company rank lists,
 * a featured video with a grid of further videos, a course list, a horizontal video row and a note
 * list. initView binds the views, adapters and click handlers. initData and refreshData fire the
 * requests, and each callback changes only its own section, and only when the response status is
 * "SUCCESS". knowledgeIndex, the wonder fields, playVideoUrl and rankDetailUrl carry state from
 * those responses to later clicks. The video player is configured on first play and follows the
 * fragment lifecycle.
 */
package com.cyvano.aries.module.newaries.fragment.homeclub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color.WHITE
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.bean.ChildBannerSortData
import com.aries.common.bean.DiscoveryShareDailyParams
import com.aries.common.bean.HomeSquareData
import com.aries.common.bean.HomeSquareRankUrlBean
import com.aries.common.bean.RecentStudyPeopleNumData
import com.aries.common.bean.recommd.RecommendVideoList
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.DateUtils
import com.aries.common.util.DensityUtil
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.aries.videoplayer.widget.AriesVideoView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.base.BaseViewPagerFragment
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity
import com.cyvano.aries.module.common.activity.AssembleVideoListFragmentActivity
import com.cyvano.aries.module.common.activity.HtmlActivity
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter
import com.cyvano.aries.module.fragment.main.company.adapter.CommonCourseAdapter
import com.cyvano.aries.module.fragment.main.company.adapter.ComponyComponyRankAdapter
import com.cyvano.aries.module.fragment.main.company.adapter.ComponyPersonRankAdapter
import com.cyvano.aries.module.fragment.main.company.bean.CompanyDiailyCourse
import com.cyvano.aries.module.fragment.main.company.bean.ComponyRankListData
import com.cyvano.aries.module.fragment.main.company.daily.DailyCourseListActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.NewestIdeaListActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SymbioticVideoCourseActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisVideoAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisVideoListAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.AnimationItem
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.SymbiosisVideoListFragment
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.barchart.ColumnarItem
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.barchart.VerticalColumnarGraphView
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil
import com.cyvano.aries.module.idea.activity.SquareIdeaDetailsActivity
import com.cyvano.aries.module.idea.bean.CollectionIdea
import com.cyvano.aries.module.idea.bean.IdeaDynamicData
import com.cyvano.aries.module.idea.bean.RaiseIdea
import com.cyvano.aries.module.newaries.adapter.home_course.NoteListShowAdapter
import com.cyvano.aries.module.newaries.api.HomeClubPresenter
import com.cyvano.aries.module.newaries.api.HomeCoursePresenter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.newaries.utils.ImagesTitleTextview
import com.cyvano.aries.utils.audio.AudioPlayManagerPro
import com.lantalio.common.util.utils.ConnectionUtil
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.net.netr.bean.BaseEntity
import java.io.Serializable
import java.util.Collections
import tv.danmaku.ijk.media.example.bean.WonderVideoBean
import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover
import tv.danmaku.ijk.media.example.custom.ui.ControllerCover
import tv.danmaku.ijk.media.example.custom.ui.MobileNetMiddleCover
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover
import tv.danmaku.ijk.media.example.custom.ui.ReplayCover
import tv.danmaku.ijk.media.example.custom.ui.UnknowErrorCover
import tv.danmaku.ijk.media.example.player.IPlayer
import tv.danmaku.ijk.media.example.util.CollectionsUtil

/**
 *  微俱乐部 一起学
 */
class ClubStudyTogetherFragment :BaseViewPagerFragment(){

    lateinit var knowleageVideoAdapter:SymbiosisVideoListAdapter
    lateinit var personRankAdapter:ComponyPersonRankAdapter
    lateinit var componyRankAdapter:ComponyComponyRankAdapter
    private lateinit var tvOnlineCount:TextView
    private lateinit var tvIdeaCount:TextView
    private lateinit var tvQuestionCount:TextView
    private lateinit var ivChangeStatus:ImageView
    lateinit var rvPersonRank:RecyclerView//学习排行榜个人
    lateinit var rvComponyRank:RecyclerView//学习排行榜公司
    private lateinit var verticalColumnarGraphView : VerticalColumnarGraphView
    lateinit var rvDailyCourse:RecyclerView//企业课程
    lateinit var rvBossSpeak:RecyclerView//企业家说
    lateinit var rvNoteIsland:RecyclerView//笔记岛

    lateinit var rvKnowleageVideo:RecyclerView
    lateinit var civVideoPlay : ImageView
    lateinit var videoPlayer: AriesVideoView
    lateinit var mobileNetMiddleCover: AriesMobileNetMiddleCover
    private var playerInitialized: Boolean = false
    lateinit var netErrorCover: NetErrorCover
    lateinit var tvVideoTitle: ImagesTitleTextview
    lateinit var tvVideoIntro: TextView
    lateinit var tvVideoDiggCount: TextView
    lateinit var ivVideoDigg: ImageView
    lateinit var tvVideoCommentCount: TextView
    lateinit var clChangeCourse: ImageView
    lateinit var flVideoPaly: FrameLayout
    lateinit var ivVideoPaly: ImageView
    lateinit var tvNoteIsland: TextView
    lateinit var tvTitleDailyCourse: TextView
    lateinit var tvTitleBossSpeak: TextView
    lateinit var tvTitleNoteIsland: TextView
    /**
     * Paging cursor for the featured-video batch. refreshData resets it to 0, and every successful
     * getTodayKnowledgement response replaces it with the returned nextId. The change button then
     * requests the batch that starts at that id.
     */
    var knowledgeIndex: Int = 0
    /**
     * Like state of the featured video, loaded by initTodayKnowleage. postDigg flips it only after
     * the server accepts, and it also picks which like request postDigg sends.
     */
    var wonderIsLike:Boolean=false
    /**
     * Like count of the featured video, shown in tvVideoDiggCount. postDigg moves it up or down by
     * one after each accepted toggle, without asking the server for the new total.
     */
    var wonderTimesLike:Int=0

    override fun setLazyMode(): Boolean = true

    override fun doGetLayoutResId(): Int =R.layout.layout_club_study_together

    /**
     * Looks up every view by id, gives each list a layout manager and an adapter, and wires all
     * click handlers. The handlers read fields that responses fill in later, such as
     * wonderVideoId, rankDetailUrl and knowledgeIndex, so a click before the first response uses
     * their initial values.
     */
    override fun initView() {
        tvOnlineCount = mContentView.findViewById(R.id.tv_online_title_count)
        tvIdeaCount = mContentView.findViewById(R.id.tv_idea_title_count)
        tvQuestionCount = mContentView.findViewById(R.id.tv_question_title_count)
        ivChangeStatus = mContentView.findViewById(R.id.iv_change_status)
        rvPersonRank = mContentView.findViewById(R.id.rv_person_rank)
        rvComponyRank = mContentView.findViewById(R.id.rv_compony_rank)
        verticalColumnarGraphView = mContentView.findViewById(R.id.vertical_columnar_graph)
        rvDailyCourse = mContentView.findViewById(R.id.rv_daily_course)
        rvBossSpeak = mContentView.findViewById(R.id.rv_boss_speak)
        rvNoteIsland = mContentView.findViewById(R.id.rv_note_island)
        rvKnowleageVideo = mContentView.findViewById(R.id.rv_knowleage_video)
        civVideoPlay = mContentView.findViewById(R.id.civ_video_play)
        videoPlayer = mContentView.findViewById<AriesVideoView>(R.id.player)
        civVideoPlay = mContentView.findViewById(R.id.civ_video_play)
        ivVideoPaly = mContentView.findViewById(R.id.iv_video_paly)
        tvVideoTitle = mContentView.findViewById(R.id.tv_video_title)
        tvVideoIntro = mContentView.findViewById(R.id.tv_video_intro)
        tvVideoDiggCount = mContentView.findViewById(R.id.tv_video_digg_count)
        ivVideoDigg = mContentView.findViewById(R.id.iv_video_digg)
        tvVideoCommentCount = mContentView.findViewById(R.id.tv_video_comment_count)
        clChangeCourse = mContentView.findViewById(R.id.cl_change_course)
        flVideoPaly = mContentView.findViewById(R.id.fl_video_paly)
        tvNoteIsland = mContentView.findViewById(R.id.tv_note_island)
        tvTitleDailyCourse = mContentView.findViewById(R.id.tv_title_daily_course)
        tvTitleBossSpeak = mContentView.findViewById(R.id.tv_title_boss_speak)
        tvTitleNoteIsland = mContentView.findViewById(R.id.tv_title_note_island)
        rvPersonRank.layoutManager = LinearLayoutManager(context)
        rvComponyRank.layoutManager = LinearLayoutManager(context)
        rvDailyCourse.layoutManager = LinearLayoutManager(context)
        rvBossSpeak.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvKnowleageVideo.layoutManager = GridLayoutManager(activity, 2)
        // The count check adds the 12dp spacing decoration only once, so a second pass through
        // initView on the same RecyclerView does not stack another spacing on top of the first.
        if (rvKnowleageVideo.itemDecorationCount == 0) {
            rvKnowleageVideo.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(12f), 0, 0, 1))
        }
        rvNoteIsland.layoutManager = LinearLayoutManager(context)
        if (rvBossSpeak.itemDecorationCount == 0) {
            rvBossSpeak.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(12f), 0, 0, 1))
        }
        // bossShareAdapter and noteIslandAdapter are lazy properties, so the adapter objects are
        // created on first access here. The same instances then stay in place while refreshData
        // swaps in new data.
        rvBossSpeak.adapter = bossShareAdapter
        rvNoteIsland.adapter = noteIslandAdapter
        personRankAdapter = ComponyPersonRankAdapter()
        rvPersonRank.adapter = personRankAdapter
        componyRankAdapter = ComponyComponyRankAdapter()
        rvComponyRank.adapter = componyRankAdapter
        knowleageVideoAdapter=SymbiosisVideoListAdapter()
        // Items are cast to WonderVideoBean, so this adapter must only hold the records that
        // initTodayKnowleage gives it.
        knowleageVideoAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val dataBean: WonderVideoBean = knowleageVideoAdapter.getData()[position] as WonderVideoBean
                SymbioticVideoCourseActivity.startAction(activity, dataBean.wonderVideoId)
            }
        })
        rvKnowleageVideo.adapter=knowleageVideoAdapter
        // A tap on any row, whatever its position, opens the same personal rank page as the "more"
        // link. The company list below does the same with flag 1.
        personRankAdapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                 jumpWebRankDetail(0)
            }
        })
        componyRankAdapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                jumpWebRankDetail(1)
            }
        })
        mContentView.findViewById<TextView>(R.id.tv_jump_person_rank).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                jumpWebRankDetail(0)
            }
        })
        mContentView.findViewById<TextView>(R.id.tv_jump_compony_rank).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                jumpWebRankDetail(1)
            }
        })
        mContentView.findViewById<TextView>(R.id.tv_more_daily_course).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
               DailyCourseListActivity.startAction(context!!,"")
            }
        })
        mContentView.findViewById<TextView>(R.id.tv_more_knowledge).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                 val context = activity as Context
                 // The target fragment class goes into the intent as a Serializable extra under
                 // "fragment", with the list title under "title".
                 // AssembleVideoListFragmentActivity reads both.
                 LogCatUtil.DLog("AssembleFragmentActivity", WaterFlowVideoFragment::class.java.simpleName)
                 val intent = Intent(context, AssembleVideoListFragmentActivity::class.java)
                 intent.putExtra("fragment", WaterFlowVideoFragment::class.java as Serializable)
                 intent.putExtra("title", "知识点")
                 intent.putExtras(Bundle())
                 context.startActivity(intent)
            }

        })
        mContentView.findViewById<TextView>(R.id.tv_more_boss_speak).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                  // Opens a generic host activity that shows SymbiosisVideoListFragment and passes
                  // it a key/value Pair with the request path.
                  AssembleFragmentActivity.startForJava(context!!,"企业家说",SymbiosisVideoListFragment::class.java,
                      Pair("path","staff/entrepreneurSharePaged")
                  )
            }

        })
        mContentView.findViewById<TextView>(R.id.tv_more_note_island).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                startActivity(NewestIdeaListActivity.createIntent(context, true, UserManager.getInstance().companyId));
            }

        })
        // Child clicks route by view id. The like and collect buttons pass the item's current
        // flag, so the helper can send the opposite action. The avatar and both name views open
        // the author's home page using createPersonUid. Any other id does nothing.
        noteIslandAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    //点赞
                    R.id.ll_raise -> {
                        val item: HomeCourseDataBean.CoursePreviewNoteBean =
                            noteIslandAdapter.getItem(position) as HomeCourseDataBean.CoursePreviewNoteBean
                        doRaise(position, item.isRaise)
                    }
                    //收藏
                    R.id.iv_collection -> {
                        val item: HomeCourseDataBean.CoursePreviewNoteBean =
                            noteIslandAdapter.getItem(position)as HomeCourseDataBean.CoursePreviewNoteBean
                        doCollect(position, item.isCollection)
                    }
                    //跳转到查看个人信息
                    R.id.iv_avatar, R.id.tv_compony_name, R.id.tv_user_name -> AManager.getInstance()
                        .startUserHomePage(
                            activity,
                            (noteIslandAdapter.getItem(position) as HomeCourseDataBean.CoursePreviewNoteBean).createPersonUid,
                            true
                        )
                    else -> { }
                }
            }

        })
        // Opens the note detail with its idea id and note type 1, for a result. onActivityResult
        // reloads the note list when the request code matches and the result is RESULT_OK.
        noteIslandAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

                // 观点详情
               val intent :Intent=Intent(activity, SquareIdeaDetailsActivity::class.java)
                intent.putExtra("INTENT_EXTRA_IDEA_DETAIL_ID", noteIslandAdapter.getItem(position)?.ideaId)
                intent.putExtra("INTENT_EXTRA_IDEA_NOTE_TYPE", 1)
                startActivityForResult(intent, JUMP_DETAIL_REQUEST_CODE)
            }

        })
        // Requests the next batch from the stored cursor. On success it stores the new nextId and
        // redraws the featured video and the grid. On failure the cursor and the shown videos stay
        // as they were.
        clChangeCourse.setOnClickListener {
            mPresenter.getTodayKnowledgement(knowledgeIndex, object :OnResultListener<HomeCourseDataBean.TodayKnowledgementListData>{
                override fun onResult(entity: BaseEntity<HomeCourseDataBean.TodayKnowledgementListData>?) {
                    if (entity!=null&& entity.rt!=null&& "SUCCESS"==entity.status&&entity.rt?.records!=null){
                        knowledgeIndex=entity.rt?.nextId!!
                        val todayKnowleageList=entity.rt?.records!!
                        initTodayKnowleage(todayKnowleageList)
                    }
                }
            })
        }
        // Swaps the cover image and play button for the player view before playing, so the player
        // is visible once startPlayVideo starts it.
        ivVideoPaly.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                videoPlayer.visibility = View.VISIBLE
                civVideoPlay.visibility = View.GONE
                ivVideoPaly.visibility = View.GONE
                startPlayVideo()
            }

        })

        ivVideoDigg.setOnClickListener (object :View.OnClickListener{
            override fun onClick(v: View?) {
                postDigg()
            }

        })
        // The comment-count link and the title/intro links below open the same video page for
        // wonderVideoId. They differ only in the last argument, 1 here and 0 for the others.
        tvVideoCommentCount.setOnClickListener (object :View.OnClickListener{
            override fun onClick(v: View?) {
                SymbioticVideoCourseActivity.startAction(
                    context,
                    wonderVideoId,
                    1
                )
            }

        })
        tvVideoTitle.setOnClickListener (object :View.OnClickListener{
            override fun onClick(v: View?) {
                SymbioticVideoCourseActivity.startAction(
                    context,
                    wonderVideoId,
                    0
                )
            }

        })
        tvVideoIntro.setOnClickListener (object :View.OnClickListener{
            override fun onClick(v: View?) {
                SymbioticVideoCourseActivity.startAction(
                    context,
                    wonderVideoId,
                    0
                )
            }

        })
    }

    /**
     * Id of the featured video. initTodayKnowleage sets it, and the like request and the three
     * detail links read it.
     */
    var wonderVideoId = ""
    /**
     * Like toggle for the featured video. A logged-out user is sent to login and nothing is sent.
     * Otherwise the request carries the current state, and the local icon and count change only on
     * "SUCCESS". For example, not liked with 10 likes becomes liked with 11. A "TOAST" status
     * shows the server message, and any other outcome changes nothing.
     */
    private fun postDigg() {
        val userManager = UserManager.getInstance()
        if (!userManager.isLogin) {
            AManager.getInstance().startLoginActivity(context, "")
            return
        }
        var likeType = if (wonderIsLike) "1" else "0" // 0点赞 1 取消点赞
        mCommonPresenter.likeBusiness(userManager.uid, likeType, "8", wonderVideoId, object :
            OnResultListener<Any> {
            override fun onResult(entity: BaseEntity<Any>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    wonderIsLike = !wonderIsLike
                    if(wonderIsLike){
                        ivVideoDigg.setImageResource(R.mipmap.iv_course_like)
                    }else{
                        ivVideoDigg.setImageResource(R.mipmap.iv_course_unlike)
                    }
                    if (wonderIsLike) wonderTimesLike++ else wonderTimesLike--
                    tvVideoDiggCount.text=wonderTimesLike.toString()
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(context,entity.message, Toast.LENGTH_SHORT);
                }
            }
        })
    }

    /**
     * The first call configures the player once: it turns off controller features through group
     * values, hides cover parts, keeps references to the mobile-network and network-error covers,
     * and adds the wake-lock listener. Every call then loads the decoded playVideoUrl and either
     * starts playback or shows a cover, depending on the connection type.
     */
    private fun startPlayVideo() {
        if (!playerInitialized) {
            videoPlayer.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_videolist", false)
            videoPlayer.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_rate", false)
            videoPlayer.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_next", false)
            videoPlayer.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_line", false)
            videoPlayer.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_subtitle", false)
            videoPlayer.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_screen", false)
            // Both cover references are kept in fields because every later call uses them in the
            // connection check below, after the first-call setup has been skipped.
            mobileNetMiddleCover = videoPlayer.getReceiverGroup().getReceiver("cover_moblienet_middle") as AriesMobileNetMiddleCover
            netErrorCover = videoPlayer.getReceiverGroup().getReceiver("cover_net_error") as NetErrorCover
            // The flag is raised here, so later calls skip this whole block, including adding the
            // event listener, which is therefore registered once.
            playerInitialized = true
            val coverReceiver = videoPlayer.getReceiverGroup().getReceiver("cover_controller") as ControllerCover
            coverReceiver.getCoverChildView<View>(ControllerCover.ChildView.TopLayout).visibility = View.GONE
            coverReceiver.getCoverChildView<View>(ControllerCover.ChildView.BottomLayout).visibility = View.GONE

            val replayCover = videoPlayer.getReceiverGroup().getReceiver("cover_replay") as ReplayCover
            replayCover.getCoverChildView<View>(ReplayCover.ChildView.Back).visibility = View.GONE
            val unknowCover =
                videoPlayer.getReceiverGroup().getReceiver("cover_unknow_error") as UnknowErrorCover

            unknowCover.getCoverChildView<View>(UnknowErrorCover.ChildView.Back).visibility = View.GONE
            // The same "cover_moblienet_middle" receiver is cast a second time, here to
            // MobileNetMiddleCover, so that its Back child can be hidden.
            val mobileCover =
                videoPlayer.getReceiverGroup().getReceiver("cover_moblienet_middle") as MobileNetMiddleCover

            mobileCover.getCoverChildView<View>(MobileNetMiddleCover.ChildView.Back).visibility = View.GONE

            videoPlayer.addVideoEventListener(object:IPlayer.VideoEventListener{
                override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
                    // only these player events switch the screen wake lock
                    when (eventCode) {
                        IPlayer.STATE_STARTED -> videoPlayer.screenWakeLock(true)
                        IPlayer.STATE_END, IPlayer.STATE_ERROR, IPlayer.ATCTON_ON_PROVIDEO_DATA_ERROR, IPlayer.STATE_PAUSED, IPlayer.STATE_STOPPED, IPlayer.STATE_PLAYBACK_COMPLETE -> videoPlayer.screenWakeLock(false)
                    }
                }

            })
        }

        // The stored URL is decoded by DecodeUtil before parsing. If the current record had no
        // video entries, playVideoUrl still holds the value set for an earlier record.
        videoPlayer.setVideoUri(Uri.parse(DecodeUtil.getDecodeUrl(playVideoUrl)), true, false)

        // On mobile data, the mobile-network cover is refreshed instead of playing. With no
        // connection, the error cover is shown. Playback starts by itself only for any other
        // connection type.
        val connectedType: ConnectionUtil.Type = ConnectionUtil.getInstance().getConnectedType()
        if (connectedType == ConnectionUtil.Type.MOBILE) {
            mobileNetMiddleCover.refreshData(0)
        } else if (connectedType == ConnectionUtil.Type.NO) {
            netErrorCover.setCoverVisibility(View.VISIBLE)
        } else {
            videoPlayer.start()
        }

    }

    /**
     * Collect toggle for a note. It sends 2 when the note is already collected and 1 otherwise. On
     * "SUCCESS" it shows the matching toast, flips isCollection on the item at the same position
     * and redraws that row. A logged-out user is sent to login first and nothing is sent.
     */
    private fun doCollect(position:Int,isCollection:Boolean) {
        val userManager:UserManager= UserManager.getInstance()
        if (!userManager.isLogin) {
            AManager.getInstance().startLoginActivity(context, "")
            return
        }
        val item: HomeCourseDataBean.CoursePreviewNoteBean =
            noteIslandAdapter.getItem(position) as HomeCourseDataBean.CoursePreviewNoteBean

        mNotePresenter.collectIdea(item.ideaId, if (isCollection) 2 else 1,
            object : OnResultListener<CollectionIdea.RT> {
                override fun onResult(entity: BaseEntity<CollectionIdea.RT>?) {
                    if (entity != null && entity.rt != null && "SUCCESS" == entity.status ) {
                        if (isCollection) {
                            showToast(R.string.collect_cancel)
                        } else {
                            showToast(R.string.collect_success)
                        }
                        (noteIslandAdapter.getItem(position)as HomeCourseDataBean.CoursePreviewNoteBean).isCollection = !isCollection
                        noteIslandAdapter.notifyItemChanged(position)
                    } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                        ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                    }
                }
            })
    }


    /**
     * Like toggle for a note. It sends "2" to undo a like and "1" to like. On "SUCCESS" it moves
     * raiseCount down or up by one locally, for example 5 becomes 6 when liking, flips isRaise and
     * redraws the row. A "TOAST" status only shows the server message.
     */
    private fun doRaise(position: Int,raise : Boolean) {

        val userManager: UserManager = UserManager.getInstance()
        if (!userManager.isLogin) {
            AManager.getInstance().startLoginActivity(context, "")
            return
        }

        val item: HomeCourseDataBean.CoursePreviewNoteBean = noteIslandAdapter.getItem(position) as HomeCourseDataBean.CoursePreviewNoteBean
        mNotePresenter.raiseIdea(item.ideaId, if (raise) "2" else "1",
            object : OnResultListener<RaiseIdea.RT> {
                override fun onResult(entity: BaseEntity<RaiseIdea.RT>?) {
                    if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                        if (raise) {
                            (noteIslandAdapter.getItem(position)
                                    as HomeCourseDataBean.CoursePreviewNoteBean).raiseCount =
                                    (noteIslandAdapter.getItem(
                                        position
                                    ) as HomeCourseDataBean.CoursePreviewNoteBean).raiseCount-1
                            showToast(R.string.discovery_good_false)
                        } else {
                            (noteIslandAdapter.getItem(position)
                                    as HomeCourseDataBean.CoursePreviewNoteBean).raiseCount =
                                    (noteIslandAdapter.getItem(
                                        position
                                    ) as HomeCourseDataBean.CoursePreviewNoteBean).raiseCount+1
                            showToast(R.string.discovery_good_success)
                        }
                        (noteIslandAdapter.getItem(position)
                                as HomeCourseDataBean.CoursePreviewNoteBean).isRaise = !raise
                        noteIslandAdapter.notifyItemChanged(position)
                    } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                        ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                    }

                }
            })


    }




    /**
     * Request code for the note detail screen, checked in onActivityResult.
     */
    private val JUMP_DETAIL_REQUEST_CODE = 6666

    /**
     * Loads every section through refreshData, then fetches section titles with argument 56. Each
     * returned entry's journalType picks which title view takes its journalName: 62, 63, 64 or 65.
     * Entries with other types are ignored, and titles with no entry keep their layout text.
     */
    override fun initData() {
        refreshData()
        mPresenter.getChildBannerSort(56, object :OnResultListener<ChildBannerSortData>{
            override fun onResult(entity: BaseEntity<ChildBannerSortData>?) {
                if (entity!=null&&"SUCCESS"==entity.status&&(entity.rt!=null)){
                    val data=entity.rt
                    for (bean in data!!.sort){
                        when(bean.journalType){
                            62->tvNoteIsland.text=bean.journalName
                            63->tvTitleDailyCourse.text=bean.journalName
                            64->tvTitleBossSpeak.text=bean.journalName
                            65->tvTitleNoteIsland.text=bean.journalName
                        }
                    }
                }
            }

        })
    }

    /**
     * Base address of the rank web page. It is filled in asynchronously by refreshData, and
     * jumpWebRankDetail appends its query to it.
     */
    var rankDetailUrl:String=""
    /**
     * Stops any playing audio and resets the video cursor. It then fires independent requests for
     * the rank URL, counters, chart, both rank lists, featured videos, courses, the video row and
     * notes. Their callbacks may finish in any order, and a failed one leaves its section showing
     * what it had before.
     */
    override fun refreshData() {
        if (AudioPlayManagerPro.isPlaying) {
            AudioPlayManagerPro.stopPlay()
        }
        knowledgeIndex=0
        mPresenter.getSquareRankUrl(object : OnResultListener<HomeSquareRankUrlBean> {
            override fun onResult(entity: BaseEntity<HomeSquareRankUrlBean>?) {
                if (entity!=null&& "SUCCESS"==entity.status&&(entity.rt!=null)){
                     rankDetailUrl=entity.rt!!.squareUrl
                }
            }
        })

        mPresenter.getSquareData(object :OnResultListener<HomeSquareData>{
            override fun onResult(entity: BaseEntity<HomeSquareData>?) {
                if (entity!=null&&"SUCCESS"==entity.status&&(entity.rt!=null)){
                    tvOnlineCount.text = "${entity.rt?.squareNum.toString()}"
                    tvIdeaCount.text = "${entity.rt?.ideaNum.toString()}"
                    tvQuestionCount.text = "${entity.rt?.interactiveNum.toString()}"
                    // Only a squareNumChange of exactly 0 shows the drop icon. Every other value
                    // shows the rise icon.
                    if (entity.rt?.squareNumChange==0){
                        ivChangeStatus.setImageResource(R.mipmap.drop)
                    }else{
                        ivChangeStatus.setImageResource(R.mipmap.rise)
                    }
                }
            }
        })

         mPresenter.getRecentStudyPeopleNum(object :OnResultListener<RecentStudyPeopleNumData>{
             override fun onResult(entity: BaseEntity<RecentStudyPeopleNumData>?) {
                 if (entity!=null&&"SUCCESS"==entity.status&&(entity.rt!=null)){
                     // This list is handed straight to showRecentStudyPeopleNum, which reverses it
                     // in place. The response's own data list therefore ends up in reversed order.
                     val recentStudyPeopleNumDatas = entity.rt!!.data
                     showRecentStudyPeopleNum(recentStudyPeopleNumDatas)

                 }
             }
         })
        mPresenter.getSquarePersonalRank(true, 0, 3, object  : OnResultListener<ComponyRankListData.ComponyPersonRankList>{
            override fun onResult(entity: BaseEntity<ComponyRankListData.ComponyPersonRankList>?) {
                if (entity!=null&&"SUCCESS"==entity.status&&(entity.rt!=null)){
                    val componyPersonRankList=entity.rt!!.listMap
                    personRankAdapter.replaceData(componyPersonRankList)
                }
            }
        })
        mPresenter.getSquareCompanyRank(true, 0, 3, object : OnResultListener<ComponyRankListData.ComponyComponyRankList>{
            override fun onResult(entity: BaseEntity<ComponyRankListData.ComponyComponyRankList>?) {
                if (entity!=null&&"SUCCESS"==entity.status&&(entity.rt!=null)){
                    val componyComponyRankList=entity.rt!!.listMap
                    componyRankAdapter.replaceData(componyComponyRankList)
                }
            }
        })

        mPresenter.getTodayKnowledgement(knowledgeIndex, object :OnResultListener< HomeCourseDataBean.TodayKnowledgementListData>{
            override fun onResult(entity: BaseEntity<HomeCourseDataBean.TodayKnowledgementListData>?) {
                if (entity!=null&&(entity.rt!=null)&& "SUCCESS"==entity.status&&(entity.rt?.records != null)){
                    knowledgeIndex=entity.rt?.nextId!!
                    val todayKnowleageList =entity.rt?.records!!
                    initTodayKnowleage(todayKnowleageList)
                }
            }
        })

        val userManager: UserManager = UserManager.getInstance()
        mPresenter.getDiailyCourse(userManager.saasCompanyId.toString(), object :OnResultListener<CompanyDiailyCourse>{
            override fun onResult(entity: BaseEntity<CompanyDiailyCourse>?) {
                 if (entity!=null&&"SUCCESS"==entity.status&&(entity.rt!=null)){
                     val diailyCourseList =entity.rt!!
                     // A new adapter is built and attached on every successful response, replacing
                     // the previous one. The course list does not reuse an adapter.
                     val commonCourseAdapter=CommonCourseAdapter(context,diailyCourseList.resultList)
                     commonCourseAdapter.setCompanyId(UserManager.getInstance().getSaasCompanyId().toString())
                     rvDailyCourse.adapter=commonCourseAdapter
                 }
            }
        })
        mPresenter.getBossShareVideoList(userManager.getUid(),object :OnResultListener<RecommendVideoList>{
            override fun onResult(entity: BaseEntity<RecommendVideoList>?) {
                if (entity!=null&&"SUCCESS"==entity.status&&(entity.rt!=null)){
                    val bossSpeakVideoData = entity.rt
                    bossShareAdapter.setNewData(bossSpeakVideoData?.records)
                }
            }
        })
        loadListData()
    }

    /**
     * Fetches the note list, then passes it to getIdeaDynamicData, which merges per-note like and
     * collect state before showing it. A failed fetch leaves the shown list unchanged. A "TOAST"
     * status shows the message.
     */
    private fun loadListData() {//加载笔记岛数据
        mPresenter.getLearnTogetherNoteList(1, 0,  object : OnResultListener<HomeCourseDataBean.CoursePreviewNoteListData> {

            override fun onResult(entity: BaseEntity<HomeCourseDataBean.CoursePreviewNoteListData>?) {

                if (entity != null && entity.rt != null && "SUCCESS" == entity.status && entity.rt?.listMap!=null) {

                    getIdeaDynamicData(entity.rt?.listMap!!)

                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }
    /**
     * Lazy delegates create each presenter on first use. onDestroy reads all three, so any
     * presenter that was never used is created there just to be destroyed.
     */
    val mPresenter: HomeClubPresenter by lazy { HomeClubPresenter() }//微俱乐部
    val mNotePresenter: HomeCoursePresenter by lazy { HomeCoursePresenter() }//发现笔记岛
    val bossShareAdapter: SymbiosisVideoAdapter by lazy { SymbiosisVideoAdapter() }
    val noteIslandAdapter: NoteListShowAdapter by lazy(NoteIslandAdapterInitializer)

    /**
     * Joins the note ids with commas and no trailing separator, so ids 3, 7 and 9 become "3,7,9".
     * It fetches their live state and copies it onto each matching note. An empty note list sends
     * an empty id string.
     */
    private fun getIdeaDynamicData(ideas: List<HomeCourseDataBean.CoursePreviewNoteBean>) {
        val sb = StringBuilder("")
        for (index in ideas.indices) {
            val idea = ideas[index].ideaId

            if (index == ideas.size - 1) {
                sb.append(idea)
            } else {
                sb.append(idea).append(",")
            }
        }

        mNotePresenter.getNoteListDynamicData(sb.toString(), object : OnResultListener<IdeaDynamicData.RT> {
            override fun onResult(entity: BaseEntity<IdeaDynamicData.RT>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {

                    val dynamicDatas = entity.rt?.showList
                    if (!CollectionsUtil.isListEmpty(dynamicDatas)) {

                        // Each note takes the first dynamic entry whose ideaId, converted to a
                        // string, equals its own. Notes with no match keep the values from the
                        // list request.
                        for (note in ideas) {
                            for (dynamicBean in dynamicDatas!!) {

                                if (TextUtils.equals(
                                        dynamicBean.ideaId.toString(),
                                        note.ideaId
                                    )
                                ) {
                                    setDynamicData(note, dynamicBean)
                                    break
                                }
                            }
                        }
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
                // This runs for every response, including null, failed and "TOAST" ones. The notes
                // are always shown, with merged state only when the dynamic request succeeded.
                noteIslandAdapter.replaceData(ideas)
            }
        })

    }

    /**
     * Overwrites the note's like flag, like count, comment count and collect flag with the live
     * values. A null on either side leaves the note untouched.
     */
    private fun setDynamicData(staticBean: HomeCourseDataBean.CoursePreviewNoteBean?, dynamicBean: IdeaDynamicData.RT.IdeaDynamicList?) {
        if (staticBean == null || dynamicBean == null) {
            return
        }

        staticBean.isRaise = dynamicBean.isPraise
        staticBean.raiseCount = dynamicBean.praiseNum
        staticBean.commentCount = dynamicBean.commentNum
        staticBean.isCollection = dynamicBean.isCollect
    }
    /**
     * URL of the featured video's first video entry, read by startPlayVideo.
     */
    var playVideoUrl:String=""
    /**
     * Resets the player to its cover state and stops any playback. When the list is not empty, the
     * first record becomes the featured video and the rest fill the grid. With 5 records, record 0
     * is featured and records 1 to 4 go to the grid. An empty list hides the player but leaves the
     * old texts, cover and grid in place.
     */
    fun initTodayKnowleage(records: List<WonderVideoBean>) {

        videoPlayer.visibility = View.GONE
        civVideoPlay.visibility = View.VISIBLE
        ivVideoPaly.visibility=View.VISIBLE
        if (videoPlayer != null) {
            videoPlayer.onPause()
            videoPlayer.reset()
        }
        if (records.size>0){

            val todayKnowleageBean=records[0]
            wonderVideoId= todayKnowleageBean.wonderVideoId
            // These three fields feed postDigg and the detail links, so they must be replaced
            // together with the displayed video.
            wonderTimesLike=todayKnowleageBean.timesLike
            wonderIsLike=todayKnowleageBean.isLike
            if (todayKnowleageBean.videoInfoList.size>0){
                 playVideoUrl=todayKnowleageBean.videoInfoList[0].videoUrl
            }
            val videoCover=todayKnowleageBean.videoCover
            ViewUtils.intoListIv(videoCover,civVideoPlay)
            tvVideoTitle.showIconsVideo(todayKnowleageBean.icons, todayKnowleageBean.videotitle);
            tvVideoIntro.text=todayKnowleageBean.operationWords
            tvVideoDiggCount.text=todayKnowleageBean.timesLike.toString()
            ivVideoDigg.setImageResource(if (todayKnowleageBean.isLike) R.mipmap.iv_course_like else R.mipmap.iv_course_unlike)
            tvVideoCommentCount.text=todayKnowleageBean.timesComment.toString()
            runLayoutAnimation(flVideoPaly)
            // subList is a view onto records that starts at index 1. It is valid for a single
            // record, which gives the grid an empty list.
            knowleageVideoAdapter.setNewData(records.subList(1,records.size))
            runLayoutAnimation(rvKnowleageVideo)

        }

    }
    /**
     * Plays the slide-from-bottom layout animation on the group's children.
     * scheduleLayoutAnimation makes it run on the next layout pass.
     */
    private fun runLayoutAnimation(animView:ViewGroup) {
        val item :AnimationItem= AnimationItem("Slide from bottom", R.anim.grid_layout_animation_from_bottom)
        val controller = AnimationUtils.loadLayoutAnimation(context, item.getResourceId())

        animView.setLayoutAnimation(controller)
        animView.scheduleLayoutAnimation()
    }

    /**
     * Opens the rank page in HtmlActivity through a share-info object. The link is rankDetailUrl
     * with "uid=<uid>&isPersonal=<flag>" appended, where 0 is used by the personal list and 1 by
     * the company list. No "?" or "&" is added in front of the query, so rankDetailUrl must
     * already end with the right separator.
     */
    fun jumpWebRankDetail(isPersonal:Int){
            val intent = Intent(context, HtmlActivity::class.java)
            val shareInfo = DiscoveryShareDailyParams()
            var pattern:String=rankDetailUrl+ "uid=" + UserManager.getInstance().uid + "&isPersonal="+isPersonal
            shareInfo.shareLink=pattern
            shareInfo.shareTitle="学霸榜"
            intent.putExtra("share_info", shareInfo as Serializable)
            context!!.startActivity(intent)
    }
    /**
     * Draws one bar per day after reversing the list in place. Each x label is the date formatted
     * "MM.dd", and each bar value is the raw uv as text. The five y labels are multiples of the
     * largest uv divided by 4000.
     */
    fun showRecentStudyPeopleNum(recentStudyPeopleNums : List<RecentStudyPeopleNumData.RecentStudyPeopleNum>) {
        if (verticalColumnarGraphView != null) {
            Collections.reverse(recentStudyPeopleNums)
            val xLables :Array<String?> = arrayOfNulls(recentStudyPeopleNums.size)
            val yLables :Array<String?> = arrayOfNulls(5)
            val raises :FloatArray = FloatArray(recentStudyPeopleNums.size)
            val values: Array<String?> = arrayOfNulls(recentStudyPeopleNums.size)
            val N :Int = recentStudyPeopleNums.size
            var max : Int = 0
            for(index in 0 until N ){
                xLables[index] = DateUtils.date2String(recentStudyPeopleNums[index].date, "MM.dd")
                if (max < recentStudyPeopleNums[index].uv) max = recentStudyPeopleNums[index].uv

            }

            // Step between y labels. Below 1 the labels get one decimal: a max of 2000 gives a
            // step of 0.5 and labels 0.0, 0.5, 1.0, 1.5 and 2.0. From 1 upward the labels are
            // truncated integers: a max of 8000 gives 0, 2, 4, 6 and 8.
            val max0 : Double = max * 1.0
            val trueMax :Double = (max0 / 4000)
            for ( index in 0..4){
                if (trueMax < 1) {
                    // String.format here uses the default locale, so the decimal separator follows
                    // the device settings.
                    yLables[index] = String.format("%.1f", index * trueMax);
                } else {
                    yLables[index] = "" + (index * trueMax).toInt();
                }
            }
            for ( index in 0 until N){
                values[index] = "" + recentStudyPeopleNums[index].uv
                // Each bar's height is its uv divided by the largest uv, so the tallest day is 1.0
                // and the rest fall in 0..1, or all are 0 when every uv is zero. For uv 300 and max
                // 1200 the ratio is 0.25.
                raises[index] = if (max0 > 0) ((recentStudyPeopleNums[index].uv / max0)).toFloat() else 0f
            }
            val items: MutableList<ColumnarItem> = ArrayList()
            // Each bar takes its color from this array by index.
            val colors  : IntArray = intArrayOf(WHITE,WHITE,WHITE,WHITE,WHITE,WHITE,WHITE)
            for(index in 0 until N){
                val item: ColumnarItem = ColumnarItem()
                item.setColor(colors[ index])
                item.setRatio(raises[index])
                item.setValue(values[ index])
                items.add(item)
            }
            // The graph is rebuilt with new axis labels before the bars are set, so the bar items
            // are laid out against the new axes.
            verticalColumnarGraphView.initCustomUI(
                VerticalColumnarGraphView.Builder()
                    .setXAxisLabels(xLables)
                    .setYAxisLabels(yLables)
                    .setOffset(30, 10, 20, 20)
            )
            verticalColumnarGraphView.setItems(items)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (JUMP_DETAIL_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            loadListData()
        }
    }
    /**
     * lateinit throws if read before initView assigns it, and the visibility callback can run
     * earlier than that, so the check keeps this call from failing.
     */
    fun pauseVideoPlay(){
        if (::videoPlayer.isInitialized) {
            videoPlayer.pause()
        }
    }
    /**
     * Hiding the page pauses the video. Becoming visible again does not restart it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(!isVisibleToUser) {
            pauseVideoPlay();
        }
    }
    override fun initListener() {
    }
    /**
     * Passes resume on to the player and releases the screen wake lock. The event listener takes
     * the lock again only when playback reaches STATE_STARTED.
     */
    override fun onResume() {
        super.onResume()
        if (::videoPlayer.isInitialized) {
            videoPlayer.onResume()
            videoPlayer.screenWakeLock(false)
        }
    }

    /**
     * Pauses the player and stops any audio that is still playing, so neither keeps running while
     * the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        if (::videoPlayer.isInitialized) {
            videoPlayer.onPause()
        }
        if (AudioPlayManagerPro.isPlaying) {
            AudioPlayManagerPro.stopPlay()
        }
    }
    override fun onStop() {
        super.onStop()
        if (::videoPlayer.isInitialized) {
            videoPlayer.onStop()
        }
    }

    /**
     * Destroys the player only if initView created it, then destroys all three presenters.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (::videoPlayer.isInitialized) {
            videoPlayer.destroy()
        }
        if (mPresenter != null) {
            mPresenter.destroy()
        }
        if (mNotePresenter != null) {
            mNotePresenter.destroy()
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.destroy()
        }
    }
    /**
     * Presenter for the featured video's like request in postDigg. It is created lazily like the
     * two presenters above and is destroyed in onDestroy.
     */
    private val mCommonPresenter: CommonCommentPresenter by lazy { CommonCommentPresenter() }//活动点赞

}
