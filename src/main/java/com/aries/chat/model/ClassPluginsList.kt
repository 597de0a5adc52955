/*
 * Holds the plugin menu entries of a class; the list starts empty.
 */
package com.aries.chat.model

class ClassPluginsList {
    val list: List<PluginMenuBean> = listOf()
}
