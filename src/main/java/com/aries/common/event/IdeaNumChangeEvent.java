package com.aries.common.event;

//发布内容接受事件
public class IdeaNumChangeEvent {
}
