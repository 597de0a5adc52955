/*
 * Serves cached copies of eligible HTTP responses when the device is offline or the network call
 * times out or cannot connect, and stores each successful response for later. intercept keys each
 * request by a SHA-1 of its URL plus body text and reads or writes entries in one MMKV store.
 * createCache turns a response into one delimited string and combineCacheToResponse parses that
 * string back into a Response. The field-index constants fix where each value sits in that string,
 * so both methods must use the same layout.
 */
package com.lantalio.net.netr.interceptor;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.dordenex.applib.util.EncryptUtils;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.ThreadPoolFactory;
import com.lantalio.net.netr.config.CacheUrlFilterManager;
import com.lantalio.net.netr.utils.NetUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

public class AriesCacheInterceptor implements Interceptor {

	/**
	 * Positions of each value in the serialized cache string; createCache writes in this order and
	 * combineCacheToResponse reads by the same indices, so changing one index changes the stored
	 * format.
	 */
	private final int REQUEST_TAG = 0;
	private final int REQUEST_URL = 1;
	private final int REQUEST_METHOD = 2;
	private final int REQUESTCONTENTTYPE = 3;
	private final int PROTOCAL = 4;
	private final int CODE = 5;
	private final int MESSAGE = 6;
	private final int REPONSE_BODY = 7;
	private final int MEDIA_TYPE = 8;
	private final int SETN_REQUEST_AT_MILLIS = 9;
	private final int RECEIVE_REPONSE_AT_MILLIS = 10;
	private final int CACHE_LENGTH = 11;

	/**
	 * One MMKV store with the id "httpCache" holds every entry, keyed by createKey's hash.
	 */
	private final MMKV kv;

	public AriesCacheInterceptor() {
		kv = MMKV.mmkvWithID("httpCache");
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Response response = null;

		// Multipart form uploads and URLs the filter manager rejects skip the cache entirely and
		// go straight to the network.
		if (!isNeedCache(chain.request(), chain.request().url())) {
			return chain.proceed(chain.request());
		}

		// The key is computed before the network call because proceeding may consume a one-shot
		// request body.
		String key = createKey(chain.request());
		// When offline, a stored entry is returned without touching the network; if none exists
		// the request still proceeds and fails or succeeds normally.
		if (!NetUtils.isConnected(GlobalContext.getAppContext())) {
			String cache = null;
			if (kv != null) {
				cache = kv.decodeString(key);
			}
			if (TextUtils.isEmpty(cache) == false) {
				response = combineCacheToResponse(cache);
			}
			if (response != null) {
				return response;
			}
		}

		Request request = chain.request();
		try {
			response = chain.proceed(request);
		} catch (SocketTimeoutException | ConnectException e) {
			e.printStackTrace();
			String cache = null;
			if (kv != null) {
				cache = kv.decodeString(key);
			}
			if (TextUtils.isEmpty(cache) == false) {
				return combineCacheToResponse(cache);
			}
			throw e;
		}
		if (response != null && response.isSuccessful()) {
			// The response is re-tagged with a bodyless GET request copy, so the stored method is
			// always "GET" and the stored request content type always takes the default.
			final String cacheStr = createCache(response.newBuilder()
					.request(new Request.Builder().method("GET", null)
							.url(request.url())
							.headers(request.headers()).tag(request.tag())
							.build()).build());

			// The serialized string is built on the calling thread, but the MMKV write runs on the
			// shared pool so the caller gets the response without waiting for storage.
			ThreadPoolFactory.getDefaultThreadPool().execute(new Runnable() {
				@Override
				public void run() {
					if (kv != null) {
						kv.encode(key, cacheStr);
					}
				}
			});
		}
		return response;
	}

	/**
	 * Builds the key from the full URL, then "&" and the body text when a body exists; a body that
	 * fails to serialize leaves just the URL and "&", and the whole string is hashed with SHA-1.
	 */
	private String createKey(Request request) {
		RequestBody mBody = request.body();
		Charset charset = StandardCharsets.UTF_8;

		String url = request.url().toString();
		StringBuilder paramsBuilder = new StringBuilder();

		paramsBuilder.append(url);// 以需要请求的url为key

		if (mBody != null) {
			paramsBuilder.append("&");// 连接符
			try(Buffer buffer = new Buffer()) {
				mBody.writeTo(buffer);
				paramsBuilder.append(buffer.readString(charset));
			} catch (Exception e) {
				LogCatUtil.DLog("AriesCacheInterceptor", "read request error: " + e);
			}
		}
		return EncryptUtils.encryptSHA1ToString(paramsBuilder.toString());
	}

	private int[] getIndexofKeyValue(String key, String cache) {
		int[] index = new int[2];
		index[0] = cache.indexOf(key);
		if (cache.indexOf("&", index[0]) >= 0)
			index[1] = cache.indexOf("&", index[0]);
		else
			index[1] = cache.length();
		LogCatUtil.DLog("AriesCacheInterceptor",
				"index0: " + index[0] + " index1: " + index[1]);
		return index;
	}

