/*
 * Describes class groups, each with a name and a member list. Members sort by the uppercased
 * pinyin of the first character of their name.
 */
package com.cyvano.aries.module.classes.bean;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.List;

public class ClassTeamBean {
    public List<ClassTeamItem> groupList;

    public static class ClassTeamItem {
        public String groupName;

        public List<TeamInfo> groupMembers;

        public static class TeamInfo implements Comparable<TeamInfo> {

            public String userAvatar;
            public String userId;
            public String userName;
            public String userLongId;

            /**
             * Only the first character counts, so 张三 and 张伟 both give ZHANG and compare as 0. A
             * stable sort such as Collections.sort keeps them in their input order.
             * TextUtils.isEmpty treats null and "" alike, so charAt is never reached on an empty
             * name.
             */
            @Override
            public int compareTo(TeamInfo teamInfo) {
                // Items with an empty name order after items with a name.
                boolean thisEmpty = TextUtils.isEmpty(this.userName);
                boolean otherEmpty = TextUtils.isEmpty(teamInfo.userName);
                if(thisEmpty || otherEmpty){
                    return thisEmpty == otherEmpty ? 0 : (thisEmpty ? 1 : -1);
                }
                String str1 = Pinyin.toPinyin(this.userName.charAt(0)).toUpperCase();;  // 姓名首字拼音
                String str2 = Pinyin.toPinyin(teamInfo.userName.charAt(0)).toUpperCase();;
                return str1.compareTo(str2);
            }
        }
    }

}
