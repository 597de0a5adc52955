/*
 * One page of photo records, with records and nextId inherited from BaseResponseListBean.
 */
package com.cyvano.aries.module.fragment.main.about.fragment

import com.aries.common.bean.recommd.BaseResponseListBean

class AboutPhotosList : BaseResponseListBean<AboutPhotosList.AboutPhotosInfo>() {
    class AboutPhotosInfo(
        val id: String,
        val url: String,
        val litImg: String,
        val resourceType: String
    )
}
