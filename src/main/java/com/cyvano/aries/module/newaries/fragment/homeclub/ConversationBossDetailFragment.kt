/*
 * Builds a detail page for one activity with three sections: a banner carousel, a list of videos,
 * and a panel for the first guest that has an inline video player. initData reads the activity id
 * from the arguments and sends three independent presenter requests with it and the current uid.
 * Each callback updates only its own section and drops any result whose status is not "SUCCESS" or
 * whose rt is null. The guest panel is inflated once from a ViewStub and then reused. Its player
 * is set up only once, which also stores the two covers that startPlayVideo needs. The lifecycle
 * overrides pass pause, resume, stop and destroy to the banner and the player only after those
 * lateinit fields have been assigned.
 */
package com.cyvano.aries.module.newaries.fragment.homeclub

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.base.BaseFragment
import com.aries.common.bean.BannerBean
import com.aries.common.bean.ConvesationBossGuestList
import com.aries.common.bean.ConvesationBossVideoList
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.widget.CommonBannerView
import com.aries.common.widget.CommonBannerVpAdapter
import com.aries.videoplayer.widget.AriesVideoView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SymbioticVideoCourseActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.ConversationBossVideoAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.api.MainDiscoveryPresenter
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil
import com.cyvano.aries.module.study.util.BannerClickUtils
import com.lantalio.common.util.utils.ConnectionUtil
import com.lantalio.net.netr.bean.BaseEntity

import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover
import tv.danmaku.ijk.media.example.custom.ui.ControllerCover
import tv.danmaku.ijk.media.example.custom.ui.MobileNetMiddleCover
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover
import tv.danmaku.ijk.media.example.custom.ui.ReplayCover
import tv.danmaku.ijk.media.example.custom.ui.UnknowErrorCover

/**
 * 对话xx详情片段
 *
 */
class ConversationBossDetailFragment : BaseFragment() {

    lateinit var tvAlterGuest: TextView
    lateinit var bannerView: CommonBannerView<BannerBean.Banner>
    lateinit var rvVideoConverBoss: RecyclerView
    lateinit var vsGuest: ViewStub
    /**
     * Assigned only when a guest list with at least one entry arrives. Later results reuse this
     * view because a ViewStub can be inflated only once.
     */
    lateinit var guestView: View
    lateinit var mVideoAdapter: ConversationBossVideoAdapter
    /**
     * Created on first access. initData is its first normal user, and onDestroy releases it.
     */
    val mPresenter: MainDiscoveryPresenter by lazy {
        val presenter = MainDiscoveryPresenter()
        presenter
    }

    /**
     * Read once, when the fragment object is constructed. All three requests send this value, even
     * if the logged-in user changes later.
     */
    val mUid = UserManager.getInstance().uid

    lateinit var mBannerListener: CommonBannerListener

    /**
     * Set in initGuestView, so it stays unassigned until guest data arrives. Every other use
     * checks isInitialized first.
     */
    lateinit var mPlayer: AriesVideoView

    /**
     * Assigned inside initPlayer's one-time branch. initGuestView always calls initPlayer before
     * it attaches the play listener that leads to startPlayVideo.
     */
    lateinit var mobileNetMiddleCover: AriesMobileNetMiddleCover

    /**
     * Guards the one-time player setup. Because guestView is inflated once, each later bind finds
     * the same player view that was already configured.
     */
    var playerInitialized = false

    lateinit var netErrorCover: NetErrorCover

    override fun doGetLayoutResId(): Int {
        return R.layout.header_conversation_boss
    }

    override fun setLazyMode(): Boolean {
        return true
    }

