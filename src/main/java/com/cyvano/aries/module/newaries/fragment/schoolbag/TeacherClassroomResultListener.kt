/*
 * Teacher counterpart of the student listener: entries get remindType 1 and isTeacher set to true
 * before being appended to the fragment's classroomDatas, and then the list is redrawn.
 */
package com.cyvano.aries.module.newaries.fragment.schoolbag

import com.aries.common.service.OnResultListener
import com.cyvano.aries.module.newaries.databean.SchoolbagClassroomResult
import com.lantalio.net.netr.bean.BaseEntity

internal class TeacherClassroomResultListener constructor(private val listener: ClassroomDataListListener) :
    OnResultListener<SchoolbagClassroomResult> {
    override fun onResult(entity: BaseEntity<SchoolbagClassroomResult>?) {
        // Counted for every response, including failures, before the status check.
        listener.fragment.loadTimes++
        if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
            if (entity.rt.result.classRoomOpenDtos != null && !entity.rt.result.classRoomOpenDtos.isEmpty()) {
                for (databean in entity.rt.result.classRoomOpenDtos) {
                    databean.remindType = 1
                }
                // map changes each entry in place and returns the same objects, so the added list
                // holds the original entries.
                listener.fragment.classroomDatas.addAll(entity.rt.result.classRoomOpenDtos.map {
                    it.isTeacher = true
                    it
                })
            }
            listener.fragment.fillClassroomList()
        }
    }
}
