/*
 * Holds a read-only list of entrance choice strings and a canSwitchEntrance flag.
 */
package com.cyvano.aries.module.newaries.databean

class SchoolbagClassroomType(
    val entranceChooseList: List<String>,
    val canSwitchEntrance: Boolean
)
