/*
 * Adds selection, group and share-scope fields to the common user bean for calendar sharing
 * screens.
 */
package com.cyvano.aries.module.schedule.bean;

import com.aries.common.bean.CommonUserInfoBean;

public class CalendarUserInfoBean extends CommonUserInfoBean {


    public boolean selected;
    public boolean ck;
    public String groupName;

    public int shareScope;
    public int calendarShareUserId;
    public String shareScopeStr;
}
