/*
 * Retrofit endpoints for lesson idea counts and study time. Each one POSTs its map as URL query
 * parameters, and the leading slash resolves each path from the host root.
 */
package com.lantalio.audio.mvp;

import com.lantalio.audio.bean.AudioIdeaNum;
import com.lantalio.audio.bean.PostProgressResult;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface AudioService {


    @POST("/idea/queryLessonIdeaNum")
    Flowable<AudioIdeaNum> queryLessonIdeaNum(@QueryMap Map<String, String> data);

    /*课程学习进度更新*/
    @POST("/courseProgress/saveStudyTimeV2")
    Flowable<PostProgressResult> saveStudyTime(@QueryMap Map<String, String> data);
}
