/*
 * Wraps an OrgnizeProduceRankDataRet, which holds the rank records, in a BaseCompanyBean.
 */
package com.cyvano.aries.module.fragment.main.company.bean

import com.aries.common.bean.meetcircle.BaseCompanyBean

class OrgnizeProduceRankData(val ret: OrgnizeProduceRankDataRet) : BaseCompanyBean()
