// Stand-in for the Netless/Herewhite whiteboard SDK (com.github.netless-io:whiteboard-android, not served):
// which room to join, with which token, as which user.
package com.herewhite.sdk;

import com.herewhite.sdk.domain.CameraBound;

public class RoomParams {

    private final String uuid;
    private final String roomToken;
    private final String uid;
    private CameraBound cameraBound;

    public RoomParams(String uuid, String roomToken, String uid) {
        this.uuid = uuid;
        this.roomToken = roomToken;
        this.uid = uid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getRoomToken() {
        return roomToken;
    }

    public String getUid() {
        return uid;
    }

    public CameraBound getCameraBound() {
        return cameraBound;
    }

    public void setCameraBound(CameraBound cameraBound) {
        this.cameraBound = cameraBound;
    }
}
