/*
 * Builds a coach's detail page from five separate network requests started in refreshData: section
 * titles, a featured video banner with play, share and like controls, a horizontal video strip, a
 * horizontal photo album strip, and a paged student grid that feeds the base fragment's adapter.
 * Each callback acts only on a SUCCESS status and shows the server message on TOAST. A section is
 * filled only when its returned list is non-empty. The callbacks can finish in any order, so
 * section titles come from getName, which uses built-in names until the title request succeeds.
 * Like state lives in currentIsLike and currentLikeNum: getLikeStateData loads it, postDigg flips
 * it, and setLikeState paints both views.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment.sub

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.chat.manager.ChatManager
import com.aries.common.bean.AlbumeBean
import com.aries.common.bean.DiscoverySort
import com.aries.common.bean.recommd.CoachSectionNameList
import com.aries.common.bean.recommd.LikeStateBean
import com.aries.common.bean.recommd.RecommendCoachStudentList
import com.aries.common.bean.recommd.RecommendVideoList
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.DensityUtil
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.aries.videoplayer.widget.AriesVideoView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter
import com.cyvano.aries.module.fragment.main.company.CompanyAlbumAndVideoActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisAlbumAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisStudentsListAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisVideoAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.CoachVideoListFragment
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil
import com.cyvano.aries.module.share.ShareUtil
import com.cyvano.aries.utils.visible
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.common.util.utils.ConnectionUtil
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.net.netr.bean.BaseEntity
import java.io.Serializable
import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover
import tv.danmaku.ijk.media.example.custom.ui.ControllerCover
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover
import tv.danmaku.ijk.media.example.custom.ui.ReplayCover

/**
 * Items are RecommendCoachStudent entries. The grid adapter comes from createAdapter, and later
 * pages arrive through loadMoreData.
 */
class DiscoveryCoachDetailFragment: SymbiosisBaseFragment<RecommendCoachStudentList.RecommendCoachStudent, BaseQuickAdapter<RecommendCoachStudentList.RecommendCoachStudent, BaseViewHolder>>()  {

    override fun createAdapter(): BaseQuickAdapter<RecommendCoachStudentList.RecommendCoachStudent, BaseViewHolder> {
        return SymbiosisStudentsListAdapter()
    }

