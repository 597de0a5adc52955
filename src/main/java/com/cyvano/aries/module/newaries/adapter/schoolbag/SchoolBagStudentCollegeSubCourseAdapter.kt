/*
 * Binds one course entry per row: an end-date label shown only when that text is non-empty, the
 * cover, the title, and a count and unit split out of the content text. It also splits the
 * prompting message into the text before its digits, the digits, and the text after them.
 * getNumberFromString does the digit extraction for both splits. Tapping the row shows the server
 * message when courseSeeVideo is 0, opens an H5 page for courseType 7, and otherwise opens
 * StudyDetailsActivity with isTeachList passed through.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import android.text.TextUtils
import android.widget.ImageView
import com.aries.common.manager.AManager
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList
import java.util.regex.Pattern

class SchoolBagStudentCollegeSubCourseAdapter constructor(val isTeachList: Boolean) : BaseQuickAdapter<HomeSchoolbagCourseList.SchoolbagCourseButtonData, BaseViewHolder>(R.layout.item_schoolbag_student_sub_course) {
    override fun convert(helper: BaseViewHolder?, item: HomeSchoolbagCourseList.SchoolbagCourseButtonData?) {
        // setGone's boolean means "visible", so an empty or null end time hides the label instead
        // of leaving a blank gap.
        if (item?.studyEndTimeStr.isNullOrEmpty()) {
            helper?.setGone(R.id.tv_end_day, false)
        } else {
            helper?.setGone(R.id.tv_end_day, true)
            helper?.setText(R.id.tv_end_day, item?.studyEndTimeStr)
        }
        ViewUtils.intoListIvHorizontal(item?.schoolbagImg, helper?.getView<ImageView>(R.id.iv_cover));
        helper?.setText(R.id.tv_tite_video, item?.title)
        var content = ViewUtils.getContent(item?.content)
        // The count view gets every digit in the content joined together, e.g. "12 lessons" gives
        // "12".
        var numberFromString = getNumberFromString(content)
        helper?.setText(R.id.tv_count_video, numberFromString)

        content = ViewUtils.getContent(item?.content)
        numberFromString = getNumberFromString(content)
        // Removing the extracted digits leaves the unit, e.g. "12 lessons" becomes "lessons" after
        // trimming. If the digits were scattered, as in "1a2", the joined "12" is not found and
        // the text is left whole.
        content = content.replace(numberFromString, "")
        content = content.trim()
        helper?.setText(R.id.tv_unit_video, content)

        val contentTime = ViewUtils.getContent(item?.promptingMes)
        val timeNumber = getNumberFromString(contentTime)
        // With no digits, or digits that do not form one unbroken run, the whole prompt goes to
        // the "after" view.
        if (TextUtils.isEmpty(timeNumber) || !contentTime.contains(timeNumber)) {
            helper?.setText(R.id.tv_duration_video_before, "")
            helper?.setText(R.id.tv_duration_video_middle, "")
            helper?.setText(R.id.tv_duration_video_after, contentTime)
        } else {
            // The first place the digits occur sets the split, e.g. "about 30 min" gives "about ",
            // "30" and " min".
            val beforeNum = contentTime.substring(0, contentTime.indexOf(timeNumber))
            val afterNum = contentTime.substring(contentTime.indexOf(timeNumber) + timeNumber.length)
            helper?.setText(R.id.tv_duration_video_before, beforeNum)
            helper?.setText(R.id.tv_duration_video_middle, timeNumber)
            helper?.setText(R.id.tv_duration_video_after, afterNum)
        }

        helper?.itemView?.setOnClickListener {
            if (item?.courseSeeVideo == 0){
                ToastUtils.showCenterToast(mContext, item?.courseSeeVideoMessage)
            }else {
                // Type 7 courses open their h5Url in a web page with the title. All other types go
                // to the details screen, with null courseType and videoCount sent as 0.
                if (item?.courseType == 7) {
                    AManager.getInstance().startHtmlActivity(mContext, item?.h5Url, item?.title, false)
                } else {
                    StudyDetailsActivity.startActionEnsureVideoOrDocument(mContext, item?.courseName, item?.courseId, item?.classId, item?.courseType ?: 0, item?.videoCount ?: 0, isTeachList)
                }
            }
        }
    }


    /**
     * Deletes every non-digit character, so all digits are joined in order ("v2 part 10" gives
     * "210"), and text with no digits gives an empty string.
     */
    fun getNumberFromString(str:String):String{
        val pattern = Pattern.compile("[^0-9]")
        val matcher = pattern.matcher(str)
        var all = matcher.replaceAll("")

        //返回的字符串去掉前后空格
        all = all.trim()
        return all
    }
}
