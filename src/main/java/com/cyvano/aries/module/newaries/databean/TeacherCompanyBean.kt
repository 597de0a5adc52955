package com.cyvano.aries.module.newaries.databean

/**
 * desc   : 企业信息
 */

class TeacherCompanyBean(
    val id: String,         //企业ID
    val name: String,       //企业名称
    val shortName: String,  //短称
    val logo: String
)
