/*
 * Handles a tap on a document row by requesting a preview of the row's material from
 * CommonClassroomPresenter, with DocumentPreviewResultListener receiving the reply.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import android.view.View
import androidx.fragment.app.FragmentActivity

import com.aries.chat.service.bean.ClassroomMediaInfo
import com.cyvano.aries.module.classroomcenter.api.CommonClassroomPresenter

class DocumentPreviewClickListener(val adapter: SchoolBagCourseDocumentAdapter,private val item:ClassroomMediaInfo?): View.OnClickListener {
    override fun onClick(view: View) {
        // A null item or field sends an empty url and id -1; the cast needs the adapter's context
        // to be a FragmentActivity.
        CommonClassroomPresenter(adapter.adapterContext as FragmentActivity).mediaMaterialsPreview(item?.url?:"",item?.materialsClassRoomId?:-1, DocumentPreviewResultListener(this))
    }
}
