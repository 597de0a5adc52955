/*
 * Binds one course action button per row (title, tip text, a number split from its unit, and a
 * rounded background in the item's color) and decides where a tap goes. A tap opens the item's
 * h5Url page if there is one. Otherwise the item type picks the path: type 0 opens study details,
 * and type 2 opens a screen chosen by the course's courseType. The constructor's courseData and
 * isTeachList are shared by every row, so all buttons act on the same course.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import com.aries.common.inject.ViewBgShapeHelper
import com.aries.common.manager.AManager
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.AssembleCommunityFragmentActivity
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomCourseNoteFragment
import com.cyvano.aries.module.fragment.main.study.course_classroom.CourseNoteWithChoiceActivity
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity
import com.cyvano.aries.module.live.fragment.ComActivity
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList.SchoolbagCourseBean
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList.SchoolbagCourseButtonData
import com.dordenex.applib.util.ConvertUtils
import java.util.regex.Pattern

/**
 * courseData is the course every button refers to. isTeachList selects the teaching path, which
 * skips the video access checks and is forwarded to the study details screen.
 */
class SchoolbagCourseButtonAdapter(val courseData: SchoolbagCourseBean?,
                                    val isTeachList: Boolean
)
    : BaseQuickAdapter<SchoolbagCourseButtonData, BaseViewHolder>(R.layout.item_schoolbag_course_button){

    override fun convert(helper: BaseViewHolder?, item: SchoolbagCourseButtonData?) {

        helper?.setText(R.id.tv_title, item?.title)
        helper?.setText(R.id.tv_tips, ViewUtils.getContent(item?.promptingMes))

        val unitStr = ViewUtils.getContent(item?.content)
        // Keeps only the digits of the content, so "12 lessons" gives "12" for the large quantity
        // text.
        val quantityStr = getNumberFromString(unitStr)

        helper?.setText(R.id.tv_quantity, quantityStr)
        val unit = ViewUtils.getContent(item?.content)
        // Removing the digit string leaves the unit part, so "12 lessons" becomes " lessons" and
        // is trimmed to "lessons".
        val volumeText = unit.replace(quantityStr, "")
        helper?.setText(R.id.tv_unit, volumeText.trim())

        // This second write to tv_tips replaces the promptingMes text set above, so tipsText is
        // what the row finally shows.
        helper?.setText(R.id.tv_tips, item?.tipsText)
        // The item color must be a string that Color.parseColor accepts, such as "#RRGGBB". It
        // fills a 4dp rounded-corner background.
        helper?.itemView?.background = ViewBgShapeHelper.getDrawable(ConvertUtils.dp2px(4F), Color.parseColor(item?.color), 0, 0)

        helper?.itemView?.setOnClickListener {
            // A non-empty h5Url takes priority, and the item type is not consulted at all.
            if (!TextUtils.isEmpty(item?.h5Url)) {
                AManager.getInstance().startHtmlActivity(mContext, item?.h5Url, item?.title, false)
            } else {
                when(item?.type){
                    0 -> {
                        // On the teaching list the video is opened directly, without checking
                        // courseSeeVideo or openVideo.
                        if (isTeachList){
                            StudyDetailsActivity.startActionEnsureVideoOrDocument(
                                mContext,
                                courseData?.courseName,
                                courseData?.courseId,
                                courseData?.classId,
                                courseData?.courseType!!,
                                courseData?.videoCount ?: 0,
                                isTeachList
                            )
                        }else{
                            // For students, a value of 0 in either courseSeeVideo or openVideo
                            // blocks the video and shows the same courseSeeVideoMessage toast.
                            if (courseData?.courseSeeVideo == 0) {
                                ToastUtils.showCenterToast(mContext, courseData.courseSeeVideoMessage)
                            } else {
                                if (courseData?.openVideo == 0) {
                                    ToastUtils.showCenterToast(mContext, courseData.courseSeeVideoMessage)
                                } else {
                                    StudyDetailsActivity.startActionEnsureVideoOrDocument(
                                        mContext,
                                        courseData?.courseName,
                                        courseData?.courseId,
                                        courseData?.classId,
                                        courseData?.courseType!!,
                                        courseData?.videoCount ?: 0,
                                        isTeachList
                                    )
                                }
                            }
                        }
                    }
                    1 ->{

                    }
                    2 ->{
                        // courseType 6 opens ComActivity with the course id passed as the section
                        // id and a fixed type of 2.
                        if (courseData?.courseType == 6){
                            val intent = Intent()
                            intent.setClass(mContext, ComActivity::class.java)
                            intent.putExtra("mSectionId", courseData.courseId)
                            intent.putExtra("mClassId", courseData.classId)
                            intent.putExtra("type", 2)
                            mContext.startActivity(intent)
                        } else if (courseData?.courseType == 7) {
                            // courseType 7 opens the note screen with an empty courseId and the
                            // real id passed as the parent course id. Both ids are passed as
                            // strings.
                            val napperInt = Intent(mContext, CourseNoteWithChoiceActivity::class.java)
                            napperInt.putExtra("showTitle", "知识地图")
                            napperInt.putExtra("courseId", "")
                            napperInt.putExtra("pCourseId", courseData.courseId)
                            napperInt.putExtra("courseType", courseData.courseType.toString())
                            napperInt.putExtra("classId", courseData.classId.toString())
                            mContext.startActivity(napperInt)
                        }else {
                                // Any other course type hosts ClassroomCourseNoteFragment inside
                                // the community activity, titled with the button title and given
                                // the whole course object.
                                AssembleCommunityFragmentActivity.startAction(mContext!!, item?.title ?: "",
                                    ClassroomCourseNoteFragment::class.java, courseData!!, false)

                        }
                    }
                }
            }


        }
    }

    /**
     * Deletes every character outside 0-9 and joins what remains, so "3 of 12" gives "312" rather
     * than a single number.
     */
    fun getNumberFromString(str: String): String =
        Pattern.compile("[^0-9]").matcher(str).replaceAll("").trim()
}
