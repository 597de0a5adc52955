/*
 * Carries one DailyQuotesInfo holding a quote's id, date, text, images and links, plus punch-card
 * state as two flags and an int day count that is 0 until set.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import com.aries.common.bean.meetcircle.BaseCompanyBean;

public class CompanyJinju extends BaseCompanyBean {
    public DailyQuotesInfo dailyQuotesInfo;

    public static class DailyQuotesInfo {
        public String dailyQuotesId;
        public String date;
        public String modelName;
        public String content;
        public String detailsImg;
        public String moreH5Url;
        public String quickMark;
        public String quickMarkText;
        public boolean havePunchCard;
        public boolean canPunchCard;
        public int punchCardDay;
        public String backImg;

    }
}
