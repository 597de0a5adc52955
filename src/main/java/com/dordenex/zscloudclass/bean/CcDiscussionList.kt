/*
 * Nests discussion groups, each with a name and ids, over their member lists.
 */
package com.dordenex.zscloudclass.bean

class CcDiscussionList(val list: List<CcDiscussionUserList>) {

    class CcDiscussionUserList(val groupMemberList: List<CcDiscussionUserInfo>, val groupName: String, val classId: String, val groupChatGroupId: String, val groupId: String) {
        /**
         * The member's groupId is an Int, while the group's groupId is a String.
         */
        class CcDiscussionUserInfo(val uid: String, val role: Int, val groupId: Int, val mobile: String, val companyName: String, val userName: String)
    }
}
