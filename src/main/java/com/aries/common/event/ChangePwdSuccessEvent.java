package com.aries.common.event;

/**
 * 修改密码之后关闭登录页面
 */

public class ChangePwdSuccessEvent {
}
