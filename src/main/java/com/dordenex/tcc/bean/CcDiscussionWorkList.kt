/*
 * Wraps discussion work results, each pairing a business id and type with one work item.
 */
package com.dordenex.tcc.bean

class CcDiscussionWorkList(
    val result: List<CcDiscussionWorkInfo>
) {
    class CcDiscussionWorkInfo(
        val businessId: String,
        val businessType: String,
        val workData: CcDiscussionWorkItem
    )

    /**
     * Holds per-work details: how it is submitted, the squad and its leader's name, the H5 link
     * for finishing the work, and two submission counts.
     */
    class CcDiscussionWorkItem(
        val workId: Int,
        val workTitle: String,
        val submitWay: Int,
        val squadId: Int,
        /**
         * 2-组长；1-组员
         */
        val squadRole: Int,
        val groupLeaderName: String,
        val finishWorkH5Url: String,
        val doWorkNum: Int,
        val myCommitNum: Int
    )
}
