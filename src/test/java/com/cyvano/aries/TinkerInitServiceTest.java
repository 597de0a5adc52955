package com.cyvano.aries;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyvano.aries.config.BackendConfig;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendStandIn;

/**
 * Job "Receive a hot-fix patch": TinkerInitService asks appRepair/getAppRepairPackageCollege for
 * this app version's patch and downloads the file it names into files/edu/patch_signed, the file
 * it then hands to Tinker.
 */
@RunWith(RobolectricTestRunner.class)
public class TinkerInitServiceTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private BackendStandIn backend;
    /**
     * The bytes served as the patch; the download counts as done once the target file has exactly
     * this length, and its content must then match byte for byte.
     */
    private final byte[] patch = "patch bytes".getBytes(StandardCharsets.UTF_8);

    @Before
    public void startBackend() throws Exception {
        File record = new File(data.getRoot(), "appRepair/getAppRepairPackageCollege.json");
        record.getParentFile().mkdirs();
        // The offer's fileUrl ends in patch/patch_signed, the path of the file written just below,
        // so the service downloads that file.
        Files.write(record.toPath(), ("{\"status\":\"SUCCESS\",\"successful\":true,\"message\":\"\",\"rt\":"
                + "{\"fileUrl\":\"${base}/patch/patch_signed\",\"appVersionNumber\":\"7\"}}").getBytes(StandardCharsets.UTF_8));
        File file = new File(data.getRoot(), "patch/patch_signed");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), patch);
        backend = new BackendStandIn(data.getRoot()).start();
        // The address goes both into a system property and into BackendConfig; stopBackend clears
        // the property so it does not leak into later tests in the same JVM.
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
        BackendConfig.apply(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void downloadsTheOfferedPatch() throws Exception {
        PreferenceHelper.setString("user_info_id", "u10001");
        // Stored with an empty value under a key ending in the same string the request must carry
        // as appVersion.
        PreferenceHelper.setString("tinker_3227443b1457ef324d8899657662bd0d6abd2053", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TinkerInitService.class).setAction("initTinker");

        // Runs the service's intent handling directly on this thread, without a real service
        // start.
        Robolectric.buildIntentService(TinkerInitService.class, intent).create().handleIntent();

        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "edu/patch_signed");
        // The length check keeps the loop waiting while the file already exists but is still
        // partly written.
        for (long end = System.currentTimeMillis() + 20000; !(target.exists() && target.length() == patch.length)
                && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        BackendStandIn.Request sent = backend.requests("/appRepair/getAppRepairPackageCollege").get(0);
        assertEquals("u10001", sent.param("uid"));
        assertEquals("3227443b1457ef324d8899657662bd0d6abd2053", sent.param("appVersion"));
        assertTrue(target.exists());
        assertArrayEquals(patch, Files.readAllBytes(target.toPath()));
    }
}
