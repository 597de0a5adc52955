/*
 * Groups a course name and work name with a mutable list of HomeworkAnswerDetailBean entries.
 */
package com.cyvano.aries.module.newaries.databean

class HomeworkAnswerDetailData(val courseName: String, val workName: String, val commitList: MutableList<HomeworkAnswerDetailBean>) {

}
