package com.cyvano.aries.module.fragment.main.study.course_classroom

import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.lantalio.net.netr.bean.BaseEntity

/**
 * Removes the row at parent.position only on "SUCCESS". A "TOAST" status shows the server message,
 * and any other result is ignored.
 */
internal class DeleteNoteResultListener<T>(val parent: DeleteNoteExitListener)
: OnResultListener<Map<String, Int>>{
    override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
        if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
            ToastUtils.show(parent.fragment.activity, "删除成功", 0)
            parent.fragment.mAdapter.remove(parent.position)
        }else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
            ToastUtils.show(parent.fragment.activity, entity.message, 0)
        }
    }
}
