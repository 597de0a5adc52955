/*
 * A page of headline records, plus nextId, h1Url and h1LogoUrl that apply to the page as a whole.
 */
package com.aries.common.bean.meetcircle

class OrganizeHeadline(
        val records: List<OrganizeHeadlineInfo>,
        val nextId: Int,
        val h1Url: String,
        val h1LogoUrl: String
) : BaseCompanyBean() {

    /**
     * Every field is read-only except hasRedDot, which can be changed after parsing.
     */
    class OrganizeHeadlineInfo(
            val id: Int,
            val title: String,
            val content: String,
            val createTime: Long,
            val publishTime: Long,
            val digest: String,
            val bottomStr: String,
            val url: String,
            val image: String,
            val type: String,
            val h5Link: String,
            var hasRedDot: Boolean
    )
}
