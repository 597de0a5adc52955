/*
 * Plain mutable holder for the debug flag and the connect and write timeouts, which start at false
 * and 30 seconds; the setters store any value without checks.
 */
package com.lantalio.net.retrofit;

/**
 * retrofit 的配置：超时（秒）与是否打印调试日志
 */
public class RetrofitConfig {

    private boolean isDebug = false;//是否debug
    private long connectTimeout = 30;//连接超时，秒
    private long writeTimeout = 30;//写入超时，秒

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public void setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
    }
}
