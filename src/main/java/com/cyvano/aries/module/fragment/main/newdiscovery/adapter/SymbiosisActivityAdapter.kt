/*
 * Binds sign-up activity entries: cover image, title, an "address time" line and a sign-up button.
 * The button's text and style depend on whether the entry has ended. For open entries, the button
 * is coloured from two SparseIntArrays keyed by mIndex, which setIndex stores. Ended entries are
 * grey and ignore taps, while a tap on an open entry loads skipUrl in a web page.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter

import android.graphics.Color
import android.util.SparseIntArray
import android.widget.TextView

import com.aries.common.bean.recommd.RecommendActivityList
import com.aries.common.manager.AManager
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

class SymbiosisActivityAdapter :
    BaseQuickAdapter<RecommendActivityList.RecommendActivityBean, BaseViewHolder>(R.layout.item_symbiosis_activity) {
    var mIndex = 0
    /**
     * Text colours and their matching bordered backgrounds share keys 1 to 5. SparseIntArray
     * returns 0 for a missing key. So if mIndex is left at 0 or set above 5, the text colour is 0,
     * which is fully transparent, and setBackgroundResource(0) drops the background.
     */
    var sparseArray = SparseIntArray().apply {
        put(1, Color.parseColor("#702EA9"))
        put(2, Color.parseColor("#4557A4"))
        put(3, Color.parseColor("#901344"))
        put(4, Color.parseColor("#03AE7E"))
        put(5, Color.parseColor("#28D9A1"))
    }
    var sparseArrayBg = SparseIntArray().apply {
        put(1, R.drawable.shape_702ea9_10_stroke1)
        put(2, R.drawable.shape_4557a4_10_stroke1)
        put(3, R.drawable.shape_901344_10_stroke1)
        put(4, R.drawable.shape_03ae7e_10_stroke1)
        put(5, R.drawable.shape_28d9a1_10_stroke1)
    }

    override fun convert(helper: BaseViewHolder?, item: RecommendActivityList.RecommendActivityBean?) {
        val tvs: TextView? = helper?.getView(R.id.btn_confirm)
        ViewUtils.intoListIv(item?.img, helper?.getView(R.id.iv_cover))
        helper?.setText(R.id.tv_title, item?.title)
        helper?.setText(R.id.tv_desc, "${item?.address} ${item?.time}")
        // A null item or a null isEnd throws a NullPointerException at this !!.
        if (item?.isEnd!!) {
            tvs?.setTextColor(Color.parseColor("#999999"))
            tvs?.setBackgroundResource(R.drawable.shape_999999_10_stroke1)
            tvs?.text = "报名截止"
        } else {
            tvs?.setTextColor(sparseArray[mIndex])
            tvs?.setBackgroundResource(sparseArrayBg[mIndex])
            tvs?.text = "立即报名"
        }
        tvs?.setTextColor(if (item?.isEnd!!) Color.parseColor("#999999") else sparseArray[mIndex])
        tvs?.setBackgroundResource(if (item?.isEnd!!) R.drawable.shape_999999_10_stroke1 else sparseArrayBg[mIndex])
        helper?.itemView?.setOnClickListener {
            if (!item?.isEnd!!)
                AManager.getInstance().startHtmlActivity(
                    mContext,
                    item?.skipUrl,
                    "",
                    false
                )
        }
    }

    /**
     * Only stores the key. Rows already bound keep their old colours until they are bound again,
     * so call this before notifying the adapter.
     */
    fun setIndex(index: Int) {
        mIndex = index
    }
}
