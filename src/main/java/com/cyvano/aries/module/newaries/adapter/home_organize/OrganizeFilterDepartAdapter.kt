/*
 * Binds each department of one tree level to its item layout and routes taps. Departments with
 * children open OrganizeDepartFilterActivity again. Leaf departments start the destination class
 * given at construction, carrying the chosen department's id and name.
 */
package com.cyvano.aries.module.newaries.adapter.home_organize

import android.content.Intent
import com.aries.common.bean.meetcircle.OrganizeDepartTreeBean
import com.chad.library.adapter.base.BaseBindingVH
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvano.aries.R
import com.cyvano.aries.databinding.ItemOrganizeDepartBinding
import java.io.Serializable

/*
    学员空间团队数据相关adapter
 */
//责任部门自由选择adapter
class OrganizeFilterDepartAdapter (val clazz: Class<*>) : BaseQuickAdapter<OrganizeDepartTreeBean.OrganizeDepartTreeItem, BaseBindingVH<ItemOrganizeDepartBinding>>(R.layout.item_organize_depart) {
    override fun convert(helper: BaseBindingVH<ItemOrganizeDepartBinding>?, item: OrganizeDepartTreeBean.OrganizeDepartTreeItem?) {
        helper?.binding?.item = item
        helper?.itemView?.setOnClickListener {
            // A department with children opens another filter screen one level down, with that
            // level in its intent. The same destination is passed along.
            if (item?.children?.size != null && item.children?.size!! > 0){
                //有子部门
                val intent = Intent(mContext, OrganizeDepartFilterActivity::class.java)
                intent.putExtra("titleName", item.name)
                // Class is Serializable, which lets the destination travel in the intent to the
                // next level.
                intent.putExtra("destination", clazz as Serializable)
                // Copied into an ArrayList so the children go into the intent as a Serializable
                // list, which the next screen reads back as its data.
                intent.putExtra("departTree", ArrayList(item.children))
                mContext.startActivity(intent)
            }else{
                //没有子部门，回显数据
                val intent = Intent(mContext, clazz)
                intent.putExtra("departId", item?.groupId as Serializable?)
                intent.putExtra("departName", item?.name)
                mContext.startActivity(intent)
            }

        }
    }
}
