/*
 * Writes crash and caught-exception reports as text files under the external app cache, in
 * separate crash and exception folders. Both entry points create their folder and pass it to one
 * synchronized collector. The collector fills a shared map with user, app and device fields, adds
 * HTTP details and the stack traces, and then writes the report under a file name that is not yet
 * taken.
 */
package com.lantalio.net.netr.config

import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import com.dordenex.applib.util.AppUtils
import com.dordenex.applib.util.PathUtils
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.common.util.utils.FileIOUtils
import com.lantalio.common.util.utils.GlobalContext
import com.lantalio.common.util.utils.LogCatUtil

import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

import retrofit2.HttpException

object CrashLogManager {
    /**
     * Reused across reports. Each report rewrites the same keys, and insertion order fixes the
     * order of the lines in the file.
     */
    private val infos = LinkedHashMap<String, String>()
    /**
     * Second resolution: two reports written within the same second share the same base name.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA)
    private val desCrashdir = (PathUtils.getExternalAppCachePath() + File.separator
            + "log" + File.separator + "crash")
    private val destCatchdir = (PathUtils.getExternalAppCachePath() + File.separator
            + "log" + File.separator + "exception")

    fun saveCrash(thread: Thread, ex: Throwable) {
        LogCatUtil.ELog("CrashLogManager","saveCrash")
        val mFile = File(desCrashdir)
        if (!mFile.exists()) {
            mFile.mkdirs()
        }
        collectDeviceInfo(ex, desCrashdir)
    }

    fun saveCatchException(thread: Thread = Thread.currentThread(), ex: Throwable) {
        val mFile = File(destCatchdir)
        if (!mFile.exists()) {
            mFile.mkdirs()
        }
        collectDeviceInfo(ex, destCatchdir)
    }

    /**
     * Synchronized because the shared map, the SimpleDateFormat, which is not thread-safe, and the
     * name check are used together. Without it, two reports written at once could mix their fields
     * or pick the same file name.
     */
    @Synchronized
    private fun collectDeviceInfo(ex: Throwable, desCrashdir: String) {
        infos.put("appName", AppUtils.getAppName())
        infos.put("uid", PreferenceHelper.getString("user_info_id", ""))
        infos.put("mobile", PreferenceHelper.getString("mobile", ""))
        infos.put("companyId", PreferenceHelper.getString("USER_INFO_COMPANY_ID", ""))
        infos.put("appId", HttpConfig.APP_CONFIG_APPID)
        var versionCode: String
        var versionName: String
        try {
            val pm = GlobalContext.getAppContext().packageManager
            val pi = pm.getPackageInfo(GlobalContext.getAppContext().packageName,
                    PackageManager.GET_ACTIVITIES)
            // A null versionName becomes the text "null" in both the report and the file name.
            versionName = if (pi.versionName == null) "null" else pi.versionName
            versionCode = "" + pi.versionCode
            infos.put("versionName", versionName)
            infos.put("versionCode", versionCode)
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package lookup fails, the file name uses an empty version and no version
            // lines are added for this call.
            versionName = ""
        }

        // Build's fields are static, so each one is read with a null receiver. A field that cannot
        // be read is logged and skipped without stopping the report.
        val fields = Build::class.java.declaredFields
        for (field in fields) {
            try {
                field.isAccessible = true
                infos.put(field.name, field.get(null).toString())
            } catch (e: Exception) {
                Log.e("occured when collect", e.message ?: "")
            }
        }
        val sb = StringBuilder()
        for ((key, value) in infos) {
            sb.append("$key = $value \n")
        }

        // For Retrofit HTTP errors, the raw OkHttp request and response are added. A missing
        // response prints as null instead of throwing.
        if (ex is HttpException) {
            sb.append("HttpException: \n")
            sb.append("request = ${ex.response()?.raw()?.request()} \n")
            sb.append("response = ${ex.response()?.raw().toString()} \n")
        }

        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        ex.printStackTrace(printWriter)
        // After the main trace, each cause in the chain is also printed as a full trace of its
        // own.
        var cause = ex.cause
        while (cause != null) {
            cause.printStackTrace(printWriter)
            cause = cause.cause
        }
        printWriter.close()
        sb.append(writer.toString())

        // Name pattern is "v" + appName + versionName + "-" + yyyy-MM-dd-HH-mm-ss + ".txt"; a
        // numbered suffix is added before ".txt" when that name is already taken.
        val baseName = "v" + AppUtils.getAppName() +
                versionName + "-" + formatter.format(Date(System.currentTimeMillis()))
        // If base.txt and base-1.txt already exist, n moves 1 then 2 and the report goes to
        // base-2.txt.
        var file = File(desCrashdir, "$baseName.txt")
        var n = 1
        while (file.exists()) {
            file = File(desCrashdir, "$baseName-$n.txt")
            n++
        }
        FileIOUtils.writeFileFromString(file, sb.toString())
    }
}
