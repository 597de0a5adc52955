/*
 * Holds three integer course study figures, and a plain class compares by identity, not field
 * values.
 */
package com.cyvano.aries.module.newaries.databean

class MyCourseStudyInfo(val weekStudyTime: Int, val courseNum: Int, val totalStudyTime: Int) {

}
