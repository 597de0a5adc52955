/*
 * Builds the more-options popup for a note row and stores it in fragment.popupWindow so
 * MorePopupClickListener can dismiss it. It then shows the popup by the anchor view, passing p3 as
 * the listener's position and p2 as its noteId.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.view.View

import com.aries.common.util.DensityUtil
import com.cyvano.aries.module.fragment.main.study.video.view.NoteMorePopupWindow
import com.cyvano.aries.utils.MeasureTempViewUtils

/**
 * 笔记模块的更多弹框
 */
internal class MorePopupAction(
    val fragment: ClassroomCourseNoteFragment2
) : Function4<View, Int, Int, Boolean, Unit> {
    override fun invoke(p1: View, p2: Int, p3: Int, p4: Boolean) {
        fragment.popupWindow = NoteMorePopupWindow(
            fragment.context,
            MorePopupClickListener(this@MorePopupAction, p3, p2)
            , p4
        )
        val arr = MeasureTempViewUtils.measureView(fragment.popupWindow!!.contentView)
        // For example, arr[0] of 300px with 32dp as 96px gives an xOffset of -204, which pulls the
        // popup left of the anchor.
        val xOffset: Int = -(arr[0] - DensityUtil.dip2px(32f))
        val yOffset: Int = -(arr[1] + DensityUtil.dip2px(12f))
        fragment.popupWindow!!.showAsDropDown(p1, xOffset, yOffset)
    }
}
