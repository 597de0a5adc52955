/*
 * Shows a non-cancelable dialog naming the denied permissions and asking the user to enable them
 * in settings. Either button finishes the calling Activity: one after calling
 * MPermissionUtils.startAppSettings, the other after a long toast.
 */
package com.dordenex.tcc.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.cyvano.aries.utils.MPermissionUtils;

public class CloudClassPermissionUtil {
    /**
     * 显示权限被拒绝弹窗
     *
     * @param sdDenyed 是否显示存储权限
     * @param cameraDenyed 是否显示相机权限
     * @param audioDenyed 是否显示麦克风权限
     */
    public void showPermissionDenyDialog(final Activity mActivity,
                                         boolean sdDenyed, boolean cameraDenyed, boolean audioDenyed) {
        // The message is a fixed prefix, then one phrase per true flag in the order storage,
        // camera, microphone, then a fixed suffix. With all flags false, only the prefix and
        // suffix remain.
        StringBuilder permissionDialogMessageBuilder = new StringBuilder();
        permissionDialogMessageBuilder.append("您尚未开启");
        if (sdDenyed) {
            permissionDialogMessageBuilder.append("读写手机存储，");
        }
        if (cameraDenyed) {
            permissionDialogMessageBuilder.append("相机权限，");
        }
        if (audioDenyed) {
            permissionDialogMessageBuilder.append("录音权限，");
        }
        permissionDialogMessageBuilder.append("请在设置中开启授权。");
        // setCancelable(false) stops the back key and outside taps from dismissing it, so the
        // dialog closes only through one of its two buttons.
        new AlertDialog.Builder(mActivity)
                .setCancelable(false)
                .setTitle("权限设置")
                .setMessage(permissionDialogMessageBuilder.toString())
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MPermissionUtils.startAppSettings(mActivity);
                        mActivity.finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons finish the Activity, so the screen never stays open without
                        // the permissions.
                        Toast.makeText(mActivity, "缺少权限，请到设置打开权限", Toast.LENGTH_LONG).show();
                        mActivity.finish();
                    }
                })
                .show();
    }
}
