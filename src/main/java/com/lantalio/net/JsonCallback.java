/*
 * Ties RetrofitCallback to JSON responses: convert parses the raw response text with fastjson into
 * clazz, giving an instance of the DefaultJson subtype T. Subclasses must supply the onFailure and
 * onSuccess handlers.
 */
package com.lantalio.net;

import com.alibaba.fastjson.JSONObject;
import com.lantalio.net.retrofit.RetrofitCallback;

/**
 * json回调
 */
public abstract class JsonCallback<T extends DefaultJson> extends RetrofitCallback<T> {

    protected JsonCallback(Class<T> response) {
        super(response);
    }

    protected JsonCallback(Class<T> response, boolean isCache) {
        super(response,isCache);
    }

    @Override
    protected T convert(String result) {
        return JSONObject.parseObject(result, clazz);
    }

    @Override
    public abstract void onFailure(String code);

    @Override
    public abstract void onSuccess(String result, T obj);
}
