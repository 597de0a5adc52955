/*
 * Makes QrcodeScanActivity.initScan wait until the camera and external-storage permissions are
 * granted. initScanWithPermissionCheck builds the scanner at once if the permissions are held,
 * shows the activity's rationale dialog with a PermissionRequest, or asks the system under
 * REQUEST_INITSCAN. The activity passes the system's answer to onRequestPermissionsResult, which
 * picks between initScan, the never-ask dialog and the plain denial.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class QrcodeScanActivityPermissionsDispatcher {
    private static final int REQUEST_INITSCAN = 0;

    /**
     * The same array is used for the check, the rationale test and the request.
     */
    private static final String[] PERMISSION_INITSCAN = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private QrcodeScanActivityPermissionsDispatcher() {
    }

    static void initScanWithPermissionCheck(QrcodeScanActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITSCAN)) {
            target.initScan();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITSCAN)) {
            target.showRationaleForCamera(new QrcodeScanActivityInitScanPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INITSCAN, REQUEST_INITSCAN);
        }
    }

    /**
     * Request codes other than REQUEST_INITSCAN are ignored. After a denial, no rationale is taken
     * as "never ask again" and leads to the settings dialog; otherwise the activity just closes.
     */
    static void onRequestPermissionsResult(QrcodeScanActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITSCAN:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initScan();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITSCAN)) {
                    target.showNeverAskForCamera();
                } else {
                    target.showDeniedForCamera();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Kept in the rationale dialog's listeners and holding the activity only weakly; once the
     * activity has been collected, proceed and cancel do nothing.
     */
    private static final class QrcodeScanActivityInitScanPermissionRequest implements PermissionRequest {
        private final WeakReference<QrcodeScanActivity> weakTarget;

        private QrcodeScanActivityInitScanPermissionRequest(QrcodeScanActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            QrcodeScanActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_INITSCAN, REQUEST_INITSCAN);
        }

        @Override
        public void cancel() {
            QrcodeScanActivity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCamera();
        }
    }
}
