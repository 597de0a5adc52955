/*
 * Runs runtime permission requests through a builder. permission() collects names into an ordered
 * set that drops duplicates, explain() and callback() store listeners, and request() filters out
 * permissions already granted. If none remain it reports granted at once. Otherwise it needs the
 * top FragmentActivity, lets the explain listener decide if one is set, and asks through a
 * headless PermissionFragment that is found or added under a fixed tag. The fragment holds the
 * callback and reports one result from either the permission dialog or the overlay settings
 * screen, telling the two apart by request code.
 */
package com.dordenex.applib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 运行时权限：permission(...).explain(...).callback(...).request()
 * 申请通过最上面的 FragmentActivity 上的一个无界面 Fragment 发起，结果回调给 callback
 */
public class PermissionUtils {

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    public interface OnExplainListener {
        void explain(Activity activity, List<String> denied, ShouldRequest shouldRequest);

        interface ShouldRequest {
            void start(boolean request);
        }
    }

    private static final String FRAGMENT_TAG = "PermissionUtils";
    /**
     * Distinct codes let the shared fragment tell a permission result from a return from the
     * overlay settings screen.
     */
    private static final int REQUEST_PERMISSIONS = 0x7001;
    private static final int REQUEST_DRAW_OVERLAYS = 0x7002;

    private final Set<String> permissions = new LinkedHashSet<>();
    private OnExplainListener explainListener;
    private SimpleCallback simpleCallback;

    private PermissionUtils(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils explain(OnExplainListener listener) {
        this.explainListener = listener;
        return this;
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.simpleCallback = callback;
        return this;
    }

    /**
     * The callback may run synchronously inside this call, before request() returns, when
     * everything is already granted or no FragmentActivity is on top.
     */
    public void request() {
        final List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (simpleCallback != null) {
                simpleCallback.onGranted();
            }
            return;
        }
        final Activity top = ActivityUtils.getTopActivity();
        // Without a FragmentActivity there is no fragment manager to host the request, so it is
        // reported as denied without asking.
        if (!(top instanceof FragmentActivity)) {
            if (simpleCallback != null) {
                simpleCallback.onDenied();
            }
            return;
        }
        if (explainListener != null) {
            // The listener gets the still-denied list and must call start(true) to continue or
            // start(false) to report denial. If it never calls start, no callback follows.
            explainListener.explain(top, denied, new OnExplainListener.ShouldRequest() {
                @Override
                public void start(boolean request) {
                    if (request) {
                        requestBy((FragmentActivity) top, denied);
                    } else if (simpleCallback != null) {
                        simpleCallback.onDenied();
                    }
                }
            });
        } else {
            requestBy((FragmentActivity) top, denied);
        }
    }

    private void requestBy(FragmentActivity activity, List<String> denied) {
        PermissionFragment fragment = PermissionFragment.attach(activity);
        // Assigning replaces any callback still waiting on the shared fragment, so only the latest
        // request's callback is reported.
        fragment.callback = simpleCallback;
        // Only the denied subset is requested: with permissions A and B where A is already
        // granted, the dialog asks for B alone.
        fragment.requestPermissions(denied.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    public static boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(Utils.getApp(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGrantedDrawOverlays() {
        return Settings.canDrawOverlays(Utils.getApp());
    }

    /**
     * 打开悬浮窗权限设置页，回到 App 后按结果回调
     */
    public static void requestDrawOverlays(SimpleCallback callback) {
        if (isGrantedDrawOverlays()) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + Utils.getApp().getPackageName()));
        Activity top = ActivityUtils.getTopActivity();
        if (top instanceof FragmentActivity) {
            PermissionFragment fragment = PermissionFragment.attach((FragmentActivity) top);
            fragment.callback = callback;
            fragment.startActivityForResult(intent, REQUEST_DRAW_OVERLAYS);
        } else {
            // Starting an activity from the application context requires a new task. This path
            // does not go through the fragment.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        }
    }

    /**
     * 打开本应用的系统设置详情页
     */
    public static void launchAppDetailsSettings() {
        Context app = Utils.getApp();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + app.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    public static class PermissionFragment extends Fragment {
        SimpleCallback callback;

        /**
         * Reuses the fragment already under the tag, so repeated requests share one instance.
         * commitNow attaches a new fragment synchronously, which requestPermissions and
         * startActivityForResult need right after.
         */
        static PermissionFragment attach(FragmentActivity activity) {
            FragmentManager fm = activity.getSupportFragmentManager();
            Fragment found = fm.findFragmentByTag(FRAGMENT_TAG);
            if (found instanceof PermissionFragment) {
                return (PermissionFragment) found;
            }
            PermissionFragment fragment = new PermissionFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Keeps this instance, and with it the pending callback, across configuration changes
            // such as rotation while the dialog is open.
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_PERMISSIONS) {
                return;
            }
            // An empty result array, as when the request is interrupted, starts as false and so
            // counts as denied. Otherwise any single non-granted entry denies.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            report(granted);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            if (requestCode == REQUEST_DRAW_OVERLAYS) {
                // The result code is ignored; the permission is read again on return.
                report(isGrantedDrawOverlays());
            }
        }

        private void report(boolean granted) {
            // The callback is cleared before it runs, so each request reports only once. A
            // callback that starts a new request keeps that new callback.
            SimpleCallback cb = callback;
            callback = null;
            if (cb != null) {
                if (granted) {
                    cb.onGranted();
                } else {
                    cb.onDenied();
                }
            }
        }
    }
}
