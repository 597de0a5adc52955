/*
 * Holds the list of company entries carried in the companys field.
 */
package com.cyvano.aries.module.newaries.databean

class TeacherCompanyListData(
    val companys : List<TeacherCompanyBean>
)