    override fun initView() {
        super.initView()
        // Uses three columns. The lookup gives position 0 all three spans so it fills a whole row,
        // and every later position takes one span, so positions 1, 2 and 3 share the next row.
        val gridLayoutManager = GridLayoutManager(activity, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) {
                    3
                } else {
                    1
                }
            }
        }
        mRecyclerView.layoutManager = gridLayoutManager
    }

    /**
     * Section titles from the server. This is assigned only on a SUCCESS reply, so it may stay
     * uninitialized, and getName checks it before reading.
     */
    lateinit var coachName:List<DiscoverySort.SortBean>
    /**
     * Fallback titles by index: 0 is the video strip, 1 the album strip and 2 the student grid.
     */
    var localNameList: List<String> = listOf("精彩视频", "学习瞬间", "本期学员")
    override fun refreshData() {
        // This request is not awaited. The requests below are issued at once, so their callbacks
        // may run before coachName is set.
        mPresenter.getCoachSectionName("312", object : OnResultListener<CoachSectionNameList> {
            override fun onResult(rt: BaseEntity<CoachSectionNameList?>?) {
                if (rt != null && rt.rt != null && "SUCCESS" == rt.status) {
                    coachName =rt.rt!!.data
                } else if (rt != null && rt.rt != null && "TOAST" == rt.status) {
                    ToastUtils.show(activity, rt.message, Toast.LENGTH_SHORT)
                }
            }
        })

        // eventModuleId must be a numeric string in the arguments. A missing value makes toInt()
        // yield null and !! throw, and a non-numeric value throws NumberFormatException. The same
        // holds for every request below that reads it.
        mPresenter.getCoachDetail(arguments?.getString("eventModuleId")?.toInt()!!,object :OnResultListener<RecommendVideoList>{
            override fun onResult(rt: BaseEntity<RecommendVideoList?>?) {
                if (rt != null && rt.rt != null && "SUCCESS" == rt.status) {
                    if (!rt.rt!!.data.isNullOrEmpty()) {
                        // Only the first returned video feeds the banner.
                        val bean = rt.rt!!.data[0]
                        val mView = inflateView(R.id.vs_banner)
                        val player = mView.findViewById<AriesVideoView>(R.id.player)
                        val tvVideoTitle = mView.findViewById<TextView>(R.id.tv_video_title)
                        val ivVideoPlay = mView.findViewById<ImageView>(R.id.iv_video_paly)
                        val civVideoConverBoss = mView.findViewById<ImageView>(R.id.civ_video_conver_boss)
                        val ivShare = mView.findViewById<ImageView>(R.id.iv_share)
                        // Kept in fields rather than locals so that setLikeState and postDigg's
                        // callback can update them later. Until this line runs they are null.
                        ivDigg = mView.findViewById<ImageView>(R.id.iv_digg)
                        tvDiggCount = mView.findViewById<TextView>(R.id.tv_digg_count)
                        tvVideoTitle.text = bean.displayTitle
                        ViewUtils.intoListIvHorizontal(bean.cover, civVideoConverBoss)
                        // Swaps the cover image and play button for the player, then plays the
                        // first entry of videoInfoList. An empty videoInfoList makes that index
                        // throw.
                        ivVideoPlay.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                civVideoConverBoss.visibility = View.GONE
                                player.visibility = View.VISIBLE
                                ivVideoPlay.visibility = View.GONE
                                startPlayVideo(player, bean.videoInfoList[0].videoUrl)
                            }
                        })
                        //分享
                        ivShare.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                showVideoShare(bean.shareVideoUrl, bean.displayTitle, bean.cover, bean.introduce)
                            }
                        })

                        ivDigg!!.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // Passes the state held at click time. postDigg flips
                                // currentIsLike only after the server confirms.
                                postDigg(bean.id,currentIsLike)

                            }
                        })

                        // Fetches the like state for this video so the like icon and count match
                        // the server.
                        getLikeStateData(bean.id)
                    }
                } else if (rt != null && rt.rt != null && "TOAST" == rt.status) {
                    ToastUtils.show(activity, rt.message, Toast.LENGTH_SHORT)
                }
            }
        })


        mPresenter.getCoachVideoList(0,false,0,arguments?.getString("eventModuleId")?.toInt()!!,object :OnResultListener<RecommendVideoList>{
            override fun onResult(rt: BaseEntity<RecommendVideoList?>?) {
                if (rt != null && rt.rt != null && "SUCCESS" == rt.status) {
                    if (!rt.rt!!.data.isNullOrEmpty()) {
                        val mView = inflateView(R.id.vs_1)
                        val idModuleName = mView.findViewById<TextView>(R.id.id_module_name)
                        val idMore = mView.findViewById<TextView>(R.id.id_more)
                        // For example, totalRecords 24 gives "全部24个".
                        idMore.text = "全部"+rt.rt!!.totalRecords+"个"
                        idMore.setOnClickListener {
                            val context = activity as Context
                            val title = getName(0)
                            // Only eventModuleId is forwarded. The loop below puts Strings with
                            // putString and other Serializable values with putSerializable, and it
                            // skips null, so a missing id adds no entry.
                            val pairs = arrayOf<Pair<String, Any?>>("eventModuleId" to arguments?.getString("eventModuleId"))
                            LogCatUtil.DLog("AssembleFragmentActivity", CoachVideoListFragment::class.java.simpleName)
                            val intent = Intent(context, AssembleFragmentActivity::class.java)
                            // The host activity receives the fragment class to show and the title
                            // from getName(0).
                            intent.putExtra("fragment", CoachVideoListFragment::class.java)
                            intent.putExtra("title", title)
                            val bundle = Bundle()
                            for (pair in pairs) {
                                val second = pair.second
                                if (second is String) {
                                    bundle.putString(pair.first, second)
                                } else if (second is Serializable) {
                                    bundle.putSerializable(pair.first, second)
                                }
                            }
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                        val recyclerView = mView.findViewById<RecyclerView>(R.id.common_recycleView)
                        idModuleName.text = getName(0)
                        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                        // Adds the 6dp spacing only once, so a repeated callback on the same
                        // RecyclerView does not stack the spacing.
                        if (recyclerView.itemDecorationCount == 0) {//设置item间距
                            recyclerView.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(6.0f), 0, 0, 1))
                        }
                            val albumeAdapter = SymbiosisVideoAdapter()
                            albumeAdapter.setNewData(rt.rt!!.data)
                            recyclerView.adapter=albumeAdapter
                    }
                } else if (rt != null && rt.rt != null && "TOAST" == rt.status) {
                    ToastUtils.show(activity, rt.message, Toast.LENGTH_SHORT)
                }
            }
        })

        mPresenter.getCoachAlbum(arguments?.getString("eventModuleId")?.toInt()!!,true,object :OnResultListener<AlbumeBean>{
            override fun onResult(rt: BaseEntity<AlbumeBean?>?) {
                if (rt != null && rt.rt != null && "SUCCESS" == rt.status) {
                    if (!rt.rt!!.list.isNullOrEmpty()) {
                        val mView = inflateView(R.id.vs_2)
                        val idModuleName = mView.findViewById<TextView>(R.id.id_module_name)
                        val idMore = mView.findViewById<TextView>(R.id.id_more)
                        // Read before the click listener is set, so the listener opens the album
                        // named in this response.
                        val albumId = rt.rt!!.albumId
                        // For example, picNum 30 gives "全部30张".
                        idMore.text = "全部"+rt.rt!!.picNum+"张"
                        idMore.setOnClickListener {
                            val intent = Intent(activity, CompanyAlbumAndVideoActivity::class.java)
                            intent.putExtra("albumId", albumId)
                            intent.putExtra("albumName",getName(1))
                            intent.putExtra("classId", "")
                            intent.putExtra("fromH5", true)
                            activity?.startActivity(intent)
                        }
                        val recyclerView = mView.findViewById<RecyclerView>(R.id.common_recycleView)
                        idModuleName.text = getName(1)
                        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                        if (recyclerView.itemDecorationCount == 0) {//设置item间距
                            recyclerView.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(6.0f), 0, 0, 1))
                        }
                        val albumeAdapter = SymbiosisAlbumAdapter()
                        albumeAdapter.setNewData(rt.rt!!.list)
                        albumeAdapter.bindToRecyclerView(recyclerView)
                        recyclerView.adapter=albumeAdapter
                    }
                } else if (rt != null && rt.rt != null && "TOAST" == rt.status) {
                    ToastUtils.show(activity, rt.message, Toast.LENGTH_SHORT)
                }
            }
        })

        // Resets paging to the first page before the student grid loads. loadData then replaces
        // pageNum with the server's nextId.
        pageNum = 0
        loadData()

    }
    //喜欢博主
    var tvDiggCount: TextView? = null
    var ivDigg: ImageView? = null
    /**
     * Mirrors the server's like flag for the banner video. getLikeStateData sets it and postDigg
     * flips it on success.
     */
    private var currentIsLike = false //默认是false
    /**
     * The like count beside the icon. setLikeState shows an empty label when it is zero or less.
     */
    private var currentLikeNum = 0
    /**
     * Created on the first postDigg call that reaches the network.
     */
    val mCommonPresenter:CommonCommentPresenter by lazy {  CommonCommentPresenter()}
    fun postDigg(videoId:String,isLike:Boolean){
        // A logged-out user is sent to login and no request is made, so the like state stays
        // unchanged.
        if (!UserManager.getInstance().isLogin){
            AManager.getInstance().startLoginActivity(context, "")
        }else{
            mCommonPresenter.likeBusiness(PreferenceHelper.getString("user_info_id", ""),
                    if (isLike)"1" else "0","8",videoId,object :OnResultListener<Any>{
                    override fun onResult(rt: BaseEntity<Any?>?) {
                        if (rt != null && rt.rt != null && "SUCCESS" == rt.status) {
                            // On success the count moves against the current state. Liked with 10
                            // becomes unliked with 9, and unliked with 10 becomes liked with 11.
                            // The flag flips afterwards, so this check reads the state from before
                            // the change.
                            if (currentIsLike) {
                                currentLikeNum--
                            } else {
                                currentLikeNum++
                            }
                            // setLikeState runs right after and rewrites this text, showing the
                            // plain count, or an empty label at zero or below.
                            tvDiggCount!!.text = ViewUtils.getContent("${currentLikeNum}")
                            currentIsLike = !currentIsLike
                            setLikeState()

                        } else if ( rt != null && "TOAST" == rt.status) {
                            ToastUtils.show(context, rt.message, Toast.LENGTH_SHORT)
                        }

                    }

                })

        }
    }
    /**
     * 获取点赞状态的关系
     */
    fun getLikeStateData(videoId: String) {
        // Only a SUCCESS reply updates the state. Any other reply leaves the defaults in place:
        // not liked, zero likes.
        mPresenter.getCoachLikeState(videoId, object : OnResultListener<LikeStateBean> {
            override fun onResult(rt: BaseEntity<LikeStateBean?>?) {
                if (rt != null && rt.rt != null && "SUCCESS" == rt.status) {
                    val bean = rt.rt

                    currentIsLike = bean!!.isLike
                    currentLikeNum = bean!!.likeNum
                    setLikeState()
                }
            }
        })
    }

    /**
     * Uses ?. on both views because they stay null until the banner callback assigns them.
     */
    private fun setLikeState() {
        if (currentIsLike) {
            ivDigg?.setImageResource(R.mipmap.iv_course_like)
            tvDiggCount?.setTextColor(Color.parseColor("#FF740C"))
        } else {
            ivDigg?.setImageResource(R.mipmap.iv_course_unlike)
            tvDiggCount?.setTextColor(Color.parseColor("#333333"))
        }
        // For example, 0 likes shows an empty label and 3 likes shows "3".
        if (currentLikeNum > 0) {
            tvDiggCount?.text = "${currentLikeNum}"
        } else {
            tvDiggCount?.text = ""
        }

    }
    var shareUtil: ShareUtil? = null
    //分享
    fun showVideoShare(shareVideoUrl:String,displayTitle:String,cover:String,shareDesc:String) {
        // A new ShareUtil is built on each tap and replaces the one held in shareUtil.
        shareUtil = ShareUtil(activity, shareVideoUrl, displayTitle, cover, shareDesc)
        val sb = StringBuilder()
        // The show-type string grows with state. Logged in with chat connected gives "5,6", only
        // connected gives ",6", and only logged in gives "5".
        if (UserManager.getInstance().isLogin) {
            sb.append("5")
        }
        if (ChatManager.getInstance().isConnected) sb.append(",6")
        shareUtil!!.setShowType(sb.toString())
        shareUtil!!.showShareDialog(activity?.window?.decorView)
    }

    private fun loadData(){
        // Requests the page held in pageNum. refreshData sets it to 0 and each successful reply
        // advances it.
        mPresenter.getCoachStudentList(pageNum,false,0,arguments?.getString("eventModuleId")?.toInt()!!,object :
            OnResultListener<RecommendCoachStudentList> {
            override fun onResult(rt: BaseEntity<RecommendCoachStudentList?>?) {

                if (rt != null && rt.rt != null && "SUCCESS" == rt.status) {
                    // The student section title lives in the header view and is set again on every
                    // successful page.
                    val idModuleName = header.findViewById<TextView>(R.id.tv_review)
                    idModuleName.text = getName(2)
                    fillLoadData(rt.rt!!.data)
                    // The server's nextId becomes the next page to request. A nextId of -1 marks
                    // the last page and turns off load-more.
                    pageNum = rt.rt!!.nextId
                    if (rt.rt!!.nextId==-1){
                        mAdapter.setEnableLoadMore(false)
                    }
                    // Checked after filling: if the adapter still holds no items after this page,
                    // the student title is hidden.
                    if (mAdapter.data.isEmpty()){
                        val idModuleName = header.findViewById<TextView>(R.id.tv_review)
                        visible(idModuleName,false)
                    }

                } else if ( rt != null && rt.rt != null && "TOAST" == rt.status) {
                    ToastUtils.show(activity, rt.message, Toast.LENGTH_SHORT)
                }


            }
        })
    }

    /**
     * Set by startPlayVideo and used by the lifecycle overrides. Null means no playback was
     * started in this view.
     */
    var player: AriesVideoView? = null
    /**
     * The covers are cached during the first startPlayVideo setup and read on every later call by
     * the connection check.
     */
    lateinit var mobileNetMiddleCover: AriesMobileNetMiddleCover

    lateinit var netErrorCover: NetErrorCover
    /**
     * Guards the one-time player setup. onDestroyView resets it, so the player of a new view is
     * configured again.
     */
    var playerInitialized = false
    fun startPlayVideo(player: AriesVideoView, videoPlayUrl: String) {
        this.player = player
        if (!playerInitialized) {

            // One-time setup. It turns off gravity-sensor rotation and switches off the controller
            // extras in the receiver group's values.
            player.setGravitySensorEnable(false)

            val group = player.receiverGroup.getGroupValue()
            group.putBoolean("value_ui_controller_has_videolist", false)
            group.putBoolean("value_ui_controller_has_rate", false)
            group.putBoolean("value_ui_controller_has_next", false)
            group.putBoolean("value_ui_controller_has_line", false)
            group.putBoolean("value_ui_controller_has_subtitle", false)
            group.putBoolean("value_ui_controller_has_screen", false)

            // These casts throw ClassCastException if the receiver under a key has a different
            // type, and a null result also fails the cast.
            mobileNetMiddleCover = player.receiverGroup.getReceiver("cover_moblienet_middle") as AriesMobileNetMiddleCover
            netErrorCover = player.receiverGroup.getReceiver("cover_net_error") as NetErrorCover
            playerInitialized = true

            val controllerCover = player.receiverGroup.getReceiver("cover_controller") as ControllerCover
            // Hides the controller's top and bottom bars and the replay cover's back view.
            controllerCover.getCoverChildView<View>(ControllerCover.ChildView.TopLayout).setVisibility(View.GONE)
            val replayCover = player.receiverGroup.getReceiver("cover_replay") as ReplayCover
            replayCover.getCoverChildView<View>(ReplayCover.ChildView.Back).setVisibility(View.GONE)
            controllerCover.getCoverChildView<View>(ControllerCover.ChildView.BottomLayout).setVisibility(View.GONE)

        }


        // Runs on every call, so a repeated play reloads the URL after passing it through
        // DecodeUtil.getDecodeUrl.
        player.setVideoUri(Uri.parse(DecodeUtil.getDecodeUrl(videoPlayUrl)), true, false)

        // Playback starts at once only on a connection that is neither MOBILE nor NO. On MOBILE
        // the middle cover is refreshed instead, and with no connection the error cover is shown.
        val type = ConnectionUtil.getInstance().connectedType
        if (type == ConnectionUtil.Type.MOBILE) {
            mobileNetMiddleCover.refreshData(0)
        } else if (type == ConnectionUtil.Type.NO) {
            netErrorCover.setCoverVisibility(View.VISIBLE)
        } else {
            player.start()
        }


    }

    /**
     * Lifecycle calls are forwarded only when a player was started.
     */
    override fun onPause() {
        super.onPause()
        if (player != null) {
            player!!.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (player != null) {
            player!!.onResume()
        }
    }

    /**
     * Destroys the player along with the view and clears both the reference and the setup flag, so
     * the next view runs setup again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (player != null) {
            player!!.destroy()
            player = null
            playerInitialized = false
        }
    }

    override fun onStop() {
        super.onStop()
        if (player != null) {
            player!!.onStop()
        }
    }



    /**
     * The next page uses the pageNum stored from the last reply.
     */
    override fun loadMoreData() {
        loadData()
    }

    override fun getHeaderId(): Int = R.layout.header_discovery_coach_detail
    /**
     * Indexes 0, 1 and 2 name the video, album and student sections. If the server list is shorter
     * than the index or moduleName is null, the name comes from localNameList, and an index above
     * 2 throws there. For example, with a one-entry server list, getName(0) uses its moduleName
     * and getName(1) gives "学习瞬间".
     */
    fun getName(int: Int): String {
        return if (::coachName.isInitialized){
            coachName.getOrNull(int)?.moduleName ?: localNameList.get(int)
        }else{
            localNameList.get(int)
        }
    }


}
