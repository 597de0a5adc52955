/*
 * Wraps a list of class entries, each pairing a numeric id with a name.
 */
package com.cyvano.aries.edupage.beans

class EduHomeProjectClassList(val data: List<EduHomeProjectClassItem>)
{
    class EduHomeProjectClassItem (
        val classId: Long,
        val className: String)

}
