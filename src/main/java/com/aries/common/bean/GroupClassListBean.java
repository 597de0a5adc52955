/*
 * Wraps a list of class groups that can pass through an Android Parcel, with each group carrying
 * its members as GroupLeaderListBean.GroupLeaderBean objects. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.aries.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GroupClassListBean {
    public ArrayList<GroupClassInfo> groupList;

    public static class GroupClassInfo implements Parcelable {

        public String groupName;
        public String groupId;
        public String desc;
        public ArrayList<GroupLeaderListBean.GroupLeaderBean> groupMembers;

        /**
         * Only constructor; it rebuilds the members first through the GroupLeaderBean CREATOR,
         * then the three strings, mirroring writeToParcel.
         */
        protected GroupClassInfo(Parcel in) {
            groupMembers = in.createTypedArrayList(GroupLeaderListBean.GroupLeaderBean.CREATOR);
            groupName = in.readString();
            groupId = in.readString();
            desc = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null list is written as a marker that createTypedArrayList turns back into null
            // rather than into an empty list.
            dest.writeTypedList(groupMembers);
            dest.writeString(groupName);
            dest.writeString(groupId);
            dest.writeString(desc);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GroupClassInfo> CREATOR = new Creator<GroupClassInfo>() {
            @Override
            public GroupClassInfo createFromParcel(Parcel in) {
                return new GroupClassInfo(in);
            }

            @Override
            public GroupClassInfo[] newArray(int size) {
                return new GroupClassInfo[size];
            }
        };

    }
}
