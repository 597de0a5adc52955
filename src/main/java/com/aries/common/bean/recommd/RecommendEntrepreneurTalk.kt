/*
 * Carries the entrepreneur-talk recommendation as two string maps plus a Configuration.
 * Configuration.convertToBannerList maps each talk entry, in list order, through
 * convertToBannerBean, giving one banner per entry.
 */
package com.aries.common.bean.recommd

import com.aries.common.bean.BannerBean

data class RecommendEntrepreneurTalk(var readingMap: Map<String, String> = emptyMap(), var researchMap: Map<String, String> = emptyMap(), var configuration: Configuration = Configuration("", "", listOf())) :BaseRecommdBean(){

    data class Configuration  constructor(val journalName:String = "", val journalUrl:String = "", val list:List<EntrepreneurTalkBean>) {

        /**
         * An empty list gives an empty banner list.
         */
        fun convertToBannerList(): List<BannerBean.Banner> {
            val bannerTempList = mutableListOf<BannerBean.Banner>()
            list.forEach {
                bannerTempList.add(it.convertToBannerBean())
            }
            return bannerTempList
        }
    }


    data class EntrepreneurTalkBean constructor(
            var subtitle: String = "",
            var imageURL: String = "",
            var title: String = "",
            var bId: String = "",
            val desc: String) {

        /**
         * Copies only bId and imageURL into a new banner; subtitle, title and desc are dropped.
         */
        fun convertToBannerBean() : BannerBean.Banner{
            val banner = BannerBean.Banner()
            banner.bannerId = this@EntrepreneurTalkBean.bId
            banner.img = this@EntrepreneurTalkBean.imageURL
            return banner
        }
}
}
