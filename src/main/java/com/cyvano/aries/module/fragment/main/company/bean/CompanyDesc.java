/*
 * Company description payload with image urls, introduction text, two presence flags and a
 * detailData block.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import com.aries.common.bean.meetcircle.BaseCompanyBean;

public class CompanyDesc extends BaseCompanyBean {
    public String url;
    public String bgUrl;
    public String nameUrl;
    public String introduction;
    public boolean hasDetailData;
    public boolean hasDescData;
    public CompanyDetailData detailData;

    /**
     * Non-static inner class, so each CompanyDetailData instance is bound to an enclosing
     * CompanyDesc and must be created through one, as desc.new CompanyDetailData().
     */
    public class CompanyDetailData {
        public int isPartner;
        public String isPartnerStr;
        public String isPartnerStr2;
        public String isPartnerUrl;
        public String isPartnerLogo;
        public int showChangeSaas;
        public String name;
    }
}
