/*
 * Reuses the generic paged holder so that each page's records are HuaBookItem entries, each with
 * an id, image, titles and publisher text.
 */
package com.aries.common.bean.recommd

class HuaBookBean : BaseResponseListBean<HuaBookBean.HuaBookItem>() {

    class HuaBookItem(
        val id: Int,
        val verticalImg: String,//小图
        val publisher: String,//出版商
        val recommend: String,//作者
        val title: String,
        val smallTitle: String,
        val literature: String,//所属文学
    )
}
