/*
 * Carries per-post reply and praise data and moves it through Android Parcels. DiscussDynamic only
 * wraps a list of DiscussDynamicList. Each DiscussDynamicList holds a reply count, a praise count,
 * a praised flag and a list of ReplyOpenDtos. Each ReplyOpenDtos describes one reply and the user
 * it addresses. DiscussDynamicList is embedded in DiscussDetails as mReplys, so its parcel format
 * nests inside that one, and every writeToParcel and Parcel constructor pair here must keep an
 * identical order and identical types.
 */
package com.cyvano.aries.module.discuss.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DiscussDynamic {

    public List<DiscussDynamicList> discussDynamicList;

    public List<DiscussDynamicList> getDiscussDynamicList() {
        return discussDynamicList;
    }

    public void setDiscussDynamicList(List<DiscussDynamicList> discussDynamicList) {
        this.discussDynamicList = discussDynamicList;
    }

    /**
     * Reply and praise data for one post. commentId ties it to the post's commentId, but nothing
     * here checks that the two match.
     */
    public static class DiscussDynamicList implements Parcelable {
        public List<ReplyOpenDtos> replyOpenDtos;
        /**
         * replyNum is stored on its own, and nothing in this code keeps it equal to the size of
         * replyOpenDtos.
         */
        public int replyNum;
        public int praiseNum;
        public int commentId;
        public boolean praise;


        public List<ReplyOpenDtos> getReplyOpenDtos() {
            return replyOpenDtos;
        }

        public void setReplyOpenDtos(List<ReplyOpenDtos> replyOpenDtos) {
            this.replyOpenDtos = replyOpenDtos;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the element count and then each element through its own
            // writeToParcel, with no class names. A null list is written as a count of -1.
            dest.writeTypedList(this.replyOpenDtos);
            dest.writeInt(this.replyNum);
            dest.writeInt(this.praiseNum);
            dest.writeInt(this.commentId);
            // The praise flag goes out as one byte, 1 or 0.
            dest.writeByte(this.praise ? (byte) 1 : (byte) 0);
        }

        public DiscussDynamicList() {
        }

        protected DiscussDynamicList(Parcel in) {
            // createTypedArrayList gives null back for a -1 count and builds every element with
            // ReplyOpenDtos.CREATOR, so each element must be exactly that type.
            this.replyOpenDtos = in.createTypedArrayList(ReplyOpenDtos.CREATOR);
            this.replyNum = in.readInt();
            this.praiseNum = in.readInt();
            this.commentId = in.readInt();
            // Any nonzero byte reads as true.
            this.praise = in.readByte() != 0;
        }

        public static final Creator<DiscussDynamicList> CREATOR = new Creator<DiscussDynamicList>() {
            @Override
            public DiscussDynamicList createFromParcel(Parcel source) {
                return new DiscussDynamicList(source);
            }

            @Override
            public DiscussDynamicList[] newArray(int size) {
                return new DiscussDynamicList[size];
            }
        };
    }

    /**
     * One reply. The at-prefixed fields name the user being answered.
     */
    public static class ReplyOpenDtos implements Parcelable {
        public int userId;
        public int replyId;
        public int commentId;
        public int recruitId;
        public int companyId;
        public int classId;
        public int discussId;
        public int targetId;
        public String content;


        public int atUserType;
        public String uid;
        public String userName;
        public String atuid;//表示谁的uid
        public String atUserId;//表示谁的id
        /**
         * courseId is a String here but an int in DiscussDetails, so copying it between the two
         * needs a conversion.
         */
        public String courseId;
        public long createTime;
        public int userType;
        public String atUserName;//表示谁的name

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order differs from declaration order, for example replyId comes before
            // userId. The Parcel constructor below follows this order, not the declarations.
            dest.writeInt(this.replyId);
            dest.writeInt(this.commentId);
            dest.writeInt(this.userId);
            dest.writeString(this.uid);
            dest.writeInt(this.classId);
            dest.writeInt(this.discussId);
            dest.writeInt(this.targetId);
            dest.writeInt(this.companyId);
            dest.writeInt(this.recruitId);
            dest.writeString(this.courseId);
            dest.writeString(this.userName);
            dest.writeString(this.content);
            dest.writeString(this.atUserId);
            dest.writeString(this.atuid);
            dest.writeString(this.atUserName);
            dest.writeLong(this.createTime);
            dest.writeInt(this.userType);
            dest.writeInt(this.atUserType);
        }

        public ReplyOpenDtos() {
        }

        /**
         * The reads mirror writeToParcel field by field. The two ints at the end, userType and
         * atUserType, must stay last in both places.
         */
        protected ReplyOpenDtos(Parcel in) {
            this.replyId = in.readInt();
            this.commentId = in.readInt();
            this.userId = in.readInt();
            this.uid = in.readString();
            this.classId = in.readInt();
            this.discussId = in.readInt();
            this.targetId = in.readInt();
            this.companyId = in.readInt();
            this.recruitId = in.readInt();
            this.courseId = in.readString();
            this.userName = in.readString();
            this.content = in.readString();
            this.atUserId = in.readString();
            this.atuid = in.readString();
            this.atUserName = in.readString();
            this.createTime = in.readLong();
            this.userType = in.readInt();
            this.atUserType = in.readInt();
        }

        /**
         * Used by createTypedArrayList in DiscussDynamicList to rebuild each reply.
         */
        public static final Creator<ReplyOpenDtos> CREATOR = new Creator<ReplyOpenDtos>() {
            @Override
            public ReplyOpenDtos createFromParcel(Parcel source) {
                return new ReplyOpenDtos(source);
            }

            @Override
            public ReplyOpenDtos[] newArray(int size) {
                return new ReplyOpenDtos[size];
            }
        };
    }
}