	/**
	 * Form types are compared by type and subtype only, so "multipart/form-data; boundary=x" still
	 * matches and is excluded.
	 */
	private boolean isNeedCache(Request request, HttpUrl url) {
		if(request.body() != null) {
			// Compared by type and subtype, so a boundary parameter does not prevent a match.
			MediaType bodyType = request.body().contentType();
			if (bodyType != null && MultipartBody.FORM.type().equals(bodyType.type())
					&& MultipartBody.FORM.subtype().equals(bodyType.subtype())) {
				return false;
			}
		}

		return CacheUrlFilterManager.INSTANCE.filter(url);
	}

	/**
	 * Parses a string produced by createCache; the rebuilt request carries only the stored URL and
	 * method, and the body is recreated from the stored text with the stored media type.
	 */
	private Response combineCacheToResponse(String cache) {
		// split drops trailing empty strings, so the delimiter createCache appends after the last
		// field adds no extra element.
		String[] arrays = cache.split("&#&#");
		if (arrays.length <= 0) {
			return null;
		}
		Request request = new Request.Builder().url(arrays[REQUEST_URL])
				.method(arrays[REQUEST_METHOD], null).build();
		Response.Builder builder = new Response.Builder();
		// Protocol.get throws IOException for an unrecognized protocol string; it is only logged
		// here.
		try {
			builder.protocol(Protocol.get(arrays[PROTOCAL]));
		} catch (IOException e) {
			e.printStackTrace();
		}

		Response response = builder.message(arrays[MESSAGE])
				.code(Integer.valueOf(arrays[CODE]))
				.request(request)
				.receivedResponseAtMillis(
						Long.valueOf(arrays[RECEIVE_REPONSE_AT_MILLIS]))
				.sentRequestAtMillis(Long.valueOf(arrays[SETN_REQUEST_AT_MILLIS]))
				.body(ResponseBody.create(
						MediaType.parse(arrays[MEDIA_TYPE]), arrays[REPONSE_BODY]))
				.build();

		return response;
	}

	/**
	 * Writes CACHE_LENGTH values and appends "&#&#" after each, e.g. tag, URL, "GET", content
	 * type, "http/1.1", "200", "OK", body, media type and two timestamps.
	 */
	private String createCache(Response response) {
		String[] cacheString = new String[CACHE_LENGTH];
		cacheString[REQUEST_TAG] = "interceptor";
		cacheString[REQUEST_URL] = response.request().url().toString();
		cacheString[REQUEST_METHOD] = response.request().method();
		// A missing request body or content type is stored as "application/x-www-form-urlencoded";
		// the same default applies to the response media type below.
		if (response.request().body() != null
				&& response.request().body().contentType() != null)
			cacheString[REQUESTCONTENTTYPE] = response.request().body()
					.contentType().toString();
		else
			cacheString[REQUESTCONTENTTYPE] = "application/x-www-form-urlencoded";

		cacheString[PROTOCAL] = response.protocol().toString();
		cacheString[CODE] = response.code() + "";
		cacheString[MESSAGE] = response.message();
		if (response.body() != null && response.body().contentType() != null)
			cacheString[MEDIA_TYPE] = response.body().contentType().toString();
		else
			cacheString[MEDIA_TYPE] = "application/x-www-form-urlencoded";
		cacheString[SETN_REQUEST_AT_MILLIS] = response.sentRequestAtMillis()
				+ "";
		cacheString[RECEIVE_REPONSE_AT_MILLIS] = response
				.receivedResponseAtMillis() + "";
		if (HttpHeaders.hasBody(response)) {
			BufferedSource source = response.body().source();
			try {
				// Requesting Long.MAX_VALUE bytes loads the whole body into the source's buffer
				// without consuming it.
				source.request(Long.MAX_VALUE); // Buffer the entire body.
				Buffer buffer = source.buffer();
				MediaType contentType = response.body().contentType();
				Charset charset = contentType != null ? contentType.charset() : null;
				if (charset == null) {
					charset = StandardCharsets.UTF_8;
				}

				// Reading from a clone leaves the original buffer intact, so the caller can still
				// read the returned response body.
				cacheString[REPONSE_BODY] = buffer.clone().readString(charset);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		StringBuilder sbBuilder = new StringBuilder();
		for (int i = 0; i < CACHE_LENGTH; i++) {
			sbBuilder.append(cacheString[i]).append("&#&#");
		}

		return sbBuilder.toString();
	}

	static boolean isEndToEnd(String headerName) {
		return !"Connection".equalsIgnoreCase(headerName)
				&& !"Keep-Alive".equalsIgnoreCase(headerName)
				&& !"Proxy-Authenticate".equalsIgnoreCase(headerName)
				&& !"Proxy-Authorization".equalsIgnoreCase(headerName)
				&& !"TE".equalsIgnoreCase(headerName)
				&& !"Trailers".equalsIgnoreCase(headerName)
				&& !"Transfer-Encoding".equalsIgnoreCase(headerName)
				&& !"Upgrade".equalsIgnoreCase(headerName);
	}

	private String subString(String urlString, int[] index) {
		if (index == null || index.length < 2 || index[0] < 0 || index[1] < 0) {
			return null;
		}
		return urlString.substring(index[0], index[1]);
	}

}
