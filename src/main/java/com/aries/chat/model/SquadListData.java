/*
 * Lists squads, each with an id, a name and its members; members compare equal by memberUserId
 * alone.
 */
package com.aries.chat.model;

import java.util.List;
import java.util.Objects;

public class SquadListData {
    public List<SquadDtoBean> groupList;

    public static class SquadDtoBean {
        public String groupId;
        public String groupName;
        public List<SquadMemberBean> groupMembers;

    }

    public static class SquadMemberBean {

        public int type; // 2 代表添加
        public String userId;
        public int memberUserId;
        public String userAvatar;
        public String userName;
        public String roleTitle;

        /**
         * Every field except memberUserId is ignored, so two entries with the same memberUserId
         * but different names count as one in a HashSet or in List.contains.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SquadMemberBean that = (SquadMemberBean) o;
            return memberUserId == that.memberUserId;
        }

        @Override
        public int hashCode() {
            // Hashes the same single field that equals compares, which keeps equal members in the
            // same hash bucket.
            return Objects.hash(memberUserId);
        }
    }
}
