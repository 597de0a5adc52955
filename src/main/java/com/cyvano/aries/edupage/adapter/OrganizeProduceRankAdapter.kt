/*
 * Renders each ranking row with a name, a score, a medal for indexes 1 to 3, and a colored bar
 * whose width is scaled from the score against maxWidth, either relative to the first listed row
 * or as a percentage.
 */
package com.cyvano.aries.edupage.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.company.bean.OrgnizeProduceRankBean

/***
 *    描述 : 排名列表适配器
 */

class OrganizeProduceRankAdapter(val maxWidth: Int, val isCoachRank: Boolean, val color: String = "#E5B95E") : BaseQuickAdapter<OrgnizeProduceRankBean, BaseViewHolder>(R.layout.item_orgnize_produce_rank) {


    override fun convert(helper: BaseViewHolder?, item: OrgnizeProduceRankBean?) {
        helper?.setText(R.id.tv_username, item?.userName)
        helper?.setText(R.id.tv_score, "${item?.score}")
        // Only indexes 1, 2 and 3 get a medal, and every other row hides it, which also clears a
        // medal left on a recycled row.
        if (item?.index == 1) {
            helper?.getView<ImageView>(R.id.iv_medal)?.visibility = View.VISIBLE
            helper?.getView<ImageView>(R.id.iv_medal)?.setImageResource(R.mipmap.goldmedal)
        } else if (item?.index == 2) {
            helper?.getView<ImageView>(R.id.iv_medal)?.visibility = View.VISIBLE
            helper?.getView<ImageView>(R.id.iv_medal)?.setImageResource(R.mipmap.silvermedal)

        } else if (item?.index == 3) {
            helper?.getView<ImageView>(R.id.iv_medal)?.visibility = View.VISIBLE
            helper?.getView<ImageView>(R.id.iv_medal)?.setImageResource(R.mipmap.bronzemedal)

        } else {
            helper?.getView<ImageView>(R.id.iv_medal)?.visibility = View.GONE
        }
        val rate = helper?.getView<View>(R.id.view_score_rank)

        rate?.setBackgroundColor(Color.parseColor(color))
        // The bar must sit in a LinearLayout, because its params are cast to that type and resized
        // in place.
        val lpRate = rate?.layoutParams as LinearLayout.LayoutParams
        // 教练榜按第一名分数比例计算宽度,否则按百分制计算
        if (data[0].score == 0)
            // A zero score in the first row gives every row an empty bar, in both modes.
            lpRate.width = 0
        else {
            if (isCoachRank)
                // Integer math: score 40, maxWidth 300 and first-row score 80 give 40*300/80 = 150
                // px, while percent mode with score 75 gives 75*300/100 = 225.
                lpRate.width = (item?.score!! * maxWidth / data[0].score)
            else
                lpRate.width = (item?.score!! * maxWidth / 100)

        }
        // Reassigning the params makes the view apply the new width.
        rate.layoutParams = lpRate
    }

}
