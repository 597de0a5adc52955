/*
 * Fetches how many ideas a lesson has. The request fields go into a query map, the shared
 * AbleClient builds AudioService, and the reply comes back through one listener callback. Success
 * and failure share onLessonIdeaNum, so the receiver tells them apart by type: an AudioIdeaNum on
 * success, a String on error.
 */
package com.lantalio.audio.mvp;

import com.aries.common.config.AudioConfig;
import com.lantalio.audio.bean.AudioIdeaNum;
import com.lantalio.audio.mvp.listener.IGueryLessonIdeaNumListener;
import com.lantalio.common.util.utils.PrintUtil;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;

import java.util.Map;
import java.util.TreeMap;

public class  ProgressModel implements ProgressContract.IModel {

    @Override
    public void queryLessonIdeaNum(final IGueryLessonIdeaNumListener listener, String host, String uid, String courseId, String recruitId, String classId,String lessonIds) {
        // TreeMap keeps keys sorted, so the query goes out as classId, courseId, lessonIds,
        // recruitId, uid.
        Map<String, String> data = new TreeMap<>();
        data.put("uid", uid);
        data.put("courseId", courseId);
        data.put("recruitId", recruitId);
        data.put("classId", classId);
        data.put("lessonIds", lessonIds);
        PrintUtil.printHashMap(data);
        AbleClient netClient = AbleClient.getInstance(AudioConfig.HOST, "", AudioConfig.OPEN_NET_CORE);
        AudioService service = netClient.create(AudioService.class);
        Flowable<AudioIdeaNum> flowable = service.queryLessonIdeaNum(data);

        PureJsonSubscriber<AudioIdeaNum> lessonIdeaNumSuber = new PureJsonSubscriber<AudioIdeaNum>() {
            @Override
            public void onSuccess(AudioIdeaNum info) {
              if(listener!=null){
                  listener.onLessonIdeaNum(info);
              }
            }

            @Override
            public void onError(String emsg) {
                if(listener!=null){
                    // A null error message becomes the string error, so the listener never
                    // receives null here.
                    listener.onLessonIdeaNum(emsg==null?"error":emsg);
                }
            }
        };
        AbleClient.execute(flowable, lessonIdeaNumSuber);
    }

}
