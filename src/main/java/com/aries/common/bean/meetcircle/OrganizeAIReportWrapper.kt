/*
 * Wraps an organization report under ret; every metric in it is a string, and only score is an
 * integer.
 */
package com.aries.common.bean.meetcircle

class OrganizeAIReportWrapper(
    val ret: OrganizeAIReportInfo
) {
    /**
     * Unlike the wrapper around it, this class extends BaseCompanyBean.
     */
    class OrganizeAIReportInfo(
        val averageStudyTime: String,
        val averageHomeworkNum: String,
        val coachStudentRate: String,
        val coachByStudent: String,
        val averageCoachTeach: String,
        val classRoomNum: String,
        val averageOrganizationalLearning: String,
        val homeworkCorrectionRate: String,//作业批改率
        val titleV1: String,
        val titleV2: String,
        val titleV3: String,
        val titleV4: String,
        val titleV5: String,
        val titleV6: String,
        val score: Int//	系统总评
    ) : BaseCompanyBean()
}
