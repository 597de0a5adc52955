/*
 * Contract for a grouped receiver: it has bind and unbind callbacks, takes custom, gesture, UI and
 * video events, and answers private events with a bundle.
 */
package tv.danmaku.ijk.media.example.receiver;

import android.os.Bundle;

public interface IReceiver {
    void bindGroup(IReceiverGroup receiverGroup);

    void onCustomEvent(int eventCode, Bundle bundle);

    void onGestureEvent(int eventCode, Bundle bundle);

    Bundle onPrivateEvent(int eventCode, Bundle bundle);

    void onReceiverBind();

    void onReceiverUnBind();

    void onUiReceiverEvent(int eventCode, Bundle bundle);

    void onVideoEvent(int eventCode, Bundle bundle);
}
