/*
 * Covers the debug URL print window and the crash log writer. setUp initializes MMKV for
 * PreferenceHelper and marks external storage as mounted before the crash report is written under
 * the external app cache path. HttpUrlProviderManager.startUrlPrint shows the window for the debug
 * account's mobile number and not for another number. The window is looked up through EasyFloat
 * under the tag HttpUrlProviderManager. A crash saved by CrashLogManager becomes one .txt file
 * under the app's external cache log/crash directory.
 */
package com.lantalio.net.netr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordenex.applib.util.PathUtils;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.config.CrashLogManager;
import com.lantalio.net.netr.urlprint.HttpUrlProviderManager;
import com.lzf.easyfloat.EasyFloat;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NetDebugAndCrashLogTest {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void urlPrintWindowListsRequestedUrlsForTheDebugAccountAndCloses() {
        PreferenceHelper.setString("mobile", "10000000000");
        // Adds a URL so the list has at least one row when the window opens.
        HttpUrlProviderManager.INSTANCE.getDefault().addUrl("http://127.0.0.1/a?platform=1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        HttpUrlProviderManager.INSTANCE.startUrlPrint(activity);
        // Idling the main looper lets the float window finish showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        View window = EasyFloat.getAppFloatView("HttpUrlProviderManager");
        assertNotNull(window);
        RecyclerView list = window.findViewById(R.id.recyclerView);
        // One row per URL recorded by the shared singleton, including any added earlier in this
        // process, hence the size comparison instead of a fixed count.
        assertEquals(HttpUrlProviderManager.INSTANCE.getDefault().onListContentProvider().size(),
                list.getAdapter().getItemCount());

        // The close button must remove the window, so the same lookup then returns null.
        window.findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(EasyFloat.getAppFloatView("HttpUrlProviderManager"));
    }

    @Test
    public void urlPrintWindowStaysClosedForOtherAccounts() {
        PreferenceHelper.setString("mobile", "13800000000");
        // A clientId is also set, and the window still stays closed for this number.
        PreferenceHelper.setString("clientId", "abc");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        HttpUrlProviderManager.INSTANCE.startUrlPrint(activity);

        assertNull(EasyFloat.getAppFloatView("HttpUrlProviderManager"));
    }

    @Test
    public void savedCrashReportHoldsUserAndStackTrace() throws Exception {
        PreferenceHelper.setString("user_info_id", "u10001");
        // The single-file assertion below relies on this directory holding nothing before
        // saveCrash runs.
        File dir = new File(PathUtils.getExternalAppCachePath() + File.separator + "log" + File.separator + "crash");

        CrashLogManager.INSTANCE.saveCrash(Thread.currentThread(), new IllegalStateException("boom", new RuntimeException("cause")));

        File[] files = dir.listFiles();
        assertNotNull(files);
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".txt"));
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        // The report holds the uid line taken from PreferenceHelper and the chained trace,
        // including the cause's own line.
        assertTrue(text.contains("uid = u10001"));
        assertTrue(text.contains("java.lang.IllegalStateException: boom"));
        assertTrue(text.contains("java.lang.RuntimeException: cause"));
    }
}
