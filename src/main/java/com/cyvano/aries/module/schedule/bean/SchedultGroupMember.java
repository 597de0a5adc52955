/*
 * Wraps a user as a row in an indexed member list, adding selected and show flags; setLetter and
 * setPinyin come from PinyinIndexBean.
 */
package com.cyvano.aries.module.schedule.bean;

import com.aries.common.bean.CommonUserInfoBean;
import com.aries.common.indexbar.PinyinIndexBean;

public class SchedultGroupMember extends PinyinIndexBean {

    public CommonUserInfoBean user;
    public boolean selected;
    public boolean show;

    public SchedultGroupMember(CommonUserInfoBean user) {
        this.user = user;
    }
}
