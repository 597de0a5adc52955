/*
 * Builds one non-cancelable dialog that names the missing permissions and offers to open the app's
 * settings; either button finishes the calling activity.
 */
package com.dordenex.zscloudclass.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.cyvano.aries.utils.MPermissionUtils;

public class CloudClassPermissionUtil {

    /**
     * 显示（没)存储权限提示
     *
     * @param mActivity
     * @param show_storage
     * @param show_camera
     * @param show_record
     */
    public void showPermissionDenyDialog(final Activity mActivity,
                                         boolean show_storage, boolean show_camera, boolean show_record) {
        // The message lists storage, camera and record in that order, each ending with a
        // full-width comma, between a fixed opening and closing phrase.
        StringBuilder sb = new StringBuilder();
        sb.append("您尚未开启");
        if (show_storage)
            sb.append("读写手机存储，");
        if (show_camera)
            sb.append("相机权限，");
        if (show_record)
            sb.append("录音权限，");
        // append returns the same builder, so sb_msg and sb are one object.
        StringBuilder sb_msg = sb.append("请在设置中开启授权。");
        // Being non-cancelable, back or an outside tap cannot close it, so the user must pick a
        // button.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity).setCancelable(false).setTitle("权限设置").setMessage(sb_msg.toString())
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity finishes right after settings open, so returning from
                        // settings does not resume it.
                        MPermissionUtils.startAppSettings(mActivity);
                        mActivity.finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Toast.makeText(mActivity, "缺少权限，请到设置打开权限", Toast.LENGTH_LONG).show();
                        mActivity.finish();
                    }
                });
        builder.show();
    }
}
