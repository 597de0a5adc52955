/*
 * Lists a teacher's courses using data that the caller puts in the companion fields before
 * starting the activity. initView reads className for the title, and it reads listData both for
 * the count text and as the adapter's data. No request is made here.
 */
package com.cyvano.aries.module.newaries.activity

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aries.common.base.BaseActivity
import com.aries.common.widget.TitleView
import com.cyvano.aries.module.newaries.adapter.schoolbag.SchoolBagTeacherCourseAdapter
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList
import com.dordenex.college.R

class SchoolBagTeacherCourseListActivity : BaseActivity() {

    companion object {
        /**
         * These static fields persist across launches, so each launch must set them first.
         */
        var className= ""
        var listData: MutableList<HomeSchoolbagCourseList.SchoolbagCourseButtonData>? = null
    }

    override fun doGetLayoutResId(): Int {
        return com.cyvano.aries.R.layout.activity_schoolbag_teacher_course_list

    }

    override fun initView() {
        findViewById<TitleView>(R.id.titleView).setTitle(className)
        // The string template prints the size followed by a unit suffix. If listData is null, it
        // prints "null" in place of the count.
        findViewById<TextView>(com.lantalio.audio.R.id.tvTitle).text = "${listData?.size}${'门'}"
        val recyclerView = findViewById<RecyclerView>(com.necer.R.id.recyclerView)
        val adapter = SchoolBagTeacherCourseAdapter()
        adapter.setNewData(listData)
        recyclerView.adapter = adapter
    }

    override fun initData() {}

    override fun initListener() {
    }
}
