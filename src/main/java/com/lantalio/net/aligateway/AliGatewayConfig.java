/*
 * Holds the key and secret that AliGatewayUtils signs requests with, plus a debug flag and a
 * target stage, which default to false and RELEASE until the setters change them.
 */
package com.lantalio.net.aligateway;

/**
 * 网关配置
 */
public class AliGatewayConfig {

    /**
     * Only decides whether the X-Ca-Request-Mode header reads "debug"; Logger output is governed
     * by the Retrofit config instead.
     */
    private boolean isDebug = false;//是否debug

    private Stage stage = Stage.RELEASE;//阶段

    private String aliKey;//网关key
    private String aliSecret;//网关秘钥

    public AliGatewayConfig(String aliKey, String aliSecret) {
        this.aliKey = aliKey;
        this.aliSecret = aliSecret;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public Stage getStage() {
        return stage;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    public String getAliKey() {
        return aliKey;
    }

    public String getAliSecret() {
        return aliSecret;
    }

    public enum Stage{
        TEST,PRE,RELEASE
    }
}
