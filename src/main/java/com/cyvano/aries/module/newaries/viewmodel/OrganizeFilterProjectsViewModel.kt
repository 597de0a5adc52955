/*
 * Loads filter options for organize projects and the filtered results. On construction it requests
 * the coach project list and the department tree for the user's college company. The projects go
 * into czxmList, with their names in czxmArray. The tree goes into companion-object fields, so
 * every instance shares it. getFilterProjectsData posts matching records to liveData. onCleared
 * destroys the presenter.
 */
package com.cyvano.aries.module.newaries.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aries.common.bean.meetcircle.OrganizeDepartTreeBean
import com.aries.common.bean.meetcircle.OrganizeFilterCZCGList
import com.aries.common.manager.UserManager
import com.aries.common.service.BaseAriesPresenter
import com.aries.common.service.OnResult3Listener
import com.cyvano.aries.edupage.api.EduHomePresenter
import com.cyvano.aries.edupage.beans.EduHomeProjectList

class OrganizeFilterProjectsViewModel : ViewModel() {
    private val eduHomePresenter = EduHomePresenter(BaseAriesPresenter.tempNull)

    val liveData = MutableLiveData<List<OrganizeFilterCZCGList.OrganizeFilterCZCGItem>>()


    /**
     * Holds an empty list until getCoachList succeeds. A null response also leaves it empty.
     */
    var czxmList = emptyList<EduHomeProjectList.EduHomeProjectItem>()

    var czxmArray = emptyArray<String>()

    init {
        eduHomePresenter.getCoachList(object : OnResult3Listener<EduHomeProjectList>() {
            override fun onSuccess(data: EduHomeProjectList?) {
                czxmList = data?.list ?: emptyList()
                // The names follow the same order as czxmList, so an index picked from czxmArray
                // selects the matching project.
                czxmArray = czxmList.map { it.projectName }.toTypedArray()
            }
        })
        eduHomePresenter.doQueryDepartTree(UserManager.getInstance().collegeCompanyId.toString(), object : OnResult3Listener<OrganizeDepartTreeBean>() {
            override fun onSuccess(data: OrganizeDepartTreeBean?) {
                // Both fields start out pointing at the same top-level children. If root or its
                // children are missing, both become null.
                QueryDepartTree.totalOrganizeDepartTree = data?.root?.children
                QueryDepartTree.currentOrganizeDepartTree = QueryDepartTree.totalOrganizeDepartTree
            }
        })
    }

    fun getFilterProjectsData(projectId: String, departId: String) {
        eduHomePresenter.getFilterCzcgList(projectId, departId, object : OnResult3Listener<OrganizeFilterCZCGList>() {
            override fun onSuccess(data: OrganizeFilterCZCGList?) {
                // If the response, its list or its records are null, observers receive null.
                liveData.value = data?.list?.records
            }
        })
    }

    companion object QueryDepartTree {
        var totalOrganizeDepartTree: List<OrganizeDepartTreeBean.OrganizeDepartTreeItem>? = null

        var currentOrganizeDepartTree: List<OrganizeDepartTreeBean.OrganizeDepartTreeItem>? = null

        /**
         * Puts the current tree back to the full tree that was last loaded.
         */
        fun reset() {
            this.currentOrganizeDepartTree = this.totalOrganizeDepartTree
        }
    }

    override fun onCleared() {
        super.onCleared()
        eduHomePresenter.destroy()
    }
}
