/*
 * Pairs one class ID with its display name, both stored as strings.
 */
package com.cyvano.aries.module.newaries.databean

class TeacherCourseClassBean(
    val classId: String,    //班级ID
    val className: String   //班级名称
)
