package com.aries.common.event;

/**
 * 推送拨号标识符
 */

public class DailuFromPushEvent {
}
