/*
 * Response of getZhishiVideoList, carrying its banners in result.
 */
package com.cyvano.aries.module.fragment.main.about.fragment

import com.aries.common.bean.BannerBean

class AboutZhiShiBannerList(
    //列表数据
    val result: List<BannerBean.Banner>
)
