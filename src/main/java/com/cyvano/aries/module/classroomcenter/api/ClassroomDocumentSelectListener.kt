/*
 * Callback that reports a selected document by its Int docPoi value.
 */
package com.cyvano.aries.module.classroomcenter.api

/**
 * 课件选择的时候的接口回调
 */

interface ClassroomDocumentSelectListener {
    fun onDocumentSelected(docPoi: Int)
}
