/*
 * Watched users come in sections, each with an mdId, an mdName and CalendarWatchUser entries that
 * carry isShow and ck flags. toScheduleGroupMemberList wraps the entries as SchedultGroupMember
 * rows and splits them into three lists for display and letter indexing. toWatchTagJsonArray
 * serializes only the entries whose ck is 1. equals and hashCode treat two watch users as equal
 * when tagType, tagId and uid all match, and uidList.contains relies on that.
 */
package com.cyvano.aries.module.schedule.bean;

import android.text.TextUtils;

import com.aries.common.bean.CommonUserInfoBean;
import com.aries.common.util.GsonUtil;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class CalendarWatchUserList {

    public List<CalendarWatchUserItem> result;

    /**
     * Returns an array of three lists. Index 0 holds shown members from sections whose mdId is not
     * 2, lettered with the section name. Index 1 holds shown members of mdId 2 sections, lettered
     * by pinyin initial. Index 2 holds members that are hidden but selected.
     */
    public List<SchedultGroupMember>[] toScheduleGroupMemberList(List<CalendarWatchUser> uidList) {

        List<SchedultGroupMember> list1 = new ArrayList<>();
        List<SchedultGroupMember> list2 = new ArrayList<>();
        List<SchedultGroupMember> list3 = new ArrayList<>();
        List<SchedultGroupMember>[] list = new List[3];
        list[0] = list1;
        list[1] = list2;
        list[2] = list3;
        // result, and the contentList of each section, must be non-null, or this loop throws
        // NullPointerException.
        for (CalendarWatchUserItem item : result) {
            List<SchedultGroupMember> temp = item.toCommonUserInfoBeanList();
            for (SchedultGroupMember schedultGroupMember : temp) {
                if (schedultGroupMember.show) {
                    // The selection from uidList replaces the ck-based flag only when uidList has
                    // entries. Hidden members never reach this check, so list 2 reflects ck alone.
                    if (!CollectionsUtil.isListEmpty(uidList)) {
                        schedultGroupMember.selected = uidList.contains(schedultGroupMember.user);
                    }
                    if (item.mdId != 2) {
                        schedultGroupMember.setLetter(item.mdName);
                        list1.add(schedultGroupMember);
                    } else {
                        // The name is converted to pinyin with no separator and upper-cased. The
                        // full string is stored with setPinyin, and only its first character
                        // becomes the index letter.
                        String letter = Pinyin.toPinyin(schedultGroupMember.user.name, "").toUpperCase();
                        schedultGroupMember.setPinyin(letter);
                        // An empty pinyin, or a first character outside A–Z such as a digit, puts
                        // the member under "#".
                        if (TextUtils.isEmpty(letter)) {
                            letter = "#";
                            schedultGroupMember.setLetter(letter);
                        } else {
                            letter = letter.substring(0, 1);
                            if (letter.matches("[A-Z]")) {
                                schedultGroupMember.setLetter(letter);
                            } else {
                                letter = "#";
                                schedultGroupMember.setLetter(letter);
                            }
                        }
                        list2.add(schedultGroupMember);
                    }
                } else if (schedultGroupMember.selected) {
                    list3.add(schedultGroupMember);
                }
            }
        }
        return list;
    }

    /**
     * Collects every entry with ck == 1 across all sections, in section order, and turns them into
     * a JSON array through GsonUtil.
     */
    public String toWatchTagJsonArray() {
        List<CalendarWatchUser> list1 = new ArrayList<>();
        for (CalendarWatchUserItem item : result) {
            for (CalendarWatchUser calendarWatchUser : item.contentList) {
                if (calendarWatchUser.ck == 1) {
                    list1.add(calendarWatchUser);
                }
            }
        }

        return GsonUtil.parseListToJson(list1);
    }

    public static class CalendarWatchUserItem {
        public int mdId;
        public String mdName;
        public List<CalendarWatchUser> contentList;

        public List<SchedultGroupMember> toCommonUserInfoBeanList() {
            List<SchedultGroupMember> list = new ArrayList<>();
            for (CalendarWatchUser calendarWatchUser : contentList) {
                list.add(calendarWatchUser.toCommonUserInfoBean());
            }
            return list;
        }
    }

    /**
     * A common user plus a watch tag. isShow and ck mean true only when they equal 1.
     */
    public static class CalendarWatchUser extends CommonUserInfoBean {
        public int tagId;
        public int tagType;
        public int isShow;
        public int ck;
        public String tagName;

        /**
         * The wrapper holds this object itself as its user, and copies ck and isShow into the
         * selected and show flags.
         */
        public SchedultGroupMember toCommonUserInfoBean() {
            SchedultGroupMember bean = new SchedultGroupMember(this);
            bean.selected = ck == 1;
            bean.show = isShow == 1;
            return bean;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CalendarWatchUser self = (CalendarWatchUser) o;
            // 判断标准：相同的用户 && 相同的监控标签
            return this.tagType == self.tagType && this.uid.equals(self.uid) && this.tagId == self.tagId;
        }

        @Override
        public int hashCode() {
            // The hash uses the same three fields as equals, so hash-based collections agree with
            // contains.
            return Objects.hash(tagType, tagId, uid);
        }

    }
}
