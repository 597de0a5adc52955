/*
 * Holds the list of shared companies, each with its share id, name, description and logo, as plain
 * public fields with no logic.
 */
package com.aries.common.bean;

import java.util.List;

/**
 * 企业分享列表
 */
public class CompanyListBean {

    public List<CompanyBean> companyShareList;

    public static class CompanyBean {
        public String companyShareId;
        public String companyName;
        public String companyDesc;
        public String companyLogo;
    }
}
