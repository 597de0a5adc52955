/*
 * Wraps an optional SchoolbagCompanyBean, and because data is nullable, callers must handle null.
 */
package com.cyvano.aries.module.newaries.databean

class SchoolbagCompanyData(
    val data: SchoolbagCompanyBean?
)
