/*
 * Receives the room's global state, scene changes and the join-success signal from a whiteboard
 * view.
 */
package com.dordenex.zscloudclass.whiteboard.netless.listener;

import com.herewhite.sdk.domain.GlobalState;
import com.herewhite.sdk.domain.SceneState;

public interface GlobalStateChangeListener {
    void onGlobalStateChanged(GlobalState globalState);

    void onSceneStateChanged(SceneState sceneState);

    void onJoinWhiteboardSuccess();
}
