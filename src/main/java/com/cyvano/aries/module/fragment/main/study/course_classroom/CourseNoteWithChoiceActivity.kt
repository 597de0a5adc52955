/*
 * Hosts a ClassroomPackageCourseNoteFragment built from this activity's intent extras and mirrors
 * its state in a header. The fragment's callback shows or hides the date label and sort arrow and
 * sets the time text and arrow rotation. Taps on either view call the fragment's toggleSort.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.aries.common.base.BaseActivity
import com.aries.common.util.IntentUtil
import com.aries.common.widget.TitleView
import com.cyvano.aries.R
import com.cyvano.aries.utils.visible

class CourseNoteWithChoiceActivity : BaseActivity() {
    /**
     * Stays null until initView creates the fragment, so the click handlers use safe calls and do
     * nothing before then.
     */
    var fragment: ClassroomPackageCourseNoteFragment? = null

    override fun doGetLayoutResId(): Int {
        return R.layout.activity_course_note_withchoice
    }

    override fun initData() {
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_date)?.setOnClickListener {
            fragment?.toggleSort()
        }
        findViewById<View>(R.id.sort_arrow)?.setOnClickListener {
            fragment?.toggleSort()
        }
    }

    override fun initView() {
        findViewById<TitleView>(R.id.common_title_view).setTitle(intent.getStringExtra("showTitle"))
        fragment = ClassroomPackageCourseNoteFragment()
        val bundle = Bundle()
        // Missing extras fall back to an empty string or 0 before being passed on as fragment
        // arguments.
        bundle.putString("courseId", IntentUtil.getStringExtra(intent, "courseId", ""))
        bundle.putString("classId", IntentUtil.getStringExtra(intent, "classId", ""))
        bundle.putString("pCourseId", IntentUtil.getStringExtra(intent, "pCourseId", ""))
        bundle.putInt("courseType", IntentUtil.getIntExtra(intent, "courseType", 0))
        fragment?.arguments = bundle
        fragment?.registerCallbackTimeAction { show, time, sort ->
            if (!show) {
                findViewById<TextView>(R.id.tv_date)?.visible(false)
                findViewById<View>(R.id.sort_arrow)?.visible(false)
            } else {
                findViewById<TextView>(R.id.tv_date)?.visible(true)
                findViewById<View>(R.id.sort_arrow)?.visible(true)
                findViewById<TextView>(R.id.tv_date)?.text = time
                // A sort of 0 leaves the arrow upright; any other value turns it 180 degrees.
                findViewById<View>(R.id.sort_arrow)?.rotation = if (sort == 0) 0f else 180f
            }
        }
        // The fragment is non-null here because it was just assigned above.
        supportFragmentManager.beginTransaction().replace(com.necer.R.id.fl_content, fragment!!).commit()
    }
}
