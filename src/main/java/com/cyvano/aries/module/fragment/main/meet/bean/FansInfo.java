/*
 * Carries a list of Fans entries, each a flat record of five strings and three ints that can
 * travel through an Android Parcel. writeToParcel writes the fields in a fixed order and the
 * Parcel constructor reads them back in that same order. CREATOR is the hook the platform uses to
 * rebuild single entries and arrays of entries.
 */
package com.cyvano.aries.module.fragment.main.meet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FansInfo {

    public List<Fans> fansList;

    public static class Fans implements Parcelable {

        public String roleName;
        public String avatar;
        public String describe;
        public String userName;
        public String fansUid;
        public int concernNum;
        public int isConcern;
        public int roleType;


        @Override
        public int describeContents() {
            // Returns 0 because none of the fields holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.roleName);
            dest.writeString(this.avatar);
            dest.writeString(this.describe);
            dest.writeString(this.userName);
            dest.writeString(this.fansUid);
            dest.writeInt(this.concernNum);
            dest.writeInt(this.isConcern);
            dest.writeInt(this.roleType);
        }

        public Fans() {
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them, since a Parcel has no field
         * names; reordering one side alone would, for example, put the avatar string into
         * roleName.
         */
        protected Fans(Parcel in) {
            this.roleName = in.readString();
            this.avatar = in.readString();
            this.describe = in.readString();
            this.userName = in.readString();
            this.fansUid = in.readString();
            this.concernNum = in.readInt();
            this.isConcern = in.readInt();
            this.roleType = in.readInt();
        }

        public static final Creator<Fans> CREATOR = new Creator<Fans>() {
            @Override
            public Fans createFromParcel(Parcel source) {
                return new Fans(source);
            }

            @Override
            public Fans[] newArray(int size) {
                return new Fans[size];
            }
        };
    }
}
