/*
 * Shows the currently chosen course in an inflated layout and lets the user switch courses through
 * a popup. setCourseList marks the course at candidatePos as selected, shows its name and builds a
 * fresh popup over the list. Until that call there is no popup, so tapping view_1 does nothing.
 * Picking an item updates the shown name, moves the popup's selection and closes it. It then posts
 * a CourseChoiceEvent on EventBus and invokes the callback from registerSelectFunction.
 */
package com.cyvano.aries.view.compose

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvano.aries.R
import com.cyvano.aries.module.common.bean.CourseChoiceEvent
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup.CommonCourseSwitchPopup
import com.cyvano.aries.module.newaries.databean.CourseChoiceListWrapper
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList

import org.greenrobot.eventbus.EventBus

/**
 * @description: 选定的课程
 */
class CourseChoiceControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setCourseList runs, and replaced by a new popup on every later call.
     */
    var courseSwitchPopup: CommonCourseSwitchPopup? = null
    private var function: ((HomeSchoolbagCourseList.SchoolbagCourseBean?) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_compose_course_choice, this)
        initViewAndListener()
    }

    private fun initViewAndListener() {
        val parentView = findViewById<View>(R.id.view_1)
        parentView.setOnClickListener {
            courseSwitchPopup?.showPopupWindow()
        }
    }

    fun setCourseList(courseChoiceListWrapper: CourseChoiceListWrapper) {
        val courseList = courseChoiceListWrapper.courses
        // If courses is null, no course is marked and the name text is set to null.
        val currentCourse = courseList?.get(courseChoiceListWrapper.candidatePos)
        currentCourse?.currentSelect = true
        val tvCourseName = findViewById<TextView>(R.id.tv_choice_course_name)
        tvCourseName.text = currentCourse?.courseName
        // Requires the view to have been created with an Activity context, otherwise this cast
        // throws.
        courseSwitchPopup = CommonCourseSwitchPopup(context as Activity)
        courseSwitchPopup?.setData(courseList)
        courseSwitchPopup?.setSaasListClickedListener(object :
            CommonCourseSwitchPopup.OnSaasListClickedListener {
            override fun onSaasSelect(
                position: Int,
                courseBean: HomeSchoolbagCourseList.SchoolbagCourseBean?
            ) {
                val tvCourse = findViewById<TextView>(R.id.tv_choice_course_name)
                tvCourse.text = courseBean?.courseName
                courseSwitchPopup?.setSelectItem(position)
                courseSwitchPopup?.dismiss()

                // The bus event is posted before the local callback is invoked.
                EventBus.getDefault().post(CourseChoiceEvent(courseBean))
                function?.invoke(courseBean)
            }
        })
    }

    /**
     * Only one callback is held: a later call replaces it, and passing null removes it.
     */
    fun registerSelectFunction(function: ((HomeSchoolbagCourseList.SchoolbagCourseBean?) -> Unit)?) {
        this.function = function
    }
}
