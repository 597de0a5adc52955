/*
 * Holds a list of user tags and turns each tag into a display label. UserTag picks among roleName,
 * companyName and createPersonDepartStr in its two label methods, and it can be written to and
 * rebuilt from an Android Parcel with all six strings in one fixed order.
 */
package com.aries.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

public class UserTagList {

    private List<UserTag> userList;

    public List<UserTag> getUserList() {
        return userList;
    }

    public void setUserList(List<UserTag> userList) {
        this.userList = userList;
    }

    public static class UserTag implements Parcelable {
        public String uid;
        public String userType;
        public String roleName;
        public String companyName;
        public String id;
        public String createPersonDepartStr;

        /**
         * Public no-argument constructor for building a tag directly; the Parcel constructor is
         * protected and is reached through CREATOR.
         */
        public UserTag() {
        }

        /**
         * When StringUtils.isEmpty reports roleName as empty, companyName is returned as it is, so
         * the label can still be null. Otherwise roleName wins, so roleName "Teacher" gives
         * "Teacher".
         */
        public String getUserTag() {
            //如果职能为空，则显示单位；如果职能不为空，则显示职能
            return StringUtils.isEmpty(roleName) ? companyName : roleName;
        }

        // isFromHomeOrgnize:true则同时展示单位和部门；false则只展示单位
        public String getUserTagBoth(boolean isFromHomeOrgnize) {
            // Java string concatenation writes a null value as the text "null", so a missing
            // department is left out of the result.
            if (isFromHomeOrgnize) {
                // Example: companyName "A" with department "B" gives "A B"; with a null department
                // the result is just "A".
                return createPersonDepartStr == null ? companyName : companyName + " " + createPersonDepartStr;
            } else {
                return companyName;
            }
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the six strings in the order the Parcel constructor reads them; a new field
            // must be added at the same position on both sides.
            dest.writeString(this.uid);
            dest.writeString(this.userType);
            dest.writeString(this.roleName);
            dest.writeString(this.companyName);
            dest.writeString(this.id);
            dest.writeString(this.createPersonDepartStr);
        }

        protected UserTag(Parcel in) {
            this.uid = in.readString();
            this.userType = in.readString();
            this.roleName = in.readString();
            this.companyName = in.readString();
            this.id = in.readString();
            this.createPersonDepartStr = in.readString();
        }

        public static final Parcelable.Creator<UserTag> CREATOR = new Parcelable.Creator<UserTag>() {
            @Override
            public UserTag createFromParcel(Parcel source) {
                return new UserTag(source);
            }

            @Override
            public UserTag[] newArray(int size) {
                return new UserTag[size];
            }
        };
    }
}
