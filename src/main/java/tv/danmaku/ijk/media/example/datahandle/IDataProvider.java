/*
 * Contract for a provider that processes raw data of type T, can be cancelled or destroyed, and
 * reports progress through a listener.
 */
package tv.danmaku.ijk.media.example.datahandle;

import android.os.Bundle;

public interface IDataProvider<T> {
    String PROVIDER_URI_DATA = "provider_uri_data";
    void handleRawData(T t);
    void cancel();
    void destroy();
    interface OnDataProviderListener{
        void onProviderError(Bundle data);
        void onProviderDataStart();
        void onProviderDataSuccess(Bundle data, long mediaProviderTrack);
    }
}
