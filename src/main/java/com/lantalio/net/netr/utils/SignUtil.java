/*
 * getSign builds the text to sign line by line: the method, four fixed headers, a name:value line
 * for each listed signature header, then the path and sorted query. It returns the Base64 HMAC, or
 * "" when the secret is missing or anything throws. value turns absent headers and a null secret
 * into empty strings, so every fixed line is present even when blank.
 */
package com.lantalio.net.netr.utils;

import com.lantalio.net.netr.AbleNetOptions;

import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.apache.commons.codec.binary.Base64;

/**
 * 阿里云网关签名：method、accept、content-md5、content-type、date、参与签名的 header 与 path?query 逐行拼接，
 * 用 AbleNetOptions.aliSecret 做 HmacSHA256，结果 Base64
 */
public class SignUtil {

    public static String getSign(Request request) {
        StringBuilder sb = new StringBuilder();
        sb.append(request.method().toUpperCase()).append("\n");
        sb.append(value(request.header("Accept"))).append("\n");
        sb.append(value(request.header("Content-MD5"))).append("\n");
        sb.append(value(request.header("content-type"))).append("\n");
        sb.append(value(request.header("date"))).append("\n");

        String signHeaders = request.header("X-Ca-Signature-Headers");
        if (signHeaders != null) {
            TreeMap<String, String> headers = new TreeMap<>();
            // The names come from the request itself, split on commas and trimmed; the TreeMap
            // sorts them in case-sensitive string order and drops repeats, e.g.
            // "X-Ca-Timestamp,X-Ca-Key" puts the X-Ca-Key line first.
            for (String name : signHeaders.split(",")) {
                headers.put(name.trim(), value(request.header(name.trim())));
            }
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                sb.append(entry.getKey()).append(":").append(entry.getValue()).append("\n");
            }
        }
        // The last line has no trailing newline.
        sb.append(pathAndQuery(request.url()));

        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] key = value(AbleNetOptions.aliSecret).getBytes("UTF-8");
            // 没有配置 secret 时 key 为空，HmacSHA256 不接受空 key
            if (key.length == 0) {
                return "";
            }
            mac.init(new SecretKeySpec(key, 0, key.length, "HmacSHA256"));
            // The 32-byte HmacSHA256 result encodes to a 44-character Base64 string.
            return new String(Base64.encodeBase64(mac.doFinal(sb.toString().getBytes("UTF-8"))), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 参数按名字排序，没有值的参数只写名字
     */
    private static String pathAndQuery(HttpUrl url) {
        // The path stays percent-encoded while queryParameter returns decoded values, and a
        // repeated name contributes only its first value; e.g. /v1/list?b=2&a=&c gives
        // /v1/list?a&b=2&c.
        StringBuilder sb = new StringBuilder(url.encodedPath());
        TreeMap<String, String> params = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        if (!params.isEmpty()) {
            sb.append("?");
            boolean first = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!first) {
                    sb.append("&");
                }
                first = false;
                sb.append(entry.getKey());
                if (entry.getValue() != null && entry.getValue().length() > 0) {
                    sb.append("=").append(entry.getValue());
                }
            }
        }
        return sb.toString();
    }

    private static String value(String v) {
        return v == null ? "" : v;
    }
}
