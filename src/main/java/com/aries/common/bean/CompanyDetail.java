/*
 * Holds one company record nested under companyShare: name, description, logo, member avatars,
 * user count, leader position and picture, contact text and a video address, all as public fields
 * with no logic.
 */
package com.aries.common.bean;

import java.util.List;

/**
 * 企业详情
 */
public class CompanyDetail {

    public CompanyDetailBean companyShare;

    public static class CompanyDetailBean {
        public String companyName;
        public String companyDesc;
        public String companyLogo;
        /**
         * Not initialised here, so it stays null unless set; check it before iterating.
         */
        public List<String> memberAvatars;
        public int userCount;
        public String leaderPosition;
        public String leaderPic;
        /**
         * 联系方式
         */
        public String companyContactList;
        public String videoUrl;
    }
}
