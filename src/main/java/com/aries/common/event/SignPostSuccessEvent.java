package com.aries.common.event;

/**
 * 签到成功页关闭页面
 */

public class SignPostSuccessEvent {
}
