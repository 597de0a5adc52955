// Stand-in for the Netless/Herewhite whiteboard SDK (com.github.netless-io:whiteboard-android, not served):
// the SDK bound to one WhiteboardView. joinRoom() joins at once (no server here): the room starts with
// one empty scene "/init", the app's global state class (WhiteDisplayerState) and the default tool.
// An empty uuid or token fails the join with an SDKError.
package com.herewhite.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.SDKError;

public class WhiteSdk {

    private final WhiteboardView view;
    private final Context context;
    private final WhiteSdkConfiguration configuration;
    private final CommonCallbacks commonCallbacks;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WhiteSdk(WhiteboardView view, Context context, WhiteSdkConfiguration configuration, CommonCallbacks commonCallbacks) {
        this.view = view;
        this.context = context;
        this.configuration = configuration;
        this.commonCallbacks = commonCallbacks;
    }

    public WhiteboardView getView() {
        return view;
    }

    public void joinRoom(final RoomParams params, final RoomListener listener, final Promise<Room> promise) {
        if (TextUtils.isEmpty(configuration.getAppIdentifier())) {
            handler.post(() -> {
                SDKError error = new SDKError("app identifier is empty");
                if (commonCallbacks != null) {
                    commonCallbacks.sdkSetupFail(error);
                }
                if (promise != null) {
                    promise.catchEx(error);
                }
            });
            return;
        }
        if (TextUtils.isEmpty(params.getUuid()) || TextUtils.isEmpty(params.getRoomToken())) {
            handler.post(() -> {
                if (promise != null) {
                    promise.catchEx(new SDKError("room uuid or token is empty"));
                }
            });
            return;
        }
        final Room room = new Room(params, listener, handler);
        room.setPhase(com.herewhite.sdk.domain.RoomPhase.connecting);
        handler.post(() -> {
            room.setPhase(com.herewhite.sdk.domain.RoomPhase.connected);
            if (promise != null) {
                promise.then(room);
            }
        });
    }
}
