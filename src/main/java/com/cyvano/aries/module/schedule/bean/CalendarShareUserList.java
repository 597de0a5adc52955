/*
 * Holds ungrouped share users plus users grouped under string keys.
 */
package com.cyvano.aries.module.schedule.bean;

import java.util.List;
import java.util.Map;

public class CalendarShareUserList {

    public List<CalendarUserInfoBean> otherUserList;

    public Map<String, List<CalendarUserInfoBean>> resultMap;


}
