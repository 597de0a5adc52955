package com.aries.common.event;

//手动到论坛黑名单用户个人页主题刷新
public class BlockTopicEvent {
}
