/*
 * Holds nullable schoolbag courses and a mutable candidate position starting at 0.
 */
package com.cyvano.aries.module.newaries.databean

class CourseChoiceListWrapper(
    val courses : MutableList<HomeSchoolbagCourseList.SchoolbagCourseBean>?,
    var candidatePos : Int = 0
){

}
