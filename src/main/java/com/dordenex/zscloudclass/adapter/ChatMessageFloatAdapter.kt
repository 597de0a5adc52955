/*
 * Binds chat messages for the floating chat window. The sender name and its colon are coloured
 * orange, followed by the text, and an image is shown for type 1 messages. A count set in `lruPos`
 * hides that many of the oldest entries: the item count shrinks and positions shift by the same
 * amount.
 */
package com.dordenex.zscloudclass.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.dordenex.zscloudclass.R
import com.dordenex.zscloudclass.bean.MessageBean

/**
 * 课堂聊天 - 悬浮窗
 */
class ChatMessageFloatAdapter : BaseQuickAdapter<MessageBean, BaseViewHolder>(
    R.layout.cloudclass_item_float_chat
) {

    /**
     * The number of leading items to skip; `getItemCount` and `getItem` must both apply it so that
     * positions and count agree.
     */
    var lruPos = 0
    override fun convert(helper: BaseViewHolder?, item: MessageBean?) {
        val builder = SpannableStringBuilder()
        val name = item?.name
        if (name != null) {
            val start = 0
            val end = start + name.length
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FFA421"))
            val spaceText = "$name: "
            builder.append(spaceText)
            // The span runs to `end + 1` so that the colon is coloured too; for "Amy", it covers
            // indices 0 to 4, which is "Amy:", and leaves the trailing space uncoloured.
            builder.setSpan(foregroundColorSpan, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        //确保有值
        if (item?.text.isNotNullOrEmpty()) {
            builder.append(item?.text)
        }
        helper?.setText(R.id.tv_text, builder)
        // message type 1 carries an image
        if (item != null && item.messageType == 1) {
            ViewUtils.intoIv(item.imageUri, helper?.getView<ImageView>(R.id.iv_image))
            helper?.setGone(R.id.iv_image, true)
        } else {
            helper?.setGone(R.id.iv_image, false)
        }
    }

    /**
     * With 10 messages and `lruPos` set to 4, the list shows 6 rows.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() - lruPos
    }

    /**
     * Display position 0 maps to data index `lruPos`, so the first hidden entries are never bound.
     */
    override fun getItem(position: Int): MessageBean? {
        return super.getItem(lruPos+position)
    }

}
