/*
 * Retrofit endpoints for the audio feature, each a POST whose arguments travel as URL query
 * parameters, either named one by one or taken from a map. Every reply is wrapped in BaseEntity
 * and returned as a Flowable that SoundModel subscribes through AbleClient.execute. The paths have
 * no leading slash, so they resolve relative to the base URL's own path.
 */
package com.lantalio.audio.mvp;

import com.aries.common.bean.SoundDetail;
import com.aries.common.bean.SoundPlayCount;
import com.aries.common.bean.SoundPraiseBool;
import com.aries.common.bean.SoundPraiseNum;
import com.aries.common.bean.SoundRecommend;
import com.lantalio.audio.bean.SoundListBean;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SoundApi {

    /**
     * 获取音频总数量
     **/
    @POST("ariesAudio/getAudioTotalSize")
    Flowable<BaseEntity<Map<String, Integer>>> getAudioTotalSize();

    /**
     * 获取音频列表、目录
     **/
    @POST("ariesAudio/getAudioByPage")
    Flowable<BaseEntity<SoundListBean>> getAudioList(@Query("releaseTime") String releaseTime, @Query("lastId") String lastId);

    /**
     * 获取音频推荐商品列表、目录
     **/
    @POST("ariesAudio/getCommodityList")
    Flowable<BaseEntity<SoundRecommend>> getAudioRecommend(@QueryMap Map<String, String> data);

    /**
     * 获取音频是否点赞
     **/
    @POST("ariesAudio/getAudioPraise")
    Flowable<BaseEntity<SoundPraiseBool>> getAudioPraise(@QueryMap Map<String, String> data);

    /**
     * 获取音频详情
     **/
    @POST("ariesAudio/getAudioDetail")
    Flowable<BaseEntity<SoundDetail>> getAudioDetail(@Query("audioId") String audioId);

    /**
     * 音频点赞、取消
     **/
    @POST("ariesAudio/audioRaise")
    Flowable<BaseEntity<SoundPraiseNum>> audioRaise(@QueryMap Map<String, String> data);

    /**
     * 添加播放记录
     **/
    @POST("ariesAudio/addAudioRecord")
    Flowable<BaseEntity<SoundPlayCount>> addAudioRecord(@Query("audioId") String audioId, @Query("uid") String uid);

}
