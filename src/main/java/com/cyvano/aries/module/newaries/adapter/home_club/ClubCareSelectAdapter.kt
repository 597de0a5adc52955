/*
 * Binds one club recommendation row with a title, one featured cover with its name, and a
 * two-column grid of the other entries. A dataType of 0 puts the cover above the grid and uses the
 * first entry as the cover. Any other value puts the grid above the cover and uses the last entry.
 * Each bind resets the constraints, cover, colors, click target and grid adapter, so a recycled
 * view shows only the current item. ClubRecommendModuleAdapter draws the grid from the entries the
 * cover does not use.
 */
package com.cyvano.aries.module.newaries.adapter.home_club

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.util.DensityUtil
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.newaries.utils.ImagesTitleTextview
import com.cyvano.aries.module.study.util.BannerClickUtils

/**
 * desc   : 社团关爱选修列表 Adapter
 */
class ClubCareSelectAdapter : BaseQuickAdapter<HomeCourseDataBean.RecommendCommonModulesList, BaseViewHolder>(
        R.layout.item_club_care_select) {
    override fun convert(helper: BaseViewHolder?, item: HomeCourseDataBean.RecommendCommonModulesList?) {
        val constraintLayout = helper?.getView<ConstraintLayout>(R.id.constraintLayout)
        // The constraints are cloned from the current layout and then linked again, because a
        // recycled row may still have the order set for the other template.
        val constraintSetTemp = ConstraintSet()
        constraintSetTemp.clone(constraintLayout)
        //关爱模版
        if (item?.dataType == 0) {
            constraintSetTemp.connect(R.id.riv_cover, ConstraintSet.TOP, R.id.tv_title, ConstraintSet.BOTTOM, DensityUtil.dip2px(23f))
            constraintSetTemp.connect(R.id.rv_module, ConstraintSet.TOP, R.id.riv_cover, ConstraintSet.BOTTOM, DensityUtil.dip2px(17f))

            constraintSetTemp.applyTo(constraintLayout)
        } else {//选修模板
            constraintSetTemp.connect(R.id.rv_module, ConstraintSet.TOP, R.id.tv_title, ConstraintSet.BOTTOM, DensityUtil.dip2px(23f))
            constraintSetTemp.connect(R.id.riv_cover, ConstraintSet.TOP, R.id.rv_module, ConstraintSet.BOTTOM, DensityUtil.dip2px(17f))

            constraintSetTemp.applyTo(constraintLayout)
        }
        //标题处理
        helper?.getView<ImagesTitleTextview>(R.id.tv_title)?.apply {
            showIcons(item?.icons, item?.titleName.toString())
        }
        // Everything below runs only when data has at least one entry.
        if (item?.data?.size!! > 0) {
            // For 5 entries, dataType 0 picks index 0 for the cover and any other type picks index
            // 4.
            val dataSingle = if (item?.dataType == 0) item.data?.get(0) else item?.data?.get(item.data?.size!! - 1)

            helper?.setText(R.id.tv_module_name, dataSingle?.contentName)
            ViewUtils.intoListIvHorizontal(dataSingle?.contentImg, helper?.getView(R.id.riv_cover))

            try {
                // An empty color makes the name background fully transparent. If parsing throws,
                // the catch leaves the background as it was.
                if (TextUtils.isEmpty(dataSingle?.contentTitleColor)) {
                    helper?.getView<TextView>(R.id.tv_module_name)?.setBackgroundColor(Color.parseColor("#00000000"))
                } else {
                    helper?.getView<TextView>(R.id.tv_module_name)?.setBackgroundColor(Color.parseColor(dataSingle?.contentTitleColor!!))
                }
            } catch (e:Exception){

            }

            //大图点击
            helper?.getView<ImageView>(R.id.riv_cover)?.setOnClickListener {
                BannerClickUtils.startCommonModuleActivity(mContext, dataSingle)
            }

            val rvContent = helper?.getView<RecyclerView>(R.id.rv_module)
            rvContent?.layoutManager = GridLayoutManager(mContext, 2)
            // The spacing decoration is added only once per RecyclerView. Decorations stack, so
            // adding one on every bind would widen the gaps each time a row is reused.
            if (rvContent?.itemDecorationCount == 0) {
                rvContent.addItemDecoration(SpacesItemDecoration(
                        DensityUtil.dip2px(12f),
                        DensityUtil.dip2px(12f),
                        0,
                        1
                )
                )
            }

            //列表处理
            val moduleAdapter = ClubRecommendModuleAdapter()
            // The grid gets the entries the cover skipped. For 5 entries, type 0 shows subList(1,
            // 5) and other types show subList(0, 4), so no entry appears twice.
            if (item?.dataType == 0) {
                moduleAdapter.setNewData(item.data?.subList(1, item.data?.size!!))
            } else {
                moduleAdapter.setNewData(item?.data?.subList(0, item.data?.size!! - 1))
            }
            rvContent?.adapter = moduleAdapter
        }
    }
}
