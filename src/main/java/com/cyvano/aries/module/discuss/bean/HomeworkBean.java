/*
 * Holds a list of homework entries and lets each entry travel through an Android Parcel. Each
 * Homework has an id, title, description, creation time, url and an int suffix. The outer
 * HomeworkBean is a plain wrapper whose getter and setter use the name discussWorkList while its
 * field is discussHomeworkList. Homework writes its six fields in declaration order, and its
 * Parcel constructor reads them back in that same order.
 */
package com.cyvano.aries.module.discuss.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeworkBean {

    private List<Homework> discussHomeworkList;

    /**
     * Returns the stored list as is, which is null until the setter is called.
     */
    public List<Homework> getDiscussWorkList() {
        return discussHomeworkList;
    }

    public void setDiscussWorkList(List<Homework> discussWorkList) {
        this.discussHomeworkList = discussWorkList;
    }

    public static class Homework implements Parcelable {
        /**
         * homeworkId : 197c7933f36f4fb8874a97b4cdcaac4a
         * homeworkTitle : 第一次作业
         * homeworkDesc : 不提交作业的同学注意啦
         * createTime : 1575604791000
         * suffix : 2
         */

        private String homeworkId;
        private String homeworkTitle;
        private String homeworkDesc;
        /**
         * This is a long because values like the sample 1575604791000 exceed the int maximum of
         * 2147483647.
         */
        private long createTime;
        private String homeworkUrl;
        private int suffix;

        public String getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(String homeworkId) {
            this.homeworkId = homeworkId;
        }

        public String getHomeworkTitle() {
            return homeworkTitle;
        }

        public void setHomeworkTitle(String homeworkTitle) {
            this.homeworkTitle = homeworkTitle;
        }

        public String getHomeworkDesc() {
            return homeworkDesc;
        }

        public void setHomeworkDesc(String homeworkDesc) {
            this.homeworkDesc = homeworkDesc;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getHomeworkUrl() {
            return homeworkUrl;
        }

        public void setHomeworkUrl(String homeworkUrl) {
            this.homeworkUrl = homeworkUrl;
        }

        public int getSuffix() {
            return suffix;
        }

        public void setSuffix(int suffix) {
            this.suffix = suffix;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order equals the declaration order, and the constructor below must keep
            // it. A new field goes at the same position in both places.
            dest.writeString(this.homeworkId);
            dest.writeString(this.homeworkTitle);
            dest.writeString(this.homeworkDesc);
            dest.writeLong(this.createTime);
            dest.writeString(this.homeworkUrl);
            dest.writeInt(this.suffix);
        }

        public Homework() {
        }

        /**
         * A mismatched read type would misalign everything after it. For example, readInt on
         * createTime would leave homeworkUrl reading the wrong bytes.
         */
        protected Homework(Parcel in) {
            this.homeworkId = in.readString();
            this.homeworkTitle = in.readString();
            this.homeworkDesc = in.readString();
            this.createTime = in.readLong();
            this.homeworkUrl = in.readString();
            this.suffix = in.readInt();
        }

        /**
         * Android finds this static field by the name CREATOR to rebuild Homework entries and
         * arrays of them.
         */
        public static final Creator<Homework> CREATOR = new Creator<Homework>() {
            @Override
            public Homework createFromParcel(Parcel source) {
                return new Homework(source);
            }

            @Override
            public Homework[] newArray(int size) {
                return new Homework[size];
            }
        };
    }
}
