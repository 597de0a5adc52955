/*
 * Pairs a book-course record linking course and class with an author URL.
 */
package com.cyvano.aries.module.classes.bean

class ClassBookCourseWrapper(
    val records: ClassBookCourseInfo,
    val authorUrl: String
) {


    class ClassBookCourseInfo(
        val id: String,
        val courseId: String,
        val classId: String
    )
}
