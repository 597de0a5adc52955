/*
 * Base for data providers that holds the raw input, a track number and one listener, and gives
 * subclasses final helpers that report start, success or error to that listener; each helper does
 * nothing while no listener is set.
 */
package tv.danmaku.ijk.media.example.datahandle;

import android.os.Bundle;

public abstract class BaseDataProvider<T> implements IDataProvider<T>{

    private IDataProvider.OnDataProviderListener mInternalListener;
    private T rawData;
    private long track;

    public final void setDataProviderListener(IDataProvider.OnDataProviderListener l) {
        mInternalListener = l;
    }

    public final void setTrack(long track) {
        this.track = track;
    }

    public final void setRawData(T rawData) {
        this.rawData = rawData;
    }

    public final T getRawData() {
        return rawData;
    }

    protected final void onProviderDataStart(){
        if (mInternalListener != null){
            mInternalListener.onProviderDataStart();
        }
    }

    protected final void onProviderMediaDataSuccess(final Bundle data) {
        if (mInternalListener != null){
            // Only the success report carries the track, and it is read at this moment rather than
            // when the work began, so a setTrack made in between changes what is reported.
            mInternalListener.onProviderDataSuccess(data, track);
        }
    }

    protected final void onProviderError(final Bundle data) {
        if (mInternalListener != null){
            mInternalListener.onProviderError(data);
        }
    }
}
