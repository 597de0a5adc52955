/*
 * Holds one page of audio entries as public fields for parsing: each entry has ids, display texts,
 * image URLs, speaker data, two counters and a release time.
 */
package com.lantalio.audio.bean;

import java.util.List;

/**
 * 晨光之声音频分页列表 (ariesAudio/getAudioByPage).
 */
public class SoundListBean {

    public List<AudioListBean> audioList;

    public static class AudioListBean {
        public String audioId;
        public String audioMp3Id;//对应的视频ID
        public String audioName;
        public String content;
        public String logicImage;
        public String speakerName;
        public String authorPic;
        public int recordNum;//播放量
        public int praiseNum;//点赞量
        public long releaseTime;
    }
}
