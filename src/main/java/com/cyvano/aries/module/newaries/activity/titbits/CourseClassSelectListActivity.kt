/*
 * Lets the user pick a course and then one of its classes within a given company, and returns the
 * chosen class to the caller. The adapter is attached in initView, before any data arrives.
 * initData loads the company's courses, hands them to choice_view, takes the first course and
 * loads its classes. Picking another course in choice_view stores it in courseBean and reloads the
 * class list, so courseBean names the course whose classes are shown. Send returns the classId and
 * className of the adapter's selected row with RESULT_OK.
 */
package com.cyvano.aries.module.newaries.activity.titbits

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.aries.common.base.BaseActivity
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.GsonUtil
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.adapter.schoolbag.CourseClassSelectListAdapter
import com.cyvano.aries.module.newaries.api.HomeMyToolKitPresenter
import com.cyvano.aries.module.newaries.databean.CourseChoiceListWrapper
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList
import com.cyvano.aries.module.newaries.databean.TeacherCourseClassBean
import kotlinx.android.synthetic.main.activity_course_note_video_list.*

/**
 * 课程班级列表
 */
class CourseClassSelectListActivity : BaseActivity() {

    lateinit var adapter: CourseClassSelectListAdapter
    var mCompanyId = "-1"
    var fromEdit = false
    lateinit var mPresenter: HomeMyToolKitPresenter
    var courseBean: HomeSchoolbagCourseList.SchoolbagCourseBean? = null
    var listDatas :MutableList<TeacherCourseClassBean>?=null

    override fun initListener() {
        tv_send.setOnClickListener {
            val intent = Intent()
            intent.putExtra("classId", adapter.getItem(adapter.mPos)?.classId)
            intent.putExtra("className", adapter.getItem(adapter.mPos)?.className)
            setResult(RESULT_OK, intent)
            finish()
        }
        tv_cancel.setOnClickListener {
            finish()
        }
        // The chosen course replaces courseBean before requestClassList reads it.
        choice_view.registerSelectFunction(function = {
            courseBean = it
            requestClassList()
        })
    }

    override fun initData() {
        // A missing companyId extra becomes an empty string, not the "-1" default.
        mCompanyId = intent.getStringExtra("companyId") ?: ""
        fromEdit = intent.getBooleanExtra("fromEdit", false)
        if (!::mPresenter.isInitialized) {
            mPresenter = HomeMyToolKitPresenter(this)
        }
        mPresenter.queryTeacherCourseList(mCompanyId, object : OnResult3Listener<HomeSchoolbagCourseList>() {
            override fun onSuccess(homeSchoolbagCourseList: HomeSchoolbagCourseList?) {
                // An empty or absent course list leaves both the picker and the class list
                // untouched.
                homeSchoolbagCourseList?.courses?.takeIf { it.isNotEmpty() }?.let {
                    choice_view.setCourseList(CourseChoiceListWrapper(it, 0))
                    courseBean = it[0]
                    requestClassList()
                }
            }
        })
    }

    private fun requestClassList() {
        // The safe call makes courseType nullable, so a null course or type is sent as the text
        // "null".
        mPresenter.queryCourseClassList(mCompanyId, courseBean?.courseId!!, courseBean?.courseType.toString(),
                object : OnResult3Listener<Map<String, JsonElement>>() {
                    override fun onSuccess(listMap: Map<String, JsonElement>?) {
                        // The class array under the "class" key is turned back into JSON text and
                        // parsed into a list, which replaces all of the adapter's rows.
                        listDatas = GsonUtil.parseJsonToList(listMap?.get("class")?.toString(), object : TypeToken<List<TeacherCourseClassBean>>() {}.type) as MutableList<TeacherCourseClassBean>?
                        adapter.setNewData(listDatas as MutableList<TeacherCourseClassBean?>?)
                    }
                })
    }

    override fun initView() {
        recycler.layoutManager = LinearLayoutManager(this)
        adapter = CourseClassSelectListAdapter()
        recycler.adapter = adapter
    }

    override fun doGetLayoutResId(): Int = R.layout.activity_course_note_video_list

    override fun onDestroy() {
        super.onDestroy()
    }
}
