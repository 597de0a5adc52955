// Stand-in for Agora RTC's VirtualBackgroundSource (io.agora.rtc, 3.5+; not in the served 3.4.0): the
// background that RtcEngine.enableVirtualBackground puts behind the local user.
package io.agora.rtc.video;

public class VirtualBackgroundSource {

    public static final int BACKGROUND_COLOR = 1;
    public static final int BACKGROUND_IMG = 2;

    public int backgroundSourceType;
    public int color;
    public String source;
    public int blur_degree;

    public VirtualBackgroundSource(int backgroundSourceType, int color, String source, int blurDegree) {
        this.backgroundSourceType = backgroundSourceType;
        this.color = color;
        this.source = source;
        this.blur_degree = blurDegree;
    }
}
