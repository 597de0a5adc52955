/*
 * Reports whether playback exists; compare resultCode with SUCCESS.
 */
package com.aries.common.bean.live;

public class PlaybackNumBean {
    public static final int SUCCESS = 1;
    public int resultCode;//1 有回放；0 无回放
}
