/*
 * Pairs a type name and integer type with a non-null list of ClassroomDocumentDataBean items.
 */
package com.cyvano.aries.module.classroomcenter.bean

class ClassroomDocumentDataList constructor(
    val typeName: String,
    val type: Int,
    val list: List<ClassroomDocumentDataBean>
) {
}
