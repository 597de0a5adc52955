/*
 * Binds a chat message row: the sender name with a ": " suffix, the avatar and the text are set on
 * every bind. The image view is loaded from imageUri and shown only when messageType is 1, and
 * hidden otherwise.
 */
package com.dordenex.tcc.adapter

import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordenex.tcc.R
import com.dordenex.tcc.bean.MessageBean

class ChatMessageAdapter : BaseQuickAdapter<MessageBean,
        BaseViewHolder>(R.layout.cloudclass_item_chat) {


    override fun convert(helper: BaseViewHolder?, item: MessageBean?) {
        helper?.setText(R.id.tv_name, item?.name + ": ")
        ViewUtils.intoUserIv(item?.avatar, helper?.getView(R.id.iv_avatar))
        helper?.setText(R.id.tv_text, item?.text)

        // setGone with true makes the view visible and with false hides it, so recycled rows do
        // not keep an old image.
        if (item?.messageType == 1) {
            ViewUtils.intoIv(item.imageUri, helper?.getView(R.id.iv_image))
            helper?.setGone(R.id.iv_image, true)
        } else {
            helper?.setGone(R.id.iv_image, false)

        }

    }

}
