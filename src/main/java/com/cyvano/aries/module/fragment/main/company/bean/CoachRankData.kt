/*
 * Wraps a list of CoachRankDataBean entries in a BaseCompanyBean.
 */
package com.cyvano.aries.module.fragment.main.company.bean

import com.aries.common.bean.meetcircle.BaseCompanyBean

class CoachRankData(val ret : List<CoachRankDataBean>) : BaseCompanyBean(){

}
