/*
 * Shows floating chat messages as one styled text line each and hides the first lruPos messages of
 * the data list. getItemCount and getItem are both shifted by lruPos, so display position 0 reads
 * the message at index lruPos.
 */
package com.dordenex.tcc.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.dordenex.tcc.R
import com.dordenex.tcc.bean.MessageBean

class ChatMessageFloatAdapter : BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.cloudclass_item_float_chat) {

    /**
     * Leading messages to skip: with 10 messages and lruPos 3, seven rows show, starting from the
     * fourth message. It must not exceed the data size, or the count turns negative.
     */
    var lruPos: Int = 0
    override fun convert(helper: BaseViewHolder?, item: MessageBean?) {
        val value = SpannableStringBuilder()
        if (item?.name != null) {
            val strLength = item.name.length
            val colorSpan = ForegroundColorSpan(Color.parseColor("#FFA421"))
            value.append(item.name + ": ")
            // The span ends at name length plus one, so for the name "Ann" it colours "Ann:" but
            // not the trailing space.
            value.setSpan(colorSpan, 0, strLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Null or empty text leaves only the coloured name prefix, or an empty line when the name
        // is null too.
        if (item?.text.isNotNullOrEmpty()) {
            value.append(item?.text)
        }
        helper?.setText(R.id.tv_text, value)
        if (item?.messageType == 1) {
            ViewUtils.intoIv(item.imageUri, helper?.getView(R.id.iv_image))
            helper?.setGone(R.id.iv_image, true)
        } else {
            helper?.setGone(R.id.iv_image, false)
        }
    }
    override fun getItemCount(): Int {
        return super.getItemCount() - lruPos
    }

    /**
     * Applies the same offset as getItemCount so the bound positions line up with the shortened
     * count.
     */
    override fun getItem(position: Int): MessageBean? {
        return super.getItem(lruPos + position)
    }

}
