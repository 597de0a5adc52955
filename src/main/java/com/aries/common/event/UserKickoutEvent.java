package com.aries.common.event;

//被踢下线事件
public class UserKickoutEvent {
}
