/*
 * Adapter for the student score list: each row is a data-binding view holder, and binding sets the
 * user as the layout's item variable. The layout id is supplied by the caller.
 */
package com.dordenex.zscloudclass.adapter

import com.aries.common.bean.GroupListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.util.BaseBindingVH2
import com.dordenex.zscloudclass.DataBinderMapperImpl
import com.dordenex.zscloudclass.databinding.ItemCcGroupScoreStudentBinding

class CcScoreStudentListAdapter(layoutResId: Int) : BaseQuickAdapter<GroupListBean.User, BaseBindingVH2<ItemCcGroupScoreStudentBinding, DataBinderMapperImpl>>(layoutResId) {
    override fun convert(helper: BaseBindingVH2<ItemCcGroupScoreStudentBinding, DataBinderMapperImpl>?, item: GroupListBean.User?) {
        helper?.binding?.item = item
    }

}
