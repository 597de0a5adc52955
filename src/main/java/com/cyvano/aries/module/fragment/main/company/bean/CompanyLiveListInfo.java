/*
 * Extends the shared company bean with a single list of live entries.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import com.aries.common.bean.live.LiveBean;
import com.aries.common.bean.meetcircle.BaseCompanyBean;

import java.util.List;

public class CompanyLiveListInfo extends BaseCompanyBean {
    public List<LiveBean> list;
}
