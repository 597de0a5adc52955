package com.aries.common.event;

//退出页面帮助音频暂停
public class PauseAudioEvent {
}
