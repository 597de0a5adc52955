/*
 * Pages of activity records through the generic paged holder.
 */
package com.aries.common.bean.recommd

class RecommendActivityList : BaseResponseListBean<RecommendActivityList.RecommendActivityBean>() {
    /**
     * Every string field defaults to empty, but isEnd has no default and is read-only, so callers
     * must always supply it.
     */
    data class RecommendActivityBean(
        //活动名称
        var title: String = "",
        //封面图片
        var img: String = "",
        //前往地点
        var address: String = "",
        //活动时间
        var time: String = "",
        //前往地点跳转地址
        var skipUrl: String = "",
        //活动是否已经结束
        val isEnd: Boolean
    )
}
