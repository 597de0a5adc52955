/*
 * Shows a course's community as two tabs in a ViewPager, with message, question and answer counts
 * shown above them. On start, initData reads the launch flag and calls loadData. If no course is
 * chosen yet, loadData fetches either the teacher or the study course list, fills the course
 * selector and takes the first course. It then rebuilds both tab fragments and requests the
 * counts. The shared fields courseBean, mCourseId, courseType and busiType carry the current
 * selection between these steps. Pull-to-refresh reruns loadData, and changing tabs reruns only
 * the count request.
 */
package com.cyvano.aries.module.newaries.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.aries.common.base.BaseActivity
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomAriescoachFragment
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomCommunityFragment
import com.cyvano.aries.module.fragment.main.study.course_classroom.CommunityViewPagerAdapter
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.CourseChoiceListWrapper
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList
import com.lantalio.net.netr.bean.BaseEntity
import kotlinx.android.synthetic.main.activity_course_community.*

/**
 * 课程社区
 */
class CourseCommunityActivity : BaseActivity() {

    companion object {
        /**
         * Only the "isFromTeaching" and "showTitle" extras are set here, so the "isCoach",
         * "isBook", "bookId" and "isStar" extras read in initFragment fall back to false, null and
         * 0 unless the caller adds them.
         */
        fun createIntent(context: Context?, isFromTeaching: Boolean, showTitle: String): Intent {
            val intent = Intent(context, CourseCommunityActivity::class.java)
            intent.putExtra("isFromTeaching", isFromTeaching)
            intent.putExtra("showTitle", showTitle)
            return intent
        }
    }
    var classroomViewPagerAdapter: CommunityViewPagerAdapter? = null

    var courseBean: HomeSchoolbagCourseList.SchoolbagCourseBean? = null
    var isFromTeaching: Boolean = false

    val schoolBagPresenter: SchoolBagPresenter by lazy {
        SchoolBagPresenter().also {
            it.bindLifecycle(this)
        }
    }
    val mPresenter: CourseStudyPresenter by lazy {
        CourseStudyPresenter().also {
            it.bindLifecycle(this)
        }
    }
    // Copied from courseBean in queryNoteChapterList; they become "" and 0 when no course is
    // selected.
    var mCourseId: String = ""
    var courseType: Int = 0
    /**
     * 业务类型，随所选页签变化（页签下标 + 1）
     */
    var busiType: Int = 1
    // The order must match titleList: page 0 is ClassroomCommunityFragment and page 1 is
    // ClassroomAriescoachFragment.
    val fragments = ArrayList<Fragment>()
    val titleList = arrayListOf("同学吧", "知识教练说")

    override fun doGetLayoutResId(): Int {
        return  R.layout.activity_course_community
    }

    override fun initListener() {

    }

    override fun initData() {
       // courseBean is set before loadData runs, so loadData takes its non-null branch and skips
       // refetching the course list.
       choice_view.registerSelectFunction {
            this@CourseCommunityActivity.courseBean = it
            loadData()
        }
        // Must be read before loadData, because it decides which course list is queried.
        isFromTeaching = intent.getBooleanExtra("isFromTeaching", false)
        loadData()
    }

    private fun loadData() {
        // Reset because initFragment installs a new adapter, which keeps the count request aligned
        // with the first tab ("同学吧").
        busiType = 1
        if (courseBean == null) {
            if (isFromTeaching) {
                // Teacher results are read from courseList, while the study branch below reads
                // courses instead.
                schoolBagPresenter.queryTeacherCourseList(7,
                    object : OnResult3Listener<HomeSchoolbagCourseList>(){
                        override fun onSuccess(t: HomeSchoolbagCourseList?) {
                            var courseList =  t?.courseList
                            choice_view.setCourseList(CourseChoiceListWrapper(courseList,0))
                            // An empty or null list leaves courseBean null. The next loadData then
                            // fetches the list again, and the count request goes out with an empty
                            // course id and type 0.
                            courseBean = courseList?.firstOrNull()
                            queryNoteChapterList()
                            loadStatistic()
                        }
                    }
                )
            } else {
                schoolBagPresenter.queryStudyCourseList("7",
                    object : OnResult3Listener<HomeSchoolbagCourseList>(){
                        override fun onSuccess(t: HomeSchoolbagCourseList?) {
                            var courseList =  t?.courses
                            choice_view.setCourseList(CourseChoiceListWrapper(courseList,0))
                            courseBean = courseList?.firstOrNull()
                            queryNoteChapterList()
                            loadStatistic()
                        }
                    }
                    )
            }
        } else {
            queryNoteChapterList()
            loadStatistic()
        }
    }

