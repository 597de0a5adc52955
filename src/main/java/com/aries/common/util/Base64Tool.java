/*
 * Reads a whole file into memory and returns it as single-line Base64 text.
 */
package com.aries.common.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Base64 编码
 */
public class Base64Tool {

    /**
     * 把文件内容编码为 Base64 字符串（不换行）
     *
     * @param path 文件路径
     */
    public static String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        byte[] buffer = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            int len;
            // One read may return fewer bytes than asked for, so reading repeats until the buffer,
            // sized from file.length(), is full or the stream ends.
            while (off < buffer.length && (len = in.read(buffer, off, buffer.length - off)) > 0) {
                off += len;
            }
        }
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }
}
