/*
 * Holds a single int essence value and makes it Parcelable. The whole parcel payload is that one
 * int, written by writeToParcel and read back by the Parcel constructor. CREATOR lets Android
 * rebuild the object.
 */
package com.cyvano.aries.module.discuss.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SetupEssenceBean implements Parcelable {
    private int essence;

    public int getEssence() {
        return essence;
    }

    public void setEssence(int essence) {
        this.essence = essence;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.essence);
    }

    /**
     * Without a setter call, essence stays 0.
     */
    public SetupEssenceBean() {
    }

    /**
     * This reads the single int that writeToParcel wrote, so the two must change together.
     */
    protected SetupEssenceBean(Parcel in) {
        this.essence = in.readInt();
    }

    public static final Creator<SetupEssenceBean> CREATOR = new Creator<SetupEssenceBean>() {
        @Override
        public SetupEssenceBean createFromParcel(Parcel source) {
            return new SetupEssenceBean(source);
        }

        @Override
        public SetupEssenceBean[] newArray(int size) {
            return new SetupEssenceBean[size];
        }
    };
}
