/*
 * Binds classroom tool records in a multi-type list. Each row's itemType picks a layout registered
 * in init and a branch of convert, which parses the row's dataObject JSON into the bean for that
 * type, fills the views and attaches tap handlers that open pages, dialogs or presenter requests.
 * Behaviour splits on coachIdentity: coaches get edit, statistics and share buttons and a
 * long-press withdraw popup, which deleteAction routes by businessType to the matching removal
 * request. Vote submissions, vote withdrawals and some shares go to callbacks the host registers.
 * refreshVote and refreshQuestionnare replace one item's JSON and rebind it, and refreshVote first
 * carries over the visible vote list's progress and selections.
 */
package com.cyvano.aries.module.classroomcenter

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.chat.fragment.RollCallGroupSuccessDialogFragment
import com.aries.chat.fragment.RollCallSuccessDialogFragment
import com.aries.chat.message.ClassToolCustomMessage
import com.aries.chat.model.ClassroomTools
import com.aries.chat.model.QuestionnareListBean
import com.aries.chat.model.RollCallBean
import com.aries.chat.model.TeamworkDetailsBean
import com.aries.chat.model.VotesDetailsBean
import com.aries.chat.service.bean.ClassroomMediaInfo
import com.aries.chat.view.VoteNoOptionsListDialog
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.DateUtils
import com.aries.common.util.DensityUtil
import com.aries.common.util.GsonUtil
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.adapter.ClassroomVoteAdapter
import com.cyvano.aries.module.classroomcenter.api.CommonClassroomPresenter
import com.cyvano.aries.module.classroomcenter.view.ClassroomMessagePopupWindow
import com.cyvano.aries.module.common.activity.ClassPhotoImageActivity
import com.cyvano.aries.module.common.activity.HtmlActivity
import com.cyvano.aries.utils.MeasureTempViewUtils
import com.cyvano.aries.utils.visible
import com.ralsano.common.signin.activity.SignManagerRouterActivity
import com.ralsano.common.signin.bean.SignListBean
import com.ralsano.common.signin.retrofit.SignPresenter
import java.io.Serializable

/**
 * Type codes for classroom tool records. The values 1, 2, 3, 4, 5, 9 and 11 equal the item types
 * registered in init, while 12 appears only as a businessType when withdrawing.
 */
const val CLASSROOM_MESSAGE_SIGN = 1//1-签到

const val CLASSROOM_MESSAGE_VOTE = 2//2-投票

const val CLASSROOM_MESSAGE_CHOICE = 3//3-选人

const val CLASSROOM_MESSAGE_GROUP_CHOICE = 4//4-分组选人

const val CLASSROOM_MESSAGE_WORK = 5//5-学生上传作品

const val CLASSROOM_MESSAGE_HTML = 9//9-html

const val CLASSROOM_MESSAGE_QUESTIONNARE = 11//11-随堂问卷

const val CLASSROOM_MESSAGE_MEDIA_GROUP = 12//12-分组选人-老师发布

/**
 * Computed as (3 shl 18) + 5 = 3 × 262144 + 5 = 786437, the literal that init registers for the
 * file layout. The three constants below follow the same pattern and give 786438, 786439 and
 * 786440 for the image, video and media-html rows.
 */
const val CLASSROOM_MESSAGE_DOCUMENT = (CLASSROOM_MESSAGE_CHOICE shl 18) + 5//堂上点拨-file

const val CLASSROOM_MESSAGE_IMAGE = (CLASSROOM_MESSAGE_CHOICE shl 18) + 6//堂上点拨-图片

const val CLASSROOM_MESSAGE_VIDEO = (CLASSROOM_MESSAGE_CHOICE shl 18) + 7//堂上点拨-视频

const val CLASSROOM_MESSAGE_MEDIA_HTML = (CLASSROOM_MESSAGE_CHOICE shl 18) + 8//堂上点拨-html

/**
 *     desc  : 班课过程 适配器
 */
