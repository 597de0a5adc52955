// Stand-in for the Getui push SDK (com.getui:gtsdk), not served here: a pass-through
// message as it reaches GTIntentService.onReceiveMessageData: the payload bytes the sender pushed.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
