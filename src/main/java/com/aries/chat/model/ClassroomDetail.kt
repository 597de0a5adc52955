package com.aries.chat.model

/**
 * Only tblClassRoomOpenDto, coachIds and assistant are nullable; callers must handle a missing
 * open record or missing staff lists.
 */
class ClassroomDetail(
        val courseType: Int,
        val studentBefore: String,
        val classBefore: String,
        val courseId: String,
        val groupId: Int,
        val userLongId: String,
        val tblClassRoomOpenDto: ClassRoomOpenDto?,
        val coachIds: List<ClassroomCoach>?,
        val assistant: List<ClassroomAssistant>?
) {

    /**
     * Same fields as ClassroomCoach, but kept as a separate type.
     */
    class ClassroomAssistant(
            val uid: String,
            val name: String,
            val avatar: String
    )

    class ClassroomCoach(
            val uid: String,
            val name: String,
            val avatar: String
    )

    class ClassRoomOpenDto(
            val id: Int,
            val serverType: Int,
            val classId: String,
            val name: String,
            val status: String,
            val startTime: Long,
            val createTime: Long,
            val endTime: Long
    )
}
