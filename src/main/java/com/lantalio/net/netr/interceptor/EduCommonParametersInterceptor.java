/*
 * Adds an access_token header and a fixed set of common parameters (platform, app version, app id,
 * user id, company id and login ticket) to every outgoing request before it proceeds. Where the
 * parameters go depends on method and body: GET requests and POSTs with other bodies get them as
 * query parameters, url-encoded form POSTs get them appended to the form, and JSON POSTs get them
 * merged into the JSON object. Existing values are never overwritten. Requests with other methods
 * receive only the header.
 */
package com.lantalio.net.netr.interceptor;

import android.text.TextUtils;

import com.dordenex.applib.util.GsonUtils;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.config.HttpConfig;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * add common parameter interceptor
 */
public class EduCommonParametersInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      // The header is set for every method, replacing any existing access_token value.
      Request.Builder requestBuilder = request.newBuilder();
      //header
      requestBuilder
          .header("access_token", HttpConfig.APP_ACCESS_TOKEN);

      String method = request.method();

    // 获取原请求的url
    HttpUrl.Builder urlBuilder = request.url().newBuilder();

    // Only GET and POST are rewritten; any other method keeps its original URL and body.
    if("GET".equals(method)){
        injectParamsIntoUrl(urlBuilder, request, requestBuilder);
    } else if("POST".equals(method)){
        // canInjectIntoBody has confirmed the body is a FormBody, which makes the cast below
        // valid.
        if (canInjectIntoBody(request)) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();

            String oldParams = bodyToString(request.body());
            FormBody oldForm = (FormBody) request.body();

            // Each name is checked against the existing field names of the form body.
            if (!hasFormField(oldForm, "platform")) {
                bodyBuilder.add("platform", "1");
            }

            if (!hasFormField(oldForm, "appVersion")) {
                bodyBuilder.add("appVersion", HttpConfig.APP_CONFIG_VERSION_NAME);
            }

            if (!hasFormField(oldForm, "appId")) {
                bodyBuilder.add("appId", HttpConfig.APP_CONFIG_APPID);
            }

            if (!hasFormField(oldForm, "uid")) {
                bodyBuilder.add("uid", PreferenceHelper.getString("user_info_id", ""));
            }

            if (!hasFormField(oldForm, "companyId")) {
                bodyBuilder.add("companyId",PreferenceHelper.getString("USER_INFO_COMPANY_ID",""));
            }

            if (!hasFormField(oldForm, "ticket")) {
                bodyBuilder.add("ticket",getUserTicket());
            }


            FormBody newBody = bodyBuilder.build();
            // Joins the original encoded form with the new fields, e.g. "a=1" plus
            // "platform=1&appId=x" gives "a=1&platform=1&appId=x"; an empty original form gets no
            // leading "&".
            String newParams = oldParams + (oldParams.length() > 0 ? "&" : "") + bodyToString(newBody);
            requestBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
                    newParams));
            // 新的请求体
        } else if (isApplicationJson(request)) {
            injectParamsIntoApplicationJson(request, requestBuilder);
        } else {
            injectParamsIntoUrl(urlBuilder, request, requestBuilder);
        }



    }



      Request newRequest = requestBuilder.build();
      return chain.proceed(newRequest);
  }

  /**
   * Parses the JSON body into a map, adds each missing parameter with putIfAbsent, and replaces
   * the body with the re-serialized map, so client-supplied values win.
   */
  private void injectParamsIntoApplicationJson(Request request, Request.Builder requestBuilder){
        String oldBody = bodyToString(request.body());
        LogCatUtil.DLog("injectParamsIntoApplicationJson", oldBody);
        Map<String, Object> params = GsonUtils.fromJson(oldBody, GsonUtils.getMapType(String.class, Object.class));
        params.putIfAbsent("platform", "1");
        params.putIfAbsent("appVersion", HttpConfig.APP_CONFIG_VERSION_NAME);
        params.putIfAbsent("appId", HttpConfig.APP_CONFIG_APPID);
        params.putIfAbsent("uid", PreferenceHelper.getString("user_info_id", ""));
        params.putIfAbsent("companyId",PreferenceHelper.getString("USER_INFO_COMPANY_ID",""));
        params.putIfAbsent("ticket", getUserTicket());
        // This parameter, defaulting to "-1", is added only for JSON bodies, not for form or query
        // injection.
        params.putIfAbsent("platFormCompanyUid", PreferenceHelper.getString("USER_INFO_PLATFORM_COMPANY_UID", "-1"));

        requestBuilder.post(RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params)));
  }

  private boolean isApplicationJson(Request request) {
    RequestBody body = request.body();
    if (body == null) {
      return false;
    }
    MediaType type = body.contentType();
    if (type == null) {
      return false;
    }

    // Only the subtype is checked, so "application/json; charset=utf-8" and any other "json"
    // subtype match.
    return TextUtils.equals(type.subtype(), "json");
  }



  private void injectParamsIntoUrl(HttpUrl.Builder httpUrlBuilder, Request request, Request.Builder requestBuilder) {
    // A parameter counts as present if the original URL has it at all, even with an empty value.
    if (request.url().queryParameter("platform") == null) {
        // Values are added raw and escaped by the url builder.
        httpUrlBuilder.addQueryParameter("platform", "1");
    }

    if (request.url().queryParameter("appVersion") == null) {
        httpUrlBuilder.addQueryParameter("appVersion", HttpConfig.APP_CONFIG_VERSION_NAME);
    }

    if (request.url().queryParameter("appId") == null) {
        httpUrlBuilder.addQueryParameter("appId", HttpConfig.APP_CONFIG_APPID);
    }

    if (request.url().queryParameter("uid") == null) {
        httpUrlBuilder.addQueryParameter("uid", PreferenceHelper.getString("user_info_id", ""));
    }

    if (request.url().queryParameter("companyId") == null) {
        httpUrlBuilder.addQueryParameter("companyId", PreferenceHelper.getString("USER_INFO_COMPANY_ID",""));
    }

    if (request.url().queryParameter("ticket") == null) {
        httpUrlBuilder.addQueryParameter("ticket", getUserTicket());
    }

    //重新构造Request
    requestBuilder.url(httpUrlBuilder.build());
  }

  /**
   * A body must be a FormBody instance and declare the x-www-form-urlencoded subtype; other body
   * classes with that content type fall through to the JSON or query path.
   */
  private boolean canInjectIntoBody(Request request) {
    RequestBody body = request.body();
    if (body == null) {
      return false;
    }
    MediaType torNull = body.contentType();
    if (torNull == null) {
      return false;
    }
    if (!(body instanceof FormBody)) {
      return false;
    }
    return TextUtils.equals(torNull.subtype(), "x-www-form-urlencoded");
  }



  /**
   * Linear scan of the form's field names; names are compared exactly as stored in the FormBody.
   */
  private static boolean hasFormField(FormBody body, String name) {
    for (int i = 0; i < body.size(); i++) {
      if (name.equals(body.name(i))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns "" for a null body and a fixed error text if writing the body fails, so callers always
   * get a string.
   */
  private static String bodyToString(final RequestBody request) {
    try {
      Buffer buffer = new Buffer();
      if (request != null)
        request.writeTo(buffer);
      else
        return "";
      return buffer.readUtf8();
    } catch (IOException e) {
      return "did not work";
    }
  }

  /**
   * When the stored login ticket is "await", the plain ticket is copied into the login slot and
   * returned, so later calls return that stored value directly.
   */
  private static String getUserTicket(){
      String ticketLogin = PreferenceHelper.getString("user_info_ticket_login","");
      if("await".equals(ticketLogin)){
          String ticket = PreferenceHelper.getString("user_info_ticket","");
          PreferenceHelper.setString("user_info_ticket_login",ticket);
          return ticket;
      } else {
          return ticketLogin;
      }
  }

}
