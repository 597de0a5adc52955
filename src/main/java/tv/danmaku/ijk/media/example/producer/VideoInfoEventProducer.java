/*
 * Emits a video-info-clear event with no bundle, only while the producer is added to a group;
 * onRemoved and destroy turn this off.
 */
package tv.danmaku.ijk.media.example.producer;

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;

public class VideoInfoEventProducer extends BaseEventProducer {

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


    public void notifyVideoInfoClear(){
        if(isAdd){
            notifyEventProduce(IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Video_Info_Clear,null);
        }
    }


}