class ClassroomProcessAdapter(val coachIdentity: Boolean?, val groupId: String, val mClassRoomId: String) :
    BaseMultiItemQuickAdapter<ClassroomTools.ClassroomToolBean, BaseViewHolder>(null) {
    /**
     * Holds the withdraw popup from the most recent long press. showPopupMenu replaces it on each
     * press, and the popup's action callback checks that it is initialized before dismissing it.
     */
    lateinit var popupWindow: PopupWindow
    /**
     * Created on first use by casting mContext to FragmentActivity. Any access, including one from
     * the preview click listeners, therefore throws ClassCastException unless the adapter's
     * context is a FragmentActivity.
     */
    internal val mPresenter: CommonClassroomPresenter by lazy {
        CommonClassroomPresenter(mContext as FragmentActivity)
    }

    /**
     * Maps each itemType to its row layout. convert has a branch for every type registered here,
     * and the four large codes are the media constants declared above.
     */
    init {
        addItemType(2, R.layout.item_classroom_vote)
        addItemType(1, R.layout.item_classroom_sign)
        addItemType(3, R.layout.item_classroom_choose_person)
        addItemType(4, R.layout.item_classroom_choose_group)
        addItemType(5, R.layout.item_classroom_teamwork)
        addItemType(9, R.layout.item_classroom_html)
        addItemType(11, R.layout.item_classroom_process_questionnare)
        addItemType(786438, R.layout.item_classroom_process_image)
        addItemType(786439, R.layout.item_classroom_process_video)
        addItemType(786437, R.layout.item_classroom_file)
        addItemType(786440, R.layout.item_classroom_media_html)
    }

    /**
     * Stores the host's vote callback. It receives isDelete true with empty option ids when a vote
     * is withdrawn, and false with the selected option ids when the vote button is pressed.
     * Neither caller reads its Boolean result.
     */
    fun registerVoteActionListener(function: (isDelete: Boolean, id: String, optionIds: String, position: Int) -> Boolean) {
        mListener = function
    }

    var mListener: ((isDelete: Boolean, id: String, optionIds: String, position: Int) -> Boolean)? = null
    /**
     * Share callback taking its arguments in the order url, title, image, subtitle. It is called
     * by the questionnaire share button and by the media preview and media URL share result
     * listeners, and nothing happens when it is unset.
     */
    var mShareListener: ((shareUrl: String, title: String, img: String, subTitle: String) -> Boolean)? = null

    fun registerShareActionListener(function: (shareUrl: String, title: String, img: String, subTitle: String) -> Boolean) {
        mShareListener = function
    }

    /**
     * Prints the position to standard output on every bind, before the base class performs the
     * binding that reaches convert.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        println(position)
        super.onBindViewHolder(holder, position)
    }

    /**
     * Binds one row according to its itemType. Listeners are set again on every bind because rows
     * are recycled, so each assignment replaces the one left by the previous item. A null item
     * matches no branch but still reaches the long-press setup at the end. Branches that use
     * coachIdentity!! throw NullPointerException if it is null, while the == true and == false
     * checks treat null as neither role.
     */
    override fun convert(helper: BaseViewHolder?, item: ClassroomTools.ClassroomToolBean?) {
        when (item?.itemType) {

            // Media HTML row. The item's dataObject JSON is parsed into ClassroomMediaInfo. If
            // that yields null, every later ?. read is null and the title renders both of its
            // parts as the word null.
            786440 -> {//课堂h5附件
                val time = helper?.getView<TextView>(R.id.tv_time)
                val name = helper?.getView<TextView>(R.id.tv_title)
                // BaseViewHolder.setGone(id, true) makes the view visible and false hides it, so
                // passing true here shows the icon.
                helper?.setGone(R.id.iv_icon,true)
                time?.text = DateUtils.getFormatTimeByYearOrDay2(item.createTime)
                val classroomMediaInfo = GsonUtil.parseJsonToBean(
                    item.dataObject?.toString(),
                    ClassroomMediaInfo::class.java
                )
                name?.text = classroomMediaInfo?.formatName + classroomMediaInfo?.materialsName
                helper?.itemView?.setOnClickListener {
                    // The last argument is the inverse of coachIdentity, so it is true for
                    // students and false for coaches.
                    AManager.getInstance().startHtmlActivity3(mContext, classroomMediaInfo?.url, classroomMediaInfo?.title, classroomMediaInfo?.shareTitle, classroomMediaInfo?.shareContent, classroomMediaInfo?.shareImgUrl, !coachIdentity!!)
                }
                // Coach rows show the data menu with its edit, statistics and share buttons;
                // student rows hide it.
                if(coachIdentity!!){
                    helper?.setGone(R.id.cl_dataMenu,true)
                    val tvWatch = helper?.getView<FrameLayout>(R.id.tv_edit_questionnare)
                    tvWatch?.setOnClickListener {
                        // Edit sends the classroom id, the material's classroom and material ids
                        // as strings (null when absent) and the literal 30.
                        AManager.getInstance().startMaterialH5EditActivity(mContext,mClassRoomId,classroomMediaInfo?.materialsClassRoomId?.toString(),"30",classroomMediaInfo?.materialsId?.toString())
                    }
                    val mTvUnWatch = helper?.getView<FrameLayout>(R.id.tv_data_questionnare)
                    // Statistics opens applyStatisticsH5Url in the HTML screen, titled with the
                    // material's title.
                    mTvUnWatch?.setOnClickListener {  mContext.startActivity(HtmlActivity.createIntent(mContext, classroomMediaInfo?.applyStatisticsH5Url, classroomMediaInfo?.title)) }
                    val mTvShare = helper?.getView<FrameLayout>(R.id.tv_share_questionnare)
                    // Inside the coach branch the second argument is always false. shareContent
                    // and shareImgUrl are forced non-null, so a tap throws if either is missing.
                    mTvShare?.setOnClickListener { AManager.getInstance().startShareActivity(mContext, !coachIdentity!!, classroomMediaInfo?.shareUrl, classroomMediaInfo?.title, classroomMediaInfo?.shareTitle, classroomMediaInfo?.shareContent!!, classroomMediaInfo?.shareImgUrl!!,1) }

                }else{
                    helper?.setGone(R.id.cl_dataMenu,false)
                }
            }
            // File row. It shows the viewed and not-viewed counts, and a tap opens the material
            // reader.
            786437 -> {//课堂附件
                val time = helper?.getView<TextView>(R.id.tv_time)
                val name = helper?.getView<TextView>(R.id.tv_file_name)
                val watchStatu = helper?.getView<TextView>(R.id.tv_watch)
                val unWatchStatu = helper?.getView<TextView>(R.id.tv_unwatch)
                var icon = helper?.getView<ImageView>(R.id.imageView17)
                icon?.visibility=View.VISIBLE
                time?.text = DateUtils.getFormatTimeByYearOrDay2(item.createTime)
                val classroomMediaInfo = GsonUtil.parseJsonToBean(
                    item.dataObject?.toString(),
                    ClassroomMediaInfo::class.java
                )
                // The icon is loaded from materialsTypeIcon, with a built-in fallback picked by
                // materialsType as the inline list describes. Other materialsType values load
                // nothing into the icon.
                when (classroomMediaInfo?.materialsType) {//1:PDF 2:Word 3:Excel 4:PPT 5:文本 8:外链
                    2->ViewUtils.intoImageDefault(classroomMediaInfo?.materialsTypeIcon,icon,R.mipmap.document_word)
                    1->ViewUtils.intoImageDefault(classroomMediaInfo?.materialsTypeIcon, icon, R.mipmap.document_pdf)
                    4->ViewUtils.intoImageDefault(classroomMediaInfo?.materialsTypeIcon, icon, R.mipmap.document_ppt)
                    3->ViewUtils.intoImageDefault(classroomMediaInfo?.materialsTypeIcon, icon, R.mipmap.document_excel)
                    5->ViewUtils.intoImageDefault(classroomMediaInfo?.materialsTypeIcon, icon, R.mipmap.document_txt)
                    8->ViewUtils.intoImageDefault(classroomMediaInfo?.materialsTypeIcon, icon, R.drawable.iv_classroom_link_icon)
                }
                name?.text =
                    classroomMediaInfo?.formatName + classroomMediaInfo?.materialsName

                // The viewed and not-viewed counts are shown to every role, and a missing count
                // prints as null.
                watchStatu?.text = "已查看：${classroomMediaInfo?.seeNum}"
                unWatchStatu?.text = "未查看：${classroomMediaInfo?.noSeeNum}"
                // A tap opens the reader and records a watch statistic. The statistic call returns
                // early for coaches, so only students are counted. The last reader argument is
                // true for students.
                helper?.itemView?.setOnClickListener {
                    AManager.getInstance().startMaterialHtmlReadActivity(mContext, mClassRoomId, classroomMediaInfo?.materialsClassRoomId?.toString(),"29",classroomMediaInfo?.materialsId?.toString(),!coachIdentity!!)
                    mediaWatchStatistics(mClassRoomId, classroomMediaInfo?.materialsClassRoomId, item.id.toString())
                }
                if(coachIdentity!!){
                    // Passing true shows the three coach buttons; the student branch passes false
                    // to hide them again on a recycled row.
                    helper?.setGone(R.id.tv_edit_questionnare,true)
                    helper?.setGone(R.id.tv_data_questionnare,true)
                    helper?.setGone(R.id.tv_share_questionnare,true)
                    val tvWatch = helper?.getView<FrameLayout>(R.id.tv_edit_questionnare)
                    tvWatch?.setOnClickListener {
                        // Unlike the media HTML row, edit here opens the material detail page and
                        // also passes the tool item's id.
                        AManager.getInstance().startMaterialDetailActivity(mContext,mClassRoomId,item?.id.toString(),classroomMediaInfo?.materialsClassRoomId?.toString(),classroomMediaInfo?.materialsId?.toString())
                    }
                    val mTvUnWatch = helper?.getView<FrameLayout>(R.id.tv_data_questionnare)
                    mTvUnWatch?.setOnClickListener {  mContext.startActivity(HtmlActivity.createIntent(mContext, classroomMediaInfo?.applyStatisticsH5Url, classroomMediaInfo?.title)) }
                    val mTvShare = helper?.getView<FrameLayout>(R.id.tv_share_questionnare)
                    mTvShare?.setOnClickListener { AManager.getInstance().startShareActivity(mContext, !coachIdentity!!, classroomMediaInfo?.shareUrl, classroomMediaInfo?.title, classroomMediaInfo?.shareTitle, classroomMediaInfo?.shareContent!!, classroomMediaInfo?.shareImgUrl!!,1) }
                }else{
                    helper?.setGone(R.id.tv_edit_questionnare,false)
                    helper?.setGone(R.id.tv_data_questionnare,false)
                    helper?.setGone(R.id.tv_share_questionnare,false)
                }
            }
            // Image row. The time is formatted from createTime, and the media url is loaded as the
            // picture.
            786438 -> {//课堂图片
                val time = helper?.getView<TextView>(R.id.tv_time)
                time?.text = DateUtils.getFormatTimeByYearOrDay2(item.createTime)
                val classroomMediaInfo = GsonUtil.parseJsonToBean(
                    item.dataObject?.toString(),
                    ClassroomMediaInfo::class.java
                )
                var ivImage = helper?.getView<ImageView>(R.id.image)
                ViewUtils.intoListIvHorizontal(classroomMediaInfo?.url, ivImage)

                // A tap opens the image pager seeded with this row's ImageView, then records a
                // watch statistic, which is skipped for coaches.
                helper?.itemView?.setOnClickListener {//跳转图片大图浏览
                    ClassPhotoImageActivity.startImagePagerActivity(mContext, classroomMediaInfo?.url, helper?.getView<ImageView>(R.id.image))
                    mediaWatchStatistics(mClassRoomId, classroomMediaInfo?.materialsClassRoomId,item.id.toString())
                }
            }
            // Video row. The media url is loaded into the list ImageView. A tap opens the video
            // player with the same literal 29 used by the file reader, then records a watch
            // statistic.
            786439 -> {//课堂视频
                val time = helper?.getView<TextView>(R.id.tv_time)
                time?.text = DateUtils.getFormatTimeByYearOrDay2(item.createTime)
                val classroomMediaInfo = GsonUtil.parseJsonToBean(
                    item.dataObject?.toString(),
                    ClassroomMediaInfo::class.java
                )

                var iv = helper?.getView<ImageView>(R.id.video)
                ViewUtils.intoListIvHorizontal(classroomMediaInfo?.url, iv)

                helper?.itemView?.setOnClickListener {
                    //点击跳转视频播放界面
                    val videoLine =
                        classroomMediaInfo?.videoInfoList?.firstOrNull { it.defaultClarity }
                    AManager.getInstance().startMaterialVideoPlayActivity(
                        mContext,
                        mClassRoomId,
                        classroomMediaInfo?.materialsClassRoomId?.toString(),
                        "29",
                        classroomMediaInfo?.materialsId?.toString()
                    )
                    mediaWatchStatistics(mClassRoomId, classroomMediaInfo?.materialsClassRoomId,item.id.toString())
                }
            }
            // Questionnaire row. The status badge, the counts and the three coach buttons are
            // driven by the parsed QuestionnareListBean.
            11 -> {
                val time = helper?.getView<TextView>(R.id.tv_time)
                time?.text = DateUtils.getFormatTimeByYearOrDay2(item.createTime)
                val questionnareDetailData = GsonUtil.parseJsonToBean(
                    item.dataObject?.toString(),
                    QuestionnareListBean::class.java
                )

                val commitStatusName = helper?.getView<TextView>(R.id.tv_commit_status)

                //2 已结束
                if (coachIdentity!!) {
                    // The coach label depends only on status. A status of 2 shows the ended label
                    // on a gray background; any other status, or a null bean, shows the collecting
                    // label.
                    if (questionnareDetailData != null && questionnareDetailData?.status == 2) {
                        commitStatusName?.text = "已结束"
                        commitStatusName?.background = mContext.resources.getDrawable(R.drawable.shape_gray_12)
                    } else {
                        commitStatusName?.text = "收集中"
                        commitStatusName?.background =mContext.resources.getDrawable(R.drawable.shape_59adf7_12_solid)
                    }
                    helper?.setGone(R.id.tv_edit_questionnare,true)
                    helper?.setGone(R.id.tv_data_questionnare,true)
                    helper?.setGone(R.id.tv_share_questionnare,true)
                } else {
                    // Students see submitted or not submitted from haveCommit. The !! throws if
                    // the bean or haveCommit is null.
                    if (questionnareDetailData?.haveCommit!!) {
                        commitStatusName?.text = "已提交"
                        commitStatusName?.background = mContext.resources.getDrawable(R.drawable.bg_radius12_ffa421_25)
                    } else {
                        commitStatusName?.text = "未提交"
                        commitStatusName?.background = mContext.resources.getDrawable(R.drawable.shape_59adf7_12_solid)
                    }
                    // Students get the three buttons hidden with false, although their handlers
                    // below are still attached.
                    helper?.setGone(R.id.tv_edit_questionnare,false)
                    helper?.setGone(R.id.tv_data_questionnare,false)
                    helper?.setGone(R.id.tv_share_questionnare,false)
                }

                // The title joins formatName and title, and a null part prints as null.
                helper?.setText(
                    R.id.tv_title,
                    questionnareDetailData?.formatName + questionnareDetailData?.title
                )

                helper?.setText(
                    R.id.tv_commit_statistics,
                    "已提交：${questionnareDetailData?.commitNum}   未提交：${questionnareDetailData?.noCommitNum}"
                )

                // A tap on the row opens the statistics page for coaches and the fill-in page
                // (doApplyUrl) for students, both with the same fixed title.
                helper?.itemView?.setOnClickListener {
                    if (coachIdentity!!)
                        mContext.startActivity(
                            HtmlActivity.createIntent(
                                mContext,
                                questionnareDetailData?.applyStatisticsH5Url,
                                "调查问卷"
                            )
                        )
                    else
                        mContext.startActivity(HtmlActivity.createIntent(mContext, questionnareDetailData?.doApplyUrl, "调查问卷"))
                }

                val tvWatch = helper?.getView<FrameLayout>(R.id.tv_edit_questionnare)
                helper?.addOnClickListener(R.id.tv_edit_questionnare)
                helper?.addOnClickListener(R.id.tv_data_questionnare)
                helper?.addOnClickListener(R.id.tv_share_questionnare)

                // Edit opens editApplyUrl and statistics opens applyStatisticsH5Url, each titled
                // with the questionnaire's title.
                tvWatch?.setOnClickListener { mContext.startActivity(HtmlActivity.createIntent(mContext, questionnareDetailData?.editApplyUrl, questionnareDetailData?.title)) }
                val mTvUnWatch = helper?.getView<FrameLayout>(R.id.tv_data_questionnare)
                mTvUnWatch?.setOnClickListener { mContext.startActivity(HtmlActivity.createIntent(mContext, questionnareDetailData?.applyStatisticsH5Url, questionnareDetailData?.title)) }
                val mTvShare = helper?.getView<FrameLayout>(R.id.tv_share_questionnare)
                // All four fields are forced non-null, so the tap throws if any of them is
                // missing. They map to the share callback's url, title, image and subtitle.
                mTvShare?.setOnClickListener {
                    mShareListener?.invoke(
                        questionnareDetailData?.applyShareUrl!!,
                        questionnareDetailData?.title!!,
                        questionnareDetailData?.shareImg!!,
                        questionnareDetailData?.subtitle!!
                    )
                }
            }
            // Vote row. It shows the options in a nested RecyclerView whose adapter keeps the
            // progress and selection state.
            2 -> {
                val logPosition = helper?.itemView
                println(logPosition)
                val time = helper?.getView<TextView>(R.id.tv_time)
                val name = helper?.getView<TextView>(R.id.vote_question)
                val type = helper?.getView<TextView>(R.id.tv_vote_type)
                //参与人数
                val join = helper?.getView<TextView>(R.id.tv_vote_person_sum)

                val vote_action = helper?.getView<TextView>(R.id.tv_vote_action)
                val unSigned = helper?.getView<TextView>(R.id.tv_unsign_statistics)
                val delete = helper?.getView<TextView>(R.id.tv_delete)
                val state = helper?.getView<ImageView>(R.id.vote_state)
                val recyclerView = helper?.getView<RecyclerView>(R.id.recyclerView)
                helper?.getView<View>(R.id.vote_arrow)
                // The parsed bean is used without null checks throughout this branch, so
                // dataObject must parse to a VotesDetailsBean.
                val votesDetailData = GsonUtil.parseJsonToBean(
                    item.dataObject?.toString(),
                    VotesDetailsBean::class.java
                )

                // isCoach treats a null coachIdentity as a student. The unvoted-count link is
                // shown only to coaches, and the vote button only while canVote is true.
                val isCoach = coachIdentity == true
                unSigned?.visible(isCoach)
                vote_action?.visible(votesDetailData.canVote)
                // The underline is drawn both through the paint flag and through the span set on
                // the text below.
                if (unSigned != null) {
                    val paint = unSigned.paint
                    paint?.flags = Paint.UNDERLINE_TEXT_FLAG
                }
                // Example: an unvoteCount of 3 gives the text 未参与3人, with the underline span
                // covering all five characters.
                val infoString =
                    SpannableString("未参与" + votesDetailData.groupVoteStatOpenDto.unvoteCount.toString() + "人")
                infoString.setSpan(
                    UnderlineSpan(), 0, infoString.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                unSigned?.text = infoString
                // A tap on the count opens the non-voter dialog, passing groupId and voteId as
                // string arguments.
                unSigned?.setOnClickListener {
                    val voteDialog = VoteNoOptionsListDialog()
                    val bundle = Bundle()
                    bundle.putString("groupId", item.groupId.toString())
                    bundle.putString("voteId", votesDetailData.voteId)
                    voteDialog.arguments = bundle
                    voteDialog.show((mContext as FragmentActivity).supportFragmentManager, "VoteNoOptionsListDialog")
                }
                time?.text = DateUtils.getFormatTimeByYearOrDay2(item.createTime)
                // A checkType of 0 shows the single-choice label and any other value shows the
                // multiple-choice label, whereas the inner adapter's multiple flag below is true
                // only for checkType 1.
                type?.text = if (votesDetailData.checkType == 0) {
                    "单选"
                } else {
                    "多选"
                }
                name?.text = votesDetailData?.formatName + votesDetailData.title
                state?.setImageResource(if (votesDetailData.canVote) R.mipmap.processing else R.mipmap.voted)
                // The total is a fold over every option's voteCount: counts of 2, 5 and 0 give
                // 共7票. Coaches always see the total; students see it only once canVote is false.
                join?.text = "共" + votesDetailData.options.fold(0) { acc, optiosBean -> acc + optiosBean.voteCount } + '票'
                join?.apply {
                    this.visible(isCoach || !votesDetailData.canVote)
                }

                // A new LinearLayoutManager is set on every bind. The decoration is added only
                // when none exists, because a recycled RecyclerView keeps its decorations and they
                // would otherwise stack.
                recyclerView?.layoutManager = LinearLayoutManager(mContext)
                if (recyclerView != null && recyclerView.itemDecorationCount == 0)
                    recyclerView.addItemDecoration(SpacesItemDecoration(0, DensityUtil.dip2px(12f)))
                // The inner adapter is reused only when the tag stored on this row equals its
                // current adapterPosition, meaning the row is being rebound for the same item.
                // First binds (null tag) and rows recycled from another position get a fresh
                // ClassroomVoteAdapter. On both paths, saved progress and selections are restored
                // before the data is set.
                var mNoteAdapter = recyclerView?.adapter as ClassroomVoteAdapter?
                mNoteAdapter?.restoreProgress(votesDetailData.oldProgress)
                mNoteAdapter?.restoreSet(votesDetailData.set)
                val rightPosition = helper?.itemView?.getTag(R.id.tag_record_position)
                if (rightPosition == helper?.adapterPosition && mNoteAdapter != null) {
                    mNoteAdapter.replaceData(votesDetailData.options)
                } else {
                    mNoteAdapter = ClassroomVoteAdapter()
                    recyclerView?.adapter = mNoteAdapter
                    mNoteAdapter.restoreProgress(votesDetailData.oldProgress)

                    mNoteAdapter.restoreSet(votesDetailData.set)
                    mNoteAdapter.setNewData(votesDetailData.options)

                }
                println(helper?.adapterPosition.toString() + "--------" + helper?.itemView!!)
                // Records which position this row's inner adapter now belongs to, for the reuse
                // check on the next bind.
                helper?.itemView?.setTag(R.id.tag_record_position, helper?.adapterPosition)
                // These flags are copied on every bind, after the data, to whichever inner adapter
                // is in place.
                mNoteAdapter?.canVote = votesDetailData.canVote
                mNoteAdapter?.canSeeOptionStat = votesDetailData.canSeeOptionStat
                mNoteAdapter?.isCoach = isCoach
                mNoteAdapter?.groupId = item.groupId
                mNoteAdapter?.voteId = votesDetailData.voteId
                mNoteAdapter?.multiple = votesDetailData.checkType == 1
                vote_action?.setOnClickListener {
                    // The vote sends the inner adapter's selected option ids and the row's
                    // layoutPosition read at tap time; both are forced non-null.
                    voteAction(votesDetailData.voteId, mNoteAdapter?.getOptionIds()!!, helper?.layoutPosition!!)
                }

            }
            // Sign-in row. The record is parsed as a SignListBean despite the variable's name.
            1 -> {
                val classroomQuestionnaireData = GsonUtil.parseJsonToBean(
                    item.dataObject?.toString(),
                    SignListBean::class.java
                )
                val time = helper?.getView<TextView>(R.id.tv_time)
                val format = helper?.getView<TextView>(R.id.tv_submit)
                val format2 = helper?.getView<TextView>(R.id.tv_unsubmit)
                // A signType of 1 shows the location sign-in title and map icon; any other value
                // shows the gesture sign-in title and icon.
                if (classroomQuestionnaireData.signType == 1) {
                    val title = helper?.getView<TextView>(R.id.textView23)
                    title?.text = "位置签到"
                    var icon = helper?.getView<ImageView>(R.id.imageView17)
                    icon?.setImageResource(R.mipmap.iv_classroom_map_sign_icon)
                }else {
                    val title = helper?.getView<TextView>(R.id.textView23)
                    title?.text = "手势签到"
                    var icon = helper?.getView<ImageView>(R.id.imageView17)
                    icon?.setImageResource(R.drawable.iv_classroom_sign_icon)

                }
                val isSigned = helper?.getView<TextView>(R.id.iv_icon)
                time?.text = DateUtils.getFormatTimeByYearOrDay2(item.createTime)
                format?.text = "已提交：${classroomQuestionnaireData.checkedCount}"
                format2?.text = "未提交：${classroomQuestionnaireData.unCheckedCount}"
                // An isSigned of 1 shows the signed-in label; any other value shows not signed in.
                // The label is visible only when coachIdentity is exactly false.
                if (1 == classroomQuestionnaireData.isSigned) {
                    isSigned?.text = "已签到"
                    isSigned?.background = mContext.resources.getDrawable(R.drawable.bg_radius12_ffa421_25)
                } else {
                    isSigned?.text = "未签到"
                    isSigned?.background = mContext.resources.getDrawable(R.drawable.shape_59adf7_12_solid)
                }
                isSigned?.visible(coachIdentity == false)
                // The sign manager screen receives the current uid, the record's businessId as
                // check_id, the groupId, the classroom id and coachIdentity as the manager extra,
                // which may be null.
                helper?.itemView?.setOnClickListener {
                    val intent =
                        Intent(mContext, SignManagerRouterActivity::class.java)
                    intent.putExtra("uid", UserManager.getInstance().uid)
                    intent.putExtra("check_id", item.businessId.toString())
                    intent.putExtra("groupId", item.groupId.toString())
                    intent.putExtra("classroomId", mClassRoomId)
                    intent.putExtra("manager", coachIdentity as Serializable?)
                    mContext.startActivity(intent)
                }
            }
            // Group roll-call row. The selected groups are listed in the hint, and a tap opens the
            // group success dialog.
            4 -> {
                val time = helper?.getView<TextView>(R.id.tv_time)
                val hit = helper?.getView<TextView>(R.id.tv_hit)
                val rollCallBean = GsonUtil.parseJsonToBean(
                    item.dataObject?.toString(),
                    RollCallBean::class.java
                )
                time?.text = DateUtils.getFormatTimeByYearOrDay2(item.createTime)
                // The fold prefixes each group name with a space, so groups A and B give " A B"
                // followed by the selected suffix. A null groupList makes the prefix the word
                // null.
                hit?.let {
                    it.text =
                        rollCallBean?.groupList?.let {
                            it.fold("") { acc, element -> "$acc ${element.groupName}" }
                        } + "被随机点名选中"
                }
                // The tap passes the group list to the dialog as a Serializable; a null list is
                // passed as null.
                helper?.itemView?.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putSerializable("list", rollCallBean?.groupList as Serializable?)
                    val rollCallSuccessDialog = RollCallGroupSuccessDialogFragment()
                    rollCallSuccessDialog.arguments = bundle
                    rollCallSuccessDialog.show((mContext as FragmentActivity).supportFragmentManager, "success")
                }
            }
            // Follows the same flow as the group roll call, but uses personList names and the
            // single-person success dialog.
            3 -> {
                val time = helper?.getView<TextView>(R.id.tv_time)
                val hit = helper?.getView<TextView>(R.id.tv_hit)
                val rollCallBean = GsonUtil.parseJsonToBean(
                    item.dataObject?.toString(),
                    RollCallBean::class.java
                )
                time?.text = DateUtils.getFormatTimeByYearOrDay2(item.createTime)
                hit?.let {
                    it.text =
                        rollCallBean?.personList?.let {
                            it.fold("") { acc, element -> "$acc ${element.name}" }
                        } + "被随机点名选中"
                }
                helper?.itemView?.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putSerializable("list", rollCallBean?.personList as Serializable?)
                    val rollCallSuccessDialog = RollCallSuccessDialogFragment()
                    rollCallSuccessDialog.arguments = bundle
                    rollCallSuccessDialog.show((mContext as FragmentActivity).supportFragmentManager, "success")
                }
            }
            // Teamwork row. It shows the submission mode, the scope, the counts and, for students
            // only, a status badge.
            5 -> {
                val time = helper?.getView<TextView>(R.id.tv_time)
                val title = helper?.getView<TextView>(R.id.tv_title)
                val commitWay = helper?.getView<TextView>(R.id.tv_commit_way)
                val commitStatusName = helper?.getView<TextView>(R.id.tv_commit_status)
                val commitStatistics = helper?.getView<TextView>(R.id.tv_commit_statistics)
                val detailData = GsonUtil.parseJsonToBean(
                    item.dataObject?.toString(),
                    TeamworkDetailsBean::class.java
                )

                time?.text = DateUtils.getFormatTimeByYearOrDay2(item.createTime)
                title?.text = detailData.title
                // submitWay values 1 to 4 select the class, group-leader, group-member and
                // individual labels; any other value leaves the text of commitWay unchanged.
                when (detailData.submitWay) {

                    1 -> {
                        commitWay?.text = "班级提交"
                    }
                    2 -> {
                        commitWay?.text = "小组-组长提交"
                    }
                    3 -> {
                        commitWay?.text = "小组-成员提交"

                    }
                    4 -> {
                        commitWay?.text = "个人提交"

                    }
                }
                // The scope name and icon are bound for every role, and Glide loads showScopeIcon
                // into the icon view.
                helper?.setText(R.id.iv_type_name,detailData?.showScopeName)
                val ivTypeIcon:ImageView?= helper?.getView(R.id.iv_type_icon)
                ivTypeIcon?.let { Glide.with(mContext).load(detailData?.showScopeIcon).into(ivTypeIcon) }

                // Coaches see the uncorrected, submitted and unsubmitted counts with the badge
                // hidden; students see the two submission counts and a badge from haveCommit. The
                // !! throws if coachIdentity is null.
                if (coachIdentity!!) {
                    commitStatistics?.text =
                        "未批：${detailData.noCorrectNum}   已交：${detailData.commitNum}   未交：${detailData.noCommitNum}"
                    commitStatusName?.visibility = View.GONE
                } else {
                    commitStatistics?.text =
                        "已交：${detailData.commitNum}   未交：${detailData.noCommitNum}"
                    commitStatusName?.visibility = View.VISIBLE
                    if (detailData.haveCommit) {
                        commitStatusName?.text = "已提交"
                        commitStatusName?.background = mContext.resources.getDrawable(R.drawable.bg_radius12_ffa421_25)
                    } else {
                        commitStatusName?.text = "未提交"
                        commitStatusName?.background = mContext.resources.getDrawable(R.drawable.shape_59adf7_12_solid)
                    }
                }
                // The tap opens skipH5Url2 for every role, with a fixed title and false as the
                // last argument.
                helper?.itemView?.setOnClickListener {
                    UserManager.getInstance().companyId
                    AManager.getInstance().startHtmlActivity(
                        mContext,
                        detailData.skipH5Url2,
                        "课堂教学",
                        false
                    )
                }
            }
            // Custom HTML row (type 9). It shows the title, content and image, and a tap opens the
            // url in the share-capable HTML page.
            9 -> {
                val time = helper?.getView<TextView>(R.id.tv_time)
                val title = helper?.getView<TextView>(R.id.tv_title)
                val content = helper?.getView<TextView>(R.id.tv_content)
                val imgIcon = helper?.getView<ImageView>(R.id.iv_icon)
                time?.text = DateUtils.getFormatTimeByYearOrDay2(item.createTime)
                // Type 9 rows store the ClassToolCustomMessage itself as JSON, so the title,
                // content, image and url come straight from the chat message.
                val classToolCustomMessage = GsonUtil.parseJsonToBean(
                    item.dataObject?.toString(),
                    ClassToolCustomMessage::class.java
                )
                title?.text = classToolCustomMessage.title
                content?.text = classToolCustomMessage.content
                ViewUtils.intoListIv(classToolCustomMessage.img, imgIcon)
                helper?.itemView?.setOnClickListener {//跳转h5界面
                 // isShare is compared as a string, lexicographically: "1" > "0" enables sharing,
                 // while "0" and "-1" do not, since '-' sorts before '0'.
                 AManager.getInstance().startHtmlActivityShare(
                        mContext,
                        classToolCustomMessage.url,
                        classToolCustomMessage.title,
                        classToolCustomMessage.content,
                        classToolCustomMessage.img,
                     classToolCustomMessage.isShare>"0"
                       )
                }
            }
        }
        // Only coaches get the long-press withdraw menu. The position is read from the holder when
        // the press happens rather than when the row is bound, the popup is anchored on the time
        // view, and returning true consumes the press.
        if (coachIdentity == true &&helper!=null) { //教师长按弹出撤回菜单
            helper.itemView.setOnLongClickListener {
                val view = helper.getView<View>(R.id.tv_time)
                showPopupMenu(view, item, helper.adapterPosition)
                true
            }
        }
    }

    /**
     * Reports a material view for students only: coaches return at once, and a null coachIdentity
     * counts as a student. A null materialsClassRoomId is sent as -1, msgId defaults to empty and
     * type to 2, and no result listener is given. It is called by the file, image and video rows
     * and by the ClassroomConvert result listeners.
     */
    internal fun mediaWatchStatistics(classRoomId: String, materialsClassRoomId: Int?, msgId: String = "", type: Int = 2) {
        if (coachIdentity == true) return
        mPresenter.readClassRoomMaterials(classRoomId, type, materialsClassRoomId ?: -1, msgId, null)
    }

    /**
     * Builds a fresh popup for each long press. Choosing its action runs deleteAction with the
     * item and the position captured at press time, then dismisses the popup if it is still
     * showing.
     */
    private fun showPopupMenu(view: View, item: ClassroomTools.ClassroomToolBean?, adapterPosition: Int) {
        // 创建弹出式菜单对象
        popupWindow = ClassroomMessagePopupWindow(mContext, plistener@ {

            deleteAction(item, adapterPosition)
            if (::popupWindow.isInitialized && popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        })

        // The popup content is measured first, and the second measured value becomes a negative
        // vertical offset. A value of 120, for example, lifts the popup 120 pixels above a plain
        // drop-down position, aligned to the anchor's right/end edge.
        val measureView = MeasureTempViewUtils.measureView(popupWindow.contentView)
        val fl_height = DensityUtil.dip2px(32f) + measureView[1] + DensityUtil.dip2px(10f)

        popupWindow.showAsDropDown(view, 0, -measureView[1], Gravity.RIGHT or Gravity.END)
    }

    /**
     * Routes the withdrawal by businessType, not itemType. Most cases count SUCCESS plus a
     * positive numeric result entry as done; the sign-in case needs its data entry to be true, and
     * group roll call needs only SUCCESS. A TOAST status shows the server message, and any other
     * status does nothing. The !! on the result entry throws if the key is absent.
     */
    private fun deleteAction(item: ClassroomTools.ClassroomToolBean?, adapterPosition: Int) {
        when (item?.businessType) {//1 课堂签到 2课堂投票 3 课堂点名 4 分组点名
//            5 作业 9 课堂自定义H5 11 课堂问卷
            1 -> {//课堂签到

                SignPresenter().deleteSign(item.groupId.toString(), UserManager.getInstance().uid, item.businessId.toString(), OnResultListener { result ->
                    if (result != null && result.rt != null && "SUCCESS" == result.status) {
                        result.rt["data"]?.let {
                            if (it == true)
                                successAndRemove(adapterPosition)

                        }
                    } else if (result != null && result.rt != null && "TOAST" == result.status) {
                        ToastUtils.show(mContext, result.message, Toast.LENGTH_SHORT)
                    }
                })
            }
            // Votes are withdrawn by the host through mListener, with isDelete true and no option
            // ids; nothing happens if no listener is registered.
            2 -> {
                mListener?.invoke(true, item.businessId.toString(), "", adapterPosition)
            }
            3 -> {//课堂点名
                mPresenter.removeRollCall(item.groupId.toString(), item.businessId.toString(), OnResultListener { result ->
                    if (result != null && result.rt != null && "SUCCESS" == result.status) {
                        if ((result.rt["result"]!! as Number).toInt() > 0)
                            successAndRemove(adapterPosition)
                    } else if (result != null && result.rt != null && "TOAST" == result.status) {
                        ToastUtils.show(mContext, result.message, Toast.LENGTH_SHORT)
                    }
                })
            }
            4 -> {//分组点名
                mPresenter.removeRollCallForGroup(item.businessId.toString(), OnResultListener { result ->
                    if (result != null && result.rt != null && "SUCCESS" == result.status) {
                        successAndRemove(adapterPosition)
                    } else if (result != null && result.rt != null && "TOAST" == result.status) {
                        ToastUtils.show(mContext, result.message, Toast.LENGTH_SHORT)
                    }
                })
            }
            5 -> {//作业
                mPresenter.removeWork(item.groupId.toString(), item.businessId.toString(), OnResultListener { result ->
                    if (result != null && result.rt != null && "SUCCESS" == result.status) {
                        if ((result.rt["result"]!! as Number).toInt() > 0)
                            successAndRemove(adapterPosition)
                    } else if (result != null && result.rt != null && "TOAST" == result.status) {
                        ToastUtils.show(mContext, result.message, Toast.LENGTH_SHORT)
                    }
                })
            }
            11 -> {//调查问卷
                mPresenter.removeQuestionnare(item.groupId.toString(), item.businessId.toString(), OnResultListener { result ->
                    if (result != null && result.rt != null && "SUCCESS" == result.status) {
                        if ((result.rt["result"]!! as Number).toInt() > 0)
                            successAndRemove(adapterPosition)
                    } else if (result != null && result.rt != null && "TOAST" == result.status) {
                        ToastUtils.show(mContext, result.message, Toast.LENGTH_SHORT)
                    }
                })
            }
            // businessType 12 passes the tool item's id to removeGroupModule, whereas the custom
            // HTML case passes businessId.
            12 -> {
                mPresenter.removeGroupModule(item.id.toString(), item.groupId.toString(), OnResultListener { result ->
                    if (result != null && result.rt != null && "SUCCESS" == result.status) {
                        if ((result.rt["result"]!! as Number).toInt() > 0)
                            successAndRemove(adapterPosition)
                    } else if (result != null && result.rt != null && "TOAST" == result.status) {
                        ToastUtils.show(mContext, result.message, Toast.LENGTH_SHORT)
                    }
                })
            }
            9 -> {//自定义课堂
                mPresenter.removeGroupModule(item.businessId.toString(), item.groupId.toString(), OnResultListener { result ->
                    if (result != null && result.rt != null && "SUCCESS" == result.status) {
                        if ((result.rt["result"]!! as Number).toInt() > 0)
                            successAndRemove(adapterPosition)
                    } else if (result != null && result.rt != null && "TOAST" == result.status) {
                        ToastUtils.show(mContext, result.message, Toast.LENGTH_SHORT)
                    }
                })
            }
        }
    }

    /**
     * Shows the withdrawn-successfully toast. This is the only follow-up that each delete case
     * runs on success.
     */
    private fun successAndRemove(adapterPosition: Int) {
        ToastUtils.show(mContext, "撤回成功", Toast.LENGTH_SHORT)
    }

    /**
     * Forwards a vote submission to the host callback with isDelete false; nothing happens if no
     * callback is registered.
     */
    private fun voteAction(voteId: String, optionid: String, position: Int) {
        mListener?.run {
            this.invoke(false, voteId, optionid, position)
        }
    }

    /**
     * 刷新投票需要
     */
    fun refreshVote(position: Int, votesDetailsBean: VotesDetailsBean?) {
        //1.同步临时记录
        //2.更新data实体
        //3.刷新数据
        val data = data
        // Replaces the vote item's JSON and rebinds it. data.get throws for a position outside the
        // list.
        val item = data.get(position)
        val rv = recyclerView
        // findViewHolderForAdapterPosition returns null when the row is not laid out; in that case
        // no on-screen progress or selection is merged.
        val holder = rv.findViewHolderForAdapterPosition(position)
        if (holder != null) {
            val recyclerView1 = holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)
            val classroomVoteAdapter = recyclerView1?.adapter as ClassroomVoteAdapter?
            if (classroomVoteAdapter != null) {
                // The inner adapter's recorded progress entries overwrite same-key entries in the
                // new bean's oldProgress, and its recorded set is added to the bean's set, so the
                // rebind's restoreProgress and restoreSet see the on-screen state. A null bean or
                // null collections skip the merge.
                val recordProgresses = classroomVoteAdapter.recordProgress()
                if (!recordProgresses.isEmpty()) {
                    recordProgresses.entries.forEach {
                        votesDetailsBean?.oldProgress?.put(it.key, it.value)
                    }
                }
                votesDetailsBean?.set?.addAll(classroomVoteAdapter.recordSet())
            }
        }
        // Serialization must come after the merge; the rebind triggered by notifyItemChanged then
        // parses this JSON back in convert.
        item.dataObject = Gson().toJsonTree(votesDetailsBean)
        notifyItemChanged(position)
    }


    /**
     * Swaps in the questionnaire item's JSON exactly as given and rebinds it; unlike refreshVote,
     * nothing is merged from the visible row.
     */
    fun refreshQuestionnare(pos: Int, questionnareBean: JsonElement?) {
        val item = data.get(pos)
        item.dataObject = questionnareBean
        notifyItemChanged(pos)
    }
}
