/*
 * Wraps a list of home menu info entries in one btnList field.
 */
package com.cyvano.aries.module.newaries.databean

class SchoolbagHomeMenuListInfo(val btnList: List<SchoolbagHomeMenuInfo>)
