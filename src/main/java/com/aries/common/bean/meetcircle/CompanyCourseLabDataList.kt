/*
 * Wraps a list of course lab entries under a data field.
 */
package com.aries.common.bean.meetcircle

class CompanyCourseLabDataList(
    val data: List<CompanyCourseLabDatabean>
) {
}
