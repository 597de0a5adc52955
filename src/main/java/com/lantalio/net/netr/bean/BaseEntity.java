package com.lantalio.net.netr.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

/**
 * 服务端返回的统一外壳：status 为 "SUCCESS" 时 rt 是数据，否则 message 是提示
 */
public class BaseEntity<T> extends BaseBean<T> {
    public T rt;
    public String message;
    public boolean successful;

    public T getRt() {
        return rt;
    }

    public void setRt(T rt) {
        this.rt = rt;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return "SUCCESS".equals(status);
    }

    /**
     * 失败且带有提示文字时，提示可以直接给用户看
     */
    public boolean maybeToast() {
        return !isSuccess() && message != null && message.length() > 0;
    }
}
