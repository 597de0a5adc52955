/*
 * Callbacks through which a board manager reports joining, room phase, global state, scene, member
 * state and error disconnects. WhiteBoardShowView implements them and registers itself with
 * BoardManager.setListener.
 */
package com.dordenex.zscloudclass.whiteboard.netless.listener;

import com.herewhite.sdk.domain.GlobalState;
import com.herewhite.sdk.domain.MemberState;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.SceneState;

public interface BoardEventListener {
    void onJoinSuccess(GlobalState globalState);

    void onRoomPhaseChanged(RoomPhase phase);

    void onGlobalStateChanged(GlobalState globalState);

    void onSceneStateChanged(SceneState sceneState);

    void onDisconnectWithError(Exception e);

    void onMemberStateChanged(MemberState memberState);
}
