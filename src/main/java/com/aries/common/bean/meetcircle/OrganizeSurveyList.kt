/*
 * Types BaseResponseListBean to survey entries, each with cover, titles, QR code and share images,
 * and update time.
 */
package com.aries.common.bean.meetcircle

import com.aries.common.bean.recommd.BaseResponseListBean

class OrganizeSurveyList : BaseResponseListBean<OrganizeSurveyList.OrganizeSurveyBean>() {
    class OrganizeSurveyBean(
        val cover: String,
        val title: String,
        val subtitle: String,
        val qrCodeUrl: String,
        val shareImg: String,
        val updateTime: Long
    )
}
