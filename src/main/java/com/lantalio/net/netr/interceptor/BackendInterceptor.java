package com.lantalio.net.netr.interceptor;

import com.lantalio.net.netr.config.HttpConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The backend setting (com.cyvano.aries.config.BackendConfig) for addresses that no host field
 * holds, such as an absolute URL in an API annotation: while HttpConfig.BACKEND is set, a request
 * to any other machine goes to the backend instead, with its own path and query. Requests to the
 * backend's own machine keep their port.
 */
public class BackendInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl backend = HttpConfig.BACKEND == null ? null : HttpUrl.parse(HttpConfig.BACKEND);
        HttpUrl url = request.url();
        if (backend == null || url.host().equals(backend.host())) {
            return chain.proceed(request);
        }
        HttpUrl moved = url.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
        return chain.proceed(request.newBuilder().url(moved).build());
    }
}
