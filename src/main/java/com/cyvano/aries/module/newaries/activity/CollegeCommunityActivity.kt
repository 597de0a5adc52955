/*
 * Shows a course's community as two CollegeCommunityFragment pages in a tabbed ViewPager. initData
 * takes the course from the intent. If none was passed, it fetches a course list and uses the
 * first entry. queryNoteChapterList then copies the course id and type into fields, and
 * initFragment builds both pages. The second page gets the same arguments plus isStudent=true, so
 * switchToStudent targets index 1, and keyboard hiding is routed to the fragment at
 * viewPager.currentItem.
 */
package com.cyvano.aries.module.newaries.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.aries.common.base.BaseActivity
import com.aries.common.service.OnResult3Listener
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.fragment.main.study.course_classroom.CollegeCommunityFragment
import com.cyvano.aries.module.fragment.main.study.course_classroom.CommunityViewPagerAdapter
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList.SchoolbagCourseBean

import kotlinx.android.synthetic.main.activity_college_community.*

class CollegeCommunityActivity : BaseActivity() {
    // Created on first use and bound to this activity's lifecycle through bindLifecycle; in this
    // class only loadData uses it.
    val schoolBagPresenter by lazy {
        SchoolBagPresenter().apply {
            bindLifecycle(this@CollegeCommunityActivity)
        }
    }
    val mPresenter by lazy {
        CourseStudyPresenter().apply {
            bindLifecycle(this@CollegeCommunityActivity)
        }
    }
    // Filled by queryNoteChapterList; stays empty when no course is available.
    var mCourseId: String = ""
    var courseType: Int = 0
    // Follows the selected tab: onPageSelected sets it to position + 1, so page 0 gives 1 and page
    // 1 gives 2; loadData resets it to 1 to match the first page.
    var busiType: Int = 1
    // Page list shared with the adapter; index 0 is the first tab and index 1 the page built with
    // isStudent=true. It stays empty until initFragment runs.
    val fragments: ArrayList<Fragment> = ArrayList()
    var classroomViewPagerAdapter: CommunityViewPagerAdapter? = null
    // Tab titles, one per entry in fragments and in the same order.
    val titleList = arrayListOf("老师", "同学")

    var courseBean: SchoolbagCourseBean? = null
    var isFromTeaching = false//true 教学端
    override fun initData() {
        isFromTeaching = intent.getBooleanExtra("isFromTeaching",false)
        // Null when the caller passed no course, which makes loadData fetch one.
        courseBean = intent.getSerializableExtra("courseData") as SchoolbagCourseBean?
        loadData()
    }

    private fun loadData() {
        busiType = 1
        // No course came with the intent, so a list is queried with the value 7 and its first
        // entry is used. Pages are built only inside the success callback, so the ViewPager has no
        // adapter until the response arrives.
        if (courseBean == null) {
            if(isFromTeaching){
                schoolBagPresenter.queryTeacherCourseList(7, object : OnResult3Listener<HomeSchoolbagCourseList>() {
                    override fun onSuccess(t: HomeSchoolbagCourseList?) {
                        // getOrNull keeps an empty or missing list from throwing; courseBean then
                        // stays null and the pages are built without ids.
                        courseBean = t?.courseList?.getOrNull(0)
                        queryNoteChapterList()
                        loadStatistic()
                    }
                })
            }else{
                schoolBagPresenter.queryStudyCourseList("7", object : OnResult3Listener<HomeSchoolbagCourseList>() {
                    override fun onSuccess(t: HomeSchoolbagCourseList?) {
                        // The student response is read from courses, while the teacher response
                        // above is read from courseList.
                        courseBean = t?.courses?.getOrNull(0)
                        queryNoteChapterList()
                        loadStatistic()
                    }
                })
            }
        } else {
            // The course is already known, so the pages are built right away.
            queryNoteChapterList()
            loadStatistic()
        }
    }

