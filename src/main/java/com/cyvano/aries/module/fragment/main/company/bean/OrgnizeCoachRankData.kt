/*
 * Wraps OrgnizeProduceRankBean rows with an integer isEmpty, two message strings and a picture.
 */
package com.cyvano.aries.module.fragment.main.company.bean

import com.aries.common.bean.meetcircle.BaseCompanyBean

class OrgnizeCoachRankData(val ret : List<OrgnizeProduceRankBean>,val isEmpty : Int,val msgStr1 : String,val msgStr2 : String,val picture : String) : BaseCompanyBean() {

}
