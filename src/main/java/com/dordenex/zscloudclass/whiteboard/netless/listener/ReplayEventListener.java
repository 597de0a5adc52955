/*
 * Replay playback callbacks: phase changes, first frame loaded, schedule time updates and the
 * prepared ReplayManager.
 */
package com.dordenex.zscloudclass.whiteboard.netless.listener;

import com.herewhite.sdk.domain.PlayerPhase;
import com.dordenex.zscloudclass.whiteboard.netless.manager.ReplayManager;

public interface ReplayEventListener {


    void onPhaseChanged(PlayerPhase phase);
    void onLoadFirstFrame();
    void onScheduleTimeChanged(long time);
    void onPlayerPrepared(ReplayManager replayManager);
}
