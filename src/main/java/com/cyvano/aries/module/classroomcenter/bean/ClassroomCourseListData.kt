/*
 * Holds a nullable list of course entries, each grouping ChapterInfo.CoursesBean items with a
 * course name and identifiers, alongside a non-null displayChapterNo integer.
 */
package com.cyvano.aries.module.classroomcenter.bean

import com.lantalio.audio.bean.ChapterInfo

class ClassroomCourseListData constructor(
    val data: List<ClassroomCourseData>?,
    val displayChapterNo: Int
) {
    class ClassroomCourseData(
        val course: List<ChapterInfo.CoursesBean>?,
        val isHaveClass: Int,
        val courseName: String?,
        val recruitId: String?,
        val courseId: String?,
        val verticalCourseImage: String?
    )
}
