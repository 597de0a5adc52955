/*
 * Wraps a server response: the payload in rt, a text message, and a status field from the base
 * class that isSuccess compares with SUCCESS. newRT gives a fallback payload built by reflection
 * on the subclass's type argument, and maybeToast says whether the message should be shown to the
 * user.
 */
package com.lantalio.net.netr.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

/**
 * 服务端返回的统一外壳：status 为 "SUCCESS" 时 rt 是数据，否则 message 是提示
 */
public class BaseEntity<T> extends BaseBean<T> {
    public T rt;
    public String message;
    /**
     * successful is a separate field; isSuccess reads status and not this field.
     */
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
     * 请求失败时代替 rt 的空数据：已有 rt 时返回 rt，否则按子类声明的数据类型新建一个空对象，无法新建时返回 null
     */
    @SuppressWarnings("unchecked")
    public T newRT() {
        if (rt != null) {
            return rt;
        }
        try {
            // Reads the type argument from a subclass declaration such as class X extends
            // BaseEntity<Course>. A plain new BaseEntity<Course>() has only a type variable here,
            // so it yields null.
            java.lang.reflect.Type type = getClass().getGenericSuperclass();
            if (type instanceof java.lang.reflect.ParameterizedType) {
                java.lang.reflect.Type arg = ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof java.lang.reflect.ParameterizedType) {
                    // A parameterized argument such as List<Course> is reduced to its raw class,
                    // List.
                    arg = ((java.lang.reflect.ParameterizedType) arg).getRawType();
                }
                if (arg == java.util.List.class) {
                    // List gets an empty ArrayList, because the List interface cannot be
                    // instantiated.
                    return (T) new java.util.ArrayList<>();
                }
                if (arg instanceof Class) {
                    // Needs an accessible no-argument constructor; any exception is swallowed and
                    // null is returned.
                    return ((Class<T>) arg).newInstance();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 失败且带有提示文字时，提示可以直接给用户看
     */
    public boolean maybeToast() {
        // A failed response with a non-empty message returns true; a successful response never
        // does.
        return !isSuccess() && message != null && message.length() > 0;
    }
}
