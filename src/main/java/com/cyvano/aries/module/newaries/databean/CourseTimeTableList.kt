/*
 * Pairs a mutable list of timetable entries with a separate single plan entry.
 */
package com.cyvano.aries.module.newaries.databean

class CourseTimeTableList(val data: MutableList<CourseTimeTableData>,
                          val tblCurriculumPlanDto : CourseTimeTableData) {
}
