/*
 * Wraps a company's id, name, logos, background image and motto under companyInfo.
 */
package com.aries.common.bean.meetcircle

class OrganizeCompanyInfo(
    val companyInfo: OrganizeCompanyBean
) {
    class OrganizeCompanyBean(
        val companyId: Int,
        val companyLogo: String,
        val displayLogoV1: String,
        val companyName: String,
        val companyBackImg: String,
        val motto: String//宣言
    )
}
