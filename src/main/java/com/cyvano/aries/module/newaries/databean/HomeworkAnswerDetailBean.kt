/*
 * Holds the details of a homework answer as eleven read-only String values, all required at
 * construction and none nullable.
 */
package com.cyvano.aries.module.newaries.databean

class HomeworkAnswerDetailBean(
    val discussId: String,
    val groupIcon: String,
    val courseId: String,
    val groupDesc: String,
    val groupName: String,
    val companyId: String,
    val classId: String,
    val imgJson: String,
    val comment: String,
    val fileUrl: String,
    val showLimit :String
)
