/*
 * Holds an optional myReadBook label and an optional list of book labels.
 */
package com.cyvano.aries.module.newaries.databean

class HomeBookLabelInfo constructor(
  val myReadBook : HomeBookLabelBean?,
  val data  : MutableList<HomeBookLabelBean>?

){
    /**
     * Each label keeps state and isHidden as Strings, and url and icon may be null.
     */
    class HomeBookLabelBean constructor(
        val id:String,
        val state: String,
        val labelName: String,
        val url: String?,
        val icon :String?,
        val isHidden :String
    ){

    }

}
