package com.dordenex.tcc.bean

/**
 * 获取阶段分组分析-讨论组数据结构
 */
class CcDiscussionList(
    val list: List<CcDiscussionUserList>
) {
    /**
     * 数据分析-获取讨论数据结构
     */
    class CcDiscussionUserList(
        /**
         * 小组成员列表
         */
        val groupMemberList: List<CcDiscussionUserInfo>,
        /**
         * 小组名称
         */
        val groupName: String,
        /**
         * 班级id
         */
        val classId: String,
        /**
         * 机构分组id
         */
        val groupChatGroupId: String,
        /**
         * 机构小组id
         */
        val groupId: String
    ) {
        /**
         * 数据分析-获取讨论数据结构
         */
        class CcDiscussionUserInfo(
            /**
             * 学习卡号
             */
            val uid: String,
            /**
             * 角色(1:学员，2:助教, 3:小组长)
             */
            val role: Int,
            /**
             * 小组id
             */
            val groupId: Int,
            /**
             * 用户手机号
             */
            val mobile: String,
            /**
             * 所属企业
             */
            val companyName: String,
            /**
             * 昵称
             */
            val userName: String
        )
    }
}
