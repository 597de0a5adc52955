/*
 * Models the social data of posted items. Each ShowListBean holds comment, follow, praise and
 * share counts, the viewer's praise and follow flags, and a list of ListBean comments. The notify
 * methods change the praise and follow counts by one in place; the decrements clamp at zero, and
 * setCommentNum also turns negatives into zero. ListBean is one comment row with author, parent
 * target, avatar and creation time. Neither nested class checks its inputs beyond these clamps.
 */
package com.aries.common.bean.meetcircle;

import java.io.Serializable;
import java.util.List;

public class DailyDynamicInfo implements Serializable {

    /**
     * Null until set or filled when read in; getShowList returns the stored list itself, not a
     * copy.
     */
    private List<ShowListBean> showList;

    public List<ShowListBean> getShowList() {
        return showList;
    }

    public void setShowList(List<ShowListBean> showList) {
        this.showList = showList;
    }

    /**
     * One post's counters and comments. The decrement methods and setCommentNum keep their counts
     * at zero or above, but setPraiseNum, setConcernNum and setShareNum store any value they are
     * given, negatives included.
     */
    public static class ShowListBean implements Serializable {

        /**
         * concernNum : 0
         * isPraise : true
         * praiseNum : 0
         * list : [{"commentId":0,"commentPerson":"","commentContent":"","commentPersonUid":"","commentParentName":"","commentParentUid":"","createTime":0}]
         * showId : 0
         * isConcern : true
         */

        private int commentNum;
        private int concernNum;
        private int praiseNum;
        private int showId;
        private boolean isPraise;
        private boolean isConcern;
        /**
         * The field is named List with a capital L; getList and setList read and write this
         * reference directly, without copying.
         */
        private List<ListBean> List;
        private int shareNum;

        public int getShareNum() {
            return shareNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        /**
         * A negative input is stored as zero, so -3 becomes 0, while zero and positive values are
         * kept as given.
         */
        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum < 0?0:commentNum;
        }

        public int getShowId() {
            return showId;
        }

        public void setShowId(int showId) {
            this.showId = showId;
        }

        public boolean isConcern() {
            return isConcern;
        }

        public void setConcern(boolean concern) {
            isConcern = concern;
        }

        public int getConcernNum() {
            return concernNum;
        }

        public void setConcernNum(int concernNum) {
            this.concernNum = concernNum;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public boolean isPraise() {
            return isPraise;
        }

        public void setPraise(boolean praise) {
            isPraise = praise;
        }

        /**
         * Changes only the count; isPraise is left as it was, so a caller that also toggles the
         * flag must call setPraise separately.
         */
        public void notifyPraiseNumIncreased(){
            praiseNum++;
        }
        /**
         * Subtracts one, then clamps, so 5 becomes 4 and 0 stays 0; isPraise is not touched.
         */
        public void notifyPraiseNumDecrement(){
            praiseNum--;
            if (praiseNum<0){
                praiseNum =0;
            }
        }

        /**
         * Changes only concernNum; isConcern is set separately through setConcern.
         */
        public void notifyConcernNumIncreased(){
            concernNum++;
        }
        /**
         * Same clamp as the praise decrement: 1 drops to 0, and 0 stays 0 instead of going to -1.
         */
        public void notifyConcernNumDecrement(){
            concernNum--;
            if (concernNum<0){
                concernNum =0;
            }
        }

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

    }


    /**
     * Getter and setter holder for one comment row. No setter checks or converts anything, so each
     * value stays exactly as received, including null strings and a zero createTime.
     */
    public static class ListBean implements Serializable {

        /**
         * commentId : 0
         * commentPerson :
         * commentContent :
         * commentPersonUid :
         * commentParentName :
         * commentParentUid :
         * createTime : 0
         */
        //1.普通回复,2.回复给(@)
        private int commentType;

        private int commentId;
        private String commentPerson;
        private String commentContent;
        private String commentPersonUid;
        private String commentParentName;
        private String commentParentUid;
        private String commentPersonImg;
        // 0普通评论 1回复给评论
        private int commentParentType;
        private long createTime;

        public int getCommentType() {
            return commentType;
        }

        public void setCommentType(int commentType) {
            this.commentType = commentType;
        }

        public int getCommentParentType() {
            return commentParentType;
        }

        public void setCommentParentType(int commentParentType) {
            this.commentParentType = commentParentType;
        }

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public String getCommentPerson() {
            return commentPerson;
        }

        public void setCommentPerson(String commentPerson) {
            this.commentPerson = commentPerson;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String getCommentPersonUid() {
            return commentPersonUid;
        }

        public void setCommentPersonUid(String commentPersonUid) {
            this.commentPersonUid = commentPersonUid;
        }

        public String getCommentParentName() {
            return commentParentName;
        }

        public void setCommentParentName(String commentParentName) {
            this.commentParentName = commentParentName;
        }

        public String getCommentParentUid() {
            return commentParentUid;
        }

        public void setCommentParentUid(String commentParentUid) {
            this.commentParentUid = commentParentUid;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCommentPersonImg() {
            return commentPersonImg;
        }

        public void setCommentPersonImg(String commentPersonImg) {
            this.commentPersonImg = commentPersonImg;
        }
    }
}
