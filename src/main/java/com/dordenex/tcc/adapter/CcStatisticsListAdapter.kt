/*
 * Shows one card per sign-in group, with the group name and a signed/total count. Each card holds
 * a nested three-column grid filled by a fresh CcStatisticsItemAdapter. All nested grids draw row
 * views from a single shared view pool.
 */
package com.dordenex.tcc.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.service.HttpExplorer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordenex.tcc.R
import com.dordenex.tcc.bean.CcSignInfo.CcSignList

class CcStatisticsListAdapter :
    BaseQuickAdapter<CcSignList, BaseViewHolder>(R.layout.item_cc_statistics) {

    /**
     * Every group's inner RecyclerView is given this one pool, so member row views can be reused
     * across groups instead of each grid keeping its own.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    private var httpExplorer = HttpExplorer()

    override fun convert(helper: BaseViewHolder?, item: CcSignList?) {
        helper?.setText(R.id.tv_group_name, item?.groupName)
        // Signed members are those with signFlg == 1. For example, 3 signed out of 5 members shows
        // "3/5人".
        helper?.setText(R.id.tv_count, "${item?.groupMemberList?.count { it.signFlg == 1 }}/${item?.groupMemberList?.size}人")
        val recyclerView = helper?.getView<RecyclerView>(R.id.recyclerView)
        recyclerView?.setRecycledViewPool(recycledViewPool)


        // A new inner adapter is made on every bind, so the grid always shows exactly this group's
        // member list.
        val adapter = CcStatisticsItemAdapter()
        adapter.setNewData(item?.groupMemberList)
        recyclerView?.layoutManager =
            GridLayoutManager(mContext, 3)
        recyclerView?.adapter = adapter
    }
}
