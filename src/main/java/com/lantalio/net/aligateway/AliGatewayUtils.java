/*
 * Produces the headers for a signed gateway request. getHeaderMap fills a sorted map with fixed
 * and per-call headers. stringToSign then joins a method line, four standard headers, the four
 * X-Ca headers and the path with its query. getSign turns that text into a Base64 HMAC-SHA256
 * digest keyed by the secret, stored as X-Ca-Signature. Each call takes a fresh timestamp and
 * nonce, and debug logging here follows the Retrofit config rather than the gateway config's debug
 * flag.
 */
package com.lantalio.net.aligateway;

import com.lantalio.net.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AliGatewayUtils {

    public static Map<String, String> getAliGatewayHeader(String url, Map<String, String> paramsMap, AliGatewayConfig config){
        boolean isDebug = config.isDebug();
        AliGatewayConfig.Stage stage = config.getStage();
        String aliKey = config.getAliKey();
        String aliSecret = config.getAliSecret();

        Map<String, String> headerMap = getHeaderMap(isDebug, stage, aliKey);

        String str = stringToSign(url, headerMap, paramsMap);
        // If signing throws, for instance when a null secret fails in getBytes, the trace is
        // printed and the map is returned without X-Ca-Signature.
        String signature = null;
        try {
            signature = getSign(str, aliSecret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (signature != null) {
            Logger.debug("sign:" + signature);
            headerMap.put("X-Ca-Signature", signature);
        }

        return headerMap;
    }

    private static Map<String, String> getHeaderMap(boolean isDebug, AliGatewayConfig.Stage stage, String key){
        Date cds = Calendar.getInstance().getTime();

        // A TreeMap keeps keys in natural string order, which getHeadersSign depends on, so the
        // signed block reads X-Ca-Key, X-Ca-Request-Mode, X-Ca-Stage, X-Ca-Timestamp in that
        // order.
        Map<String, String> headerMap = new TreeMap<>();

        //header
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        // Day and month names stay English whatever the device locale, and the time is given in
        // GMT rather than local time.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        headerMap.put("Date", dateFormat.format(cds));
        headerMap.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        headerMap.put("Accept", "application/json");
        // In non-debug mode the header is present but empty, and it is still signed as the line
        // "X-Ca-Request-Mode:".
        headerMap.put("X-Ca-Request-Mode", isDebug ? "debug" : "");
        headerMap.put("X-Ca-Version", "1");

        String xCaStage = "";
        // A null stage makes this enum switch throw NullPointerException before any header is
        // added.
        switch (stage) {
            case TEST:
                xCaStage = "TEST";
                break;
            case PRE:
                xCaStage = "PRE";
                break;
            case RELEASE:
            default:
                xCaStage = "RELEASE";
                break;

        }
        Logger.debug("xCaStage:" + xCaStage);

        headerMap.put("X-Ca-Stage", xCaStage);//测试阶段标示，可选值：RELEASE、TEST、PRE
        headerMap.put("X-Ca-Key", key);
        // Timestamp and Date come from the same instant cds, here as milliseconds since the epoch.
        headerMap.put("X-Ca-Timestamp", String.valueOf(cds.getTime()));//timestamp
        headerMap.put("X-Ca-Nonce", getRandom() + "");//nonce
        // This list and the filter in getHeadersSign name the same four headers; editing one alone
        // makes the declared and signed sets differ.
        headerMap.put("X-Ca-Signature-Headers", "X-Ca-Timestamp,X-Ca-Request-Mode,X-Ca-Key,X-Ca-Stage");//参与签名Header

        return headerMap;
    }

    private static String getHeadersSign(Map<String, String> headerMap) {
        StringBuffer mstrHeaderSign = new StringBuffer();
        for (String key :
                headerMap.keySet()) {
            if (key.equals("X-Ca-Timestamp") ||
                    key.equals("X-Ca-Request-Mode") ||
                    key.equals("X-Ca-Key") ||
                    key.equals("X-Ca-Stage")) {
                String v = headerMap.get(key);
                String _v = (v == null ? "" : v);
                mstrHeaderSign.append(key).append(":").append(_v).append("\n");
            }
        }
        return mstrHeaderSign.toString();
    }

    private static String getUrlSign(String path, Map<String, String> paramMap) {
        StringBuffer mstrPathAndQuerySign = new StringBuffer();
        // A slash is prepended, so "user/info" gives "/user/info" while "/user/info" would give
        // "//user/info".
        mstrPathAndQuerySign.append("/" + path);

        if (paramMap != null && !paramMap.isEmpty()) {
            mstrPathAndQuerySign.append("?");
            // Keys follow paramMap's own iteration order with no sorting here, and a null value
            // leaves the bare key, so {a=1, b=null} yields "?a=1&b" once the trailing & is
            // removed.
            for (String key :
                    paramMap.keySet()) {
                String v = paramMap.get(key);
                mstrPathAndQuerySign.append(key);
                if (v != null) {
                    mstrPathAndQuerySign.append("=" + v);
                }
                mstrPathAndQuerySign.append("&");
            }
            mstrPathAndQuerySign.deleteCharAt(mstrPathAndQuerySign.length() - 1);
        }
        return mstrPathAndQuerySign.toString();
    }

    private static String stringToSign(String path, Map<String, String> headerMap, Map<String, String> paramMap) {
        StringBuffer mstrStringToSign = new StringBuffer();

        // The method line is fixed to POST and the third line is left empty, giving
        // "POST\nAccept\n\nContent-Type\nDate\n" before the header block and the path.
        mstrStringToSign.append("POST\n");
        mstrStringToSign.append(headerMap.get("Accept") + "\n");
        mstrStringToSign.append("" + "\n");
        mstrStringToSign.append(headerMap.get("Content-Type") + "\n");
        mstrStringToSign.append(headerMap.get("Date") + "\n");

        mstrStringToSign.append(getHeadersSign(headerMap));
        mstrStringToSign.append(getUrlSign(path, paramMap));
        String str = mstrStringToSign.toString();
        Logger.debug("stringToSign:" + str);
        return str;
    }

    private static String getSign(String str, String secret) throws Exception {

        String mstrAlgorithm = "HmacSHA256";
        // The HMAC-SHA256 digest is 32 bytes, so the Base64 result is 44 characters ending in one
        // '='.
        Mac hmacSHA256 = Mac.getInstance(mstrAlgorithm);

        byte[] bytes;
        bytes = secret.getBytes("UTF-8");
        hmacSHA256.init(new SecretKeySpec(bytes, 0, bytes.length, mstrAlgorithm));
        byte[] signData = hmacSHA256.doFinal(str.getBytes("UTF-8"));
        String signBase64 = new String(Base64.encodeBase64(signData), "UTF-8");
        return signBase64;
    }

    private static String getRandom() {
        String sRand = "";
        // Nine digits, each from (int)(Math.random()*10) in 0..9, so leading zeros are kept, e.g.
        // "042917360".
        for (int i = 0; i < 9; i++) {
            int w = (int) (Math.random() * (10 - 0) + 0);
            sRand += w;
        }
        return sRand;
    }
}
