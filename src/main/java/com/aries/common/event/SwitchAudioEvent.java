package com.aries.common.event;

//切换音频
public class SwitchAudioEvent {
}
