/*
 * Holds one batch of homework task records under a res field; each record carries the homework
 * text and file urls, author and company details, timestamps, like state and a submission status
 * code.
 */
package com.cyvano.aries.module.live.bean;

import java.io.Serializable;
import java.util.List;

public class LiveTaskBean {
    public LiveTaskInfo res;

    public static class LiveTaskInfo implements Serializable{
        public int totalRecords;
        public int nextId;
        public List<LiveTaskItemBean> records;

    }

    public static class LiveTaskItemBean implements Serializable{
        public int taskId;
        public String homeworkPriTitle;
        public String homeworkTitle;
        public String homeworkDesc;
        public String homeworkUserId;
        /**
         * A list of urls, with one suffix string for the whole record rather than one per url.
         */
        public List<String> homeworkUrlList;
        public String suffix;
        public String homeworkBaseId;
        public String createPerson;
        public String deletePerson;
        public long createTime;
        public long updateTime;
        /**
         * Held as a string, unlike the int isDelete flags in the note beans.
         */
        public String isDeleted;
        public String companyName;
        public String courseCategory;
        public String companyId;
        public String userId;
        public String userName;
        public String userAvatar;
        public int homeworkId;
        public long doHomeworkTime;
        public String uid;
        public int courseId;
        public int likeCount;
        public boolean like;//true: true, false: false
        public int completeStatus;//提交状态：0是提交完成，1是有在线编辑没提交，2是有编辑没提交，3是有在线编辑提交了，4是未提交
        public int count;
    }
}
