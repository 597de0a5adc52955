// Stand-in for the Netless/Herewhite whiteboard SDK (com.github.netless-io:whiteboard-android, not served):
// what changed in a room: the changed parts are set, the others null.
package com.herewhite.sdk.domain;

public class RoomState extends WhiteObject {

    private final GlobalState globalState;
    private final MemberState memberState;
    private final SceneState sceneState;

    public RoomState(GlobalState globalState, MemberState memberState, SceneState sceneState) {
        this.globalState = globalState;
        this.memberState = memberState;
        this.sceneState = sceneState;
    }

    public GlobalState getGlobalState() {
        return globalState;
    }

    public MemberState getMemberState() {
        return memberState;
    }

    public SceneState getSceneState() {
        return sceneState;
    }
}
