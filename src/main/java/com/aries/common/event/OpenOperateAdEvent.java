package com.aries.common.event;

/**
 * 开屏当前为运营广告
 */

public class OpenOperateAdEvent {
}
