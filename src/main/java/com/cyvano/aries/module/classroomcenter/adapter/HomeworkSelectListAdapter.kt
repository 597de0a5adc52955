/*
 * Binds each teamwork item into a list row with its title and scope name, and loads the scope icon
 * from showScopeIcon into the row's image with Glide.
 */
package com.cyvano.aries.module.classroomcenter.adapter

import android.widget.ImageView
import com.aries.chat.model.TeamworkDetailsBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

class HomeworkSelectListAdapter :
    BaseQuickAdapter<TeamworkDetailsBean, BaseViewHolder>(R.layout.item_homework_select_list) {
    override fun convert(h: BaseViewHolder?, t: TeamworkDetailsBean?) {
        h?.setText(R.id.tv_work_content, t?.title)
        h?.setText(R.id.iv_type_name, t?.showScopeName)
        // Glide ties the image load to the lifecycle of mContext.
        Glide.with(mContext)
            .load(t?.showScopeIcon)
            .into(h?.getView<ImageView>(R.id.iv_type_icon)!!)
    }
}
