/*
 * File helpers that accept null or blank paths and report failure as false, null or an empty list.
 * delete and deleteAllInDir call each other to remove a tree from the leaves up. copy streams one
 * file into another, creating the target's parent directories first.
 */
package com.dordenex.applib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    public static File getFileByPath(String filePath) {
        // A path of only whitespace counts as no path.
        return filePath == null || filePath.trim().length() == 0 ? null : new File(filePath);
    }

    public static boolean isFileExists(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        // A directory must be emptied first, because File.delete removes only empty directories.
        if (file.isDirectory()) {
            deleteAllInDir(file);
        }
        // A file that is already gone counts as deleted.
        return !file.exists() || file.delete();
    }

    public static boolean deleteAllInDir(String dirPath) {
        return deleteAllInDir(getFileByPath(dirPath));
    }

    public static boolean deleteAllInDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        // listFiles returns null on an I/O error, which is treated as nothing to delete.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Stops at the first failure and leaves the remaining entries in place.
                if (!delete(f)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 目录下的文件和子目录（不递归），目录不存在时为空列表
     */
    public static List<File> listFilesInDir(String dirPath) {
        List<File> list = new ArrayList<>();
        File dir = getFileByPath(dirPath);
        if (dir == null || !dir.isDirectory()) {
            return list;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                list.add(f);
            }
        }
        return list;
    }

    /**
     * 复制文件，目标所在目录不存在时创建
     */
    public static boolean copy(File src, File dest) {
        if (src == null || dest == null || !src.isFile()) {
            return false;
        }
        File parent = dest.getParentFile();
        // mkdirs returning false means the directories could not be created, so copy gives up
        // before opening any stream.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // try-with-resources closes both streams even when a read or write throws. An existing
        // destination is overwritten.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int len;
            // read returns -1 at end of file and may fill less than the buffer, so only len bytes
            // are written each time.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
