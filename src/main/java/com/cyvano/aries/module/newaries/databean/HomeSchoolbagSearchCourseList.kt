package com.cyvano.aries.module.newaries.databean

/**
 * 搜索时
 */
class HomeSchoolbagSearchCourseList(
    val type1: MutableList<HomeSchoolbagCourseList.SchoolbagCourseBean>,
    val type2: MutableList<HomeSchoolbagCourseList.SchoolbagCourseBean>,
    val classRoomStudyURL: String,
    val LearningFileURL: String,
    val studyPlanURL: String)
