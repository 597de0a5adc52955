/*
 * Wraps the list of head button entries in a single result field.
 */
package com.cyvano.aries.edupage.beans

class EduHomeHeadBtnDatalist (
    val result: List<EduHomeHeadBtnBean>)
