/*
 * Holds a single note inside a result field; unlike LiveNoteBean, the author, lesson, course and
 * company fields sit on the wrapper beside the nested note, and the file list reuses
 * LiveNoteBean.OpenDtoInfo.
 */
package com.cyvano.aries.module.live.bean;

import java.io.Serializable;
import java.util.List;

public class LiveNoteInfo {
    public NoteInfo result;

    public static class NoteInfo implements Serializable{
        public String uid;
        public NoteDetails businessNoteOpenDto;
        public List<LiveNoteBean.OpenDtoInfo> businessNoteFileOpenDtos;
        public String liveName;
        public String liveIntroduced;
        public String liveCover;
        public String userName;
        public String userAvatar;
        public String companyName;
        public String courseName;
    }

    /**
     * A separate type from LiveNoteBean.NoteDetails, lacking its name, avatar, course, lesson,
     * company and file list fields.
     */
    public static class NoteDetails implements Serializable {
        public String id;
        public String userId;
        public String companyId;
        public String title;
        public String content;
        public int viewNum;
        public int showLimit;
        public int businessType;
        public boolean like;//是否已点赞,true: true, false: false
        public int likeCount;//点赞数
        public int businessId;
        public int noteNum;
        public int commentNum;
        public int isDelete;
        public long createTime;
        public long updateTime;
    }
}
