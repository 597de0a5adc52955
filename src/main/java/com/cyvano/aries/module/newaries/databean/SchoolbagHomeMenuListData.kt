/*
 * Holds a list of home menu data entries in the btnList field.
 */
package com.cyvano.aries.module.newaries.databean

class SchoolbagHomeMenuListData(val btnList: List<SchoolbagHomeMenuData>)
