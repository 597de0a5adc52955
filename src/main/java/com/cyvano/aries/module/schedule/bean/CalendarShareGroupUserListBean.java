/*
 * Holds a named group of calendar users together with a selection flag.
 */
package com.cyvano.aries.module.schedule.bean;

import java.util.List;

public class CalendarShareGroupUserListBean {

    public String groupName;
    public List<CalendarUserInfoBean> userList;

    public boolean selected;

}
