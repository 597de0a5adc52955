/*
 * Holds a batch of notes inside a result field, each carrying author, counters, flags, lesson and
 * company details and a list of attached files. NoteDetails and OpenDtoInfo implement
 * Serializable, but NoteInfo and the outer class do not, so Java serialization of a whole batch
 * would throw NotSerializableException.
 */
package com.cyvano.aries.module.live.bean;

import java.io.Serializable;
import java.util.List;

public class LiveNoteBean {
    public NoteInfo result;

    public static class NoteInfo {
        public int totalRecords;
        public int nextId;
        public List<NoteDetails> records;
    }

    public static class NoteDetails implements Serializable {
        public String id;
        public String userId;
        public String companyId;
        public String userName;
        public String userAvatar;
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
        public String courseName;
        /**
         * Attached file entries; LiveNoteInfo reuses the same OpenDtoInfo type.
         */
        public List<OpenDtoInfo> businessNoteFileOpenDtos;
        public String liveName;
        public String liveIntroduced;
        public String liveCover;
        public String companyName;
    }

    /**
     * The two ids are ints, while the resource type and id are strings.
     */
    public static class OpenDtoInfo implements Serializable {
        public int id;
        public int noteId;
        public String resType;
        public String resId;
        public String url;
        public int isDelete;
        public long createTime;
        public long updateTime;
    }


}
