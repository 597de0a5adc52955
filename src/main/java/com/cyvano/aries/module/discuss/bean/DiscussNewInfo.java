/*
 * Pairs a discussion id with a count of new items, the red-dot number per its field comment, and
 * makes the pair Parcelable. writeToParcel sends the id as a string and then the count as an int.
 * The Parcel constructor reads them back in that same order, and CREATOR is what Android calls to
 * rebuild the object.
 */
package com.cyvano.aries.module.discuss.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscussNewInfo implements Parcelable {
    /**
     * This id is a String, while DiscussDetails holds discussId as an int.
     */
    private String discussId;
    /*
    *小红点的数量
    * */
    private int newInfoCount;

    public String getDiscussId() {
        return discussId;
    }

    public void setDiscussId(String discussId) {
        this.discussId = discussId;
    }

    public int getNewInfoCount() {
        return newInfoCount;
    }

    public void setNewInfoCount(int newInfoCount) {
        this.newInfoCount = newInfoCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.discussId);
        dest.writeInt(this.newInfoCount);
    }

    public DiscussNewInfo() {
    }

    /**
     * The read order, string first and then int, must match writeToParcel.
     */
    protected DiscussNewInfo(Parcel in) {
        this.discussId = in.readString();
        this.newInfoCount = in.readInt();
    }

    public static final Creator<DiscussNewInfo> CREATOR = new Creator<DiscussNewInfo>() {
        @Override
        public DiscussNewInfo createFromParcel(Parcel source) {
            return new DiscussNewInfo(source);
        }

        @Override
        public DiscussNewInfo[] newArray(int size) {
            return new DiscussNewInfo[size];
        }
    };
}
