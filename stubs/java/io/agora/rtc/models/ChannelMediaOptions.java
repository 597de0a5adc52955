// Stand-in for Agora RTC 3.x's ChannelMediaOptions (io.agora.rtc:full-sdk, native).
package io.agora.rtc.models;

public class ChannelMediaOptions {
    public boolean autoSubscribeAudio = true;
    public boolean autoSubscribeVideo = true;
    public boolean publishLocalAudio = true;
    public boolean publishLocalVideo = true;
}
