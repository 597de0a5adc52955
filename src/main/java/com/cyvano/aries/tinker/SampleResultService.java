/*
 * Handles the result of a Tinker patch attempt. It first kills the patch service process. On
 * success it deletes the raw patch file and records the APK version under a preference key. On
 * failure it blanks that record. Key and value come from initTempVersion and live in static
 * fields, so they must be set in this process before the result arrives.
 */
package com.cyvano.aries.tinker;

import android.text.TextUtils;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.lantalio.common.util.cache.PreferenceHelper;

import java.io.File;

public class SampleResultService extends DefaultTinkerResultService {
    private static final String TAG = "Tinker.SampleResultService";
    /**
     * Both fields start empty; while the key is empty, onPatchResult writes no preference.
     */
    private static String appVersionNumber="";
    private static String key="";

    @Override
    public void onPatchResult(final PatchResult result) {
        // A null result is logged and ignored; the patch process is not killed in that case.
        if (result == null) {
            TinkerLog.e(TAG, "SampleResultService received null result!!!!");
            return;
        }
        TinkerLog.i(TAG, "SampleResultService receive result: %s", result.toString());

        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

        // on success, delete the raw patch file and record the applied version
        if (result.isSuccess) {
            deleteRawPatchFile(new File(result.rawPatchFilePath));
            if (!TextUtils.isEmpty(key)){
                PreferenceHelper.setString(key,appVersionNumber);
            }
        } else {
            //补丁合成失败时清除记录
            if (!TextUtils.isEmpty(key)){
                PreferenceHelper.setString(key,"");
            }
        }
    }

    private void restartProcess() {
        TinkerLog.i(TAG, "app is background now, i can kill quietly");
        // Ends the current process using its own pid.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * For example, initTempVersion("k", "v") followed by a successful patch stores "v" under "k".
     */
    public static void initTempVersion(String tempTinkerVersion, String tempApkVersion) {
        key = tempTinkerVersion;
        appVersionNumber = tempApkVersion;
    }
}
