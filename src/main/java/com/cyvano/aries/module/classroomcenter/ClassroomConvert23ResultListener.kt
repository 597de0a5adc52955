/*
 * On a SUCCESS reply, opens the share page with the media's own URL and the reply's title,
 * description and icon, then records a watch statistic with no message id; other replies do
 * nothing. Sharing is enabled only when the media info exists and isShare is 1.
 */
package com.cyvano.aries.module.classroomcenter

import com.aries.common.manager.AManager
import com.aries.common.service.OnResultListener
import com.lantalio.net.netr.bean.BaseEntity

internal class ClassroomConvert23ResultListener(private val parent: ClassroomConvert23ClickListener) : OnResultListener<MutableMap<String, String>> {

    override fun onResult(entity: BaseEntity<MutableMap<String, String>>?) {
        if (entity?.status == "SUCCESS") {
            AManager.getInstance().startHtmlActivityShare(
                parent.adapter.recyclerView.context,
                parent.classroomMediaInfo?.url,
                entity.rt?.get("shareTitle") as String?,
                entity.rt?.get("shareDesc") as String?,
                entity.rt?.get("shareIcon") as String?, parent.classroomMediaInfo != null && parent.classroomMediaInfo.isShare == 1)
            parent.adapter.mediaWatchStatistics(parent.adapter.mClassRoomId, parent.classroomMediaInfo?.materialsClassRoomId)
        }
    }

}
