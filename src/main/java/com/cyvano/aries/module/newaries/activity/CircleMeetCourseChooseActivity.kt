/*
 * Lets the user pick one course from the organization's course list and hands the choice back to
 * the calling screen. initData asks MeetPresenter for the list; on success it builds the adapter,
 * preselects the course whose id came in the "courseId" extra and attaches the adapter to the
 * list. The send button returns RESULT_OK with the selected course's fields, or RESULT_CANCELED
 * when nothing is selected. Both buttons close the screen.
 */
package com.cyvano.aries.module.newaries.activity

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.aries.common.base.BaseActivity
import com.aries.common.bean.meetcircle.OrganizeCourseList
import com.aries.common.service.OnResult3Listener
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.meet.mvp.MeetPresenter
import com.cyvano.aries.module.fragment.main.study.adapter.CircleMeetCourseListAdapter
import kotlinx.android.synthetic.main.activity_course_note_video_list.*

/**
 * 选择课程
 */
class CircleMeetCourseChooseActivity : BaseActivity() {
    lateinit var adapter: CircleMeetCourseListAdapter

    override fun doGetLayoutResId(): Int {
        return R.layout.activity_course_note_video_list
    }

    override fun initListener() {
        tv_send.setOnClickListener {
            // The adapter is assigned only when the course request succeeds, so a tap before that
            // must check isInitialized; reading an unassigned lateinit property would throw.
            if (!this::adapter.isInitialized || adapter.mPos < 0) {
                //没有选择课程，取消
                setResult(Activity.RESULT_CANCELED, null)
            } else {
                // mPos is an index into the adapter's data, so the selected row's course object is
                // read back from that same list.
                val data = adapter.data[adapter.mPos] as OrganizeCourseList.OrganizeCourseInfo
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("courseId", data.courseId)
                    putExtra("courseName", data.courseName)
                    putExtra("courseType", data.courseType)
                    putExtra("classIds", data.classIds)
                })
            }
            finish()
        }
        tv_cancel.setOnClickListener {
            finish()
        }
    }

    lateinit var mPresenter: MeetPresenter

    override fun initData() {
        // This check means a repeated initData call reuses the existing presenter instead of
        // creating a new one.
        if (!this::mPresenter.isInitialized) {
            mPresenter = MeetPresenter(this)
        }
        mPresenter.courseListForOrganization(object : OnResult3Listener<OrganizeCourseList>() {
            override fun onSuccess(t: OrganizeCourseList?) {
                adapter = CircleMeetCourseListAdapter()
                // Example: an incoming courseId of 7 that matches the third course gives index 2.
                // A missing extra (-1), no match or a null course list all give -1, so no course
                // is preselected.
                val courseId = intent.getIntExtra("courseId", -1)
                val index = t?.courses?.indexOfFirst { data ->
                    data.courseId == courseId
                } ?: -1
                // The selection is set before the data is handed over, so it is already in place
                // when the rows are first bound.
                adapter.mPos = index
                adapter.setNewData(t?.courses)
                recycler.adapter = adapter
            }
        })
    }

    override fun initView() {
        recycler.layoutManager = LinearLayoutManager(this)
    }

}
