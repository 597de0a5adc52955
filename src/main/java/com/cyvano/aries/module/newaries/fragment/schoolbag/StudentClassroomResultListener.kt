/*
 * Takes the student classroom reminder list, marks each entry with remindType 0, appends the
 * entries to the fragment's classroomDatas and asks the fragment to redraw the list.
 */
package com.cyvano.aries.module.newaries.fragment.schoolbag

import com.aries.common.service.OnResultListener
import com.cyvano.aries.module.newaries.databean.SchoolbagClassroomResult
import com.lantalio.net.netr.bean.BaseEntity

internal class StudentClassroomResultListener constructor(private val listener: ClassroomDataListListener) :
    OnResultListener<SchoolbagClassroomResult> {
    override fun onResult(entity: BaseEntity<SchoolbagClassroomResult>?) {
        // Counted for every response, failed or null ones included, before the status check.
        listener.fragment.loadTimes++
        if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
            if (entity.rt.result.classRoomOpenDtos != null && !entity.rt.result.classRoomOpenDtos.isEmpty()) {
                for (databean in entity.rt.result.classRoomOpenDtos) {
                    databean.remindType = 0
                }
                listener.fragment.classroomDatas.addAll(entity.rt.result.classRoomOpenDtos)
            }
            // Runs on every success, even when no classrooms came back.
            listener.fragment.fillClassroomList()
        }
    }
}
