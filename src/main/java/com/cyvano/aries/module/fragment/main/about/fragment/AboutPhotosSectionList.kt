/*
 * A titled, typed group of photo records that reuses AboutPhotosInfo.
 */
package com.cyvano.aries.module.fragment.main.about.fragment

class AboutPhotosSectionList(
    val title: String,
    val type: String,
    val records: List<AboutPhotosList.AboutPhotosInfo>
)
