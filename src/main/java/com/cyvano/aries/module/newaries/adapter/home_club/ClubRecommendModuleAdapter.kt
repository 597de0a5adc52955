/*
 * Binds one entry of the two-column grid inside ClubCareSelectAdapter rows: its name over a
 * colored background, its title, its cover image, and a click that opens the entry through
 * BannerClickUtils.
 */
package com.cyvano.aries.module.newaries.adapter.home_club

import android.graphics.Color
import android.widget.TextView

import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.study.util.BannerClickUtils

/**
 * desc   : 社团推荐列表-选修、关爱 Adapter
 */
class ClubRecommendModuleAdapter : BaseQuickAdapter<HomeCourseDataBean.RecommendCommonModule, BaseViewHolder>(R.layout.item_club_recommend_module) {
    override fun convert(helper: BaseViewHolder?, item: HomeCourseDataBean.RecommendCommonModule?) {
        helper?.setText(R.id.tv_module_name, item?.contentName)
        helper?.setText(com.necer.R.id.tv_title, item?.contentTitle)
        try {
            // A null color (`!!`) or a malformed one makes this throw. The catch swallows it and
            // the background is cleared on this bind.
            helper?.getView<TextView>(R.id.tv_module_name)?.setBackgroundColor(Color.parseColor(item?.contentTitleColor!!))
        } catch (e:Exception){
            helper?.getView<TextView>(R.id.tv_module_name)?.background = null
        }

        ViewUtils.intoListIvHorizontal(item?.contentImg, helper?.getView(R.id.riv_cover))

        //item点击
        helper?.itemView?.setOnClickListener {
            BannerClickUtils.startCommonModuleActivity(mContext, item)
        }
    }
}
