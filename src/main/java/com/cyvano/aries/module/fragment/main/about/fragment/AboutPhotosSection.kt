/*
 * Holds the findAllModel response, a list of entries pairing model with id.
 */
package com.cyvano.aries.module.fragment.main.about.fragment

class AboutPhotosSection(
    val model: MutableList<AboutPhotosSectionInfo>
) {
    class AboutPhotosSectionInfo(
        val model: String,
        val id: String
    )
}
