package com.aries.common.event;

//刷新视频列表
public class OnAlbumVideoRefreshEvent {
}
