package com.cyvano.aries.module.classroomcenter

/**
 * Modes are matched by these exact strings, so changing a value changes which mode applies.
 */
const val ADD = "add"//增加新的一条数据

const val REFRESH = "refresh"//删除所有数据

const val DELETE = "delete"//删除指定一条数据

const val REPLACE_ADD = "replace-add"//需要替换id相同的并将新增的数据放置到最后
