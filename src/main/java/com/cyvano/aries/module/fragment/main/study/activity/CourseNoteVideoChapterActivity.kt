/*
 * Shows the chapters of a course package and hands the row the user picks back to the caller.
 * initData asks CourseStudyPresenter for chapters using the current user's uid and the "pCourseId"
 * and "classId" extras. On a SUCCESS reply it builds the adapter and marks as mPos the row whose
 * courseId equals the "courseId" extra. The send button returns id, title and an integer
 * courseType as RESULT_OK, or RESULT_CANCELED when nothing is marked, and either button closes the
 * screen.
 */
package com.cyvano.aries.module.fragment.main.study.activity

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.aries.common.base.BaseActivity
import com.aries.common.bean.note.CoursePackageList
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.adapter.NotePackageListAdapter
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import kotlinx.android.synthetic.main.activity_old_course_note_video_list.*

class CourseNoteVideoChapterActivity : BaseActivity() {
    lateinit var mPresenter: CourseStudyPresenter
    lateinit var adapter: NotePackageListAdapter

    override fun doGetLayoutResId(): Int {
        return R.layout.activity_old_course_note_video_list
    }

    override fun initView() {
        recycler.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        // An existing presenter is kept if initData runs again on the same instance.
        if (!::mPresenter.isInitialized) {
            mPresenter = CourseStudyPresenter() }
        mPresenter.getPackageCourseChapterInfoOnly(UserManager.getInstance().uid, intent.getStringExtra("pCourseId"), intent.getStringExtra("classId"), OnResultListener<CoursePackageList> {
            if (it != null && it.rt != null && "SUCCESS" == it.status) {
                val stringExtra = intent.getStringExtra("courseId")
                adapter = NotePackageListAdapter()
                // indexOfFirst gives -1 when no chapter's courseId equals the extra, and the send
                // button later reads that as no selection.
                val i = it.rt.data.indexOfFirst { it.courseId == stringExtra }
                adapter.mPos = i
                adapter.setNewData(it.rt.data)
                recycler.adapter = adapter

            } else  if (it != null && "TOAST" == it.status)
                ToastUtils.show(this, it.message, Toast.LENGTH_SHORT)
        })
    }

    override fun initListener() {
        tv_send.setOnClickListener {
            // The adapter is assigned only after a SUCCESS reply, so a tap before that or after a
            // failed load returns RESULT_CANCELED.
            if(!::adapter.isInitialized || adapter.mPos<0) setResult(Activity.RESULT_CANCELED, null)
            else {
                val intent = Intent()
                val params = adapter.getParams()
                intent.putExtra("id", params[0])
                intent.putExtra("title", params[1])
                // The third entry goes through toInt and is sent as an Int extra, while the first
                // two are passed as they come.
                intent.putExtra("courseType",params[2].toInt())
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }
        tv_cancel.setOnClickListener {
            finish()
        }
    }
}
