/*
 * Binds each course in a list to its vertical cover image and course name, and makes the whole row
 * clickable. The click chooses a screen by the item's video count. A course with exactly zero
 * videos opens SchoolBagCourseDocumentListActivity with its name and id as extras. Any other count
 * copies the course fields into a CourseRT and passes it to StudyDetailsActivity.startAction. Both
 * branches launch from the adapter's mContext.
 */
package com.cyvano.aries.module.newaries.adapter.home_course

import android.app.Activity
import android.content.Intent
import android.view.View
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.bean.CourseList
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity
import com.cyvano.aries.module.newaries.activity.SchoolBagCourseDocumentListActivity
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.dordenex.applib.util.ActivityUtils

class HomeCourseLevelListAdapter :
    BaseQuickAdapter<HomeCourseDataBean.BaseCourseOpenDto, BaseViewHolder>
        (R.layout.item_home_course_level_list) {

    override fun convert(helper: BaseViewHolder?, item: HomeCourseDataBean.BaseCourseOpenDto) {
        ViewUtils.intoListIv(item.verticalCourseImage, helper?.getView(R.id.iv_cover))
        helper?.setText(R.id.tv_bookname, item.courseName)
        helper?.itemView.let {
            it?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Courses without videos open the document list instead of the study page
                    if (item.videoNum == 0) {
                        // The extra keys are plain strings, so renaming "title" or "courseId" here
                        // means renaming them wherever the activity reads them.
                        val intent = Intent(mContext, SchoolBagCourseDocumentListActivity::class.java)
                        intent.putExtra("title",item.courseName)
                        intent.putExtra("courseId",item.courseId)
                        // mContext must be an Activity here, because the `as Activity?` cast
                        // throws ClassCastException for any other Context and `!!` throws if it is
                        // null.
                        ActivityUtils.startActivity((mContext as Activity?)!!,intent)
                    } else{
                        // Only these five fields are copied from the list item; every other
                        // CourseRT field keeps the default its class gives it.
                        val rt = CourseList.RT.CourseRT()
                        rt.courseId = item.courseId
                        rt.verticalCourseImage = item.verticalCourseImage
                        rt.acrossCourseImage = item.acrossCourseImage
                        rt.courseType = item.courseType
                        rt.courseName = item.courseName
                        StudyDetailsActivity.startAction(mContext, rt)
                    }

                }
            })
        }
    }
}
