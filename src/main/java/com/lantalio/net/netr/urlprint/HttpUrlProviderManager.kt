/*
 * Shows a shared URL print window only when stored preference values match fixed ones:
 * startUrlPrint checks getPrintOpen, endUrlPrint removes the window without checking, and list
 * content comes from the default provider.
 */
package com.lantalio.net.netr.urlprint

import android.app.Activity

import com.lantalio.common.util.cache.PreferenceHelper

import java.lang.ref.WeakReference

import kotlin.ReplaceWith

object HttpUrlProviderManager {
    val httpUrlPrintWindow = HttpUrlPrintWindow()

    val default: IHttpUrlPrintProvider = DefaultHttpUrlProvider()

    //是否开启打印
    fun getPrintOpen() =
        "00000000-0000-0000-0000-000000000000" == PreferenceHelper.getString("clientId", null) || "10000000000" == PreferenceHelper.getString(
            "mobile",
            ""
        )

    fun startUrlPrint(context: Activity) {
        if (getPrintOpen()) {
            // The WeakReference does not by itself keep the Activity strongly reachable.
            httpUrlPrintWindow.showPrintWindow(WeakReference(context))
        }
    }

    fun endUrlPrint() {
        httpUrlPrintWindow.removeWindow()
    }

    @Deprecated(
        "use getDefault()",
        ReplaceWith("getDefault().onListContentProvider()", "com.lantalio.net.netr.urlprint.HttpUrlProviderManager.getDefault")
    )
    fun getListContent(): List<String> = default.onListContentProvider()
}
