/*
 * Carries one logo string, readable both as a public field and through getLogo.
 */
package com.aries.common.bean;

/**
 * 公司图标
 */
public class CompanyLogo {
    public String logo;

    public String getLogo() {
        return logo;
    }
}
