// Stand-in for the Netless/Herewhite whiteboard SDK (com.github.netless-io:whiteboard-android, not served):
// an error reported through a Promise or CommonCallbacks.
package com.herewhite.sdk.domain;

public class SDKError extends Exception {
    public SDKError(String message) {
        super(message);
    }

    @Override
    public String toString() {
        return "SDKError: " + getMessage();
    }
}
