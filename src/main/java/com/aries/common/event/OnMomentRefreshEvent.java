package com.aries.common.event;

//刷新媒体列表
public class OnMomentRefreshEvent {
}
