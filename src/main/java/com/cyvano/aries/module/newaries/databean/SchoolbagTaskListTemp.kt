/*
 * Wraps an optional task list carried in the taskDetailVos field.
 */
package com.cyvano.aries.module.newaries.databean

class SchoolbagTaskListTemp(
    val taskDetailVos: SchoolbagTaskList?
)
