/*
 * Shows a course's star-level personal homework as a list, with a header card for the course.
 * initView reads the course from the fragment arguments, fills the header and sets the tap
 * handlers. A header tap runs checkCourseStatus, which asks the presenter about the course and
 * opens the live or recorded study screen. refreshData and loadMoreData both run loadMaindata,
 * which turns the presenter's chapter groups into one flat list for the base list fragment.
 * courseBean is set in initView, so the other methods depend on initView having run first.
 */
package com.cyvano.aries.module.newaries.fragment.organize

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.cyvano.aries.R
import com.cyvano.aries.module.classes.activity.LiveCourseListActivity
import com.cyvano.aries.module.common.activity.HtmlActivity
import com.cyvano.aries.module.fragment.main.study.bean.CourseHomeworkListData
import com.cyvano.aries.module.fragment.main.study.bean.CourseList
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity
import com.cyvano.aries.module.newaries.adapter.home_organize.StarPersonalWorkAdapter
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList

class StarPersonalWorkListFragment : CommBaseListFragment<CourseHomeworkListData.CourseHomeworkData, StarPersonalWorkAdapter>() {
    /**
     * Read from the "courseData" argument in initView; it is lateinit, so reading it before
     * initView throws.
     */
    private lateinit var courseBean: HomeSchoolbagCourseList.SchoolbagCourseBean//课程信息
    private var pageIndex = 0
    private val REQUEST_CODE_ANSWER_LIST = 554// 去作答页ID
    /**
     * Created on first use; both the course-status request and the homework request go through
     * this one presenter.
     */
    private val mPresenter by lazy {
        SchoolBagPresenter()
    }

    override fun createAdapter(): StarPersonalWorkAdapter {
        return StarPersonalWorkAdapter()
    }

    override fun initView() {
        //获取传参
        courseBean = arguments!!.getSerializable("courseData") as HomeSchoolbagCourseList.SchoolbagCourseBean

        var headview = LayoutInflater.from(context).inflate(R.layout.header_teamhomework_list, null)
        //课程封面
        val ivCover = headview.findViewById<ImageView>(R.id.iv_cover)
        //课程名称
        val tvCourseName = headview.findViewById<TextView>(R.id.tv_courseName)
        //教师名称
        val tvTeacherName = headview.findViewById<TextView>(R.id.tv_teacher_name)

        //课程封面
        ViewUtils.intoListIvHorizontal(courseBean.acrossCourseImage, ivCover)
        //课程名
        tvCourseName.text = ViewUtils.getContent(courseBean.courseName)
        //教师名
        courseBean.teacherNames?.let {
            // Joins the names with a full-width comma and none after the last, e.g. ["A", "B",
            // "C"] gives "A，B，C". An empty list sets empty text, and a null list leaves the
            // layout's own text.
            val stringBuilder = StringBuilder()
            val size = courseBean.teacherNames.size
            for (index in 0 until size) {
                stringBuilder.append(courseBean.teacherNames[index])
                if (index != courseBean.teacherNames.size - 1) {//最后一个不加
                    stringBuilder.append("，")
                }
            }
            tvTeacherName.text = stringBuilder.toString()
        }
        headview.findViewById<View>(R.id.cl_head).setOnClickListener {
            checkCourseStatus()
        }
        mAdapter.addHeaderView(headview)

        mAdapter.setOnItemClickListener { _, _, position ->

            val item = mAdapter.getItem(position)
            // Only rows with itemType 1 open the star-level work page in the web view.
            if(item!=null && item.itemType==1){
                startActivity(HtmlActivity.createIntent(getContext(),mAdapter.getItem(position)!!.starLevelWorkH5,"星级个人作业"))
            }

        }
    }

