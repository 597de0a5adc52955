/*
 * Holds the daily sign-in display settings as two flags and two image addresses.
 */
package com.cyvano.aries.module.newaries.databean

class DaySignStatusConfigBean constructor(
    val isNeedTip: Boolean,//是否需要展示标签
    val isNeedBuuton: Boolean,//是否显示签到按钮
    val tipImageUrl: String,//标签地址
    val buttonImageUrl :String//签到按钮地址
) {

}
