/*
 * Binds each SchoolbagStudentTaskList row into ItemGlobalWorkBinding by handing the item to data
 * binding, putting a fixed label in tv_1 and the item's description in tv_2.
 */
package com.cyvano.aries.module.newaries.adapter

import com.chad.library.adapter.base.BaseBindingVH
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvano.aries.databinding.ItemGlobalWorkBinding
import com.cyvano.aries.module.newaries.databean.SchoolbagStudentTaskListTemp
import com.dordenex.college.R

class GlobalWorkListAdapter(layoutResId: Int) :
    BaseQuickAdapter<SchoolbagStudentTaskListTemp.SchoolbagStudentTaskList, BaseBindingVH<ItemGlobalWorkBinding>>(
        layoutResId
    ) {


    override fun convert(helper: BaseBindingVH<ItemGlobalWorkBinding>?, item: SchoolbagStudentTaskListTemp.SchoolbagStudentTaskList?) {
        // A null holder or binding skips this assignment, but the setText calls below still run.
        helper?.binding?.item = item

        helper?.setText(R.id.tv_1,"创智问题")
        helper?.setText(com.cyvano.aries.R.id.tv_2,item?.description)

    }
}
