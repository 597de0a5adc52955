/*
 * Holds the result of AudioModel's chapter-audio request. rt carries the audio metadata, the
 * uploader in userInfo and an ordered chapterContent list, each entry with rank, image, text,
 * scaleXY and type. Every value is a String.
 */
package com.cyvano.aries.module.fragment.main.study.audio.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class AudioTextContent extends BaseBean {

    public RT rt;

    /**
     * Non-static inner class, so each RT instance belongs to an enclosing AudioTextContent.
     */
    public class RT {
        public List<ChapterContent> chapterContent;
        public String audioDuration;
        public UserInfo userInfo;
        public String sort;
        public String courseCreator;
        public String audioId;
        public String targetId;
        public String title;
        public String type;

        public class UserInfo {
            public String uid;
            public String userImage;
            public String userName;
        }

        public class ChapterContent {
            public String rank;
            public String image;
            public String text;
            public String scaleXY;
            public String type;
        }
    }
}
