/*
 * Shows classroom materials with a name, format and thumbnail. For editable items it adds a share
 * switch and a delete button, both of which call LiveClassroomApi. The thumbnail URL comes from
 * the first converted file in the item's whiteboard conversion JSON. When that is empty and the
 * item's own url is an image, the item's url is used instead. One HttpExplorer held by the adapter
 * issues both requests, and only a successful delete changes the list data.
 */
package com.dordenex.tcc.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.aries.chat.service.bean.ClassroomMediaInfo
import com.aries.common.manager.UserManager
import com.aries.common.service.HttpExplorer
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.ImageUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordenex.tcc.R
import com.dordenex.tcc.api.LiveClassroomApi
import com.dordenex.tcc.manager.CloudClassManager

class CcDocumentAdapter : BaseQuickAdapter<ClassroomMediaInfo, BaseViewHolder>(R.layout.item_cc_document) {


    var httpExplorer = HttpExplorer();

    override fun convert(helper: BaseViewHolder?, item: ClassroomMediaInfo?) {
        helper?.setText(R.id.tv_name, item?.materialsName);
        helper?.setText(R.id.tv_group_name, item?.format);
        val ivHead = helper?.getView<ImageView>(R.id.iv_head)
        var url: String? = "";
        // If navigating the JSON throws, for example on a missing key, a wrong type or an empty
        // array, url stays "". A missing array makes it null. Both count as empty for the fallback
        // below.
        try {
            val conversionFileUrl = item?.whiteBoardConversionTask?.getAsJsonObject("progress")?.getAsJsonArray(
                "convertedFileList"
            )
            url = if (conversionFileUrl != null) {
                conversionFileUrl!![0]?.asJsonObject?.getAsJsonPrimitive("conversionFileUrl")?.asString;
            } else {
                null;
            }
        } catch (_: Exception) {
        }
        if (TextUtils.isEmpty(url) && ImageUtils.isImage(item?.url)) {
            url = item?.url;
        }
        ViewUtils.intoIv(url, ivHead);
        val tvState = helper?.getView<TextView>(R.id.tv_state);
        val sbSwitch = helper?.getView<SwitchCompat>(R.id.sb_switch);
        val deleteIv = helper?.getView<ImageView>(R.id.bt_delete);
        // Only isCanEdit == 1 shows the state text, switch and delete button. Any other value, or
        // null, hides all three.
        tvState?.visibility = if(item?.isCanEdit==1) View.VISIBLE else View.GONE
        sbSwitch?.visibility = if(item?.isCanEdit==1) View.VISIBLE else View.GONE
        deleteIv?.visibility = if(item?.isCanEdit==1) View.VISIBLE else View.GONE
        // The old listener is removed before isChecked is set, so restoring a recycled switch's
        // state does not send a share request.
        sbSwitch?.setOnCheckedChangeListener(null)
        sbSwitch?.isChecked = item?.isShare == 1;
        // A toggle sends a one-element JSON array with the item id and 1 or 0. The success
        // callback is empty, so item.isShare is not changed here.
        sbSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            val apiService = httpExplorer.getApiService(
                this,
                LiveClassroomApi::class.java,
                object : OnResult3Listener<Any?>() {
                    override fun onSuccess(t: Any?) {

                    }
                })
            apiService.batchShareClassMaterials(
                UserManager.getInstance().uid,
                CloudClassManager.run { classRoomId },
                "[{\"id\": ${item?.id},\"isShare\":${if (isChecked) 1 else 0}}]"
            )
        }
        deleteIv?.setOnClickListener {
            val apiService = httpExplorer.getApiService(
                this,
                LiveClassroomApi::class.java,
                object : OnResult3Listener<Any?>() {
                    override fun onSuccess(t: Any?) {
                        // The item's position is looked up when the delete succeeds, not at click
                        // time, so it tracks moves made while the request ran.
                        val pos = this@CcDocumentAdapter.data.indexOfFirst { it === item }
                        if (pos >= 0) this@CcDocumentAdapter.remove(pos)
                    }
                })
            // The delete request carries the item id. The row stays in the list until onSuccess
            // above removes it.
            apiService.delClassRoomMaterials(
                UserManager.getInstance().uid,
                CloudClassManager.run { classRoomId },
                item?.id
            )
        }
    }
}
