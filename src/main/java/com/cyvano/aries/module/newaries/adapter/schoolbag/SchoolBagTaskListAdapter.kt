/*
 * Shows a flat list that mixes task group headers (type -1) with task detail rows (type 1). Header
 * rows show the title, time, key-problem text and a status badge, with an arrow turned to match
 * the wrapper's expanded state. Detail rows read their counts and scores from listSumMsg, fill a
 * nested list of published classrooms, and make four sections clickable. Those sections open
 * project details, a knowledge-map screen, and personal or team discussion web pages. The
 * knowledge-map screen gets its ids through static companion fields on
 * ClassroomCourseNoteFragment2, which are set on each click just before the launch.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.manager.AManager
import com.aries.common.util.DateUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.AssembleCommunityFragmentActivity
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomCourseNoteFragment2
import com.cyvano.aries.module.fragment.main.study.video.StudyProjectDetailsActivity
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList
import com.cyvano.aries.module.newaries.databean.SchoolbagTaskList
import java.util.Objects

/**
 * Starts with no data, which the library treats as an empty list, so items must be supplied later,
 * e.g. through setNewData.
 */
class SchoolBagTaskListAdapter : BaseMultiItemQuickAdapter<MultiItemEntity?, BaseViewHolder?>(null) {

    init {
        // -1: task group header, 1: task detail
        addItemType(-1, R.layout.item_schoolbag_task_parent)
        addItemType(1, R.layout.item_schoolbag_sub_task)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        when (item?.itemType) {
            -1 -> {
                // Every type -1 item must be a SchoolbagTaskItemWrapper, and every type 1 item a
                // SchoolbagTaskItem. Any other class throws ClassCastException here.
                val item1 = item as SchoolbagTaskList.SchoolbagTaskItemWrapper
                val tv_title: TextView? = helper?.getView(R.id.tv_title)
                val tv_text: TextView? = helper?.getView(R.id.tv_text)
                val iv_arrow: ImageView? = helper?.getView(R.id.iv_arrow)
                // The status badge is shown only for status 2.
                helper?.setGone(R.id.tv_status, item1?.status == 2)
                helper?.setText(R.id.tv_time, item1?.timeStr)
                tv_title?.text = item1?.title
                tv_text?.text = "关键问题：" + item1?.content
                if (iv_arrow != null) {
                    // The arrow sits at 0° when the group is expanded and at 180° when it is
                    // collapsed.
                    iv_arrow.rotation = if (item1.isExpanded) 0f else 180f
                }
            }
            1 -> {
                val item = item as SchoolbagTaskList.SchoolbagTaskItem
                // Exactly one user shows that user's name. Zero or several users show the count
                // instead, e.g. 3 gives "3人" and 0 gives "0人".
                helper?.setText(R.id.tv_coach, if (item.userQueryDtos.size <= 1 && item.userQueryDtos.size != 0) item.userQueryDtos.get(0).name else item.userQueryDtos.size.toString() + "人")
                // A missing learn time is formatted as 0.
                helper?.setText(R.id.tv_1, "已学 ${DateUtils.longtime2hhmm(item?.listSumMsg?.DIGIT_KNOWLEDGE?.totalLearnTime ?: 0L)}")
                helper?.setText(R.id.tv_2, "${item?.listSumMsg?.KNOWLEDGEMAP?.knowledgeMapCount}份")
                helper?.setText(R.id.tv_3, "${item?.listSumMsg?.PERSONAL_ACTIVITY?.count2}份")
                helper?.setText(R.id.tv_4, "${item?.listSumMsg?.GROUP_ACTIVITY?.count2}份")
                helper?.setText(R.id.tv_count, "${item?.listSumMsg?.STRATEGY?.count}条")
                // Each tick shows when its part is done: all knowledge studied (studyedAll == 1),
                // a knowledge map exists, or the personal or group activity has a score.
                helper?.setGone(R.id.iv_1, item.listSumMsg.DIGIT_KNOWLEDGE.studyedAll == 1)
                helper?.setGone(R.id.iv_2, item.listSumMsg.KNOWLEDGEMAP.knowledgeMapCount > 0)
                helper?.setGone(R.id.iv_3, item.listSumMsg.PERSONAL_ACTIVITY.singleScore > 0)
                helper?.setGone(R.id.iv_4, item.listSumMsg.GROUP_ACTIVITY.singleScore > 0)

                // The score is split into gold for the tens and silver for the units, so 37 gives
                // gold 3 and silver 7. A null totalScore throws at the !!.
                helper?.setText(R.id.tv_gold_count, "${(item?.totalScore!! / 10)}")
                helper?.setText(R.id.tv_silver_count, "${(item?.totalScore!! % 10)}")

                val classroomRecyclerView = helper?.getView<RecyclerView>(R.id.recyclerView)
                val digitCourse = item?.listSumMsg?.DIGIT_COURSE
                val classRoomsPublished = digitCourse?.classRooms
                if (classRoomsPublished.isNullOrEmpty()) {
                    classroomRecyclerView?.visibility = View.GONE
                } else {
                    classroomRecyclerView?.visibility = View.VISIBLE
                    // Only classrooms with isPublish other than 0 are shown, and each bind builds
                    // a new adapter. If every classroom is unpublished, the list stays visible but
                    // empty.
                    val newClassRoom = classRoomsPublished.toMutableList().filter { it.isPublish != 0 }
                    var itemAdapter = SchoolbagClassroom2Adapter()
                    itemAdapter.setNewData(newClassRoom)
                    classroomRecyclerView?.adapter = itemAdapter
                }


                // These three sections are visible only when the task is finished.
                helper?.setGone(R.id.cl_22, item.isFinish)
                helper?.setGone(R.id.cl_33, item.isFinish)
                helper?.setGone(R.id.cl_44, item.isFinish)

                // Each section score is split into tens and units the same way, e.g. 25 gives gold
                // 2 and silver 5.
                helper?.setText(R.id.tv_gold_count_2, "${(item?.listSumMsg?.KNOWLEDGEMAP?.singleScore!! / 10)}")
                helper?.setText(R.id.tv_silver_count_2, "${(item?.listSumMsg?.KNOWLEDGEMAP?.singleScore!! % 10)}")

                helper?.setText(R.id.tv_gold_count_3, "${(item?.listSumMsg?.PERSONAL_ACTIVITY?.singleScore!! / 10)}")
                helper?.setText(R.id.tv_silver_count_3, "${(item?.listSumMsg?.PERSONAL_ACTIVITY?.singleScore!! % 10)}")

                helper?.setText(R.id.tv_gold_count_4, "${(item?.listSumMsg?.GROUP_ACTIVITY?.singleScore!! / 10)}")
                helper?.setText(R.id.tv_silver_count_4, "${(item?.listSumMsg?.GROUP_ACTIVITY?.singleScore!! % 10)}")

                helper?.setOnClickListener(R.id.cl_1) {
                    // joinToString uses ", " between ids, so chapter ids [3, 5] are passed as "3,
                    // 5", along with this task's id.
                    StudyProjectDetailsActivity.startAction(
                        mContext,
                        item?.listSumMsg?.DIGIT_KNOWLEDGE?.chapterIds?.joinToString(),
                        item?.classIds?.joinToString(),
                        item.id
                    )
                }
                helper?.setOnClickListener(R.id.cl_2) {
                    // The static fields must be assigned before startAction so they hold this
                    // row's ids. Each click overwrites the values left by an earlier one.
                    ClassroomCourseNoteFragment2.Companion.classIds = item?.classIds?.joinToString()
                    ClassroomCourseNoteFragment2.Companion.chapterIds = item?.listSumMsg?.DIGIT_KNOWLEDGE?.chapterIds?.joinToString()
                    ClassroomCourseNoteFragment2.Companion.taskId = item.id
                    AssembleCommunityFragmentActivity.startAction(
                        Objects.requireNonNull(mContext),
                        "知识地图",
                        ClassroomCourseNoteFragment2::class.java,
                        HomeSchoolbagCourseList.SchoolbagCourseBean(),
                        false
                    )
                }
                helper?.setOnClickListener(R.id.cl_3) {
                    // The personal and team discussion paths open as web pages with an empty
                    // title.
                    AManager.getInstance().startHtmlActivity(mContext, item?.personDiscussPath, "")
                }
                helper?.setOnClickListener(R.id.cl_4) {
                    AManager.getInstance().startHtmlActivity(mContext, item?.teamDiscussPath, "")
                }
            }
        }

    }
}
