/*
 * Holds two lists of group members and makes each member both Parcelable, for passing between
 * Android components, and Serializable. Members compare equal by userLongId alone, so sets and
 * lookups such as contains treat two entries with the same userLongId as one member, even when
 * their names or roles differ.
 */
package com.aries.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class GroupLeaderListBean implements Serializable {

    /**
     * Both lists share one element type; the outer class is Serializable, so these lists serialize
     * only because GroupLeaderBean is Serializable too.
     */
    public List<GroupLeaderBean> list, allGroupMem;

    public static class GroupLeaderBean implements Parcelable, Serializable {

        public String userAvatar, roleTitle, companyName, position, userName, userId, type, attenderType;
        public int userLongId, userRole, isGuest;

        /**
         * Fields are read in the same order writeToParcel writes them: eight strings, then
         * userLongId, then userRole, then isGuest. Keep both sides in step.
         */
        protected GroupLeaderBean(Parcel in) {
            userAvatar = in.readString();
            roleTitle = in.readString();
            companyName = in.readString();
            position = in.readString();
            userName = in.readString();
            userId = in.readString();
            type = in.readString();
            attenderType = in.readString();
            userLongId = in.readInt();
            userRole = in.readInt();
            isGuest = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userAvatar);
            dest.writeString(roleTitle);
            dest.writeString(companyName);
            dest.writeString(position);
            dest.writeString(userName);
            dest.writeString(userId);
            dest.writeString(type);
            dest.writeString(attenderType);
            dest.writeInt(userLongId);
            dest.writeInt(userRole);
            dest.writeInt(isGuest);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static CREATOR field by name, and GroupClassListBean passes
         * it to createTypedArrayList, so its name and type must stay as they are.
         */
        public static final Creator<GroupLeaderBean> CREATOR = new Creator<GroupLeaderBean>() {
            @Override
            public GroupLeaderBean createFromParcel(Parcel in) {
                return new GroupLeaderBean(in);
            }

            @Override
            public GroupLeaderBean[] newArray(int size) {
                return new GroupLeaderBean[size];
            }
        };

        // 通过userLongId判断是否为同一成员
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            GroupLeaderBean that = (GroupLeaderBean) o;
            // Example: two members with userLongId 42 but different userName values are equal, and
            // every member left at the default userLongId 0 equals every other such member.
            return userLongId == that.userLongId;
        }

        @Override
        public int hashCode() {
            // Hashes the same single field that equals compares, so equal members always produce
            // equal hash codes.
            return Objects.hash(userLongId);
        }
    }
}
