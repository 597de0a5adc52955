/*
 * Wraps a single SchoolbagClassroomListData under the result field.
 */
package com.cyvano.aries.module.newaries.databean

class SchoolbagClassroomResult (
    val result: SchoolbagClassroomListData
)
