/*
 * Saves one crash report through CrashLogManager, then runs
 * CrashUploadWorkManager.startUploadCrash() with WorkManager initialised and a connected Wi-Fi
 * network. It waits for the crash folder to empty. It then checks that exactly one report reached
 * userAction/userErrorLog and that its url parameter is a .zip address under the backend's base
 * URL.
 */
package com.dordenex.statisticslib.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import androidx.work.impl.WorkManagerInitializer;

import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.dordenex.applib.util.PathUtils;
import com.lantalio.net.netr.config.CrashLogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import backend.BackendStandIn;

/**
 * Job "Upload crash logs": the start's CrashUploadWorkManager.startUploadCrash() zips the saved
 * crash reports on an unmetered network, uploads the zip, reports its address to
 * userAction/userErrorLog and, once that is answered, clears the reports.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashUploadTest {

    @Test
    public void savedCrashReportsAreUploadedReportedAndCleared() throws Exception {
        // signIn returns the backend it started, whose recorded requests are read at the end.
        BackendStandIn backend = IdeaTestSupport.signIn();
        // the provider the manifest declares for WorkManager (Robolectric installs no providers)
        Robolectric.setupContentProvider(WorkManagerInitializer.class, "com.cyvano.aries.workmanager-init");
        // The crash folder lies under the external app cache path, so external storage must read
        // as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an available, connected Wi-Fi network, the unmetered kind the upload runs on.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Saves through the same manager the app uses, so the report lands in the folder the
        // worker reads; exactly one file is expected there.
        CrashLogManager.INSTANCE.saveCrash(Thread.currentThread(), new IllegalStateException("boom"));
        File crashes = new File(PathUtils.getExternalAppCachePath() + File.separator + "log" + File.separator + "crash");
        assertEquals(1, crashes.listFiles().length);

        CrashUploadWorkManager.startUploadCrash();

        // The reports are cleared only after userErrorLog has answered, so once the folder is
        // empty the request count below is settled.
        IdeaTestSupport.waitFor(() -> crashes.listFiles().length == 0);
        assertEquals(1, backend.requests("/userAction/userErrorLog").size());
        String reported = backend.requests("/userAction/userErrorLog").get(0).param("url");
        assertTrue(reported, reported.startsWith(backend.baseUrl()) && reported.endsWith(".zip"));
    }
}
