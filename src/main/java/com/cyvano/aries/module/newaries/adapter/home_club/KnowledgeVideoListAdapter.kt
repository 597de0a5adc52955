/*
 * Binds WonderVideoBean items to a row layout chosen by the caller. It shows the cover, an
 * icon-prefixed title, intro text, like and comment counts and the like icon. Taps on the play
 * button, container, shadow, comment count and like icon are handed to the adapter's child-click
 * listener, which handles them.
 */
package com.cyvano.aries.module.newaries.adapter.home_club

import android.widget.ImageView
import android.widget.TextView
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.utils.ImagesTitleTextview
import tv.danmaku.ijk.media.example.bean.WonderVideoBean

class KnowledgeVideoListAdapter(layoutId: Int) : BaseQuickAdapter<WonderVideoBean, BaseViewHolder>(layoutId) {

    /**
     * Mutable copy of the constructor argument. The base adapter was already given the same value.
     */
    var layoutId = layoutId;

    override fun convert(helper: BaseViewHolder?, item: WonderVideoBean?) {

        ViewUtils.intoListIv(item?.videoCover, helper?.getView(R.id.item_ijk_water_flow_imageview))
        // toString() turns a null title into the text "null".
        helper?.getView<ImagesTitleTextview>(R.id.tv_video_title)?.showIconsVideo(item?.icons, item?.videotitle.toString())
        helper?.getView<TextView>(R.id.tv_video_intro)?.text = item?.operationWords
        helper?.getView<TextView>(R.id.tv_video_digg_count)?.text = item?.timesLike.toString()
        helper?.getView<TextView>(R.id.tv_video_comment_count)?.text = item?.timesComment.toString()
        // isLike is force-unwrapped, so a null item or flag throws here.
        helper?.getView<ImageView>(R.id.iv_video_digg)?.setImageResource(if (item?.isLike!!) R.mipmap.iv_course_like else R.mipmap.iv_course_unlike)

        // These five ids are registered as child-click views.
        helper?.addOnClickListener(R.id.iv_video_paly)
        helper?.addOnClickListener(R.id.item_ijk_water_flow_container)
        helper?.addOnClickListener(R.id.item_ijk_water_flow_shadow)
        helper?.addOnClickListener(R.id.tv_video_comment_count)
        helper?.addOnClickListener(R.id.iv_video_digg)


    }

}
