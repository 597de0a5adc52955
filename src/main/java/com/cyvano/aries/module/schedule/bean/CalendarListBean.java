/*
 * Holds calendar schedule data read from JSON with Gson, which the @SerializedName annotations are
 * for. Schedule entries come as maps from a string key to a list of CalendarInfoBean;
 * CalendarFragment treats each key as a decimal millisecond time and looks it up with the value of
 * DateUtils.getStartTimeOfDay for a day. Several nested beans implement
 * ScheduleChooseAdapter.IScheduleChooseNameGetter, so a chooser list can show any of them through
 * one display-name and display-id pair, whichever fields back those two values.
 */
package com.cyvano.aries.module.schedule.bean;

import com.aries.common.bean.CommonUserInfoBean;
import com.google.gson.annotations.SerializedName;
import com.cyvano.aries.module.schedule.adapter.ScheduleChooseAdapter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CalendarListBean {

    public Map<String, List<CalendarInfoBean>> result;

    public Map<String, List<CalendarInfoBean>> calendarMap;

    /**
     * One schedule entry. It is Serializable, so Java serialization of an entry also needs every
     * object held in its fields to be serializable.
     */
    public static class CalendarInfoBean implements Serializable {
        public String id;
        public long endTime;
        public long startTime;
        public String title;
        public String describe;
        /**
         * CalendarFragment.setNewData compares this value across one day's entries. A day whose
         * entries all share one type gets that type's dot colour, and a day with mixed types uses
         * the colour under key "0".
         */
        public int type;
        public String typeName;
        public String isAllDay;
        public String companyNameSort;
        public String companyId;
        public boolean isEdit;
        public String code;
        public CommonUserInfoBean shareUserAppDto;

        public List<CalCalendarOperationLogOpenDto> operationLogList;
        public List<ScheduleCustomerList.ScheduleCustomerInfo> participantUserList;
        public String businessId;
        public String businessName;
        public String businessType;
        public String visitPerson;
        public String visitPersonName;
        public String cid;
        public boolean showDetails;
        /**
         * Gson writes this field as "isShowType" and reads either "isShowType" or "showType".
         */
        @SerializedName(alternate = "showType", value = "isShowType")
        public boolean showType;
        public boolean edit;
        public List<ScheduleCustomerList.ScheduleCustomerInfo> keyPersonDTOList;

    }


    /**
     * One operation log record for an entry. isDeleted and type are boxed Integer, so a field
     * missing from the JSON stays null instead of becoming 0.
     */
    public static class CalCalendarOperationLogOpenDto implements Serializable {

        public long id;
        public long operId;
        public String operName;
        public String desc;
        public String showDesc;
        public List<Long> inIds;
        public long businessId;
        public long businessType;
        public String showTitle;
        public Integer isDeleted;
        public Integer type;
        public long createTime;
        public long updateTime;
    }


    /**
     * A customer company shown in a chooser list. Its display text is shortName, not name.
     */
    public static class ScheduleCustomerList implements ScheduleChooseAdapter.IScheduleChooseNameGetter {
        public String companyId;
        public String name;
        public String shortName;
        public List<ScheduleCustomerInfo> keyPersonList;
        @Override
        public String getDisplayName() {
            return shortName;
        }

        @Override
        public String getDisplayId() {
            return companyId;
        }

        /**
         * A customer person. CalendarInfoBean uses this type for both its participant list and its
         * key-person list.
         */
        public static class ScheduleCustomerInfo implements ScheduleChooseAdapter.IScheduleChooseNameGetter, Serializable {
            public String id;
            public String mobile;
            public String name;
            public String agree;
            public String creatorId;
            @Override
            public String getDisplayName() {
                return name;
            }

            @Override
            public String getDisplayId() {
                return id;
            }
        }
    }

    /**
     * A clue item for a chooser, shown by name and identified by id.
     */
    public static class ScheduleCustomerCluesList implements ScheduleChooseAdapter.IScheduleChooseNameGetter {
        public String name;
        public String id;
        public String state;
        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public String getDisplayId() {
            return id;
        }
    }


    public static class ShineCommonIdNameBean implements ScheduleChooseAdapter.IScheduleChooseNameGetter {
        /**
         * Gson accepts "id" or "userId" here, and "name" or "userName" below, so one bean can
         * parse both kinds of list. It always writes "id" and "name".
         */
        @SerializedName(alternate = "userId", value = "id")
        public String id;
        @SerializedName(alternate = "userName", value = "name")
        public String name;
        public String userUid;
        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public String getDisplayId() {
            return id;
        }
    }

    /**
     * A chooser item identified by its code instead of an id.
     */
    public static class ShineCommonCodeNameBean implements ScheduleChooseAdapter.IScheduleChooseNameGetter {
        public String name;
        public String code;
        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public String getDisplayId() {
            return code;
        }
    }
}
