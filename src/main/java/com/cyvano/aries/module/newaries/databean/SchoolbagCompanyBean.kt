/*
 * Holds three read-only strings: name, companyName and companyShortName.
 */
package com.cyvano.aries.module.newaries.databean

class SchoolbagCompanyBean(
    val name: String,
    val companyName: String,
    val companyShortName: String
)
