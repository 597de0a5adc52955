/*
 * Lists one level of a department tree so the user can drill down to a department, with each level
 * opened as a new instance of this screen. The title and the destination class come from the
 * intent. The destination is handed to OrganizeFilterDepartAdapter, which decides on each tap
 * whether to open another level or the destination.
 */
package com.cyvano.aries.module.newaries.adapter.home_organize

import androidx.lifecycle.ViewModel
import com.aries.common.base.BaseBindingActivity
import com.aries.common.bean.meetcircle.OrganizeDepartTreeBean
import com.cyvano.aries.R
import com.cyvano.aries.databinding.ActivityOrganizeDepartChooseBinding
import com.cyvano.aries.module.newaries.viewmodel.OrganizeFilterProjectsViewModel

/*
    团队责任部门筛选页面
 */
class OrganizeDepartFilterActivity: BaseBindingActivity<ActivityOrganizeDepartChooseBinding, ViewModel>(){

    override fun initView() {
        super.initView()
        // Falls back to the default title when there is no intent or when the titleName extra is
        // missing or empty.
        val titleName = if (intent!=null){
            if (intent.getStringExtra("titleName")?.isNullOrEmpty() == false)
                intent.getStringExtra("titleName")
            else "选择责任部门"
        }else "选择责任部门"
        binding.titleView.setTitle(titleName)

        val destination = intent.getSerializableExtra("destination") as Class<*>
        val departAdapter = OrganizeFilterDepartAdapter(destination)
        // Shows the level its intent carries; the first level, opened without one, shows the
        // shared current tree.
        departAdapter.setNewData(intent.getSerializableExtra("departTree") as List<OrganizeDepartTreeBean.OrganizeDepartTreeItem>?
                ?: OrganizeFilterProjectsViewModel.QueryDepartTree.currentOrganizeDepartTree)
        binding.recyclerView.adapter = departAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_organize_depart_choose
    }
}
