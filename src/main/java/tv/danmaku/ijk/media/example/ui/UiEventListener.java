/*
 * Callback for one UI event, given as an integer code and a bundle.
 */
package tv.danmaku.ijk.media.example.ui;

import android.os.Bundle;

public interface UiEventListener {

    void onUiEvent(int eventCode, Bundle bundle);
}
