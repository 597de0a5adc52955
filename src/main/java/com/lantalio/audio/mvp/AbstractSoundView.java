/*
 * A no-op adapter for every SoundContract view callback. SoundModel takes this class as its
 * listener type, so a caller subclasses it and overrides only the replies it needs. Each callback
 * gets the entity and an empty message on success, or a null entity and the error text on failure.
 * It is concrete, so it can also be instantiated as-is to ignore all replies.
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

public class AbstractSoundView implements SoundContract.IView {
    @Override
    public void onGetAudioList(BaseEntity<SoundListBean> mSoundListBeanBaseEntity, String mS) {

    }

    @Override
    public void onGetAudioSize(BaseEntity<Map<String, Integer>> mMapBaseEntity, String mS) {

    }

    @Override
    public void onGetAudioRecommend(BaseEntity<SoundRecommend> mSoundRecommendBaseEntity, String mS) {

    }

    @Override
    public void onGetAudioPraise(BaseEntity<SoundPraiseBool> mSoundPraiseBoolBaseEntity, String mS) {

    }

    @Override
    public void onGetAudioDetail(BaseEntity<SoundDetail> mSoundDetailBaseEntity, String mS) {

    }

    @Override
    public void onAudioRaise(BaseEntity<SoundPraiseNum> mSoundPraiseNumBaseEntity, String mS) {

    }

    @Override
    public void onAddAudioRecord(BaseEntity<SoundPlayCount> mSoundPlayCountBaseEntity, String mS) {

    }
}
