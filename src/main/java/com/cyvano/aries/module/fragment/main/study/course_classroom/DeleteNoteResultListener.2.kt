package com.cyvano.aries.module.fragment.main.study.course_classroom

import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.lantalio.net.netr.bean.BaseEntity

/**
 * Handles the delete-note reply. On success it removes the row at the position captured when the
 * dialog was built.
 */
class DeleteNoteResultListener(val listener: DeleteNoteDialogListener) : OnResultListener<Map<String, Int>> {

    override fun onResult(it: BaseEntity<Map<String, Int>>?) {
        // A null entity, a null rt or any other status is ignored without a message.
        if (it != null && it.rt != null && "SUCCESS" == it.status) {
            ToastUtils.show(listener.fragment.activity, "删除成功", 0)
            listener.fragment.mAdapter.remove(listener.position)
        } else if (it != null && it.rt != null && "TOAST" == it.status) {
            ToastUtils.show(listener.fragment.activity, it.message, 0)
        }
    }
}
