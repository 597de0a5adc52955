/*
 * Holds a list of role configurations, each pairing a role with a menu name.
 */
package com.cyvano.aries.module.newaries.databean

class SchoolbagUserRoleConfigList(
    val list : List<SchoolbagUserRoleConfig>
)
