/*
 * Parcelable holder of a key and a local path, for passing both between Android components.
 */
package com.cyvano.aries.module.download.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class DeleteData implements Parcelable {
    public String key;
    public String localPath;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.localPath);
    }

    public DeleteData() {
    }

    /**
     * Reads key then localPath, matching the order in writeToParcel; swapping either side would
     * swap the two fields.
     */
    protected DeleteData(Parcel in) {
        this.key = in.readString();
        this.localPath = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DeleteData> CREATOR = new Parcelable.Creator<DeleteData>() {
        @Override
        public DeleteData createFromParcel(Parcel source) {
            return new DeleteData(source);
        }

        @Override
        public DeleteData[] newArray(int size) {
            return new DeleteData[size];
        }
    };
}
