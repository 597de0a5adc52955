/*
 * Retrofit declarations for the share endpoints. Both send their parameters as a URL query string
 * through @QueryMap, even though the requests are POSTs.
 */
package com.lantalio.share.sharepage.net;

import com.lantalio.share.sharepage.bean.GetFriendsReadLink;
import com.lantalio.share.sharepage.bean.ShareResult;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ShareService {

    String GET_COLUMN_SHAREINFO="app-commserv-column/teacherColumn/getColumnShareInfo";

    @POST(GET_COLUMN_SHAREINFO)
    Observable<ShareResult> getColumnShareInfo(@QueryMap HashMap<String, String> par);

   /**
    * ShareModel passes this Flowable to AbleClient.execute together with a PureJsonSubscriber.
    */
   @POST("inviteFriend/insertShareInfo")
   Flowable<GetFriendsReadLink> getForFriendsReadLink(@QueryMap Map<String, String> par);
}
