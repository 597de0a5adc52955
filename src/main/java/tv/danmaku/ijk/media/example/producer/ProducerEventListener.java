/*
 * Callback that gets every event a producer emits, with its code and optional bundle.
 */
package tv.danmaku.ijk.media.example.producer;

import android.os.Bundle;

public interface ProducerEventListener {

    void onProducerEvent(int eventCode, Bundle bundle);

}
