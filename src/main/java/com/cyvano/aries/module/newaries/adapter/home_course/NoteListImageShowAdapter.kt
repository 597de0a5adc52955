/*
 * Binds one course note to a list row: the author's avatar, name and department, a read count, the
 * date, the text, the source course and lesson, a video timestamp, attachments, like and comment
 * counts, and the like and favourite icons. convert runs on every bind of a recycled row, so each
 * branch sets visibility both ways; otherwise a row would keep views shown for an earlier note.
 * Image notes (noteType 0) show one cover for a single image or a three-column grid for several,
 * and a tap opens ImagePageActivity at the tapped index. Any other note type lists its attachments
 * in a nested voice list whose rows open the note's detail screen. Taps on the like, favourite,
 * avatar, name and company views go to the adapter's child-click listener.
 */
package com.cyvano.aries.module.newaries.adapter.home_course

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.util.DateUtils
import com.aries.common.util.DensityUtil
import com.aries.common.util.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.ImagePageActivity
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyPhotoAdapter
import com.cyvano.aries.module.idea.activity.SquareIdeaDetailsActivity
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.utils.ClickUtil
import tv.danmaku.ijk.media.example.util.CollectionsUtil
import java.util.Date

/**
 * Describe:课程笔记列表展示adapter
 */
class NoteListImageShowAdapter(itemLayoutId: Int) :
    BaseQuickAdapter<HomeCourseDataBean.CoursePreviewNoteBean, BaseViewHolder>(itemLayoutId) {
    /**
     * BaseQuickAdapter calls this for each row it binds. helper is dereferenced with !!, so a null
     * holder throws at the first view lookup.
     */
    override fun convert(
        helper: BaseViewHolder?,
        item: HomeCourseDataBean.CoursePreviewNoteBean
    ) {
        //头像
        val avatar = item.avatar
        val ivAvatar = helper!!.getView<View>(R.id.iv_avatar) as ImageView
        ViewUtils.intoUserIv(avatar, ivAvatar)

        //用户名
        if (item.createPerson != null) {
            helper.setText(R.id.tv_user_name, item.createPerson)
        } else {
            // Writing an empty string, instead of skipping the call, clears a name that a recycled
            // row may still show from an earlier note.
            helper.setText(R.id.tv_user_name, "")
        }

        //公司
        helper.setText(R.id.tv_compony_name, ViewUtils.getContent(item.createPersonDepartStr))

        //看过人数
        helper.setText(R.id.tv_look_count, "阅读 " + item.viewNum)

        //时间
        helper.setText(R.id.tv_time, DateUtils.generateTimeExculdeDay(Date(item.createTime)))

        //内容
        if (TextUtils.isEmpty(item.ideaContent)) {
            // TextUtils.isEmpty treats null and an empty string alike, so either one removes the
            // content view with GONE rather than leaving a blank gap.
            helper.setGone(R.id.tv_comment_content, false)
        } else {
            helper.setGone(R.id.tv_comment_content, true)
            if (item.ideaContent != null) {
                helper.setText(R.id.tv_comment_content, item.ideaContent)
            }
        }

        //来自
        helper.setText(R.id.tv_from, "《" + item.courseName + "》" + item.lessonName)

        //视频时间
        if (item.dotTime > 0) {
            // Only a positive dotTime shows the timestamp. Zero or a negative value removes the
            // view, so a reused row cannot keep an old time.
            helper.setGone(R.id.tv_video_time, true)
            helper.setText(R.id.tv_video_time, DateUtils.time2mmss(item.dotTime))
        } else {
            helper.setGone(R.id.tv_video_time, false)
        }

        // 图片+语音
        if (!CollectionsUtil.isListEmpty(item.ideaAttachments)) {
            // Every noteType other than 0 takes the voice branch below, not only 1.
            if (item.noteType == 0) {//0图文笔记、1语音笔记
                helper.setGone(R.id.rv_voice, false)
                // A new list is built on each bind and captured by the click lambdas below, so a
                // tap always opens this note's images in attachment order.
                val imageList = ArrayList<String>()
                for (bean in item.ideaAttachments) {
                    imageList.add(bean.accessoryUrl)
                }
                if (imageList.size == 0) {
                    //图片
                    helper.setGone(R.id.fl_photo, false)
                } else if (imageList.size == 1) {
                    //图片
                    helper.setGone(R.id.fl_photo, true)
                    helper.setGone(R.id.iv_cover, true)
                    helper.setGone(R.id.rv_photo, false)
                    Glide.with(mContext).asBitmap().load(imageList[0])
                        .placeholder(R.mipmap.common_ic_default_horizontal)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(helper.getView<ImageView>(R.id.iv_cover))
                    // Setting the listener here replaces any listener left on the reused cover
                    // from an earlier bind. A single image always opens the pager at index 0.
                    helper.getView<ImageView>(R.id.iv_cover).setOnClickListener { view ->
                        val bitmap = ClickUtil.getBitmap(0, helper.getView(R.id.iv_cover))
                        ImagePageActivity.startImagePagerActivity(mContext, imageList, 0, true, bitmap)
                    }
                } else {
                    //多张的照片
                    helper.setGone(R.id.fl_photo, true)
                    // For several images the cover is removed and a three-column grid shows them
                    // all. For example, five images fill one row of three and one row of two.
                    helper.setGone(R.id.iv_cover, false)
                    helper.setGone(R.id.rv_photo, true)
                    val rvPhoto = helper.getView<RecyclerView>(R.id.rv_photo)
                    // A new layout manager and adapter are built on every bind, so the grid
                    // carries no state from the row's previous note.
                    rvPhoto.layoutManager = GridLayoutManager(mContext, 3)
                    val adapter = DailyPhotoAdapter(R.layout.item_daily_photo, imageList)
                    // position is the tapped grid cell, and the grid shows imageList itself, so
                    // the pager opens on the same image.
                    adapter.setOnItemClickListener { adapter, view, position->
                        val bitmap = ClickUtil.getBitmap(position, rvPhoto)
                        ImagePageActivity.startImagePagerActivity(mContext, imageList, position, true, bitmap)

                    }
                    rvPhoto.isFocusableInTouchMode = false
                    // bindToRecyclerView attaches the adapter to rvPhoto, so no separate adapter
                    // assignment is made.
                    adapter.bindToRecyclerView(rvPhoto)
                }
            } else {
                //图片
                helper.setGone(R.id.fl_photo, false)

                //语音
                if (item.ideaAttachments.size > 0) {
                    // The voice list is shown only when there is at least one attachment.
                    // Otherwise it is removed below.
                    helper.setGone(R.id.rv_voice, true)

                    val view = helper.getView<RecyclerView>(R.id.rv_voice)
                    view.layoutManager = LinearLayoutManager(mContext)
                    // Decorations pile up on a reused RecyclerView, so the 12dp spacing is added
                    // only when none is present. Adding it on every bind would stack the gaps.
                    if (view.itemDecorationCount == 0) {
                        view.addItemDecoration(
                            SpacesItemDecoration(
                                0,
                                DensityUtil.dip2px(12.0f)
                            )
                        )
                    }

                    // The width passed is the screen width minus 48dp. For example, if dip2px(48f)
                    // returns 144 on a 1080-px-wide screen, the adapter receives 936.
                    val adapter = StudentsNoteVoiceAdapter(
                        DensityUtil.getScreenWidth() - DensityUtil.dip2px(
                            48.0f
                        )
                    )
                    // A tap on any voice row opens the note's detail screen with its ideaId and
                    // note type 1, whichever attachment was tapped.
                    adapter.setOnItemClickListener { adapter, view, position ->
                        val intent = Intent(mContext, SquareIdeaDetailsActivity::class.java)
                        intent.putExtra("INTENT_EXTRA_IDEA_DETAIL_ID", item?.ideaId)
                        intent.putExtra(
                            "INTENT_EXTRA_IDEA_NOTE_TYPE",
                            1
                        )
                        mContext.startActivity(intent)
                    }
                    view.adapter = adapter
                    // setNewData runs after the adapter is attached and fills it with this note's
                    // attachments.
                    adapter.setNewData(item.ideaAttachments)
                } else {
                    helper.setGone(R.id.rv_voice, false)
                }

            }
        } else {
            //图片和语音
            helper.setGone(R.id.fl_photo, false)
            // With no attachments, both media areas are removed so a reused row shows neither.
            helper.setGone(R.id.rv_voice, false)
        }

        //点赞
        if (item.raiseCount == 0) {
            // setVisible hides with INVISIBLE, so a zero count still keeps its space in the row,
            // unlike the GONE used for the media areas.
            helper.setVisible(R.id.tv_like_count, false)
        } else {
            helper.setVisible(R.id.tv_like_count, true)
            helper.setText(R.id.tv_like_count, item.raiseCount.toString() + "")
        }

        //评论
        if (item.commentCount == 0) {
            // Follows the same rule: zero comments hides the count but keeps its space.
            helper.setVisible(R.id.tv_comment_count, false)
        } else {
            helper.setVisible(R.id.tv_comment_count, true)
            helper.setText(R.id.tv_comment_count, item.commentCount.toString() + "")
        }

        //是否点赞
        if (item.isRaise) {
            // Both icon states are set explicitly, so a reused row never shows the previous note's
            // like or favourite state.
            helper.setImageResource(R.id.iv_raise, R.mipmap.ic_meet_liked)
        } else {
            helper.setImageResource(R.id.iv_raise, R.mipmap.iv_meet_un_like)
        }

        //是否收藏
        if (item.isCollection) {
            helper.setImageResource(R.id.iv_collection, R.mipmap.idea_favorite)
        } else {
            helper.setImageResource(R.id.iv_collection, R.mipmap.idea_nofavorite)
        }

        //点赞
        helper.addOnClickListener(R.id.ll_raise)

        //收藏
        helper.addOnClickListener(R.id.iv_collection)

        //头像
        helper.addOnClickListener(R.id.iv_avatar)

        //用户昵称
        helper.addOnClickListener(R.id.tv_user_name)

        //公司名字
        helper.addOnClickListener(R.id.tv_compony_name)


    }
}
