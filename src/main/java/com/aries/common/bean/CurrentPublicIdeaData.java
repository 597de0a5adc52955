/*
 * Holds the newest public ideas or notes. Each has an author, company, content, the course and
 * lesson it belongs to, a video time point, counters and attachments. CurrentPublicIdea and its
 * attachments are Serializable, but the outer list holder is not.
 */
package com.aries.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 广场最新想法/笔记
 */
public class CurrentPublicIdeaData {
    public List<CurrentPublicIdea> listMap;

    public static class CurrentPublicIdea implements Serializable {
        public String ideaId;
        public String createPersonUid;
        public String createPerson;
        public String avatar;
        public String companyName;
        public String ideaContent;
        public String courseName;
        public String lessonName;
        public String courseId;
        public String lessonId;
        public String createPersonDepartStr;
        /**
         * 谁可以看
         */
        public int showLimit;
        public long createTime;
        /**
         * 想法所在视频的时间点（秒）
         */
        public int dotTime;
        /**
         * 0图片 1语音
         */
        public int noteType;
        /**
         * Like count; it can be changed either through the public field or through setRaiseCount.
         */
        public int raiseCount;
        public int commentCount;
        public int viewNum;
        /**
         * Not derived from raiseCount, so changing one leaves the other as it was.
         */
        public boolean isRaise;
        public boolean isCollection;
        /**
         * The kind of each attachment follows noteType; for voice notes, the attachment duration
         * is used.
         */
        public List<IdeaAttachmentBean> ideaAttachments;

        /**
         * Writes only raiseCount; isRaise and every other field stay untouched.
         */
        public void setRaiseCount(int raiseCount) {
            this.raiseCount = raiseCount;
        }

        /**
         * Nested and Serializable, so attachments travel together with their idea.
         */
        public static class IdeaAttachmentBean implements Serializable {
            public String id;
            /**
             * 语音时长（秒）
             */
            public int duration;
            public String accessoryUrl;
        }
    }
}
