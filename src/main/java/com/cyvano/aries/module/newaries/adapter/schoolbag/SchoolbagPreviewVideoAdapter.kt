/*
 * Shows each preview video's cover and title. A tap starts the video player with the item's
 * storage, title, videoId and cover image, all passed as they are.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import com.aries.common.manager.AManager
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.databean.SchoolbagPreviewVideoInfo

/**
 * 课堂预习视频（封面、标题），点击播放
 */
class SchoolbagPreviewVideoAdapter :
    BaseQuickAdapter<SchoolbagPreviewVideoInfo.SchoolbagPreviewVideoBean.SchoolbagPreviewVideoItem, BaseViewHolder>(R.layout.item_home_course_level_list) {

    override fun convert(helper: BaseViewHolder?, item: SchoolbagPreviewVideoInfo.SchoolbagPreviewVideoBean.SchoolbagPreviewVideoItem?) {
        helper?.setText(R.id.tv_bookname, item?.title)
        // The same acrossCourseImage is used for the list cover and passed to the player, so both
        // show one image.
        ViewUtils.intoListIv(item?.acrossCourseImage, helper?.getView(R.id.iv_cover))
        helper?.itemView?.setOnClickListener {
            AManager.getInstance().startVideoPlayActivity(mContext, item?.storage, item?.title, item?.videoId, item?.acrossCourseImage)
        }
    }
}
