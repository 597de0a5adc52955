/*
 * Binds a student-side class card: a two-column button grid, the class name, and a nested list of
 * class courses shown by SchoolBagStudentCollegeSubCourseAdapter. Each bind replaces the grid's
 * layout manager and both adapters, while decorations are added only when a recycled view has
 * none. Unlike SchoolBagCollegeCourseAdapter, a leading type-0 button is kept. A null or empty
 * button list clears the grid instead.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import android.text.TextUtils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.util.DensityUtil
import com.aries.common.widget.decoration.GridItemDecoration
import com.aries.common.widget.decoration.SpaceTopBottomItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList

import java.util.regex.Pattern

class SchoolBagStudentCollegeCourseAdapter(val isTeachList: Boolean) : BaseQuickAdapter<HomeSchoolbagCourseList.SchoolbagCourseBean, BaseViewHolder>(R.layout.item_schoolbag_student_classcourse) {

    override fun convert(helper: BaseViewHolder?, item: HomeSchoolbagCourseList.SchoolbagCourseBean?) {
        val rvButtons = helper?.getView<RecyclerView?>(R.id.rv_buttons)
        val recyclerView = helper?.getView<RecyclerView?>(R.id.recyclerView)
        rvButtons?.let {
            iniRecyclerView(it)
        }
        if (rvButtons != null && 0 == rvButtons.itemDecorationCount) {
            val gridDecoration = GridItemDecoration(DensityUtil.dip2px(12f), false)
            rvButtons.addItemDecoration(gridDecoration)
        }
        // The course list uses 12dp top and bottom spacing rather than the grid decoration, and it
        // too is added once per view.
        if (recyclerView != null && 0 == recyclerView.itemDecorationCount) {
            val gridDecoration = SpaceTopBottomItemDecoration(DensityUtil.dip2px(12f))
            recyclerView.addItemDecoration(gridDecoration)
        }
        rvButtons?.apply {
            isFocusable = false
            isFocusableInTouchMode = false
        }
        recyclerView?.apply {
            isFocusable = false
            isFocusableInTouchMode = false
        }
        if (item?.btns!=null&&!item.btns.isNullOrEmpty()){
            val adapter = SchoolbagCourseButtonAdapter(item,isTeachList)
            adapter.setNewData(item?.btns)
            rvButtons?.adapter = adapter
        } else {
            // Clearing the adapter keeps a recycled card from showing the previous card's buttons.
            rvButtons?.adapter = null
        }
        if (TextUtils.isEmpty(item?.className)) {
            helper?.setGone(R.id.tv_classname,false)
        }else{
            helper?.setGone(R.id.tv_classname,true)
            helper?.setText(R.id.tv_classname,item?.className?:"")
        }
        recyclerView?.let {
            val adapter = SchoolBagStudentCollegeSubCourseAdapter(false)
            adapter.setNewData(item?.classCourseList)
            it.adapter =adapter
        }
    }

    private fun iniRecyclerView(rvButtons: RecyclerView) {
        val tmpLayoutManager =
            GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false)
        // SchoolBagStudentSpanSizeLookup gives an odd last button the whole row.
        tmpLayoutManager.spanSizeLookup = SchoolBagStudentSpanSizeLookup(rvButtons)
        rvButtons.layoutManager = tmpLayoutManager
    }


    /**
     * Removes every character outside 0-9, so "Grade 3 Class 12" gives "312" and a string with no
     * digits gives an empty string.
     */
    fun getNumberFromString(str: String): String {
        val pattern = Pattern.compile("[^0-9]")
        val matcher = pattern.matcher(str)
        val output = matcher.replaceAll("")
        return output.trim()
    }
}
