/*
 * Writes strings and byte arrays to files, reads whole files back as UTF-8 text, and normalises
 * image file name suffixes. Each write first goes through createParent, so missing directories are
 * made. Failures are reported by returning false or null and printing the exception instead of
 * throwing.
 */
package com.lantalio.common.util.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;

/**
 * 文件读写；写入前创建所在目录
 */
public class FileIOUtils {

    public static boolean writeFileFromString(String filePath, String content) {
        // A null path becomes a null File, which createParent then rejects.
        return writeFileFromString(filePath == null ? null : new File(filePath), content);
    }

    public static boolean writeFileFromString(File file, String content) {
        if (content == null) {
            return false;
        }
        // Text is always encoded as UTF-8.
        return writeFileFromBytesByStream(file, content.getBytes(StandardCharsets.UTF_8));
    }

    public static boolean writeFileFromBytesByStream(File file, byte[] bytes) {
        if (bytes == null || !createParent(file)) {
            return false;
        }
        // Opening the stream truncates any existing file.
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(file))) {
            os.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeFileFromBytesByChannel(File file, byte[] bytes, boolean append) {
        if (bytes == null || !createParent(file)) {
            return false;
        }
        // append chooses between adding to the end of the file and truncating it.
        try (FileChannel fc = new FileOutputStream(file, append).getChannel()) {
            fc.write(ByteBuffer.wrap(bytes));
            // force(true) flushes both content and metadata to the device before the method
            // returns true.
            fc.force(true);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 文件不存在或读取失败时为 null
     */
    public static String readFile2String(String filePath) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream is = new FileInputStream(file)) {
            // The buffer is sized from the file length when the file is opened.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int len;
            // read may return fewer bytes than requested, so this loops until the buffer is full
            // or the stream ends. If the file shrank, only the bytes actually read are decoded.
            while (off < data.length && (len = is.read(data, off, data.length - off)) != -1) {
                off += len;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 图片文件名没有常见图片后缀时补上 .jpg
     */
    public static String amendImageFileSuffix(String fileName) {
        if (fileName == null) {
            return null;
        }
        String lower = fileName.toLowerCase();
        // Everything from the first '?' on is dropped, so a name like a.png?x=1 becomes a.png.
        int query = lower.indexOf('?');
        if (query >= 0) {
            fileName = fileName.substring(0, query);
            lower = lower.substring(0, query);
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".webp") || lower.endsWith(".bmp")) {
            return fileName;
        }
        // Other names get .jpg appended, so photo becomes photo.jpg and photo.heic becomes
        // photo.heic.jpg.
        return fileName + ".jpg";
    }

    private static boolean createParent(File file) {
        if (file == null) {
            return false;
        }
        File parent = file.getParentFile();
        // True when there is no parent (a bare relative name), when the parent already exists, or
        // when mkdirs creates it.
        return parent == null || parent.exists() || parent.mkdirs();
    }
}