    private fun checkCourseStatus() {
        mPresenter.courseInfoByUserIdAndCourseId(false, courseBean.courseId, courseBean.courseType, OnResultListener {


            // A null result or any status other than SUCCESS or TOAST is ignored silently, and
            // TOAST only shows the server message.
            if (it != null && it!!.status == "SUCCESS" && it.rt != null) {
                if (it.rt.isHaveClass == 1) {//已开课
                    // A value of 0 blocks entry and shows the server's reason instead of opening a
                    // screen.
                    if (it.rt.courseInfo.courseSeeVideo == 0) {
                        ToastUtils.show(activity, it.rt.courseInfo.courseSeeVideoMessage, Toast.LENGTH_SHORT)
                        return@OnResultListener

                    }
                    // Type 6 opens the live course list, passing the company id as a string; every
                    // other type opens the study details screen.
                    if (courseBean.courseType == 6) {
                        LiveCourseListActivity.startAction(context, courseBean.courseId, it.rt.courseInfo.classId, ""+UserManager.getInstance().saasCompanyId, false)
                    } else {
                        //转换为 CourseList 里的实体类
                        var courseItemBean = CourseList.RT.CourseRT()
                        courseItemBean.courseId = it.rt.courseInfo.courseId
                        courseItemBean.recruitId = it.rt.courseInfo.recruitId
                        courseItemBean.classId = it.rt.courseInfo.classId
                        courseItemBean.courseType = it.rt.courseInfo.courseType
                        courseItemBean.courseName = it.rt.courseInfo.courseName
                        courseItemBean.verticalCourseImage = it.rt.courseInfo.verticalCourseImage
                        courseItemBean.acrossCourseImage = it.rt.courseInfo.acrossCourseImage
                        startActivity(Intent(context, StudyDetailsActivity::class.java).apply {
                            putExtra("courseInfo", courseItemBean)
                            putExtra("courseName", it.rt.courseInfo.courseName)
                            putExtra("hideTeacher", true)
                        })
                    }
                    return@OnResultListener
                } else {
                    // The course has not started, so the message comes from rt, not from
                    // rt.courseInfo.
                    ToastUtils.show(context, it.rt.courseSeeVideoMessage, Toast.LENGTH_SHORT)
                }
            } else if (it != null && "TOAST" == it.status) {
                ToastUtils.show(activity, it.message, Toast.LENGTH_SHORT)
            }
        })
    }

    override fun refreshData() {
        // Resets the paging counters before reloading; the request itself takes no page argument.
        pageIndex = 0
        currPageNum=1
        loadMaindata()
    }

    private fun loadMaindata() {
        mPresenter.getStarLevelHomeworkList(UserManager.getInstance().uid, courseBean.courseId, courseBean.courseType, courseBean.classIds, OnResultListener {
            if (it != null && it!!.status == "SUCCESS" && it.rt != null) {
                // Flattens the chapters, e.g. chapter "Ch1" with 2 works and a chapter with an
                // empty name and 1 work give [header Ch1, work1, work2, work3]. Only a non-empty
                // name adds a header row, which carries just chapterName.
                var dataList= mutableListOf<CourseHomeworkListData.CourseHomeworkData>()
                for (index in 0 until it.rt.discussList.size){

                    //章节名称作为分组头
                    if(!TextUtils.isEmpty(it.rt.discussList[index].chapterName)){
                        dataList.add(CourseHomeworkListData.CourseHomeworkData().apply {
                            chapterName=it.rt.discussList[index].chapterName
                        })
                    }

                    //加列表
                    dataList.addAll(it.rt.discussList[index].workList)
                }
                (fillLoadData(dataList))
            } else if (it != null && "TOAST" == it.status) {
                ToastUtils.show(activity, it.message, Toast.LENGTH_SHORT)
            }
        })

    }

    /**
     * The request has no page argument, so loading more repeats the same full query.
     */
    override fun loadMoreData() {
        loadMaindata()
    }

    /**
     * The first page size of Int.MAX_VALUE matches loadMaindata, which returns the entire list in
     * one response; the empty message is shown inside the adapter.
     */
    override fun configListFragment(): ListConfig? {
        return ListConfig.Builder().setShowProgressDialog(true).setEmptyMsg(R.string.has_no_homework).setFirstPageSize(Int.MAX_VALUE).setShowEmptyErrorInAdapter(true).create()
    }
}
