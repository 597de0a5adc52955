/*
 * Applies the server's answer to a course-note delete to the list on screen.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.widget.Toast
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyvano.aries.module.fragment.main.study.video.adapter.CourseNoteListAdapter
import com.lantalio.net.netr.bean.BaseEntity

/**
 * Removes the row at position only on "SUCCESS". A "TOAST" status shows the server message,
 * and any other result is ignored.
 */
internal class DeleteNoteResultListener<T>(val fragment: CommBaseListFragment<MultiItemEntity, CourseNoteListAdapter>,
                                           val position: Int)
: OnResultListener<Map<String, Int>>{
    /**
     * Both constructors copy fragment and position from the listener that started the delete, so
     * position is the row index captured when that dialog was set up.
     */
    constructor(parent: DeleteNoteExitListener) : this(parent.fragment, parent.position)

    constructor(listener: DeleteNoteDialogListener) : this(listener.fragment, listener.position)

    override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
        // Success also needs a non-null rt; a SUCCESS reply without rt is dropped like any other
        // unknown result.
        if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
            ToastUtils.show(fragment.activity, "删除成功", Toast.LENGTH_SHORT)
            // position goes to remove as it is, so position 4 removes the fifth data item and the
            // rows after it shift up by one.
            fragment.mAdapter.remove(position)
        }else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
            ToastUtils.show(fragment.activity, entity.message, Toast.LENGTH_SHORT)
        }
    }
}
