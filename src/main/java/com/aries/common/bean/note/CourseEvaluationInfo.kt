/*
 * Holds a course evaluation result: an evaluation that may be absent, plus the list of star
 * levels, each with a name and its selectable tags.
 */
package com.aries.common.bean.note

/**
 * myEvaluation is nullable, so readers must handle the case where no evaluation exists.
 */
class CourseEvaluationInfo(myEvaluation: Evaluation?, starLevels: List<StarInfo>) {

    val myEvaluation = myEvaluation
    val starLevels = starLevels

    class Evaluation(
        id: Int,
        courseId: Int,
        starLevel: Int,
        lessonId: Int,
        tags: String,
        content: String
    ) {
        val id = id
        val courseId = courseId
        val starLevel = starLevel
        val lessonId = lessonId
        /**
         * Evaluation keeps its tags as one String, while StarInfo keeps tags as a list.
         */
        val tags = tags
        val content = content
    }

    class StarInfo(starLevel: Int, name: String, tags: List<String>) {
        val starLevel = starLevel
        val name = name
        val tags = tags
    }
}
