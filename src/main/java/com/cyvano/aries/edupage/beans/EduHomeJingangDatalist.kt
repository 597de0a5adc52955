/*
 * Wraps the list of grid link entries in a records field.
 */
package com.cyvano.aries.edupage.beans

class EduHomeJingangDatalist (
    val records: List<EduHomeJingangBean>)
