/*
 * Binds each schoolbag course to a row with its name, progress text, end time and image, and wires
 * a note tap and a row tap. A courseType of 7 is handled as a document. For it the count labels
 * are hidden, the note screen gets the courseId as the document id, and a row tap opens h5Url in a
 * web page. Every other type opens the study detail screen with its courseType and videoCount.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import android.text.TextUtils
import android.widget.TextView

import com.aries.common.manager.AManager
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.activity.CourseNotePublishActivity
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList

/**
 * 老师课
 */
class SchoolBagTeacherCourseAdapter: BaseQuickAdapter<HomeSchoolbagCourseList.SchoolbagCourseButtonData, BaseViewHolder> (R.layout.item_schoolbag_teacher_course){

    override fun convert(helper: BaseViewHolder?, item: HomeSchoolbagCourseList.SchoolbagCourseButtonData?) {

        helper?.setText(R.id.tv_course_name, item?.courseName)
        helper?.setText(R.id.tv_count, item?.videoSpeed)
        // Count labels show only when the type isn't 7 and videoCount isn't 0. A null item gives
        // null != 0, so the labels stay visible.
        helper?.setGone(R.id.tv_count, item?.courseType != 7 && item?.videoCount != 0)
        helper?.setGone(R.id.tv_m_count, item?.courseType != 7 && item?.videoCount != 0)
        // The note button depends only on videoCount, so a type 7 course with a nonzero count
        // still shows it.
        helper?.setGone(R.id.tv_note, item?.videoCount != 0)
        helper?.setText(R.id.tv_end_time, item?.studyEndTimeStr)
        // The end-time label collapses when the string is null or empty.
        helper?.setGone(R.id.tv_end_time, !TextUtils.isEmpty(item?.studyEndTimeStr))
        ViewUtils.intoIv(item?.acrossCourseImage, helper?.getView(R.id.iv_image))
        helper?.getView<TextView>(R.id.tv_note)?.setOnClickListener {

            // Null fields fall back to "" or 0, so the note screen always gets non-null ids and
            // names. The second argument is always empty and the sixth is always null.
            CourseNotePublishActivity.startAction(mContext, item?.courseId ?: "",
                "",
                item?.courseName ?: "", item?.courseType ?: 0, null,
                if (item?.courseType == 7) item.courseId else "",  //文档直接存courseId
                item?.classId ?: ""
            )
        }

        helper?.itemView?.setOnClickListener {

            // The type 7 check smart-casts item to non-null, which lets item.h5Url skip the safe
            // call.
            if (item?.courseType == 7){
                //跳转文档
                AManager.getInstance().startHtmlActivity(mContext, item.h5Url, item?.title, false)
            }else{
                //视频 音频
                StudyDetailsActivity.startActionEnsureVideoOrDocument(mContext, item?.courseName, item?.courseId, item?.classId, item?.courseType ?: 0, item?.videoCount ?: 0, true)
            }
        }
    }
}
