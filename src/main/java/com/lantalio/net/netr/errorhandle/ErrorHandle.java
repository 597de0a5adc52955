/*
 * Maps a request failure to an error BaseBean whose status is "ERROR", whose message is picked by
 * exception type in the order tested and whose time is the current milliseconds; any other
 * exception gives null, so callers must check for null.
 */
package com.lantalio.net.netr.errorhandle;

import com.google.gson.JsonParseException;
import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 把网络请求的异常转成给用户看的提示；不是网络或解析的异常返回 null
 */
public class ErrorHandle {

    public static BaseBean handle(Throwable e) {
        String msg;
        if (e instanceof HttpException) {
            // Carries the HTTP status into the text, e.g. a 404 response gives 网络错误(404).
            msg = "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof SocketTimeoutException) {
            msg = "网络超时！";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            msg = "请求失败，请检查网络连接是否正常";
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            msg = "数据解析错误";
        } else {
            return null;
        }
        BaseBean baseBean = new BaseBean();
        baseBean.status = "ERROR";
        baseBean.msg = msg;
        baseBean.currentTime = System.currentTimeMillis();
        return baseBean;
    }
}
