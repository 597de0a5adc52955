/*
 * Wraps OkHttp's HttpLoggingInterceptor, sending its lines to LogCatUtil.DLog, and keeps its own
 * level beside the wrapped one. setLevel sets both, because the wrapped logger knows only OkHttp's
 * levels. At BODY_COMPOSE_URL, intercept first records a one-line URL for the request, then lets
 * the wrapped logger log and proceed with the chain.
 */
package com.lantalio.net.netr.interceptor;

import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.urlprint.HttpUrlProviderManager;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

/**
 * OkHttp 的日志拦截器，多一个级别 BODY_COMPOSE_URL：除了打印 BODY，还把表单参数拼进 URL，
 * 记到 HttpUrlProviderManager 的地址列表里，供打印窗口显示、复制和重发
 */
public class NHttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY, BODY_COMPOSE_URL
    }

    private static final String TAG = "OkHttp";

    private final HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            LogCatUtil.DLog(TAG, message);
        }
    });

    /**
     * Volatile so a level set on one thread is seen by requests on other threads; the wrapped
     * logger also starts at NONE, so nothing is logged until setLevel is called.
     */
    private volatile Level level = Level.NONE;

    public NHttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        switch (level) {
            case BASIC:
                logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
                break;
            case HEADERS:
                logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                break;
            case BODY:
            case BODY_COMPOSE_URL:
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                break;
            default:
                logging.setLevel(HttpLoggingInterceptor.Level.NONE);
                break;
        }
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (level == Level.BODY_COMPOSE_URL) {
            // Recorded before proceeding, so the URL reflects the request as it reaches this
            // interceptor and is kept even if the call later fails.
            HttpUrlProviderManager.INSTANCE.getDefault().addUrl(composeUrl(chain.request()));
        }
        return logging.intercept(chain);
    }

    /**
     * GET 直接用请求地址；表单请求把表单参数追加到地址的查询参数后面
     */
    static String composeUrl(Request request) {
        HttpUrl url = request.url();
        RequestBody body = request.body();
        if (body instanceof FormBody) {
            FormBody form = (FormBody) body;
            // Encoded names and values are added as they are, so nothing is encoded twice, and
            // they follow any existing query, e.g. /p?a=1 with form field b=2 gives /p?a=1&b=2.
            HttpUrl.Builder builder = url.newBuilder();
            for (int i = 0; i < form.size(); i++) {
                builder.addEncodedQueryParameter(form.encodedName(i), form.encodedValue(i));
            }
            return builder.build().toString();
        }
        // A body that is not a FormBody but declares x-www-form-urlencoded is copied into a buffer
        // and its raw text is appended; JSON, multipart and other bodies leave the URL unchanged.
        if (body != null && isFormText(body.contentType())) {
            Buffer buffer = new Buffer();
            try {
                body.writeTo(buffer);
            } catch (IOException e) {
                return url.toString();
            }
            Charset charset = body.contentType().charset(StandardCharsets.UTF_8);
            String params = buffer.readString(charset);
            if (params.length() > 0) {
                // Joins with "&" when the URL already has a query, otherwise starts one with "?";
                // the charset above falls back to UTF-8.
                return url + (url.encodedQuery() == null ? "?" : "&") + params;
            }
        }
        return url.toString();
    }

    private static boolean isFormText(MediaType type) {
        // Only the subtype is compared; a null content type counts as not a form.
        return type != null && "x-www-form-urlencoded".equals(type.subtype());
    }
}
