/*
 * Binds the after-class list of a classroom: teamwork, questionnaire, image, video, file and HTML
 * media rows, each with its own layout. Each row's `data` is turned into text and parsed with Gson
 * into the bean that matches its item type. The fixed `coachIdentity` flag decides which status
 * badges and extra buttons appear, and whether a long press opens a withdraw menu. Clicks go
 * through one lazily built `CommonClassroomPresenter`. Its results open HTML pages, open the share
 * dialog, remove a row, or ask the owner through `mResultListener` to refresh its head list. View
 * reporting in `mediaWatchStatistics` is skipped for the coach role.
 */
package com.cyvano.aries.module.classroomcenter.adapter

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.aries.chat.manager.ChatManager
import com.aries.chat.model.ClassroomAfterList.ClassroomAfterInfo
import com.aries.chat.model.QuestionnareListBean
import com.aries.chat.model.TeamworkDetailsBean
import com.aries.chat.service.bean.ClassroomMediaInfo
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.aries.common.util.DateUtils
import com.aries.common.util.DensityUtil
import com.aries.common.util.GsonUtil
import com.aries.common.util.ScreenUtils
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.api.CommonClassroomPresenter
import com.cyvano.aries.module.classroomcenter.view.ClassroomMessagePopupWindow
import com.cyvano.aries.module.common.activity.ClassPhotoImageActivity
import com.cyvano.aries.module.common.activity.HtmlActivity
import com.cyvano.aries.module.share.ShareUtil
import com.cyvano.aries.utils.MeasureTempViewUtils
import com.cyvano.aries.utils.visible
import com.lantalio.net.netr.bean.BaseEntity

/**
 * `coachIdentity` is fixed for the adapter's lifetime, so every row it binds uses one role.
 * `groupId` is only read by `removeWork`. `mClassRoomId` feeds media preview, view reporting and
 * material withdrawal. The base adapter starts with null data and is filled later by the owner.
 */
class ClassroomAfterAdapter(val  coachIdentity:Boolean,val groupId:String,val  mClassRoomId:String) : BaseMultiItemQuickAdapter<ClassroomAfterInfo, BaseViewHolder>(null)  {

    /**
     * Built on first use, not at construction, because `mContext` is only set once the base
     * adapter is attached. The context must then be a `FragmentActivity`, or the cast throws on
     * the first presenter call.
     */
    private val mPresenter: CommonClassroomPresenter by lazy { CommonClassroomPresenter(mContext as FragmentActivity) }
    /**
     * Each item type gets its own layout here. `convert` switches on these same numbers, so a new
     * type needs both a layout here and a branch there.
     */
    init {
        addItemType(5, R.layout.item_classroom_teamwork_list)
        addItemType(11, R.layout.item_classroom_questionnare_compose)
        addItemType(786438, R.layout.item_classroom_process_image)
        addItemType(786439, R.layout.item_classroom_process_video)
        addItemType(786437, R.layout.item_classroom_file)
        addItemType(786440, R.layout.item_classroom_media_html)
    }

