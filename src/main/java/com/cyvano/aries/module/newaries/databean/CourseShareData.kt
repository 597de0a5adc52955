/*
 * Wraps nullable course share details: H5 URL, name, suggested wording, share flag, ID and image.
 */
package com.cyvano.aries.module.newaries.databean

/**
 * 评论分享的DataBean
 */
class CourseShareData(val course: CourseShareInfo?) {

    class CourseShareInfo(
            val h5Url: String,
            val courseName: String,
            val suggestWord: String,
            val shareflag: Boolean,
            val courseId: String,
            val acrossCourseImage: String
    ){}
}
