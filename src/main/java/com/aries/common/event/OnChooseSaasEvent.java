package com.aries.common.event;

/**
 * 登录失败，选择学校登录，需要更改账号和网校，发送此事件
 */
public class OnChooseSaasEvent {
}
