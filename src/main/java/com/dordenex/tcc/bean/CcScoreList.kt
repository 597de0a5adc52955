/*
 * Holds a share rate plus scoreboard grades listed per group.
 */
package com.dordenex.tcc.bean

class CcScoreList(
    val rate: Int,//分享比例
    val list: List<CcScoreItem>
) {

    class CcScoreItem(
        val scoreboardId: Int,
        val groupId: Int,
        val grade: Int
    )
}
