package com.aries.common.bean.recommd

/**
 * 每日精选列表
 */
class RecommendArticleList : BaseResponseListBean<CommonArticleBean.DailyBoutique>()
