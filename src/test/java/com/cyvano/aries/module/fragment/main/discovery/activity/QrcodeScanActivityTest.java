package com.cyvano.aries.module.fragment.main.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Scan a QR code": QrcodeScanActivity, opened by the aries://…/qrcodeScan link with the camera
 * allowed, reads a code; scan/parseQRCode turns its text into a command, and
 * QrcodeScanRouter sends an ADD_GROUP command to the group's apply screen and closes the scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class QrcodeScanActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void scansAnAlbumImageAndOpensTheGroupApply() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("aries://com.cyvano.aries/qrcodeScan"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(QrcodeScanActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        QrcodeScanActivity activity = Robolectric.buildActivity(QrcodeScanActivity.class, link).setup().get();

        // the camera's read (the stand-in fragment has no camera) is reported to the callback it was given
        activity.analyzeCallback.onAnalyzeSuccess(null, "https://qr.example/g/30001");

        IdeaTestSupport.waitFor(activity::isFinishing);
        assertEquals("https://qr.example/g/30001", backend.requests("/scan/parseQRCode").get(0).param("url"));
        assertEquals("30001", backend.requests("/chat/getGroupListV2").get(0).param("groupId"));
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals("30001", apply.getData().getQueryParameter("group_id_param"));
        assertTrue(apply.getData().getPath().endsWith("applyForGroup"));
        assertTrue(activity.isFinishing());
    }
}
