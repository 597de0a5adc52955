package com.lantalio.net.netr;

/**
 * 阿里云网关的 key、环境与秘钥，用于 InterceptorUtil 的网关请求头
 */
public class AbleNetOptions {
    public static String aliKey = "";
    public static String aliStage = "RELEASE";
    /** 网关签名的秘钥，SignUtil 使用 */
    public static String aliSecret = "";
}
