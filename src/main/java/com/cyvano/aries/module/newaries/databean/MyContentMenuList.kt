/*
 * Wraps a list of MyContentMenu entries, each with fixed url, code, icon and name strings and a
 * count.
 */
package com.cyvano.aries.module.newaries.databean

class MyContentMenuList(
    val result: List<MyContentMenu>
) {


    class MyContentMenu(
        val h5Url: String,
        val code: String,
        val icon: String,
        val moduleName: String,
        var num: Int = 0
    )
}
