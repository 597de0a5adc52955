package com.cyvano.aries.module.fragment.main.company.bean

//组织榜单
class OrgnizeProduceRankDataRet(val records: List<OrgnizeProduceRankBean>)
