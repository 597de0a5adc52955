/*
 * On SUCCESS, hands the reply's fileUrl, shareTitle, shareIcon and shareDesc, in that order, to
 * the adapter's share callback; absent keys become the text null. Nothing happens without a
 * registered callback.
 */
package com.cyvano.aries.module.classroomcenter

import com.aries.common.service.OnResultListener
import com.lantalio.net.netr.bean.BaseEntity

internal class MediaPreviewShareResultListener(private val parent: MediaPreviewShareClickListener) : OnResultListener<MutableMap<String, String>> {

    override fun onResult(entity: BaseEntity<MutableMap<String, String>>?) {
        if (entity?.status == "SUCCESS") {
            parent.adapter.mShareListener?.invoke("${entity.rt?.get("fileUrl")}", "${entity.rt?.get("shareTitle")}", "${entity.rt?.get("shareIcon")}", "${entity.rt?.get("shareDesc")}")
        }
    }

}
