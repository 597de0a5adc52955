package tv.danmaku.ijk.media.example.producer;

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


    /**
     * This only emits while added to a group, and the event carries no bundle.
     */
    public void notifyVideoInfoClear(){
        if(isAdd){
            notifyEventProduce(-998,null);
        }
    }


}
