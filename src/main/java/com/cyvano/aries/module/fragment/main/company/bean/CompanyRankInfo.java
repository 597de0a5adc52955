/*
 * Holds rank entries in rankDtos; each rankItem names a user and a company and carries an int
 * rankValue that defaults to 0.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import com.aries.common.bean.meetcircle.BaseCompanyBean;

import java.util.List;

public class CompanyRankInfo extends BaseCompanyBean {

    public List<rankItem> rankDtos;

    public static class rankItem {
        public String uid;
        public String userAvatar;
        public String userName;
        public String companyName;
        public int rankValue;
    }
}
