/*
 * Declares the roles for the audio screen. A presenter takes plain arguments, and a model issues
 * the matching SoundApi request and reports to an AbstractSoundView. The view gets one callback
 * per request. Model methods take the listener on each call rather than holding a view, so one
 * model can report to different listeners. destroy on the model and the presenter cancels requests
 * still in flight.
 */
package com.lantalio.audio.mvp;

import com.aries.common.bean.SoundDetail;
import com.aries.common.bean.SoundPlayCount;
import com.aries.common.bean.SoundPraiseBool;
import com.aries.common.bean.SoundPraiseNum;
import com.aries.common.bean.SoundRecommend;
import com.lantalio.audio.bean.SoundListBean;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

public interface SoundContract {

    interface IModel {
        /**
         * 获取音频总数量
         **/
        void getAudioTotalSize(AbstractSoundView listener);

        /**
         * 获取音频列表、目录
         **/
        void getAudioList(AbstractSoundView listener, String releaseTime, String lastId);

        /**
         * 获取音频推荐商品列表、目录
         **/
        void getAudioRecommend(AbstractSoundView view, String audioId);

        /**
         * 获取音频是否点赞
         **/
        void getAudioPraise(AbstractSoundView listener, String audioId, String uid);

        /**
         * 获取音频详情
         **/
        void getAudioDetail(AbstractSoundView listener, String audioId);

        /**
         * 音频点赞、取消
         **/
        void audioRaise(AbstractSoundView listener, String audioId, String uid, int isRaise);

        /**
         * 添加播放记录
         **/
        void addAudioRecord(AbstractSoundView listener, String audioId, String uid);

        /**
         * Cancels requests the model still tracks; SoundModel does this by clearing its
         * CompositeDisposable.
         */
        void destroy();
    }

    interface IPresenter {
        /**
         * 获取音频总数量
         **/
        void getAudioTotalSize();

        /**
         * 获取音频列表、目录
         * lastId 最后一条id
         * releaseTime 最后一条发布时间
         **/
        void getAudioList(String releaseTime, String lastId);

        /**
         * 获取音频推荐商品列表、目录
         * audioId
         **/
        void getAudioRecommend(String audioId);

        /**
         * 获取音频是否点赞
         * audioId
         * uid
         **/
        void getAudioPraise(String audioId, String uid);

        /**
         * 获取音频详情
         * audioId
         **/
        void getAudioDetail(String audioId);

        /**
         * 音频点赞、取消
         * uid
         * audioId
         * isPraise 1点赞，0取消点赞
         **/
        void audioRaise(String audioId, String uid, int isRaise);

        /**
         * 添加播放记录
         * audioId
         * uid
         **/
        void addAudioRecord(String audioId, String uid);

        /*取消资源 必须有*/
        void destroy();
    }

    /**
     * On success entity carries the reply and msg is empty. On failure entity is null and msg
     * holds the error text, as SoundModel reports them.
     */
    interface IView {
        /**
         * 获取音频总数量
         **/
        void onGetAudioSize(BaseEntity<Map<String, Integer>> entity, String msg);

        /**
         * 获取音频列表、目录
         **/
        void onGetAudioList(BaseEntity<SoundListBean> entity, String msg);

        /**
         * 获取音频推荐商品列表、目录
         **/
        void onGetAudioRecommend(BaseEntity<SoundRecommend> entity, String msg);

        /**
         * 获取音频是否点赞
         **/
        void onGetAudioPraise(BaseEntity<SoundPraiseBool> entity, String msg);

        /**
         * 获取音频详情
         **/
        void onGetAudioDetail(BaseEntity<SoundDetail> entity, String msg);

        /**
         * 音频点赞、取消
         **/
        void onAudioRaise(BaseEntity<SoundPraiseNum> entity, String msg);

        /**
         * 添加播放记录
         **/
        void onAddAudioRecord(BaseEntity<SoundPlayCount> entity, String msg);

    }

}
