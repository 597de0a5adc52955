/*
 * Static file helpers: deleting single files or whole directory trees, reading free space on a
 * volume, formatting sizes and durations for display, and saving a Bitmap as a JPEG into the
 * pictures directory with a media scan and a result message.
 */
package com.aries.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 文件工具：删除、可用空间、大小与时长的显示、保存图片到相册
 */
public class FileUtils {

    /**
     * 删除文件
     *
     * @return 删除后文件不存在为 true
     */
    public static boolean deleteFile(File file) {
        // An existing directory gives false, because only plain files are deleted here.
        return file == null || !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * 删除视频缓存目录（连同其中的全部文件），也可以是单个文件
     */
    public static boolean deleteVideoDir(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        // Children are deleted first because File.delete fails on a non-empty directory. listFiles
        // returns null for an unreadable folder, and the children's results are not checked, so
        // only the final delete decides the return value.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * 路径所在存储的可用空间（字节）；路径不可用时为 0
     */
    public static long getFreeSpace(String path) {
        try {
            // StatFs throws for a path that does not exist; the catch turns that into 0.
            StatFs statFs = new StatFs(path);
            return statFs.getAvailableBytes();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 字节数的显示：B、KB、MB、G，保留两位小数
     */
    public static String FormetFileSize(long fileS) {
        // Formats with the default locale's decimal mark. 1536 gives 1.50KB and 500 gives 500.00B.
        DecimalFormat df = new DecimalFormat("0.00");
        if (fileS <= 0) {
            return "0B";
        } else if (fileS < 1024) {
            return df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            return df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            return df.format((double) fileS / 1048576) + "MB";
        } else {
            return df.format((double) fileS / 1073741824) + "G";
        }
    }

    /**
     * 秒数的显示：mm:ss，满一小时或 showHour 为 true 时 hh:mm:ss
     */
    public static String formatTime(int seconds, boolean showHour) {
        if (seconds < 0) seconds = 0;
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        // Any whole hour forces the long form, so minutes never go past 59. 3725 gives 01:02:05,
        // while 125 with showHour false gives 02:05.
        if (showHour || hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    /**
     * 把图片存为 JPEG 到相册目录（Pictures），通知媒体库并提示结果
     */
    public static void saveBmp2Gallery(Bitmap bmp, Context context) {
        if (bmp == null || context == null) {
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // Falls back to the app's own external pictures folder when the public one is
            // unavailable.
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        boolean saved = false;
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                saved = bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (saved) {
            // The scan broadcast makes the new file show up in gallery apps; the outcome is then
            // reported through ToastUtils.show.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastUtils.show(context, "图片已保存到相册", Toast.LENGTH_SHORT);
        } else {
            ToastUtils.show(context, "图片保存失败", Toast.LENGTH_SHORT);
        }
    }
}
