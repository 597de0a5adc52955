package com.cyvano.aries.module.newaries.databean

/**
 * @description: 实训任务列表
 */
class SchoolbagStudentTaskListTemp2(val list: List<SchoolbagStudentTaskListTemp.SchoolbagStudentTaskList>) {

}
