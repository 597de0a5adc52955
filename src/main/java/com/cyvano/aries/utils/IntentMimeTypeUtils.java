package com.cyvano.aries.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 按文件扩展名（如 ".pdf"）取打开文件用的 MIME 类型
 */
public class IntentMimeTypeUtils {

    /**
     * Keys are lower-case and include the leading dot.
     */
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put(".doc", "application/msword");
        MIME_TYPES.put(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        MIME_TYPES.put(".xls", "application/vnd.ms-excel");
        MIME_TYPES.put(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        MIME_TYPES.put(".ppt", "application/vnd.ms-powerpoint");
        MIME_TYPES.put(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        MIME_TYPES.put(".pdf", "application/pdf");
        MIME_TYPES.put(".txt", "text/plain");
        // Both .htm and .html map to text/html, and both .jpg and .jpeg map to image/jpeg.
        MIME_TYPES.put(".htm", "text/html");
        MIME_TYPES.put(".html", "text/html");
        MIME_TYPES.put(".zip", "application/zip");
        MIME_TYPES.put(".rar", "application/x-rar-compressed");
        MIME_TYPES.put(".apk", "application/vnd.android.package-archive");
        MIME_TYPES.put(".jpg", "image/jpeg");
        MIME_TYPES.put(".jpeg", "image/jpeg");
        MIME_TYPES.put(".png", "image/png");
        MIME_TYPES.put(".gif", "image/gif");
        MIME_TYPES.put(".bmp", "image/bmp");
        MIME_TYPES.put(".mp3", "audio/x-mpeg");
        MIME_TYPES.put(".wav", "audio/x-wav");
        MIME_TYPES.put(".m4a", "audio/mp4a-latm");
        MIME_TYPES.put(".mp4", "video/mp4");
        MIME_TYPES.put(".3gp", "video/3gpp");
        MIME_TYPES.put(".avi", "video/x-msvideo");
        MIME_TYPES.put(".mov", "video/quicktime");
    }

    /**
     * 不认识的扩展名返回通配类型
     */
    public static String getMimeType(String extension) {
        if (extension == null) {
            return "*/*";
        }
        String type = MIME_TYPES.get(extension.toLowerCase(Locale.ROOT));
        return type == null ? "*/*" : type;
    }
}
