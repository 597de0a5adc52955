/*
 * Describes a plugin menu entry; only the first four constructor values lack defaults.
 */
package com.aries.chat.model

class PluginMenuBean(var name: String, val localIcon: Int, val action: String, var type: Int,var isShow:Int = 0,var id:Int=-1,var moduleId:String = "",var moduleUrl:String = "",var icon:String =""){


}
