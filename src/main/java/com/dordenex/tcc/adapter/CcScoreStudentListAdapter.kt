/*
 * Shows each group user through data binding. convert only assigns the user to the binding's item
 * variable, leaving the layout's expressions to fill the views. The caller chooses the layout
 * resource, which must match ItemCcGroupScoreStudentBinding.
 */
package com.dordenex.tcc.adapter

import com.aries.common.bean.GroupListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.util.BaseBindingVH2
import com.dordenex.tcc.DataBinderMapperImpl
import com.dordenex.tcc.databinding.ItemCcGroupScoreStudentBinding

class CcScoreStudentListAdapter(layoutResId: Int) :
    BaseQuickAdapter<GroupListBean.User, BaseBindingVH2<ItemCcGroupScoreStudentBinding, DataBinderMapperImpl>>(layoutResId) {
    override fun convert(
        holder: BaseBindingVH2<ItemCcGroupScoreStudentBinding, DataBinderMapperImpl>?, item: GroupListBean.User?
    ) {
        holder?.binding?.item = item
    }
}
