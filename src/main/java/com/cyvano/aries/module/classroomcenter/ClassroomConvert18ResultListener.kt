package com.cyvano.aries.module.classroomcenter

import com.aries.common.manager.AManager
import com.aries.common.service.OnResultListener
import com.lantalio.net.netr.bean.BaseEntity

internal class ClassroomConvert18ResultListener(private val parent: ClassroomConvert18ClickListener) : OnResultListener<MutableMap<String, String>> {

    /**
     * Opens the share page only on a SUCCESS result; a failure, any other status or a null entity
     * opens nothing and records no statistics.
     */
    override fun onResult(entity: BaseEntity<MutableMap<String, String>>?) {
        if (entity?.status != "SUCCESS") return
        AManager.getInstance().startHtmlActivityShare(
            parent.adapter.recyclerView.context,
            entity?.rt?.get("fileUrl") as String?,
            entity?.rt?.get("shareTitle") as String?,
            entity?.rt?.get("shareDesc") as String?,
            entity?.rt?.get("shareIcon") as String?, parent.classroomMediaInfo != null && parent.classroomMediaInfo.isShare == 1)
        // Watch statistics are recorded after opening, with the item id passed as a string.
        parent.adapter.mediaWatchStatistics(parent.adapter.mClassRoomId, parent.classroomMediaInfo?.materialsClassRoomId, "${parent.item.id}")
    }

}
