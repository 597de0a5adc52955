package com.cyvano.aries.service.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.aries.common.util.ApkUtils;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendStandIn;

/**
 * Job "Update the app (APK)", from the update dialog's broadcast on: DownLoadService downloads the
 * offered APK (no patch address: a full update), checks its MD5 and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadServiceTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private BackendStandIn backend;
    private final byte[] apk = "apk bytes of version 2.0".getBytes(StandardCharsets.UTF_8);

    @Before
    public void startBackend() throws Exception {
        File file = new File(data.getRoot(), "apk/aries-2.0.apk");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), apk);
        backend = new BackendStandIn(data.getRoot()).start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Starts the service and sends what the update dialog sends (MainActivity, SettingActivity). */
    private Intent orderFullUpdate(String apkMd5) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device with its external storage mounted (the download folder is on it)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the download folder is kept for the class's tests (a static of the service): no earlier download
        new File(DownLoadService.filePath, "edu_version_2.0.apk").delete();
        Robolectric.buildService(DownLoadService.class).create();
        Version version = new Version();
        version.rt = new Version.RT();
        version.rt.verName = "2.0";
        version.rt.apkUrl = backend.baseUrl() + "/apk/aries-2.0.apk";
        version.rt.apkMD5 = apkMd5;
        Intent order = new Intent("com_aries_download_receiver");
        order.putExtra("version", version);
        order.putExtra("ORDER_CODE", 3);
        // the download runs on its own thread, whose progress broadcasts carry the length (and may reach 100);
        // the service's own progress 100, without it, comes just before the installer opens or the file goes.
        // A receiver hears them on the main looper, so the test reads nothing the download thread is writing.
        AtomicBoolean done = new AtomicBoolean();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent sent) {
                if (sent.getIntExtra("progress", -1) == 100 && !sent.hasExtra("length")) done.set(true);
            }
        }, new IntentFilter("com_aries_update_filter"), Context.RECEIVER_EXPORTED);
        app.sendBroadcast(order);

        IdeaTestSupport.waitFor(done::get);
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aFullUpdateDownloadsTheApkAndOpensTheInstaller() throws Exception {
        File expected = data.newFile("expected.apk");
        Files.write(expected.toPath(), apk);

        Intent installer = orderFullUpdate(ApkUtils.md5sum(expected.getAbsolutePath()));

        assertNotNull(installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File downloaded = new File(DownLoadService.filePath, "edu_version_2.0.apk");
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void anApkWhoseMd5DiffersIsDeletedAndNotInstalled() throws Exception {
        Intent installer = orderFullUpdate("0123456789abcdef0123456789abcdef");

        assertNull(installer);
        assertFalse(new File(DownLoadService.filePath, "edu_version_2.0.apk").exists());
    }
}
