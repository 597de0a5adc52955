/*
 * Builds TinkerAPi against the main API domain and, for a given uid and version, passes the patch
 * request together with the listener to the inherited execute; the version argument is sent as
 * appVersion.
 */
package com.cyvano.aries.module.common.presenter

import com.aries.common.service.BaseAriesPresenter
import com.aries.common.service.OnResultListener
import com.cyvano.aries.module.common.api.TinkerAPi
import com.cyvano.aries.service.Host
import com.lantalio.net.netr.AbleClient

class TinkerPatchPresenter : BaseAriesPresenter<TinkerAPi>() {
    override fun createApiService(): TinkerAPi {
        return AbleClient.getInstance(Host.API_MAIN_DOMAIN,"",Host.OPEN_NET_CORE)
                .create(TinkerAPi::class.java)
    }

    fun getTinkerPatch(uid:String,versionCode:String, listener: OnResultListener<MutableMap<String, String>>){
        execute(listener,mApiService.getTinkerPatch(uid, versionCode))
    }
}
