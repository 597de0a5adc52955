/*
 * Holds three integer book study figures plus a url string, all read-only.
 */
package com.cyvano.aries.module.newaries.databean

class MyBookStudyInfo(val myCurrentStudyWeekTime: Int, val bookNum: Int, val myCurrentStudyTime: Int, val url: String) {

}