    private fun queryNoteChapterList() {
        mCourseId = courseBean?.courseId ?: ""
        courseType = courseBean?.courseType ?: 0
        initFragment()
    }

    private fun initFragment() {
        // Cleared so repeated loads don't stack extra pages; both fragments then share the same
        // Bundle instance.
        fragments.clear()
        val bundle = Bundle()
        bundle.putSerializable("courseData", courseBean)
        bundle.putString("courseId", courseBean?.courseId)
        // With no course this stores the string "null", because toString on a null receiver gives
        // "null".
        bundle.putString("courseType",  courseBean?.courseType.toString())
        bundle.putString("classId", courseBean?.classId)
        bundle.putString("classIds", courseBean?.classIds)
        bundle.putString("groupId", "")
        bundle.putString("singlePage", "0")
        bundle.putBoolean("formNewSchoolbag", true)
        bundle.putBoolean("isFromTeaching", isFromTeaching)
        // These four values are forwarded unchanged from the launching intent.
        bundle.putBoolean("isCoach",intent.getBooleanExtra("isCoach",false))
        bundle.putBoolean("isBook",intent.getBooleanExtra("isBook",false))
        bundle.putString("bookId",intent.getStringExtra("bookId"))
        bundle.putInt("isStar",intent.getIntExtra("isStar",0))
        fragments.add(ClassroomCommunityFragment().apply {
            arguments = bundle
        })
        fragments.add(ClassroomAriescoachFragment().apply {
            arguments = bundle
        })

        // A fresh adapter is built on every load, so selecting another course or refreshing
        // replaces both fragments.
        classroomViewPagerAdapter =
            CommunityViewPagerAdapter(supportFragmentManager, fragments, titleList)
        viewPager.adapter = classroomViewPagerAdapter
    }

    override fun initView() {
        common_title_view.setTitle(intent.getStringExtra("showTitle"))
        // Tab labels come from the adapter's titleList once the adapter is set.
        tabLayout.setupWithViewPager(viewPager)

        swipeRefresh.setOnRefreshListener {
            this@CourseCommunityActivity.loadData()
        }

        viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Maps the page index to a business type: for example, selecting page 1 gives
                // busiType 2.
                busiType = position + 1
               loadStatistic()
            }
        })
    }

    private fun loadStatistic() {
        // The class argument uses classIds when it is non-empty and falls back to classId when
        // classIds is null or "".
        mPresenter.getCommunityStatistic(
            UserManager.getInstance().uid,
            mCourseId,
            courseType.toString(),
            if (TextUtils.isEmpty(courseBean?.classIds)) courseBean?.classId else courseBean?.classIds,
            busiType.toString(),
            isFromTeaching,
            object : OnResultListener<Map<String?, String>> {
                override fun onResult(entity: BaseEntity<Map<String?, String>>?) {
                    if (entity != null) {
                        // The counts change only for a "SUCCESS" status with a non-null rt; a
                        // missing key sets that TextView's text to null.
                        if ("SUCCESS" == entity.status && entity.rt != null) {
                            val rt: Map<String?, String> = entity.rt
                            tv_message_count.text = rt["messageCount"]
                            tv_qusion_count.text = rt["qaCount"]
                            tv_answer_count.text = rt["answerCount"]
                        }
                    }
                    // Runs whether or not the request succeeded, so the refresh spinner stops even
                    // when entity is null.
                    this@CourseCommunityActivity.swipeRefresh.isRefreshing = false
                }
            })
    }
}
