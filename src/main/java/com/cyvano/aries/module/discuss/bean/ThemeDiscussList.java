/*
 * Extends BaseBean with one public isHot flag, which is false unless it is set.
 */
package com.cyvano.aries.module.discuss.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class ThemeDiscussList extends BaseBean {
    /*
    *代表是否是热门讨论
    * */
    public boolean isHot=false;


}
