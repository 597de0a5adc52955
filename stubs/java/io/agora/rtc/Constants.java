// Stand-in for Agora RTC 3.x (io.agora.rtc:full-sdk; the served 3.4.0 needs native libraries and lacks
// the virtual background calls): the constants the app passes to RtcEngine.
package io.agora.rtc;

public class Constants {

    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;

    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTING = 2;
    public static final int CONNECTION_STATE_CONNECTED = 3;

    public static final int CONNECTION_CHANGED_CONNECTING = 0;
    public static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    public static final int CONNECTION_CHANGED_LEAVE_CHANNEL = 5;

    public static final int ERR_OK = 0;
    /**
     * These error codes are negative here. In the Agora SDK the same constants are positive
     * (ERR_INVALID_ARGUMENT is 2) and methods return their negatives, so code that compares a
     * return value with `-Constants.ERR_…` only matches against the SDK.
     */
    public static final int ERR_INVALID_ARGUMENT = -2;
    public static final int ERR_NOT_READY = -3;
    public static final int ERR_REFUSED = -5;

    public enum LogLevel {
        LOG_LEVEL_NONE(0x0000), LOG_LEVEL_INFO(0x0001), LOG_LEVEL_WARN(0x0002), LOG_LEVEL_ERROR(0x0004), LOG_LEVEL_FATAL(0x0008);

        private final int value;

        LogLevel(int value) {
            this.value = value;
        }

        public static int getValue(LogLevel level) {
            return level.value;
        }
    }

    public enum AudioProfile {
        DEFAULT(0), SPEECH_STANDARD(1), MUSIC_STANDARD(2), MUSIC_STANDARD_STEREO(3), MUSIC_HIGH_QUALITY(4), MUSIC_HIGH_QUALITY_STEREO(5);

        private final int value;

        AudioProfile(int value) {
            this.value = value;
        }

        public static int getValue(AudioProfile profile) {
            return profile.value;
        }
    }

    public enum AudioScenario {
        DEFAULT(0), CHATROOM_ENTERTAINMENT(1), EDUCATION(2), GAME_STREAMING(3), SHOWROOM(4), CHATROOM_GAMING(5);

        private final int value;

        AudioScenario(int value) {
            this.value = value;
        }

        public static int getValue(AudioScenario scenario) {
            return scenario.value;
        }
    }
}