    override fun initView() {
        //板块1
        bannerView = mContentView.findViewById(R.id.banner_view)
        bannerView.initBannerHeight(2.5f)
        tvAlterGuest = mContentView.findViewById(R.id.tv_alter_guest)
        //板块2
        rvVideoConverBoss = mContentView.findViewById(R.id.rv_video_conver_boss)
        //板块3
        if (!::vsGuest.isInitialized) {
            vsGuest = mContentView.findViewById(R.id.vs_guest)
        }
        //板块2初始化
        rvVideoConverBoss.layoutManager = LinearLayoutManager(context)
        mVideoAdapter = ConversationBossVideoAdapter()
        rvVideoConverBoss.adapter = mVideoAdapter
    }

    override fun initListener() {
        // Opens the course screen for the tapped row. The position i indexes the adapter data that
        // the video-list callback fills through replaceData.
        mVideoAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                SymbioticVideoCourseActivity.startAction(
                    context,
                    mVideoAdapter.data[i].wonderVideoId
                )
            }
        }
    }

    override fun initData() {
        // Null when the fragment was not created through newInstance. It is passed unchanged to
        // all three requests.
        val activityId = arguments?.getString(PARAMS_ACTIVITY_ID)
        //请求banner
        mPresenter.getConversationBossBanner(activityId, mUid, object : OnResultListener<BannerBean> {
            override fun onResult(entity: BaseEntity<BannerBean>?) {
                // On any failure the banner is left in whatever state the layout gave it, because
                // only initBanner makes it visible.
                if (entity == null || entity.status != "SUCCESS" || entity.rt == null) {
                    return
                }
                initBanner(entity.rt)
            }
        })

        //查询视频列表
        mPresenter.getConverBossVideoList(activityId, mUid, object : OnResultListener<ConvesationBossVideoList> {
            override fun onResult(entity: BaseEntity<ConvesationBossVideoList>?) {
                // A failed request hides the list. A successful one shows it only when it is
                // non-empty: 0 items hides it, while 3 items shows it and replaces the adapter
                // contents.
                if (entity == null || entity.status != "SUCCESS" || entity.rt == null) {
                    rvVideoConverBoss.visibility = View.GONE
                    return
                }
                if ( entity.rt!!.data.size > 0) {
                    rvVideoConverBoss.visibility = View.VISIBLE
                    mVideoAdapter.replaceData(entity.rt!!.data)
                }else{
                    rvVideoConverBoss.visibility = View.GONE
                }
            }
        })

        //查询嘉宾列表，获取第一个嘉宾
        mPresenter.getEntrepreneurActivityGuest(activityId, mUid, object : OnResultListener<ConvesationBossGuestList> {
            override fun onResult(entity: BaseEntity<ConvesationBossGuestList>?) {
                if (entity == null || entity.status != "SUCCESS" || entity.rt == null) {
                    return
                }
                // The tvAlterGuest label is shown only when there is at least one guest.
                if (entity.rt!!.data!=null && entity.rt!!.data.size > 0) {
                    tvAlterGuest.visibility = View.VISIBLE
                }else{
                    tvAlterGuest.visibility = View.GONE
                }


                // Only the guest at index 0 is rendered. The stub is inflated on the first
                // non-empty result, and later results rebind the same view.
                if (entity.rt!!.data!=null && entity.rt!!.data.size > 0) {
                    if (!::guestView.isInitialized) {
                        guestView = vsGuest.inflate()
                    }
                    initGuestView(guestView, entity.rt!!.data[0])
                }
            }
        })

    }

    /**
     * 初始化嘉宾
     */
    private fun initGuestView(
        view: View,
        guest: ConvesationBossGuestList.ConvesationBossGuest
    ) {
        // The name field uses an id from another module's R class, so the inflated guest layout
        // must contain that id.
        Glide.with(this).load(guest.img).placeholder(R.mipmap.iv_default_avator).into(view.findViewById<ImageView>(R.id.icv_head_videolist))
        view.findViewById<TextView>(com.lantalio.share.R.id.tv_name).text = guest.name
        view.findViewById<TextView>(R.id.tv_compony).text = guest.title
        view.findViewById<TextView>(R.id.tv_intro).text = guest.desc
        //需要重置播放视频播放器
        if (::mPlayer.isInitialized) {
            mPlayer.onPause()
            mPlayer.reset()
        }
        // Restores the cover image and play button, which an earlier play click may have hidden.
        view.findViewById<View>(R.id.civ_video_conver_boss).visibility = View.VISIBLE
        view.findViewById<View>(R.id.iv_video_paly).visibility = View.VISIBLE
        // Without videoDate the whole video block is hidden. With it, the cover image and title
        // are filled in.
        if (guest.videoDate != null) {
            view.findViewById<View>(R.id.ll_video_show).visibility = View.VISIBLE
            Glide.with(this).load(guest.videoDate.cover).placeholder(R.mipmap.iv_default_avator).into(view.findViewById<ImageView>(R.id.civ_video_conver_boss))
            view.findViewById<TextView>(R.id.tv_video_intro).text = guest.videoDate.displayTitle
        } else {
            view.findViewById<View>(R.id.ll_video_show).visibility = View.GONE
        }
        // Looked up on every bind, but initPlayer only configures it on the first call.
        mPlayer = view.findViewById(R.id.player)
        initPlayer(mPlayer)
        // The click hides the cover and play button, then plays this guest's video. Rebinding
        // replaces the listener, so a click always plays the guest currently shown.
        view.findViewById<View>(R.id.iv_video_paly).setOnClickListener { v->
            view.findViewById<View>(R.id.civ_video_conver_boss).visibility = View.GONE
            view.findViewById<View>(R.id.iv_video_paly).visibility = View.GONE
            startPlayVideo(guest.videoDate.videoSrc)
        }
    }

    private fun startPlayVideo(videoSrc: String) {
        // The source is set before the network check, so the mobile-data and error covers act on a
        // player that already holds the decoded URI.
        mPlayer.setVideoUri(Uri.parse(DecodeUtil.getDecodeUrl(videoSrc)), true, false)
        val connectionUtil = ConnectionUtil.getInstance()
        val connectedType = connectionUtil.connectedType
        // On mobile data the mobile-network cover is shown instead of playback. With no connection
        // the error cover is shown. Any other connection type starts playback at once.
        if (connectedType === ConnectionUtil.Type.MOBILE) {
            mobileNetMiddleCover.refreshData(0)
        } else if (connectedType === ConnectionUtil.Type.NO) {
            netErrorCover.setCoverVisibility(View.VISIBLE)
        } else {
            mPlayer.start()
        }
    }

    /**
     * The parameter shadows the field. initGuestView passes that same field, so both names refer
     * to one player.
     */
    private fun initPlayer(mPlayer: AriesVideoView) {
        if (!playerInitialized) {
            mPlayer.setGravitySensorEnable(false)
            // These group values switch off controller features. The string keys must match the
            // ones the covers read from the receiver group.
            mPlayer.receiverGroup.groupValue.putBoolean("value_ui_controller_has_videolist", false)
            //隐藏倍速功能
            mPlayer.receiverGroup.groupValue.putBoolean("value_ui_controller_has_rate", false)
            //隐藏下一集功能
            mPlayer.receiverGroup.groupValue.putBoolean("value_ui_controller_has_next", false)
            //隐藏线路选择功能
            mPlayer.receiverGroup.groupValue.putBoolean("value_ui_controller_has_line", false)
            //隐藏字幕选择功能
            mPlayer.receiverGroup.groupValue.putBoolean("value_ui_controller_has_subtitle", false)
            //隐藏全屏选择功能
            mPlayer.receiverGroup.groupValue.putBoolean("value_ui_controller_has_screen", false)
            // Both casts throw if the key is missing or the receiver registered under it is of
            // another type.
            mobileNetMiddleCover = mPlayer.receiverGroup.getReceiver("cover_moblienet_middle") as AriesMobileNetMiddleCover
            netErrorCover = mPlayer.receiverGroup.getReceiver("cover_net_error") as NetErrorCover
            playerInitialized = true
            //隐藏ControllerCover 一些布局
            val controllerCover = mPlayer.receiverGroup.getReceiver("cover_controller") as ControllerCover
            controllerCover.getCoverChildView<View>(ControllerCover.ChildView.TopLayout).setVisibility(View.GONE)
            controllerCover.getCoverChildView<View>(ControllerCover.ChildView.BottomLayout).setVisibility(View.GONE)
            //隐藏ReplayCover 布局
            val replayCover = mPlayer.receiverGroup.getReceiver("cover_replay") as ReplayCover
            replayCover.getCoverChildView<View>(ReplayCover.ChildView.Back).setVisibility(View.GONE)
            //隐藏UnknowErrorCover 布局
            val unknowCover = mPlayer.receiverGroup.getReceiver("cover_unknow_error") as UnknowErrorCover
            unknowCover.getCoverChildView<View>(UnknowErrorCover.ChildView.Back).setVisibility(View.GONE)
            //隐藏MobileNetMiddleCover 布局
            val mobileCover = mPlayer.receiverGroup.getReceiver("cover_moblienet_middle") as MobileNetMiddleCover
            mobileCover.getCoverChildView<View>(MobileNetMiddleCover.ChildView.Back).setVisibility(View.GONE)
        }
    }

    /**
     * 构建banner
     */
    private fun initBanner(bannerBean: BannerBean) {
        // Only ever makes the banner visible. An empty list leaves it in its existing state, while
        // setData still runs.
        if (bannerBean.bannerList.size > 0) {
            bannerView.visibility = View.VISIBLE
        }
        // The latest listener is kept in the field so that onDestroy can call destory on it.
        mBannerListener = object : CommonBannerListener() {
            override fun onBannerClick(position: Int, banner: BannerBean.Banner) {
                super.onBannerClick(position, banner)
                BannerClickUtils.startBannerActivity(context, banner)
            }
        }
        bannerView.setData(
                bannerBean.bannerList,
                mBannerListener as CommonBannerVpAdapter.onBannerListener<BannerBean.Banner>?
        )
    }

    /**
     * The guards cover cases where the banner or the player has not been assigned yet. The player
     * is only assigned once guest data has arrived.
     */
    override fun onResume() {
        super.onResume()
        if (::bannerView.isInitialized) {
            bannerView.toogleAnim(true)
        }
        if (::mPlayer.isInitialized) {
            mPlayer.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (::bannerView.isInitialized) {
            bannerView.toogleAnim(false)
        }
        if (::mPlayer.isInitialized) {
            mPlayer.onPause()
        }
    }

    /**
     * Stops the player only if guest data ever created it.
     */
    override fun onStop() {
        super.onStop()
        if (::mPlayer.isInitialized) {
            mPlayer.onStop()
        }
    }

    /**
     * Releases the presenter, the banner listener and the player, skipping any lateinit field that
     * was never assigned.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mPresenter != null) {
            mPresenter.destroy()
        }
        if (::mBannerListener.isInitialized) {
            mBannerListener.destory()
        }
        if (::mPlayer.isInitialized) {
            mPlayer.destroy()
        }
    }

    /**
     * Pauses the video when the fragment becomes invisible to the user. Becoming visible again
     * does not resume playback here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser && ::mPlayer.isInitialized) {
            mPlayer.pause()
        }
    }

    /**
     * 暂停视频播放
     */
    fun pauseVideoPlay() {
        if (::mPlayer.isInitialized) {
            mPlayer.pause()
        }
    }

    companion object {
        private const val PARAMS_ACTIVITY_ID = "activityId"

        /**
         * Stores the id under the key that initData reads, so fragments meant to load data should
         * be created here.
         */
        fun newInstance(activityId: String): ConversationBossDetailFragment {
            val fragment = ConversationBossDetailFragment()
            val bundle = Bundle()
            bundle.putString(PARAMS_ACTIVITY_ID, activityId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
