/*
 * Requests a materials preview for the row's media, sending an empty URL and id -1 when the info
 * is null, and passes the reply to ClassroomConvert18ResultListener.
 */
package com.cyvano.aries.module.classroomcenter

import android.view.View
import com.aries.chat.model.ClassroomTools
import com.aries.chat.service.bean.ClassroomMediaInfo

internal class ClassroomConvert18ClickListener(val adapter: ClassroomProcessAdapter,val classroomMediaInfo: ClassroomMediaInfo?,val item: ClassroomTools.ClassroomToolBean) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.mPresenter.mediaMaterialsPreview(classroomMediaInfo?.url ?: "", classroomMediaInfo?.materialsClassRoomId ?: -1, ClassroomConvert18ResultListener(this))
    }

}