    /**
     * Called on every bind of a recycled holder. Each branch therefore sets both the shown and the
     * hidden state of its views, and replaces or clears click listeners, so nothing from the row
     * the holder showed before is left behind.
     */
    override fun convert(baseViewHolder: BaseViewHolder?, item: ClassroomAfterInfo?) {
        // Each branch overwrites this with the id of the bean it parsed, and the long-press menu
        // at the end captures the final value. An item type with no branch leaves it as "", and
        // `deleteAction` then gets "".
        var itemId: String? = ""
        when(item?.itemType){
            11->{
                // `data` is turned back into JSON text with `toString` and parsed again on every
                // bind, so parsing cost repeats as the list scrolls.
                val questionare: QuestionnareListBean = GsonUtil.parseJsonToBean(item?.data.toString(), QuestionnareListBean::class.java)
                itemId = questionare.id
                // `isPublish` equal to 0 shows the unpublished card, with only a title and a
                // publish button. Any other value shows the full questionnaire card.
                if (questionare.isPublish==0){
                    baseViewHolder?.getView<View>(R.id.layout_questionnare_unpublish)?.visibility =View.VISIBLE
                    baseViewHolder?.getView<View>(R.id.layout_questionnare)?.visibility =View.GONE
                    // The unpublished card has no row click. Clearing the listener drops one that
                    // a recycled holder may still carry from a published row.
                    baseViewHolder?.itemView?.setOnClickListener(null)
                    baseViewHolder?.getView<View>(R.id.layout_questionnare_unpublish)?.let {
                        val titleTv=it.findViewById<TextView>(R.id.tv_title)
                        titleTv?.let{title_tv->
                            title_tv.text=questionare?.title
                        }
                    }
                    // Publishing sends state 1 for this id. A SUCCESS does not change the row
                    // here; it asks the owner to reload the list, which then rebinds the row as
                    // published.
                    baseViewHolder?.getView<View>(R.id.tv_publish)?.let {
                        it.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                mPresenter.publishQuestionnare(questionare?.id.toString(),1,object :OnResultListener<MutableMap<String, String>>{
                                    override fun onResult(entity: BaseEntity<MutableMap<String, String>>?) {
                                        if (entity!=null&& "SUCCESS"==entity.status){
                                            mResultListener?.onRefreshHeadList()
                                        }
                                    }
                                })
                            }
                        })
                    }
                }else{
                    baseViewHolder?.getView<View>(R.id.layout_questionnare)?.visibility =View.VISIBLE
                    baseViewHolder?.getView<View>(R.id.layout_questionnare_unpublish)?.visibility =View.GONE
                    val tvCommitStatus=baseViewHolder?.getView<TextView>(R.id.tv_commit_status)

                    // In the teacher view the badge shows only open or ended: `status` 2 gives the
                    // gray "已结束" badge, and any other value gives the blue "收集中" badge.
                    if (coachIdentity){//教师端
                        //问卷状态 2：已结束
                        if(questionare?.status==2) {
                            tvCommitStatus?.text = "已结束"
                            tvCommitStatus?.background = mContext.resources.getDrawable(R.drawable.shape_gray_12)
                        }else{
                            tvCommitStatus?.text = "收集中"
                            tvCommitStatus?.background = mContext.resources.getDrawable(R.drawable.shape_59adf7_12_solid)
                        }
                        // The edit, data and share buttons get `true` here for teachers and
                        // `false` in the other branch, so their visibility follows the role for
                        // each bind.
                        baseViewHolder?.setGone(R.id.tv_edit_questionnare,true)
                        baseViewHolder?.setGone(R.id.tv_data_questionnare,true)
                        baseViewHolder?.setGone(R.id.tv_share_questionnare,true)

                        baseViewHolder?.getView<View>(R.id.tv_edit_questionnare)?.let {
                            it.setOnClickListener(object : View.OnClickListener{
                                override fun onClick(v: View?) {
                                    //教师 去编辑
                                    mContext.startActivity(HtmlActivity.createIntent(
                                        mContext,questionare?.editApplyUrl,questionare?.title))
                                }
                            })
                        }
                        // The data button opens the statistics H5 page with the questionnaire
                        // title as the page title.
                        baseViewHolder?.getView<View>(R.id.tv_data_questionnare)?.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                //教师 去看数据
                                mContext.startActivity(HtmlActivity.createIntent(
                                    mContext,questionare?.applyStatisticsH5Url,questionare?.title))
                            }
                        })
                        // Each of the four share fields is forced with `!!`, so a questionnaire
                        // missing any of them throws when this button is tapped, not when the row
                        // is bound.
                        baseViewHolder?.getView<View>(R.id.tv_share_questionnare)?.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                //教师 分享
                                doShare(
                                    shareVideoUrl = questionare?.applyShareUrl!!,
                                    title = questionare?.title!!,
                                    cover = questionare?.shareImg!!,
                                    describe = questionare?.subtitle!!
                                )
                            }
                        })
                    }else{//非教师端
                        // `haveCommit` is forced with `!!`, so the parsed questionnaire must carry
                        // it for non-teacher users, or binding throws.
                        if (questionare?.haveCommit!!) {
                            tvCommitStatus?.text = "已提交"
                            tvCommitStatus?.background = mContext.resources.getDrawable(R.drawable.bg_radius12_ffa421_25)

                        } else {
                            tvCommitStatus?.text = "未提交"
                            tvCommitStatus?.background = mContext.resources.getDrawable(R.drawable.shape_59adf7_12_solid)
                        }
                        baseViewHolder?.setGone(R.id.tv_edit_questionnare,false)
                        baseViewHolder?.setGone(R.id.tv_data_questionnare,false)
                        baseViewHolder?.setGone(R.id.tv_share_questionnare,false)
                        // The three buttons get no listener for non-teachers, which drops the
                        // teacher listeners a recycled holder may carry.
                        baseViewHolder?.getView<View>(R.id.tv_edit_questionnare)?.setOnClickListener(null)
                        baseViewHolder?.getView<View>(R.id.tv_data_questionnare)?.setOnClickListener(null)
                        baseViewHolder?.getView<View>(R.id.tv_share_questionnare)?.setOnClickListener(null)
                    }

                    baseViewHolder?.setText(R.id.tv_title,questionare?.title)
                    // Worked example: `commitNum` 12 and `noCommitNum` 3 show "已提交：12   未提交：3". A
                    // missing number is printed as "null".
                    baseViewHolder?.setText(R.id.tv_commit_statistics,
                        "已提交：${questionare?.commitNum}   未提交：${questionare?.noCommitNum}")

                    // A row tap leads teachers to the statistics page and other users to the page
                    // for filling in the questionnaire, both with the fixed title "调查问卷".
                    baseViewHolder?.itemView?.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(p0: View?) {
                            //跳转到问卷页面
                            if (coachIdentity){//教师端
                                mContext.startActivity(HtmlActivity.createIntent(
                                    mContext,questionare?.applyStatisticsH5Url, "调查问卷"))
                            }else{
                                mContext.startActivity(HtmlActivity.createIntent(
                                    mContext,questionare?.doApplyUrl,
                                    "调查问卷"))
                            }
                        }

                    })
                }
            }

            5->{
                // Teamwork rows use `workId` as their id for the withdraw menu.
                val teamwork: TeamworkDetailsBean = GsonUtil.parseJsonToBean(item?.data.toString(), TeamworkDetailsBean::class.java)
                itemId = teamwork.workId
                val tvTime = baseViewHolder?.getView<TextView>(R.id.tv_time)
                val tvTitle = baseViewHolder?.getView<TextView>(R.id.tv_title)
                val tvCommitWay=baseViewHolder?.getView<TextView>(R.id.tv_commit_way)
                val tvCommitStatus = baseViewHolder?.getView<TextView>(R.id.tv_commit_status)
                val tvCommitStatistics  = baseViewHolder?.getView<TextView>(R.id.tv_commit_statistics)
                tvTime?.let {
                    // `createTime` is forced with `!!`, so a teamwork item without a creation time
                    // throws during binding.
                    it.text = DateUtils.getFormatTimeByYearOrDay2(teamwork.createTime!!)
                }
                // The `submitWay` chain below maps the values 1 to 4 to a label. Any other value
                // writes nothing, so a recycled row keeps whatever label it showed before.
                tvTitle?.text=teamwork.title

                // 提交方式:1.班级 2.小组组长 3.小组成员 4.个人提交
                if(teamwork.submitWay==1){
                    tvCommitWay?.text="班级提交"
                }else if(teamwork.submitWay==2){
                    tvCommitWay?.text="小组-组长提交"
                }else if(teamwork.submitWay==3) {
                    tvCommitWay?.text = "小组-成员提交"
                }else if(teamwork.submitWay==4){
                    tvCommitWay?.text = "个人提交"
                }

                baseViewHolder?.setText(R.id.iv_type_name,teamwork.showScopeName)
                val iv_type_icon=baseViewHolder?.getView<ImageView>(R.id.iv_type_icon)
                iv_type_icon?.let{
                    // Glide loads the scope icon URL into the icon view. The `let` only guards
                    // against the view being absent from the layout.
                    Glide.with(mContext).load(teamwork.showScopeIcon).into(iv_type_icon)
                }

                // Worked example: `commitNum` 20, `noCommitNum` 5 and `noCorrectNum` 3 give "已交：20
                // 未交：5" for students, and teachers see "未批：3   已交：20   未交：5". Teachers get no
                // status badge.
                val commitNumStr = "已交：" + teamwork.commitNum + "   未交：" + teamwork.noCommitNum
                if (coachIdentity){
                    val _commitNumStr="未批：" + teamwork.noCorrectNum + "   " +
                            commitNumStr
                    tvCommitStatistics?.text =_commitNumStr
                    tvCommitStatus?.visibility = View.GONE
                }else{
                    tvCommitStatistics?.text = commitNumStr
                    tvCommitStatus?.visibility = View.VISIBLE
                    // Same precondition as for questionnaires: `haveCommit` must be present for
                    // non-teacher users, or the `!!` throws.
                    if (teamwork.haveCommit!!) {
                        tvCommitStatus?.text = "已提交"
                        tvCommitStatus?.background = mContext.resources.getDrawable(R.drawable.bg_radius12_ffa421_25)

                    } else {
                        tvCommitStatus?.text = "未提交"
                        tvCommitStatus?.background = mContext.resources.getDrawable(R.drawable.shape_59adf7_12_solid)
                    }
                }
                // The tap opens the teamwork's `skipH5Url2` through `AManager` with the fixed
                // title "课堂教学" and `false` as its last flag.
                baseViewHolder?.itemView?.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        val companyId = UserManager.getInstance().companyId
                        AManager.getInstance().startHtmlActivity(mContext,
                            teamwork.skipH5Url2, "课堂教学", false)
                    }
                })
            }

            786438->{
                // All four media layouts hide their time view on every bind.
                baseViewHolder?.let {
                    it.getView<TextView>(R.id.tv_time)?.let {
                        visible(it, false)
                    }
                }
                // Unlike the teamwork and questionnaire branches, the media branches use safe
                // calls on the parsed bean. A missing `materialsClassRoomId` then becomes the text
                // "null" in `itemId`.
                val classRoomMediaInfo = GsonUtil.parseJsonToBean(item?.data?.toString(), ClassroomMediaInfo::class.java)
                itemId=classRoomMediaInfo?.materialsClassRoomId.toString()
                val ivImage=baseViewHolder?.getView<ImageView>(R.id.image)
                // `ViewUtils` loads the image URL into the list thumbnail view.
                ViewUtils.intoListIvHorizontal(classRoomMediaInfo?.url,ivImage)
                baseViewHolder?.itemView?.setOnClickListener(
                    object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            val imageBrower=classRoomMediaInfo?.url
                            // The image pager receives the single URL and the thumbnail view it
                            // opens from. The view is then reported, which only takes effect for
                            // non-teacher users.
                            ClassPhotoImageActivity.startImagePagerActivity(
                                mContext,imageBrower,baseViewHolder?.getView(com.cyvano.aries.R.id.image))
                            //浏览统计
                            mediaWatchStatistics(mClassRoomId, classRoomMediaInfo?.materialsClassRoomId)
                        }
                    }
                )

            }
            786439->{
                baseViewHolder?.let {
                    it.getView<TextView>(R.id.tv_time)?.let {
                        visible(it, false)
                    }
                }
                val classRoomMediaInfo = GsonUtil.parseJsonToBean(item?.data?.toString(), ClassroomMediaInfo::class.java)
                itemId=classRoomMediaInfo?.materialsClassRoomId.toString()
                val ivVideo = baseViewHolder?.getView<ImageView>(R.id.video)
                ViewUtils.intoListIvHorizontal(classRoomMediaInfo?.url,ivVideo)
                baseViewHolder?.itemView?.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // A null `videoInfoList` falls back to an empty list, so `firstOrNull`
                        // returns null instead of throwing.
                        val videoInfoList= classRoomMediaInfo?.videoInfoList ?:ArrayList()
                        val chenSuperVideo = videoInfoList.firstOrNull{ it.defaultClarity }
                        // The player receives the classroom id, the material's classroom id as
                        // text ("null" when absent), the fixed value "29" and `materialsId`. The
                        // watch report follows right after the activity is started.
                        AManager.getInstance().startMaterialVideoPlayActivity(mContext,mClassRoomId,classRoomMediaInfo?.materialsClassRoomId.toString(),
                            "29",classRoomMediaInfo?.materialsId)

                        //上报浏览时长(观看视频上报浏览时长)
                        mediaWatchStatistics(mClassRoomId, classRoomMediaInfo?.materialsClassRoomId)
                    }
                })
            }
            786437->{
                baseViewHolder?.let {
                    it.getView<TextView>(R.id.tv_time)?.let {
                        visible(it, false)
                    }
                }
                // The file row shows the material name and the counts of users who have and have
                // not viewed it.
                val tvFileName = baseViewHolder?.getView<TextView>(R.id.tv_file_name)
                val tv_watch = baseViewHolder?.getView<TextView>(R.id.tv_watch)
                val tv_unwatch = baseViewHolder?.getView<TextView>(R.id.tv_unwatch)
                val classRoomMediaInfo = GsonUtil.parseJsonToBean(item?.data?.toString(), ClassroomMediaInfo::class.java)
                itemId=classRoomMediaInfo?.materialsClassRoomId.toString()
                tvFileName?.let {
                    it.text = classRoomMediaInfo?.materialsName
                }
                tv_watch?.let {
                    it.text = "已查看：" + classRoomMediaInfo?.seeNum
                }
                tv_unwatch?.let {
                    it.text = "未查看：" + classRoomMediaInfo?.noSeeNum
                }
                //查看材料点击事件
                baseViewHolder?.itemView?.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The preview call sends "" for a missing URL and -1 for a missing id.
                            // Only a SUCCESS response opens the share page and reports the view.
                            // Any other response, or null, does nothing visible.
                            mPresenter.mediaMaterialsPreview(classRoomMediaInfo?.url?:"",classRoomMediaInfo?.materialsClassRoomId?:-1,object :OnResultListener<MutableMap<String, String>>{
                                override fun onResult(entity: BaseEntity<MutableMap<String, String>>?) {
                                    if (entity!=null&&"SUCCESS"==entity.status) {
                                        // `rt` is read as an untyped map. A missing key yields
                                        // null, which reaches the share page as a null URL, title,
                                        // description or icon. Sharing on that page is allowed
                                        // only when `isShare` is 1.
                                        val rt = entity.rt as Map<*, *>?
                                        AManager.getInstance().startHtmlActivityShare(
                                            mContext,
                                            rt?.get("fileUrl") as String?,
                                            rt?.get("shareTitle") as String?,
                                            rt?.get("shareDesc") as String?,
                                            rt?.get("shareIcon") as String?,
                                            classRoomMediaInfo?.isShare==1
                                        )
                                        //上报浏览时长
                                        mediaWatchStatistics(mClassRoomId, classRoomMediaInfo?.materialsClassRoomId)
                                    }
                                }
                            })

                        }
                    }
                )

                // File rows reuse the questionnaire button ids. Teachers get edit, data and share
                // buttons; other users have them turned off below.
                if (coachIdentity){
                    baseViewHolder?.setGone(R.id.tv_edit_questionnare,true)
                    baseViewHolder?.setGone(R.id.tv_data_questionnare,true)
                    baseViewHolder?.setGone(R.id.tv_share_questionnare,true)
                    // The edit button repeats the row's own preview flow: request, then on SUCCESS
                    // open the share page and report the view.
                    baseViewHolder?.getView<FrameLayout>(R.id.tv_edit_questionnare)?.let {
                        it.setOnClickListener( object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                mPresenter.mediaMaterialsPreview(classRoomMediaInfo?.url?:"",classRoomMediaInfo?.materialsClassRoomId?:-1,object :OnResultListener<MutableMap<String, String>>{
                                    override fun onResult(entity: BaseEntity<MutableMap<String, String>>?) {
                                        // Only a SUCCESS response opens the share page and
                                        // reports a view.
                                        if (entity!=null&&"SUCCESS"==entity.status) {
                                            val rt = entity.rt as Map<*, *>?
                                            AManager.getInstance().startHtmlActivityShare(
                                                mContext,
                                                rt?.get("fileUrl") as String?,
                                                rt?.get("shareTitle") as String?,
                                                rt?.get("shareDesc") as String?,
                                                rt?.get("shareIcon") as String?,
                                                classRoomMediaInfo?.isShare==1
                                            )
                                            //上报浏览时长
                                            mediaWatchStatistics(mClassRoomId, classRoomMediaInfo?.materialsClassRoomId)
                                        }
                                    }
                                })

                            }
                        })
                    }
                    // The data button opens this material's statistics H5 page, titled with the
                    // material's `title`.
                    baseViewHolder?.getView<FrameLayout>(R.id.tv_data_questionnare)?.let {
                        it.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                            //统计
                            mContext.startActivity(HtmlActivity.createIntent(
                                mContext,classRoomMediaInfo?.applyStatisticsH5Url,classRoomMediaInfo?.title))
                            }
                        })
                    }
                    // Sharing uses the `fileUrl` from the preview response. Calling `toString` on
                    // a missing value passes the text "null" to `doShare`, not an empty string.
                    baseViewHolder?.getView<FrameLayout>(R.id.tv_share_questionnare)?.let {
                        it.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                mPresenter.mediaMaterialsPreview(classRoomMediaInfo?.url?:"",classRoomMediaInfo?.materialsClassRoomId?:-1,object :OnResultListener<MutableMap<String, String>>{
                                    override fun onResult(entity: BaseEntity<MutableMap<String, String>>?) {
                                        if (entity!=null&&"SUCCESS"==entity.status) {
                                            // Cover is taken from the "shareIcon" key and
                                            // description from "shareDesc". The argument order
                                            // into `doShare` differs from the order used for
                                            // `startHtmlActivityShare`.
                                            val rt = entity.rt as Map<*, *>?
                                            val shareVideoUrl = rt?.get("fileUrl") as String?
                                            //分享
                                            doShare(
                                                shareVideoUrl = shareVideoUrl.toString(),
                                                title = (rt?.get("shareTitle") as String?).toString(),
                                                cover = (rt?.get("shareIcon") as String?).toString(),
                                                describe = (rt?.get("shareDesc") as String?).toString()
                                            )
                                        }
                                    }
                                })
                            }
                        })
                    }
                }else{
                    baseViewHolder?.setGone(R.id.tv_edit_questionnare,false)
                    baseViewHolder?.setGone(R.id.tv_data_questionnare,false)
                    baseViewHolder?.setGone(R.id.tv_share_questionnare,false)
                }
            }
            // HTML media rows show only the material name. Their menu buttons sit in one
            // `cl_dataMenu` group, which is switched as a whole.
            786440->{
                baseViewHolder?.let {
                    it.getView<TextView>(R.id.tv_time)?.let {
                        visible(it, false)
                    }
                }
                val title_tv=baseViewHolder?.getView<TextView>(R.id.tv_title)
                val classRoomMediaInfo = GsonUtil.parseJsonToBean(item?.data?.toString(), ClassroomMediaInfo::class.java)
                itemId=classRoomMediaInfo?.materialsClassRoomId.toString()
                title_tv?.text=classRoomMediaInfo?.materialsName
                baseViewHolder?.itemView?.setOnClickListener(
                    object :View.OnClickListener{
                        override fun onClick(v: View?) {
                            mPresenter.mediaMaterialsPreview(classRoomMediaInfo?.url?:"",classRoomMediaInfo?.materialsClassRoomId?:-1,object :OnResultListener<MutableMap<String, String>>{
                                override fun onResult(entity: BaseEntity<MutableMap<String, String>>?) {
                                    if (entity!=null&&"SUCCESS"==entity.status) {
                                        // This branch opens the material's own `url` and takes
                                        // only the title, description and icon from the response.
                                        // The file branch instead opens the `fileUrl` returned by
                                        // the preview.
                                        val shareVideoUrl = classRoomMediaInfo?.url
                                        val rt = entity.rt as Map<*, *>?
                                        AManager.getInstance()?.startHtmlActivityShare(
                                            mContext,
                                            shareVideoUrl,
                                            rt?.get("shareTitle") as String?,
                                            rt?.get("shareDesc") as String?,
                                            rt?.get("shareIcon") as String?,
                                            classRoomMediaInfo?.isShare==1
                                        )
                                        //上报浏览时长
                                        mediaWatchStatistics(mClassRoomId, classRoomMediaInfo?.materialsClassRoomId)
                                    }
                                }
                            })
                        }
                    })

                if (coachIdentity){
                    // A single visibility switch on the `cl_dataMenu` group shows or hides all
                    // three buttons at once for HTML rows.
                    baseViewHolder?.setGone(R.id.cl_dataMenu,true)
                    baseViewHolder?.getView<FrameLayout>(R.id.tv_edit_questionnare)?.let {
                        it.setOnClickListener( object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                // Same flow as the row tap: on SUCCESS open the material URL with
                                // the response's share texts, then report the view.
                                mPresenter.mediaMaterialsPreview(classRoomMediaInfo?.url?:"",classRoomMediaInfo?.materialsClassRoomId?:-1,object :OnResultListener<MutableMap<String, String>>{
                                    override fun onResult(entity: BaseEntity<MutableMap<String, String>>?) {
                                        if (entity!=null&&"SUCCESS"==entity.status) {
                                            val rt = entity.rt as Map<*, *>?
                                            AManager.getInstance().startHtmlActivityShare(
                                                mContext,
                                                classRoomMediaInfo?.url,
                                                rt?.get("shareTitle") as String?,
                                                rt?.get("shareDesc") as String?,
                                                rt?.get("shareIcon") as String?,
                                                classRoomMediaInfo?.isShare==1
                                            )
                                            //上报浏览时长
                                            mediaWatchStatistics(mClassRoomId, classRoomMediaInfo?.materialsClassRoomId)
                                        }
                                    }
                                })

                            }
                        })
                    }
                    // Statistics page for this HTML material, titled with its `title`.
                    baseViewHolder?.getView<FrameLayout>(R.id.tv_data_questionnare)?.let {
                        it.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                //统计
                                mContext.startActivity(HtmlActivity.createIntent(
                                    mContext,classRoomMediaInfo?.applyStatisticsH5Url,classRoomMediaInfo?.title))
                            }
                        })
                    }
                    // Share uses the material URL. Missing response keys become the text "null"
                    // through `toString`.
                    baseViewHolder?.getView<FrameLayout>(R.id.tv_share_questionnare)?.let {
                        it.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                mPresenter.mediaMaterialsPreview(classRoomMediaInfo?.url?:"",classRoomMediaInfo?.materialsClassRoomId?:-1,object :OnResultListener<MutableMap<String, String>>{
                                    override fun onResult(entity: BaseEntity<MutableMap<String, String>>?) {
                                        if (entity!=null&&"SUCCESS"==entity.status) {
                                            val rt = entity.rt as Map<*, *>?
                                            val shareVideoUrl = classRoomMediaInfo?.url
                                            //分享
                                            doShare(
                                                shareVideoUrl = shareVideoUrl.toString(),
                                                title = (rt?.get("shareTitle") as String?).toString(),
                                                cover = (rt?.get("shareIcon") as String?).toString(),
                                                describe = (rt?.get("shareDesc") as String?).toString()
                                            )
                                        }
                                    }
                                })

                            }
                        })
                    }
                }else{
                    // For non-teachers the whole menu group is turned off, so the listeners set
                    // for teachers are unreachable.
                    baseViewHolder?.setGone(R.id.cl_dataMenu,false)
                }
            }
        }
        // Only teacher adapters set a long-press listener, so student rows never open the withdraw
        // menu.
        if (coachIdentity && baseViewHolder != null){
            //长按弹出撤回菜单
            baseViewHolder.itemView?.let {
                it.setOnLongClickListener(object : View.OnLongClickListener{
                    override fun onLongClick(v: View?): Boolean {
                        // Returning `true` consumes the long press, so the row's click listener
                        // does not also fire. The position passed is the holder's position at the
                        // moment of the press, not at bind time.
                        showPopupMenu(baseViewHolder.itemView,itemView = item,itemId,baseViewHolder.adapterPosition)
                        return true
                    }
                })
            }
        }

    }

    /**
     * Reassigned on every long press, so it always refers to the newest popup. The `isInitialized`
     * check guards the dismiss inside the popup's click handler.
     */
    lateinit var popupWindow: PopupWindow
    /**
     * Builds a withdraw popup whose action runs `deleteAction` for the pressed row and then
     * dismisses itself. The delete request is sent before the popup closes.
     */
    private fun showPopupMenu(view: View, itemView: ClassroomAfterInfo?, itemId: String?, adapterPosition: Int) {
        popupWindow = ClassroomMessagePopupWindow(mContext, object : View.OnClickListener {
            override fun onClick(v: View?) {
                deleteAction(itemView,itemId,adapterPosition)
                if (this@ClassroomAfterAdapter::popupWindow.isInitialized && popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
            }
        })
        val measures = MeasureTempViewUtils.measureView(view)
        // Worked example: at density 3, 50dp is 150px. If the second measured value of the row is
        // 300, then `yOff` = 150 + 150 = 300, and the popup is shifted 300px upward from the row's
        // bottom edge.
        val yOff = DensityUtil.dip2px(50f)+measures.get(1) / 2
        // On a 1080px-wide screen `xOff` is -540, shifting the popup half a screen to the left
        // from its END-gravity anchor.
        val xOff = -ScreenUtils.getScreenWidth(mContext) / 2
        popupWindow.showAsDropDown(view,xOff,-yOff,Gravity.END)

    }

    /**
     * Switches on the item's `type` field and handles 5, 12 and 11. Any other value sends no
     * request, and the row stays in the list.
     */
    private fun deleteAction(itemView: ClassroomAfterInfo?, itemId: String?, adapterPosition1: Int) {
        when(itemView?.type){
            5 ->{
                // Teamwork withdrawal sends the group id and the work id, with "" when the id is
                // null.
                mPresenter.removeWork(groupId,itemId ?: "",object : OnResultListener<Map<String, Int>>{
                    override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                        if (entity!=null&&entity.rt!=null&&"SUCCESS"==entity.status) {
                            val result=(entity.rt as Map<String, *>).get("result")
                            // `result` must be present and numeric, or the `!!` or the cast
                            // throws. Worked example: a result of 1 removes the row, and 0 leaves
                            // it in place with no message.
                            if ((result!! as Number).toInt() > 0){
                                successAndRemove(adapterPosition1)
                            }
                        }else if (entity!=null&&entity.rt!=null&&"TOAST"==entity.status) {
                            ToastUtils.show(mContext,entity.getMessage(),Toast.LENGTH_SHORT)
                        }
                    }
                })
            }
            12 ->{
                // Withdrawal sends the classroom id, "3", the item id and "0". Only `onSuccess` is
                // overridden, so a failure leaves the row untouched without a message.
                mPresenter.publishClassRoomMaterials(mClassRoomId,"3",itemId ?: "","0",object :OnResult3Listener<Any>() {
                    override fun onSuccess(entity: Any?) {
                        successAndRemove(adapterPosition1)
                    }
                })

            }
            11->{
                // The same call the unpublished card makes with state 1, sent here with state 0.
                // The id is forced with `!!`. On SUCCESS the row is not removed locally; the owner
                // reloads the list instead.
                mPresenter.publishQuestionnare(itemId!!,0,object :OnResultListener<MutableMap<String, String>>{
                    override fun onResult(entity: BaseEntity<MutableMap<String, String>>?) {
                        if (entity!=null&& "SUCCESS"==entity.status){
                            mResultListener?.onRefreshHeadList()
                        }
                    }
                })
            }
        }
    }
    /**
     * The base adapter's `remove` drops the item at this position from the data and notifies the
     * list, then the "撤回成功" toast is shown.
     */
    private fun successAndRemove(adapterPosition1: Int) {
        remove(adapterPosition1)
        ToastUtils.show(mContext, "撤回成功", Toast.LENGTH_SHORT)
    }

    /**
     * Set by the owner and called after a successful publish or unpublish of a questionnaire.
     * While it is null, those successes change nothing on screen.
     */
    var mResultListener: ClassroomAfterResultListListener? = null

    interface ClassroomAfterResultListListener {
        fun onRefreshHeadList()
    }


    /**
     * Reports a view of a classroom material, with stage 3 unless given. Teacher adapters return
     * at once, so only other users' views are counted. A null material id is sent as -1, with ""
     * and no listener for the remaining arguments.
     */
    private fun mediaWatchStatistics(classRoomId: String, materialsClassRoomId: Int?,classroomStage:Int = 3) {
        //教师端无需上报浏览行为
        if (coachIdentity) return
        //浏览上报
        mPresenter.readClassRoomMaterials(classRoomId,classroomStage,materialsClassRoomId?:-1,"",null)
    }



    //分享弹窗
    var shareUtil: ShareUtil? = null
    /**
     * Requires `mContext` to be an `Activity`. Each call replaces `shareUtil`. The type string is
     * "5" when logged in, with ",6" appended when chat is connected. Worked examples: both true
     * gives "5,6", only chat gives ",6", and neither gives "".
     */
    private fun doShare(shareVideoUrl: String, title: String, cover: String, describe: String) {
        val activity = mContext as Activity
        shareUtil = ShareUtil(activity, shareVideoUrl, title, cover, describe)
        val stringBuilder = StringBuilder()
        if (UserManager.getInstance().isLogin) {
            stringBuilder.append("5")
        }
        if (ChatManager.getInstance().isConnected())
            stringBuilder.append(",6")
        shareUtil?.setShowType(stringBuilder.toString())
        // The dialog is anchored on the activity window's decor view, so it opens over the whole
        // screen, not over the row.
        shareUtil?.showShareDialog(((mContext)as Activity).getWindow()?.decorView)
    }


}
