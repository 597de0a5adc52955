package com.aries.common.bean.note

/**
 * 笔记转发对应的文案
 */
class GoldwordCardShareInfo(
    val courseId: String,
    val courseType: String,
    val userAvatar: String,
    val lessonId: String,
    val userName: String,
    val userId: String,
    val shareH5Url: String,
    val displayTitle: String,
    val displayCompanyName: String,
    val flowerCardText: String,
    val flowerCardUrl: String,
    val beFromInfo: String,
    val id: String,
    val beFromImg: String,
    val showLogoIcon: String,
    val qrCode: String,
    val showLogoDesc: String,
    val qrCodeDesc: String
)
