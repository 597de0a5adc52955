/*
 * Binds banner items into a list row: the image URL is loaded into iv_photo, and iv_video is shown
 * only for certain type codes.
 */
package com.cyvano.aries.module.fragment.main.about.fragment

import android.view.View
import android.widget.ImageView
import com.aries.common.bean.BannerBean
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.utils.visible

class AboutZhiShiBannerAdapter : BaseQuickAdapter<BannerBean.Banner, BaseViewHolder>(R.layout.item_about_photo_video) {

    override fun convert(helper: BaseViewHolder?, item: BannerBean.Banner?) {

        ViewUtils.intoListIvHorizontal(item?.img, helper?.getView<ImageView>(R.id.iv_photo))
        // The icon shows only when type is exactly "11", "4", "6", "7" or "9"; a null item or type
        // passes false.
        helper?.getView<View>(R.id.iv_video)?.visible("11" == item?.type
                || "4" == item?.type
                || "6" == item?.type
                || "7" == item?.type
                || "9" == item?.type)
    }
}
