/*
 * Wraps the list of listening groups in a single result field.
 */
package com.cyvano.aries.edupage.beans

class HomeListenInfoListData (
    val result: List<HomeListenInfoData>)
