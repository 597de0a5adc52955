/*
 * Shows the lessons of one course and returns the lesson the user picks to the caller. initData
 * fetches ChapterInfo for the "courseId" extra and the current uid. It then marks the lesson whose
 * ProgressUtil lesson id equals the "lessonId" extra and may replace titles before giving the list
 * to NoteVideoListAdapter. Send returns id and title as RESULT_OK when a row is marked, otherwise
 * RESULT_CANCELED, and both buttons finish the activity.
 */
package com.cyvano.aries.module.fragment.main.study.activity

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.aries.common.base.BaseActivity
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.adapter.NoteVideoListAdapter
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil
import com.lantalio.audio.bean.ChapterInfo
import kotlinx.android.synthetic.main.activity_old_course_note_video_list.*

class OldCourseNoteVideoChapterActivity : BaseActivity() {
    lateinit var mPresenter: CourseStudyPresenter
    lateinit var adapter: NoteVideoListAdapter

    override fun doGetLayoutResId(): Int {
        return R.layout.activity_old_course_note_video_list
    }

    override fun initView() {
        recycler.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        if (!::mPresenter.isInitialized) {
            mPresenter = CourseStudyPresenter() }
        mPresenter.getCourseChapterInfoOnly(UserManager.getInstance().uid, intent.getStringExtra("courseId"), OnResultListener<ChapterInfo> {
            if (it != null && it.rt != null && "SUCCESS" == it.status) {
                val stringExtra = intent.getStringExtra("lessonId")
                adapter = NoteVideoListAdapter()
                // Inside this lambda `it` is each course entry, shadowing the response, and a
                // missing match leaves mPos at -1.
                val i = it.rt.courses.indexOfFirst { ProgressUtil.getLessonId(it).equals(stringExtra) }
                adapter.mPos = i
                // map hands back the same bean objects, so when displayChapterNo is 1 the titles
                // are overwritten on the response data itself. `it.rt` still means the response
                // here because the lambda names its parameter coursesBean.
                adapter.setNewData(it.rt.courses.map{ coursesBean ->
                    if (it.rt.displayChapterNo == 1) coursesBean.title = ProgressUtil.getTitleSort(coursesBean)
                    coursesBean
                })
                recycler.adapter = adapter

            } else  if (it != null && "TOAST" == it.status)
                ToastUtils.show(this, it.message, Toast.LENGTH_SHORT)
        })
    }

    override fun initListener() {
        tv_send.setOnClickListener {
            // This cancels when the load has not succeeded or when no lesson matched the
            // "lessonId" extra.
            if(!::adapter.isInitialized || adapter.mPos<0) setResult(Activity.RESULT_CANCELED, null)
            else {
                val intent = Intent()
                val params = adapter.getParams()
                intent.putExtra("id", params[0])
                intent.putExtra("title", params[1])
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }
        tv_cancel.setOnClickListener {
            finish()
        }
    }
}
