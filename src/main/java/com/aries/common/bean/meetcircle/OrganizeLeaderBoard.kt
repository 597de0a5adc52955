/*
 * Weekly study summary; each figure list holds entries of title, value and unit.
 */
package com.aries.common.bean.meetcircle

class OrganizeLeaderBoard(
        val weekStudyInfo: StudyInfo
) {
    /**
     * courseName defaults to the all-courses label and courseType to 0; companyId and courseId are
     * mutable and may be null.
     */
    class StudyInfo(
            val studyTime: String,
            var courseName: String = "全部课程",
            var companyId: String?,
            var courseId: String?,
            val skipUrl: String?,
            var courseType: Int = 0,
            val queryData: List<Data>,
            val studyData: List<Data>,
            val sortData: List<Data>
    ) : BaseCompanyBean()


    class Data(
            val title: String,
            val value: Int,
            val unit: String
    )

}
