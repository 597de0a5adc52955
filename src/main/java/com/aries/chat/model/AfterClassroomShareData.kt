/*
 * Wraps a single share bean under the field name data.
 */
package com.aries.chat.model

class AfterClassroomShareData(
        val data: AfterClassroomShareBean
)
