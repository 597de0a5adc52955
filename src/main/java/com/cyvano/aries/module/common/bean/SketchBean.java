/*
 * Parcelable wrapper around the one verbDes string that getSketch returns. writeToParcel and the
 * Parcel constructor carry only that string, and CREATOR lets Android rebuild single instances and
 * arrays from a Parcel.
 */
package com.cyvano.aries.module.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 素描实体
 */

public class SketchBean implements Parcelable {

    private String verbDes;

    public String getVerbDes() {
        return verbDes;
    }

    public void setVerbDes(String verbDes) {
        this.verbDes = verbDes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.verbDes);
    }

    public SketchBean() {
    }

    protected SketchBean(Parcel in) {
        // Reads the one string that writeToParcel wrote; any field added later needs matching
        // write and read steps in the same order.
        this.verbDes = in.readString();
    }

    public static final Parcelable.Creator<SketchBean> CREATOR = new Parcelable.Creator<SketchBean>() {
        @Override
        public SketchBean createFromParcel(Parcel source) {
            return new SketchBean(source);
        }

        @Override
        public SketchBean[] newArray(int size) {
            return new SketchBean[size];
        }
    };
}
