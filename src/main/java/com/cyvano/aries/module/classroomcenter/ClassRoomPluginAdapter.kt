/*
 * Binds plugin menu items into grid cells with a name and an icon, and in edit mode adds a
 * selection marker to each cell. The marker is checked when the item's id is in hit_set.
 * startOrder switches edit mode, and hit toggles one id and then redraws only that cell.
 */
package com.cyvano.aries.module.classroomcenter

import android.widget.ImageView
import android.widget.Toast
import com.aries.chat.model.PluginMenuBean
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.cyvano.aries.utils.visible

class ClassRoomPluginAdapter :
    BaseQuickAdapter<PluginMenuBean, BaseViewHolder>(R.layout.item_classroom_menu, null) {
    /* 是否进入编辑模式 */
    private var editMode = false

    /**
     * Holds the selected item ids in the order they were tapped, because LinkedHashSet keeps
     * insertion order and ignores a repeated id.
     */
    val hit_set = LinkedHashSet<Int>()

    override fun convert(helper: BaseViewHolder?, item: PluginMenuBean?) {
        helper?.setText(R.id.tv_menu_name, item?.name)

        val iv_select = helper?.getView<ImageView>(R.id.iv_select)
        val iv_menu_icon = helper?.getView<ImageView>(R.id.iv_menu_icon)

        iv_select?.visible(editMode)

        if (editMode)
            iv_select?.isSelected = item?.id in hit_set

        // Uses the remote icon when it is non-empty; otherwise it uses the local resource, or the
        // default drawable if that is null.
        if (item?.icon.isNotNullOrEmpty())
            ViewUtils.intoImageDefault(
                item?.icon,
                iv_menu_icon,
                R.drawable.iv_classroom_sign_plugin
            )
        else
            iv_menu_icon?.setImageResource(item?.localIcon ?: R.drawable.iv_classroom_sign_plugin)
    }

    /* 是否进入编辑状态 */
    fun startOrder(editMode: Boolean) {
        this.editMode = editMode
        if (editMode)
            // The set is cleared only on entering edit mode, so it can still be read after edit
            // mode is left.
            hit_set.clear()
    }

    /* 选择 */
    fun hit(position: Int) {
        if (hit_set.contains(getData()[position].id))
            hit_set.remove(getData()[position].id)
        else if (hit_set.size >= 3) {
            ToastUtils.show(mContext, "请点选您需要的三个常用工具", Toast.LENGTH_SHORT)
            return
        } else hit_set.add(getData()[position].id)
        notifyItemChanged(position)
    }

    fun orderPlugin() {
    }
}
