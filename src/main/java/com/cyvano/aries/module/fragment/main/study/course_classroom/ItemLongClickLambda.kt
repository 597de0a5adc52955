/*
 * Long-click handler for a list item, taking the adapter, item view, position and an optional
 * parent position. It shows a popup anchored on the view with the items from popup_menu_del plus a
 * "多选" entry. ItemPopupMenuListener receives the same adapter, position and parentPos to act on
 * the choice.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import kotlin.jvm.functions.Function4

internal class ItemLongClickLambda(val fragment: ClassroomCourseNoteFragment)
    : Function4<BaseQuickAdapter<Any, BaseViewHolder>, View, Int, Int?, Boolean> {
    override fun invoke(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int, parentPos: Int?): Boolean {
        // context!! requires the fragment to still be attached when the long click arrives.
        val popupMenu = PopupMenu(fragment.context!!, view)
        popupMenu.menuInflater.inflate(R.menu.popup_menu_del,
            popupMenu.menu)
        popupMenu.menu.add(0, 65521, 1,"多选")
        popupMenu.show()
        // Setting the listener after show still works, because menu clicks can only come in later;
        // true tells the caller the long click was consumed.
        popupMenu.setOnMenuItemClickListener(ItemPopupMenuListener(this,
            adapter,
            position,
            parentPos,
            popupMenu))
        return true
    }
}
