/*
 * Holds a rate with a list of scoreboard grades per group.
 */
package com.dordenex.zscloudclass.bean

class CcScoreList(val rate: Int, val list: List<CcScoreItem>) {
    class CcScoreItem(val scoreboardId: Int, val groupId: Int, val grade: Int)
}
