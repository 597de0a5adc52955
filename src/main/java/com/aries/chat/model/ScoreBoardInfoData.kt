/*
 * Holds a message string with two flags: isScore and isGroup.
 */
package com.aries.chat.model

class ScoreBoardInfoData(val msg: String, val isScore: Boolean, val isGroup: Boolean) {
}
