/*
 * Holds a list of discussion posts and lets each post travel through an Android Parcel.
 * DiscussDetailsList only wraps commentList, and it is not itself Parcelable. The nested
 * DiscussDetails carries a post's text, ids, images, display flags and an embedded
 * DiscussDynamic.DiscussDynamicList with its reply data. A Parcel stores no field names, so
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same sequence and
 * with matching types. CREATOR is what Android calls to rebuild posts.
 */
package com.cyvano.aries.module.discuss.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DiscussDetailsList {

    /**
     * Stays null until setCommentList is called; toString then prints commentList=null.
     */
    private List<DiscussDetails> commentList;

    public List<DiscussDetails> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<DiscussDetails> commentList) {
        this.commentList = commentList;
    }

    @Override
    public String toString() {
        // DiscussDetails does not override toString, so each element prints as a class name and
        // hash code, not as its fields.
        return "DiscussDetailsList{" +
                "commentList=" + commentList +
                '}';
    }

    /**
     * One post. Its public fields are set directly by callers, and the last four non-data flags
     * (isAddMore, isLoadMoreReply, showLimit, flagName) travel through the parcel together with
     * the post data.
     */
    public static class DiscussDetails implements Parcelable {

        /**
         * imageWidth : 258
         * discussId : 1175
         * type : 0
         * imageHeight : 194
         * content : 双175，已浏览作业内容
         * classId : 804106
         * companyId : 1057
         * createTime : 1584757030000
         * commentId : 28037
         * recruitId : 855231812
         * courseId : 12131
         */

        public String imageWidth;
        public String imageHeight;
        /*
        * 标示账号类型 0是平台用户，1 是企业hr账号
        * */
        public int type;
        public int classId;
        public int commentId;
        public int recruitId;
        public int courseId;
        public int companyId;
        public int isEssence;/*是否是精华帖*/
        public long essenceTime;/*精华帖设置时间时间*/
        /*标识是否顶贴*/
        public int userRole;
        /*
        *  标识是否展开
        */
        public boolean isAddMore;
        /*
        * 判断每个帖子回复是否有折叠的状态
        * */
        public boolean isLoadMoreReply;
        /*
         * 标识回复个数是否超出限制
         * */
        public int showLimit;
        /*原创 或者 楼主*/
        public String flagName;

        public String content;
        public String uid;
        public String posterName;
        public String userAvator;
        public long createTime;
        public ArrayList<String> images;
        public String userName;
        public int discussId;
        /**
         * Written with writeParcelable, so the nested object's own write and read order is
         * embedded inside this post's parcel.
         */
        public DiscussDynamic.DiscussDynamicList mReplys;


        /**
         * An empty constructor leaves every int and long at 0, every boolean false and every
         * reference null.
         */
        public DiscussDetails() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This sequence is the wire format and it differs from the field declaration order.
            // The Parcel constructor mirrors it one to one, so a new field needs a write appended
            // here and a read at the same position there.
            dest.writeString(this.imageWidth);
            // writeStringList accepts a null list, and createStringArrayList gives null back, so
            // images may be absent.
            dest.writeStringList(this.images);
            dest.writeInt(this.discussId);
            dest.writeString(this.userName);
            dest.writeInt(this.type);
            dest.writeString(this.imageHeight);
            dest.writeString(this.content);
            dest.writeString(this.uid);
            dest.writeInt(this.classId);
            dest.writeString(this.posterName);
            dest.writeInt(this.companyId);
            dest.writeString(this.userAvator);
            dest.writeLong(this.createTime);
            dest.writeInt(this.commentId);
            dest.writeInt(this.recruitId);
            dest.writeInt(this.courseId);
            // writeParcelable first stores the class name and then the content, and a null mReplys
            // is read back as null.
            dest.writeParcelable(this.mReplys, flags);
            // Each boolean goes out as one byte, 1 for true and 0 for false.
            dest.writeByte(this.isAddMore ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isLoadMoreReply ? (byte) 1 : (byte) 0);
            dest.writeInt(this.userRole);
            dest.writeLong(this.essenceTime);
            dest.writeInt(this.isEssence);
            dest.writeInt(this.showLimit);
            dest.writeString(this.flagName);
        }

        /**
         * Every read must match the write at the same position. For example, reading createTime
         * with readInt instead of readLong would shift commentId and every later field onto the
         * wrong bytes.
         */
        protected DiscussDetails(Parcel in) {
            this.imageWidth = in.readString();
            this.images = in.createStringArrayList();
            this.discussId = in.readInt();
            this.userName = in.readString();
            this.type = in.readInt();
            this.imageHeight = in.readString();
            this.content = in.readString();
            this.uid = in.readString();
            this.classId = in.readInt();
            this.posterName = in.readString();
            this.companyId = in.readInt();
            this.userAvator = in.readString();
            this.createTime = in.readLong();
            this.commentId = in.readInt();
            this.recruitId = in.readInt();
            this.courseId = in.readInt();
            // The class loader is passed so the stored class name can be resolved back to
            // DiscussDynamicList.
            this.mReplys = in.readParcelable(DiscussDynamic.DiscussDynamicList.class.getClassLoader());
            // Any nonzero byte reads as true.
            this.isAddMore = in.readByte() != 0;
            this.isLoadMoreReply = in.readByte() != 0;
            this.userRole = in.readInt();
            this.essenceTime = in.readLong();
            this.isEssence = in.readInt();
            this.showLimit = in.readInt();
            this.flagName = in.readString();
        }

        /**
         * Android looks up this static field by the exact name CREATOR to unparcel posts. newArray
         * supplies arrays when posts are read as a typed array.
         */
        public static final Creator<DiscussDetails> CREATOR = new Creator<DiscussDetails>() {
            @Override
            public DiscussDetails createFromParcel(Parcel source) {
                return new DiscussDetails(source);
            }

            @Override
            public DiscussDetails[] newArray(int size) {
                return new DiscussDetails[size];
            }
        };
    }
}
