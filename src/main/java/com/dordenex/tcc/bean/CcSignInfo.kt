/*
 * Carries sign-in totals and the members of each group, each member with a sign flag.
 */
package com.dordenex.tcc.bean

/**
 * The three counts arrive as separate fields and are not derived from the list here.
 */
class CcSignInfo(val totalCount: Int, val signCount: Int, val noSignCount: Int, val list: List<CcSignList>) {
    class CcSignList(
        val groupName: String,
        val groupMemberList: List<CcSignItem>
    ) {

        /**
         * signFlg is the only mutable field, so a member's sign state can be changed in place
         * after parsing.
         */
        class CcSignItem(
            /**
             * 学员名称
             */
            val userName: String,
            val uid: String,
            val memberUserId: Int,
            /**
             * 所属机构
             */
            val companyName: String,
            /**
             * 职位
             */
            val position: String, var signFlg: Int
        )
    }
}
