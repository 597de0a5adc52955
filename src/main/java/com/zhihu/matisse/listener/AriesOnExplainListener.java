/*
 * Explains denied permissions in a dialog before they are requested. Each denied permission is
 * mapped to a display name, repeats are merged in first-seen order, and the user's choice goes to
 * shouldRequest: true to go on requesting, false to stop.
 */
package com.zhihu.matisse.listener;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dordenex.applib.util.PermissionUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 申请权限前向用户说明用途：点“确定”继续申请，点“取消”不再申请。
 */
public class AriesOnExplainListener implements PermissionUtils.OnExplainListener {

    @Override
    public void explain(Activity activity, List<String> denied, final PermissionUtils.OnExplainListener.ShouldRequest shouldRequest) {
        // LinkedHashSet keeps first-seen order and drops repeats, so when READ_ and
        // WRITE_EXTERNAL_STORAGE are both denied, "存储" appears only once in the message.
        Set<String> names = new LinkedHashSet<>();
        for (String permission : denied) {
            names.add(nameOf(permission));
        }
        // With setCancelable(false), the back key or a tap outside cannot close the dialog, so the
        // user has to press a button that answers shouldRequest.
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("该功能需要使用" + String.join("、", names) + "权限，请允许后继续。")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.start(true);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.start(false);
                    }
                })
                .show();
    }

    private static String nameOf(String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            return "存储";
        }
        if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            return "麦克风";
        }
        // Any other permission appears as its raw string, for example android.permission.CAMERA.
        return permission;
    }
}
