/*
 * Binds one course note to a compact list row: the author's avatar, name and company, a view
 * count, the text, the source course and lesson, a video timestamp, a single cover for image
 * notes, voice attachments, counts, and the like and favourite icons. convert runs on every bind
 * of a recycled row, so each branch sets visibility, and for the cover also clickability, both
 * ways. An image note (noteType 0) shows only its first attachment, with a "+N" badge when it has
 * more. Only a single-image note's cover opens ImagePageActivity. Any other note type lists its
 * attachments in a nested voice list whose rows open the note's detail screen. Taps on the like,
 * favourite, avatar, name and company views go to the adapter's child-click listener.
 */
package com.cyvano.aries.module.newaries.adapter.home_course

import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.util.DateUtils
import com.aries.common.util.DensityUtil
import com.aries.common.util.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.ImagePageActivity
import com.cyvano.aries.module.idea.activity.SquareIdeaDetailsActivity
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.utils.ClickUtil
import tv.danmaku.ijk.media.example.util.CollectionsUtil

/**
 * Describe:头像、课程展示adapter
 */
class NoteListShowAdapter(itemLayoutId: Int) :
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
            // The empty string clears a name that a recycled row may still show from an earlier
            // note.
            helper.setText(R.id.tv_user_name, "")
        }

        //公司
        helper.setText(R.id.tv_compony_name, item.companyName)

        //看过人数
        helper.setText(R.id.tv_look_count, item.viewNum.toString() + "看过")

        //内容
        if (TextUtils.isEmpty(item.ideaContent)) {
            // TextUtils.isEmpty covers both null and an empty string, so either one removes the
            // content view with GONE.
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
            // Only a positive dotTime shows the timestamp. Zero or below removes the view, so no
            // stale time survives a rebind.
            helper.setGone(R.id.tv_video_time, true)
            helper.setText(R.id.tv_video_time, DateUtils.time2mmss(item.dotTime))
        } else {
            helper.setGone(R.id.tv_video_time, false)
        }

        // 图片+语音
        if (!CollectionsUtil.isListEmpty(item.ideaAttachments)) {
            // Every noteType other than 0 falls through to the voice branch below.
            if (item.noteType == 0) {
                //图片
                helper.setGone(R.id.rv_voice, false)
                // The badge shows the total number of attachments, not the number hidden behind
                // the cover. For example, three images give "+3", and one image hides the badge.
                if (item.ideaAttachments.size > 1) {
                    helper.setGone(R.id.tv_photo_count, true)
                    helper.setText(R.id.tv_photo_count, "+" + item.ideaAttachments.size.toString() + "")
                } else {
                    helper.setGone(R.id.tv_photo_count, false)
                }
                if (item.ideaAttachments.size == 1) {
                    // The listener is replaced on every single-image bind. It wraps the one URL in
                    // a new list so the pager opens at index 0 on this note's image.
                    helper.getView<ImageView>(R.id.iv_cover).isClickable = true
                    helper.getView<ImageView>(R.id.iv_cover).setOnClickListener {
                        val bitmap = ClickUtil.getBitmap(0, helper.getView(R.id.iv_cover))
                        val list = ArrayList<String>()
                        list.add(item.ideaAttachments[0].accessoryUrl)
                        ImagePageActivity.startImagePagerActivity(mContext, list, 0, true, bitmap)

                    }
                } else {
                    // Turning clickability off keeps a listener left on the reused cover by an
                    // earlier single-image note from firing for a multi-image note.
                    helper.getView<ImageView>(R.id.iv_cover).isClickable = false
                }
                if (item.ideaAttachments.size > 0) {
                    // Loading into iv_cover lets Glide manage the view, replacing any earlier
                    // load on it and showing the placeholder until the bitmap arrives.
                    Glide.with(mContext).asBitmap().load(item.ideaAttachments[0].accessoryUrl)
                        .placeholder(R.mipmap.common_ic_default_horizontal)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(helper.getView<ImageView>(R.id.iv_cover))
                    // The cover area is shown only after the load is started, so an image note
                    // never leaves fl_photo removed from a previous voice note.
                    helper.setGone(R.id.fl_photo, true)
                } else {
                    helper.setGone(R.id.fl_photo, false)
                }
            } else {
                //图片
                helper.setGone(R.id.fl_photo, false)

                //语音
                if (item.ideaAttachments.size > 0) {
                    // The voice list is shown only when at least one attachment exists. Otherwise
                    // it is removed below.
                    helper.setGone(R.id.rv_voice, true)

                    val view = helper.getView<RecyclerView>(R.id.rv_voice)
                    view.layoutManager = LinearLayoutManager(mContext)
                    // The 12dp spacing is added only when the reused RecyclerView has no
                    // decoration yet. Adding it on every bind would stack the gaps.
                    if (view.itemDecorationCount == 0) {
                        view.addItemDecoration(
                            SpacesItemDecoration(
                                0,
                                DensityUtil.dip2px(12.0f)
                            )
                        )
                    }

                    // The width passed is the screen width minus 48dp. For example, if dip2px(48f)
                    // returns 144 on a 1080-px-wide screen, the adapter gets 936.
                    val adapter = StudentsNoteVoiceAdapter(
                        DensityUtil.getScreenWidth() - DensityUtil.dip2px(
                            48.0f
                        )
                    )
                    // A tap on any voice row opens this note's detail screen with its ideaId and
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
                    // setNewData fills the newly attached adapter with this note's attachments. A
                    // new adapter is made per bind, so no data carries over.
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
            // setVisible hides with INVISIBLE, so a zero count keeps its space in the row, unlike
            // the media areas, which use GONE.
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
