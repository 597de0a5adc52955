/*
 * Receives the preview response and, only when status equals "SUCCESS", opens a shareable HTML
 * page through AManager. The page uses the fileUrl, shareTitle, shareDesc and shareIcon entries of
 * the result map, in the context reached through the click listener's adapter.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import com.aries.common.manager.AManager
import com.aries.common.service.OnResultListener
import com.lantalio.net.netr.bean.BaseEntity

class DocumentPreviewResultListener(val outer: DocumentPreviewClickListener) : OnResultListener<MutableMap<String, String>> {
    override fun onResult(entity: BaseEntity<MutableMap<String, String>>?) {
        if (entity?.status == "SUCCESS") {
            if (entity.status == "SUCCESS") {
                // A null rt or a missing key gives null for that argument.
                AManager.getInstance().startHtmlActivityShare(outer.adapter.adapterContext, (entity.rt as Map<*, *>?)?.get("fileUrl") as String?,
                        (entity.rt as Map<*, *>?)?.get("shareTitle") as String?, (entity.rt as Map<*, *>?)?.get("shareDesc") as String?,
                        (entity.rt as Map<*, *>?)?.get("shareIcon") as String?, false)
            }
        }
    }
}
