/*
 * Runs one runtime permission request at a time. A requestPermissionsResult overload stores the
 * request code and one of two listener kinds in static fields, checks which permissions are still
 * missing, and then either reports success at once or asks the system for only those. The page's
 * own onRequestPermissionsResult must pass its results to onRequestPermissionsResult here. That
 * method matches the stored code, decides granted or denied, and clears the stored state before
 * calling back. Because the state is static, starting a second request before the first answers
 * replaces the stored code and listener.
 */
package com.cyvano.aries.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：检查、申请，结果由页面的 onRequestPermissionsResult 转给 {@link #onRequestPermissionsResult}
 */
public class MPermissionUtils {

    /**
     * -1 means no request is pending. It is restored after each callback, so a late or repeated
     * result carrying the old code is ignored.
     */
    private static int mRequestCode = -1;
    private static OnPermissionListener mOnPermissionListener;
    private static OnPermissionListener2 mOnPermissionListener2;

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permission,
                                                OnPermissionListener callback) {
        // Stored before the request is made, so the immediate all-granted path in
        // requestPermissions already finds the listener.
        setListener(requestCode, callback, null);
        requestPermissions(activity, null, requestCode, permission);
    }

    public static void requestPermissionsResult(Fragment fragment, int requestCode, String[] permission,
                                                OnPermissionListener callback) {
        setListener(requestCode, callback, null);
        // fragment.getActivity() is null when the fragment is not attached. requestPermissions
        // then returns without any callback, and the listener stays stored.
        requestPermissions(fragment.getActivity(), fragment, requestCode, permission);
    }

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permission,
                                                OnPermissionListener2 callback) {
        setListener(requestCode, null, callback);
        requestPermissions(activity, null, requestCode, permission);
    }

    public static void requestPermissionsResult(Fragment fragment, int requestCode, String[] permission,
                                                OnPermissionListener2 callback) {
        setListener(requestCode, null, callback);
        requestPermissions(fragment.getActivity(), fragment, requestCode, permission);
    }

    /**
     * All three fields are set together. The overloads pass null for the listener kind they do not
     * use, so at most one listener is set after a request.
     */
    private static void setListener(int requestCode, OnPermissionListener listener, OnPermissionListener2 listener2) {
        mRequestCode = requestCode;
        mOnPermissionListener = listener;
        mOnPermissionListener2 = listener2;
    }

    /**
     * 已全部授予时直接回调成功，否则只申请还没授予的权限
     */
    private static void requestPermissions(Activity activity, Fragment fragment, int requestCode, String[] permissions) {
        // No callback at all happens on this path.
        if (activity == null) {
            return;
        }
        // Example: asking for camera and microphone when camera is already granted requests only
        // microphone. The result arrays the page passes on then hold only microphone.
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            notifyGranted(permissions);
            return;
        }
        String[] request = denied.toArray(new String[0]);
        // The fragment path makes the result arrive in the fragment's onRequestPermissionsResult
        // rather than the activity's.
        if (fragment != null) {
            fragment.requestPermissions(request, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, request, requestCode);
        }
    }

    /**
     * 是否已授予全部权限
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        // An empty permissions list gives true, since nothing can be denied.
        return getDeniedPermissions(context, permissions).isEmpty();
    }

    /**
     * Gives exactly the same answer as checkPermissions.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        return checkPermissions(context, permissions);
    }

    private static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * 申请结果：只处理最近一次申请的 requestCode
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored, as are results that arrive after the
        // stored state was cleared.
        if (requestCode != mRequestCode) {
            return;
        }
        // An empty grantResults counts as denied; the system delivers empty arrays when the
        // request is cancelled.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            // One non-granted entry makes the whole request denied; e.g. results {GRANTED, DENIED}
            // call onPermissionDenied.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            notifyGranted(permissions);
        } else {
            // The listeners are copied and the state is cleared before calling back. A callback
            // that starts a new request therefore keeps its new listener instead of having it
            // wiped afterwards.
            OnPermissionListener listener = mOnPermissionListener;
            OnPermissionListener2 listener2 = mOnPermissionListener2;
            setListener(-1, null, null);
            if (listener != null) {
                listener.onPermissionDenied();
            }
            if (listener2 != null) {
                // permissions holds what was sent to the system, which is only the permissions
                // that were missing, not the caller's full set.
                listener2.onPermissionDenied(permissions);
            }
        }
    }

    /**
     * Also used on the direct all-granted path, where permissions is the caller's full array.
     */
    private static void notifyGranted(String[] permissions) {
        OnPermissionListener listener = mOnPermissionListener;
        OnPermissionListener2 listener2 = mOnPermissionListener2;
        setListener(-1, null, null);
        if (listener != null) {
            listener.onPermissionGranted();
        }
        if (listener2 != null) {
            listener2.onPermissionGranted(permissions);
        }
    }

    /**
     * 权限被拒时提示，可去设置页打开
     */
    public static void showTipsDialog(final Context context, String message) {
        // The positive button opens this app's system settings page, where the user can turn the
        // permission on by hand.
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> startAppSettings(context))
                .show();
    }

    /**
     * 打开本应用的设置页
     */
    public static void startAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's details page.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Listener without arguments. onPermissionDenied fires when any requested permission is not
     * granted.
     */
    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * Same two events, each given the permission array described in onRequestPermissionsResult and
     * notifyGranted.
     */
    public interface OnPermissionListener2 {
        void onPermissionGranted(String[] permission);

        void onPermissionDenied(String[] permission);
    }
}
