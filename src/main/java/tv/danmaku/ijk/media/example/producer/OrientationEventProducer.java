/*
 * Emits an orientation-change event only between onAdded and onRemoved or destroy, so a producer
 * outside a group stays silent.
 */
package tv.danmaku.ijk.media.example.producer;

import android.os.Bundle;

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.util.BundlePool;

public class OrientationEventProducer extends BaseEventProducer {

    private boolean isAdd;

    @Override
    public void onAdded() {
        isAdd = true;
    }

    @Override
    public void onRemoved() {
        isAdd = false;
    }

    @Override
    public void destroy() {
        isAdd = false;
    }

    public void notifyOrientationConfigChanged(int orientation){
        if(isAdd){
            // The bundle is taken from BundlePool, and the orientation goes under int_arg1 for
            // receivers to read back.
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_arg1",orientation);
            notifyEventProduce(IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Video_View_Orientation_Change,bundle);
        }
    }
}
