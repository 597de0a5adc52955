/*
 * Binds chat messages for the classroom. Each row shows the sender's name followed by a colon,
 * their avatar and the message text. It also shows an image when the message type is 1.
 */
package com.dordenex.zscloudclass.adapter

import android.widget.ImageView
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordenex.zscloudclass.R
import com.dordenex.zscloudclass.bean.MessageBean

/**
 * 课堂聊天
 */
class ChatMessageAdapter : BaseQuickAdapter<MessageBean, BaseViewHolder>(
    R.layout.cloudclass_item_chat
) {
    override fun convert(helper: BaseViewHolder?, item: MessageBean?) {
        helper?.setText(R.id.tv_name, item?.name + ": ")
        ViewUtils.intoUserIv(item?.avatar, helper?.getView<ImageView>(R.id.iv_avatar))
        helper?.setText(R.id.tv_text, item?.text)
        // message type 1 carries an image
        if (item != null && item.messageType == 1) {
            ViewUtils.intoIv(item.imageUri, helper?.getView<ImageView>(R.id.iv_image))
            // `setGone(true)` shows the image. The else branch hides it again, so a recycled row
            // does not keep an earlier image.
            helper?.setGone(R.id.iv_image, true)
        } else {
            helper?.setGone(R.id.iv_image, false)
        }
    }
}
