/*
 * Lists work entries, each pairing businessId and businessType with one workData item.
 */
package com.dordenex.zscloudclass.bean

class CcDiscussionWorkList(val result: List<CcDiscussionWorkInfo>) {
    class CcDiscussionWorkInfo(val businessId: String, val businessType: String, val workData: CcDiscussionWorkItem)

    /**
     * Counts, squad fields and finishWorkH5Url are kept exactly as they are sent, with no checks.
     */
    class CcDiscussionWorkItem(val workId: Int, val workTitle: String, val submitWay: Int, val squadId: Int, val squadRole: Int,
                               val groupLeaderName: String, val finishWorkH5Url: String, val doWorkNum: Int, val myCommitNum: Int)
}