    private fun queryNoteChapterList() {
        // Example: with no course, mCourseId becomes an empty string and courseType becomes 0.
        mCourseId = courseBean?.courseId ?: ""
        courseType = courseBean?.courseType ?: 0
        initFragment()
    }

    private fun initFragment() {
        // Cleared first so that a second call replaces both pages instead of appending two more.
        fragments.clear()
        run {
            val bundle = Bundle()
            bundle.putString("courseId",courseBean?.courseId)
            // With a null course this stores the text "null", not an empty string, because
            // toString is called on a null Int?.
            bundle.putString("courseType",courseBean?.courseType.toString())
            bundle.putString("classId",courseBean?.classId)
            bundle.putString("classIds",courseBean?.classIds)
            bundle.putString("groupId","")
            bundle.putString("singlePage","2")
            bundle.putBoolean("formNewSchoolbag",true)
            bundle.putBoolean("isCoach",intent.getBooleanExtra("isCoach", false))
            bundle.putBoolean("isBook",intent.getBooleanExtra("isBook", false))
            bundle.putString("bookId",intent.getStringExtra("bookId"))
            bundle.putInt("isStar",intent.getIntExtra("isStar", 0))
            val fragment = CollegeCommunityFragment()
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        run {
            val fragment =  CollegeCommunityFragment()

            val bundle = Bundle()
            bundle.putString("courseId",courseBean?.courseId)
            bundle.putString("courseType",courseBean?.courseType.toString())
            bundle.putString("classId",courseBean?.classId)
            bundle.putString("classIds",courseBean?.classIds)
            bundle.putString("groupId","")
            bundle.putString("singlePage","2")
            bundle.putBoolean("formNewSchoolbag",true)
            bundle.putBoolean("isCoach",intent.getBooleanExtra("isCoach", false))
            bundle.putBoolean("isBook",intent.getBooleanExtra("isBook", false))
            bundle.putString("bookId",intent.getStringExtra("bookId"))
            bundle.putInt("isStar",intent.getIntExtra("isStar", 0))
            // This is the only argument that differs from the first page.
            bundle.putBoolean("isStudent",true)
            fragment.arguments = bundle

            fragments.add(fragment)
        }

        classroomViewPagerAdapter = CommunityViewPagerAdapter(supportFragmentManager, fragments, titleList)
        viewPager.adapter = classroomViewPagerAdapter
        SoftKeyBoardChangeListener.setListener(this, object : SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {

            }

            // Uses viewPager.currentItem as an index into fragments; the cast holds because
            // initFragment adds only CollegeCommunityFragment pages.
            override fun keyBoardHide(height: Int) {
                (fragments[viewPager.currentItem] as CollegeCommunityFragment).hideCommentInput()
            }
        })
    }
    fun switchToStudent(){
        // Before initFragment has run, fragments is empty and this call does nothing.
        if (fragments.size>1){
            viewPager.currentItem = 1
            (fragments[1] as CollegeCommunityFragment).refreshListData()
        }
    }

    override fun initView() {
        common_title_view.setTitle(intent.getStringExtra("showTitle"))
        // Each tab takes its label from the adapter's titles once the adapter is set.
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                busiType = position + 1
                loadStatistic()
            }
        })
    }

    private fun loadStatistic() {
    }

    override fun doGetLayoutResId(): Int = R.layout.activity_college_community

    override fun initListener() {

    }

    companion object {
        /**
         * Intent extras here are the ones initData reads back as "isFromTeaching", "courseData" and "showTitle".
         */
        fun createIntent(context: Context?, isFromTeaching:Boolean,showTitle:String,item: SchoolbagCourseBean?): Intent {
            // A null item is stored as a null extra, so the activity falls back to fetching a
            // course list.
            return Intent(context, CollegeCommunityActivity::class.java).apply {
                putExtra("isFromTeaching", isFromTeaching)
                putExtra("courseData", item)
                putExtra("showTitle",showTitle)
            }
        }
    }
}
