/*
 * Requests a materials preview for the row's media (empty URL and id -1 when the info is null) and
 * passes the reply to MediaPreviewShareResultListener.
 */
package com.cyvano.aries.module.classroomcenter

import android.view.View
import com.aries.chat.service.bean.ClassroomMediaInfo

internal class MediaPreviewShareClickListener(val adapter: ClassroomProcessAdapter,val classroomMediaInfo: ClassroomMediaInfo?) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.mPresenter.mediaMaterialsPreview(classroomMediaInfo?.url ?: "", classroomMediaInfo?.materialsClassRoomId ?: -1, MediaPreviewShareResultListener(this))
    }

}
