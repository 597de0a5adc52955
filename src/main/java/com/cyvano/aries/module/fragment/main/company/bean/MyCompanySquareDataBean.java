/*
 * Adds three counts, kept as strings, to the shared company bean.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import com.aries.common.bean.meetcircle.BaseCompanyBean;

public class MyCompanySquareDataBean extends BaseCompanyBean {
    public String interactiveNum;
    public String ideaNum;
    public String commentNum;
}
