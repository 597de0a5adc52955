/*
 * Binds each senior-said row: a title, a horizontal strip of videos taken from the item's page
 * records, and a "more" link. Tapping the link opens the full video list through
 * AssembleFragmentActivity. It passes the row's type, the adapter's courseId and a fixed video
 * type.
 */
package com.cyvano.aries.module.newaries.adapter.home_course

import android.util.Pair
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.util.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisVideoAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.SymbiosisVideoListFragment
import com.cyvano.aries.module.newaries.databean.SeniorSaidVideoList

/*
    学长叨叨视频适配器
 */
class SeniorSaidVideoAdapter(courseId: String) : BaseQuickAdapter<SeniorSaidVideoList, BaseViewHolder>(R.layout.item_senior_said_video){
    /**
     * Read when the "more" link is tapped, not when the row is bound, so a new value also reaches
     * rows already on screen.
     */
    var courseId: String = courseId
    override fun convert(helper: BaseViewHolder?, item: SeniorSaidVideoList?) {
        helper?.setText(R.id.tv_senior_said_title, item?.title)
        val recyclerView = helper?.getView<RecyclerView>(R.id.rv_senior_said_video)
        recyclerView?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // Holders are recycled and convert runs again on reuse, so the count check keeps a second
        // decoration from doubling the 7 dp gap.
        if (recyclerView?.itemDecorationCount == 0){
            recyclerView?.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(7f),
                0, 0, 1))
        }
        // A fresh inner adapter is made on each bind; when records is null it stays empty and does
        // not show the previous row's videos.
        val videoAdapter = SymbiosisVideoAdapter()
        item?.tPageRecords?.records?.let { videoAdapter.replaceData(it) }
        recyclerView?.adapter = videoAdapter
        helper?.getView<TextView>(R.id.tv_senior_said_more)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                AssembleFragmentActivity.startForJava(mContext, item?.title!!, SymbiosisVideoListFragment::class.java,
                    Pair("seniorType", item?.type.toString()), Pair("courseId", courseId),
                    Pair("videoType", "1"))
            }
        })
    }
}
