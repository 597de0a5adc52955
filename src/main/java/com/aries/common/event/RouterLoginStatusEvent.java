package com.aries.common.event;

import com.lantalio.net.netr.bean.BaseEntity;

/**
 * 维护老学校登录事件
 */

public class RouterLoginStatusEvent extends BaseEntity<Object> {
}
