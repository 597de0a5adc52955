package com.aries.common.bean.recommd;

import java.io.Serializable;

/**
 * Audio recommendation item. Serializable is already inherited from BaseRecommdBean.
 */
public class VoiceBean extends BaseRecommdBean implements Serializable {

    /**
     * url :
     * recordNum : 174
     * praiseNum : 595
     * logicImage :
     * audioId : e547f643ae124def8260c7a2ac0bcdc2
     * createTime : 1708215922957
     * speakerName : 老师名称
     * audioName : 音频名称
     * audioMp3Id : e547f643ae124def8260c7a2ac0bcdc2
     */

    public String url;
    public int recordNum;
    public int praiseNum;
    public String logicImage;
    public String audioId;
    /**
     * This is a long, because millisecond stamps such as 1708215922957 exceed the int maximum of
     * 2147483647.
     */
    public long createTime;
    public String speakerName;
    public String audioName;
    public String audioMp3Id;
}
