/*
 * Wraps a non-null list of ClassroomDocumentDataList groups under records.
 */
package com.cyvano.aries.module.classroomcenter.bean

class ClassroomDocumentDataListOuter constructor(
    val records: List<ClassroomDocumentDataList>
) {
}
