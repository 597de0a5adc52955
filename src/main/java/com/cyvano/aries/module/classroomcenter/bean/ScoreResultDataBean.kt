/*
 * Carries only an id string and an integer grade.
 */
package com.cyvano.aries.module.classroomcenter.bean

class ScoreResultDataBean constructor(
    val id: String,
    val grade: Int
) {
}
