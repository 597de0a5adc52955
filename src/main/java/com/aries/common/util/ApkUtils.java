/*
 * Static helpers for files and installed packages: an MD5 checksum of a file, the installed APK
 * path of a package, and a check whether one fixed package is installed. Failures return "", null
 * or false instead of throwing.
 */
package com.aries.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 安装包相关：文件 MD5、已安装应用的安装包路径、微信是否安装
 */
public class ApkUtils {

    /**
     * 文件的 MD5（小写十六进制）；文件不存在或读取失败时为 ""
     */
    public static String md5sum(String filePath) {
        if (filePath == null || !new File(filePath).isFile()) {
            return "";
        }
        // Streams the file in 8 KB chunks, so a large APK is hashed without being loaded whole.
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff turns the signed byte into 0..255, so each byte prints as
                // exactly two hex digits and the 16-byte digest gives a 32-character string.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 已安装应用的安装包路径，未安装时为 null
     */
    public static String getSourceApkPath(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // Only the absence of NameNotFoundException matters here; the returned PackageInfo is
            // not used.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
