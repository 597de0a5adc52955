/*
 * A sender's welcome message with its send time and typed text and image entries.
 */
package com.cyvano.aries.module.fragment.main.company

class LiveWelcomeContent(
    val name: String,
    val portrait: String,
    val sendTime: Long,
    val welcomeContent: List<LiveWelcomeContentInfo>
) {

    class LiveWelcomeContentInfo(val type: Int,val content : String,val img : String){

    }
}
