/*
 * Writes a file or a whole directory tree into one zip archive, walking directories recursively
 * and streaming each file through an 8 KB buffer. Entry names start with the source's own name, so
 * zipping a directory logs that holds a.txt gives logs/a.txt.
 */
package com.dordenex.applib.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * 把文件或目录（含子目录）压缩到 zipFile
     */
    public static boolean zipFile(File srcFile, File zipFile) {
        if (srcFile == null || zipFile == null || !srcFile.exists()) {
            return false;
        }
        File parent = zipFile.getParentFile();
        // Missing parent folders are created. If that fails, opening the output throws and the
        // method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Closing the stream writes the zip's central directory. An IOException there replaces the
        // return inside the try, so the result is false.
        try (ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)))) {
            zip(srcFile, "", zos);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void zip(File file, String rootPath, ZipOutputStream zos) throws IOException {
        String name = rootPath + file.getName();
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // Empty directories, and directories that cannot be listed, get their own entry ending
            // in / so they appear when unpacked.
            if (children == null || children.length == 0) {
                zos.putNextEntry(new ZipEntry(name + "/"));
                zos.closeEntry();
                return;
            }
            for (File child : children) {
                zip(child, name + "/", zos);
            }
            return;
        }
        zos.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                zos.write(buf, 0, len);
            }
        }
        zos.closeEntry();
    }
}
