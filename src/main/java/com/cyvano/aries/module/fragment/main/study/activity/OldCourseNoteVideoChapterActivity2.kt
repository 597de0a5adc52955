/*
 * Lets the user pick a lesson and returns its id, title and courseId to the caller. The lessons
 * are loaded through NewStudyPresenter by class and chapter ids read from
 * ClassroomCourseNoteFragment2, not from intent extras, so those values must already be stored
 * there when initData runs. On a SUCCESS reply, the lesson whose ProgressUtil id equals the
 * "lessonId" extra is marked as mPos. Titles are replaced through ProgressUtil.getTitleSort when
 * displayChapterNo is 1.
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
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomCourseNoteFragment2
import com.cyvano.aries.module.fragment.main.study.mvp.NewStudyPresenter
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil
import com.lantalio.audio.bean.ChapterInfo
import kotlinx.android.synthetic.main.activity_old_course_note_video_list.*

class OldCourseNoteVideoChapterActivity2 : BaseActivity() {
    lateinit var mPresenter: NewStudyPresenter
    lateinit var adapter: NoteVideoListAdapter

    override fun doGetLayoutResId(): Int {
        return R.layout.activity_old_course_note_video_list
    }

    override fun initView() {
        recycler.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        // The presenter is created only once per instance, even if initData is called again.
        if (!::mPresenter.isInitialized) {
            mPresenter = NewStudyPresenter(this) }
        // classIds and chapterIds are read at call time, so the request uses whatever
        // ClassroomCourseNoteFragment2 last held.
        mPresenter.getChapterInfoByIdsForApp(UserManager.getInstance().uid, ClassroomCourseNoteFragment2.classIds, ClassroomCourseNoteFragment2.chapterIds, OnResultListener<ChapterInfo> {
            if (it != null && it.rt != null && "SUCCESS" == it.status) {
                val stringExtra = intent.getStringExtra("lessonId")
                adapter = NoteVideoListAdapter()
                // Here `it` is each course entry, and when none matches, -1 is stored and send
                // reports RESULT_CANCELED.
                val i = it.rt.courses.indexOfFirst { ProgressUtil.getLessonId(it).equals(stringExtra) }
                adapter.mPos = i
                // Titles are changed on the same bean objects the response holds, since map
                // returns each bean unchanged apart from that assignment.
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
            // The adapter exists only after a SUCCESS reply with a non-null rt, so an early tap or
            // a failed load cancels.
            if(!::adapter.isInitialized || adapter.mPos<0) setResult(Activity.RESULT_CANCELED, null)
            else {
                val intent = Intent()
                val params = adapter.getParams()
                intent.putExtra("id", params[0])
                intent.putExtra("title", params[1])
                // Unlike courseType in the package chapter picker, courseId is passed on as
                // getParams returns it, with no conversion.
                intent.putExtra("courseId", params[2])
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }
        tv_cancel.setOnClickListener {
            finish()
        }
    }
}
