/*
 * Writes debug output under the RetrofitDebug tag only when RetrofitManager's singleton has a
 * config with its debug flag set; a missing config or a false flag silences every overload. The
 * third overload dumps a request as the gateway flag, the request type, one line per header and a
 * rebuilt URL with its query.
 */
package com.lantalio.net.log;

import android.util.Log;

import com.lantalio.net.retrofit.RetrofitConfig;
import com.lantalio.net.retrofit.RetrofitManager;

import java.util.Map;

public class Logger {

    public static void debug(String msg){
        RetrofitConfig rConfig = RetrofitManager.getInstance().getrConfig();
        if(rConfig != null && rConfig.isDebug()) {
            Log.d("RetrofitDebug", msg);
        }

    }

    public static void debug(String msg, Throwable throwable){
        RetrofitConfig rConfig = RetrofitManager.getInstance().getrConfig();
        if(rConfig != null && rConfig.isDebug()) {
            Log.d("RetrofitDebug", msg, throwable);
        }

    }

    public static void debug(String baseUrl, String methodAndPath, boolean isGateway, String reType, Map<String, String> hd, Map<String, String> rmap){
        RetrofitConfig rConfig = RetrofitManager.getInstance().getrConfig();
        if(rConfig != null && rConfig.isDebug()) {

            StringBuffer buffer = new StringBuffer();

            buffer.append("isGateway:" + isGateway + "\n");
            buffer.append("requestType:" + reType + "\n");

            if(hd != null && !hd.isEmpty()){
                for (String key :
                        hd.keySet()) {
                    buffer.append(key + ":" + hd.get(key) + "\n");
                }
            }

            // The '?' is always appended. The final deleteCharAt removes it when rmap is empty, or
            // removes the last '&' otherwise, so {a=1, b=null} yields "...path?a=1&b=".
            buffer.append("request-url:" + baseUrl + methodAndPath + "?");
            if(rmap != null && !rmap.isEmpty()){
                for (String key :
                        rmap.keySet()) {
                    String v = rmap.get(key);
                    if(v == null){
                        v = "";
                    }
                    buffer.append(key + "=" + v + "&");
                }
            }
            buffer.deleteCharAt(buffer.length() - 1);

            Log.d("RetrofitDebug", buffer.toString());
        }

    }
}
