/*
 * Carries the type code and declare text attached to a live-room system message, and can be
 * written to and rebuilt from an Android Parcel. writeToParcel writes type first and declare
 * second, and the Parcel constructor reads them back in that same order, so the two must change
 * together.
 */
package com.aries.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class LiveExtra implements Parcelable {
    //保活消息
    public static final int TYPE_KEEP_ALIVE = 1;
    //结束直播间
    public static final int TYPE_LIVE_END = 2;
    //实时投票
    public static final int TYPE_LIVE_VOTE = 10;

    private String declare;
    /**
     * Compared against the TYPE_ constants above; LiveSystemMessage.parseJsonToLiveExtra sets it
     * to -1 when the JSON has no type key.
     */
    private int type;

    public LiveExtra(Parcel in) {
        setType(ParcelUtils.readIntFromParcel(in));
        setDeclare(ParcelUtils.readFromParcel(in));
    }

    public LiveExtra(int type, String declare) {
        this.type = type;
        this.declare = declare;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDeclare() {
        return declare;
    }

    public void setDeclare(String declare) {
        this.declare = declare;
    }

    /**
     * Android calls this to rebuild instances, and it delegates to the Parcel constructor;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<LiveExtra> CREATOR = new Creator<LiveExtra>() {
        @Override
        public LiveExtra createFromParcel(Parcel in) {
            return new LiveExtra(in);
        }

        @Override
        public LiveExtra[] newArray(int size) {
            return new LiveExtra[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, getType());
        ParcelUtils.writeToParcel(parcel, getDeclare());
    }

    @Override
    public String toString() {
        return "LiveExtra{" +
                "type=" + type +
                ", declare='" + declare + '\'' +
                '}';
    }
}
