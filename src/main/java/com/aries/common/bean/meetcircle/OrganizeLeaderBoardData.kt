/*
 * A list of entries, each pairing a user's uid and userName with a date string.
 */
package com.aries.common.bean.meetcircle

class OrganizeLeaderBoardData(
        val data: List<OrganizeLeaderBoardInfo>
) {
    class OrganizeLeaderBoardInfo(
            val user: User,
            val date: String
    )

    class User(
            val uid: String,
            val userName: String
    )
}
