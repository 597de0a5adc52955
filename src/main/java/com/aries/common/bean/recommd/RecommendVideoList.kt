/*
 * Carries WonderVideoBean items in data, which starts as an empty list.
 */
package com.aries.common.bean.recommd

import tv.danmaku.ijk.media.example.bean.WonderVideoBean

class RecommendVideoList: BaseResponseListBean<WonderVideoBean>() {

  var data = listOf<WonderVideoBean>()
}
