/*
 * On SUCCESS, hands the media's own URL plus the reply's shareTitle, shareIcon and shareDesc to
 * the adapter's share callback; absent values become the text null. Nothing happens without a
 * registered callback.
 */
package com.cyvano.aries.module.classroomcenter

import com.aries.common.service.OnResultListener
import com.lantalio.net.netr.bean.BaseEntity

internal class MediaUrlShareResultListener(private val parent: MediaUrlShareClickListener) : OnResultListener<MutableMap<String, String>> {

    override fun onResult(entity: BaseEntity<MutableMap<String, String>>?) {
        if (entity?.status == "SUCCESS") {
            parent.adapter.mShareListener?.invoke("${parent.classroomMediaInfo?.url}", "${entity.rt?.get("shareTitle")}", "${entity.rt?.get("shareIcon")}", "${entity.rt?.get("shareDesc")}")
        }
    }

}
