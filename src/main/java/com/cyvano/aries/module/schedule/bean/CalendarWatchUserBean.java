/*
 * Wraps a plain list of calendar users.
 */
package com.cyvano.aries.module.schedule.bean;

import java.util.List;

public class CalendarWatchUserBean {

    public List<CalendarUserInfoBean> userList;
}
