/*
 * Holds a list of Analytics records. Only the nested Analytics class is Parcelable, so a whole
 * list is passed between components by parcelling its elements, not the wrapper. toString prints
 * the list through each element's own toString.
 */
package com.cyvano.aries.module.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DiscoveryAnalytics {

    public List<Analytics> analyticsList;

    public List<Analytics> getAnalyticsList() {
        return analyticsList;
    }

    @Override
    public String toString() {
        return "DiscoveryAnalytics{" +
                "analyticsList=" + analyticsList +
                '}';
    }

    public void setAnalyticsList(List<Analytics> analyticsList){
        this.analyticsList=analyticsList;
    }


    public static class Analytics implements  Parcelable{
        public int mainId;
        public int type;
        public String userId;
        public int number;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes mainId, type, userId and number in that order; the Parcel constructor must
            // read them in exactly the same order, or the values shift into the wrong fields.
            dest.writeInt(this.mainId);
            dest.writeInt(this.type);
            dest.writeString(this.userId);
            dest.writeInt(this.number);
        }

        public Analytics() {
        }

        /**
         * Reads the four values in the order writeToParcel wrote them; a new field must be added
         * to both methods at the same position.
         */
        protected Analytics(Parcel in) {
            this.mainId = in.readInt();
            this.type = in.readInt();
            this.userId = in.readString();
            this.number = in.readInt();
        }

        @Override
        public String toString() {
            return "Analytics{" +
                    "mainId=" + mainId +
                    ", type=" + type +
                    ", userId='" + userId + '\'' +
                    ", number=" + number +
                    '}';
        }

        /**
         * Android looks up this public static CREATOR field to rebuild an Analytics from a Parcel,
         * and newArray supplies correctly typed arrays for lists.
         */
        public static final Parcelable.Creator<Analytics> CREATOR = new Parcelable.Creator<Analytics>() {
            @Override
            public Analytics createFromParcel(Parcel source) {
                return new Analytics(source);
            }

            @Override
            public Analytics[] newArray(int size) {
                return new Analytics[size];
            }
        };
    }
}
