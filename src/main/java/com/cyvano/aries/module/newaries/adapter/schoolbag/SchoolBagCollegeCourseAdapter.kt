/*
 * Binds each schoolbag course card: a two-column grid of action buttons, the class name, the
 * course count, and either the single course's info panel or the cover image. Tapping the card
 * opens the one course directly, or, for zero or several courses, hands the list to
 * SchoolBagTeacherCourseListActivity through its companion properties and starts it. Each bind
 * installs a new layout manager and button adapter, while the grid decoration is added only once
 * per recycled view. isTeachList is passed on to the button adapter and to StudyDetailsActivity.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.inject.ViewBgShapeHelper
import com.aries.common.manager.AManager
import com.aries.common.util.DensityUtil
import com.aries.common.util.ViewUtils
import com.aries.common.widget.decoration.GridItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity
import com.cyvano.aries.module.newaries.activity.SchoolBagTeacherCourseListActivity
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList
import com.dordenex.applib.util.ActivityUtils
import com.dordenex.applib.util.ConvertUtils

class SchoolBagCollegeCourseAdapter(val isTeachList: Boolean) :
    BaseQuickAdapter<HomeSchoolbagCourseList.SchoolbagCourseBean, BaseViewHolder>(
        R.layout.item_schoolbag_classcourse
    ) {

    override fun convert(helper: BaseViewHolder?, item: HomeSchoolbagCourseList.SchoolbagCourseBean?) {
        val rvButtons = helper?.getView<RecyclerView?>(R.id.rv_buttons)
        if (null != rvButtons) {
            // The span lookup reads the adapter's item count when layout runs, so it also sees the
            // adapter set further down in this method.
            handleRvButtons(rvButtons)
        }
        // Recycled rows keep their decorations, so checking the count stops the 12dp spacing from
        // stacking up on each rebind.
        if (null != rvButtons && 0 == rvButtons.itemDecorationCount) {
            val gridDecoration = GridItemDecoration(DensityUtil.dip2px(12f), false)
            rvButtons.addItemDecoration(gridDecoration)
        }
        rvButtons?.apply {
            isFocusable = false
            isFocusableInTouchMode = false
        }
        // A null item or course list counts as 0, which takes the multi-course branch both here
        // and in the click handler.
        val courseSize = item?.courseList?.size ?: 0
        val adapter = SchoolbagCourseButtonAdapter(item, isTeachList)
        // A first button of type 0 is not shown in the button grid
        if (item?.btns?.firstOrNull()?.type == 0 && null != item) {
            // For btns [type 0, A, B] the grid shows A and B; an empty btns list fails the
            // firstOrNull check and is passed as it is.
            adapter.setNewData(item.btns?.subList(1, item.btns.size))
        } else {
            adapter.setNewData(item?.btns)
        }
        rvButtons?.adapter = adapter
        if (TextUtils.isEmpty(item?.className)) {
            // BaseViewHolder.setGone(id, false) hides the view and true shows it.
            helper?.setGone(R.id.tv_classname,false)
        }else{
            helper?.setGone(R.id.tv_classname,true)
            helper?.setText(R.id.tv_classname,item?.className)
        }

        helper?.setText(R.id.tv_count_video, courseSize.toString())
        // Exactly one course shows the info panel and hides the cover, with the end-date label
        // shown only when text is present; any other count does the reverse and hides the label.
        if (courseSize == 1) {
            helper?.setGone(R.id.rl_video_info, false)
            helper?.setGone(R.id.iv_cover, true)
            val studyEndTimeStr = item?.courseList?.get(0)?.studyEndTimeStr

            if (TextUtils.isEmpty(studyEndTimeStr)) {
                helper?.setGone(R.id.tv_end_day,false)
            }else{
                helper?.setGone(R.id.tv_end_day,true)
                helper?.setText(R.id.tv_end_day,item?.courseList?.get(0)?.studyEndTimeStr)

            }
        } else {
            helper?.setGone(R.id.rl_video_info, true)
            helper?.setGone(R.id.iv_cover, false)
            helper?.setGone(R.id.tv_end_day, false)
        }

        // A 4dp rounded background in a fixed light colour is built anew on every bind.
        val shape = ViewBgShapeHelper.getDrawable(ConvertUtils.dp2px(4f),
                Color.parseColor("#EBEEFC"), 0, 0)
        helper?.getView<View?>(R.id.rl_video_info)?.background = shape
        ViewUtils.intoListIvHorizontal(item?.schoolbagImg, helper?.getView<ImageView?>(R.id.iv_cover))
        helper?.itemView?.setOnClickListener {
            // courseSize is captured at bind time, so the tap follows the list as it was when the
            // row was bound.
            if (courseSize == 1) {
                val course = item?.courseList?.get(0)
                // courseType 7 opens h5Url as an HTML page; every other type, including a null
                // course, goes to StudyDetailsActivity, with 0 used for a missing type or video
                // count.
                if (course != null && course.courseType == 7) {
                    AManager.getInstance().startHtmlActivity(mContext, course.h5Url, course.title, false)
                } else {
                    StudyDetailsActivity.startActionEnsureVideoOrDocument(mContext, course?.courseName,
                            course?.courseId, course?.classId, course?.courseType ?: 0, course?.videoCount ?: 0, isTeachList)
                }

            } else {
                // The list and class name go through companion properties, so they must be set before
                // the activity starts. mContext must be an Activity for the cast.
                SchoolBagTeacherCourseListActivity.listData = item?.courseList
                SchoolBagTeacherCourseListActivity.className = item?.className ?: ""
                ActivityUtils.startActivity(mContext as Activity, SchoolBagTeacherCourseListActivity::class.java)
            }
        }
    }

    /**
     * Two columns, with SchoolBagCollegeSpanSizeLookup widening an odd last button: three buttons
     * fill one row of two and a full-width row.
     */
    private fun handleRvButtons(rvButtons: RecyclerView) {
        val tmpLayoutManager =
            GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false)
        tmpLayoutManager.spanSizeLookup = SchoolBagCollegeSpanSizeLookup(rvButtons)
        rvButtons.layoutManager = tmpLayoutManager
    }
}
