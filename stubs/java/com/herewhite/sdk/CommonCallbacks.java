// Stand-in for the Netless/Herewhite whiteboard SDK (com.github.netless-io:whiteboard-android, not served):
// the SDK-wide callbacks.
package com.herewhite.sdk;

import com.herewhite.sdk.domain.SDKError;

import org.json.JSONObject;

public interface CommonCallbacks {
    String urlInterrupter(String sourceUrl);

    void onPPTMediaPlay();

    void onPPTMediaPause();

    void onMessage(JSONObject message);

    void sdkSetupFail(SDKError error);

    void throwError(Object args);
}
