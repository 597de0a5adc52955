// Stand-in for Agora RTC 3.x's RtcChannel (io.agora.rtc:full-sdk, native): a further channel of an
// RtcEngine. As for one local user: joinChannel() reports onJoinChannelSuccess (uid 0 gets a random
// uid), setClientRole() in the channel reports onClientRoleChanged, leaveChannel() reports
// onLeaveChannel, on the main thread. No remote user ever joins.
package io.agora.rtc;

import io.agora.rtc.models.ChannelMediaOptions;

import java.util.Random;

public class RtcChannel {

    private final RtcEngine engine;
    private final String channelId;
    private IRtcChannelEventHandler handler;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean joined;
    private int uid;
    private boolean localAudioMuted;

    RtcChannel(RtcEngine engine, String channelId) {
        this.engine = engine;
        this.channelId = channelId;
    }

    public String channelId() {
        return channelId;
    }

    public void setRtcChannelEventHandler(IRtcChannelEventHandler handler) {
        this.handler = handler;
    }

    private void post(final Event event) {
        engine.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IRtcChannelEventHandler h = handler;
                if (h != null) {
                    event.fire(h);
                }
            }
        });
    }

    private interface Event {
        void fire(IRtcChannelEventHandler h);
    }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        final int oldRole = this.role;
        this.role = role;
        if (joined && oldRole != role) {
            post(h -> h.onClientRoleChanged(this, oldRole, role));
        }
        return 0;
    }

    public int joinChannel(String token, String optionalInfo, int optionalUid, ChannelMediaOptions options) {
        if (joined) {
            return Constants.ERR_REFUSED;
        }
        joined = true;
        uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        if (options != null) {
            localAudioMuted = !options.publishLocalAudio;
        }
        final int joinedUid = uid;
        // The elapsed time is always reported as 1 ms here. The SDK reports the time since
        // joinChannel was called.
        post(h -> h.onJoinChannelSuccess(this, joinedUid, 1));
        return 0;
    }

    public int leaveChannel() {
        if (!joined) {
            return 0;
        }
        joined = false;
        // Only users is set, so totalDuration stays 0. The SDK fills these stats from the real
        // session.
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.users = 1;
        post(h -> h.onLeaveChannel(this, stats));
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        if (!joined) {
            return Constants.ERR_NOT_READY;
        }
        localAudioMuted = muted;
        return 0;
    }

    /**
     * The SDK's RtcChannel has no such getter. It reads back what joinChannel or
     * muteLocalAudioStream stored.
     */
    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public int destroy() {
        joined = false;
        handler = null;
        engine.removeChannel(this);
        return 0;
    }
}
