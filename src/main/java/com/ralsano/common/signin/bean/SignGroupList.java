/*
 * Holds the per-group sign-in result that SignApi.getSignDetailByGroup returns, and flattens it
 * for a sectioned list: each group becomes a header entry followed by the group entry itself.
 * Members sit inside each group entry.
 */
package com.ralsano.common.signin.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class SignGroupList {

    private List<SignGroup1> groupQueryDtos;

    /**
     * 每个分组前插入一个分组头（分组名#已签数#未签数），后跟分组本身
     */
    public List<SignGroup1> getGroupQueryDtos() {

        // Null or empty input yields a fresh empty list, so callers never receive null.
        if (CollectionsUtil.isListEmpty(groupQueryDtos))
            return new ArrayList<>();

        // Capacity is exact: two entries per group.
        List<SignGroup1> groups = new ArrayList<>(groupQueryDtos.size() * 2);

        for (SignGroup1 body : groupQueryDtos) {
            // The header joins name and counts with '#'; group A with 3 signed and 1 unsigned
            // gives "A#已签3#未签1". The body added next is the stored object itself.
            groups.add(new SignGroup1(true, body.groupName + "#已签" + body.signNum + "#未签" + body.unSignNum));
            groups.add(body);
        }

        return groups;
    }

    public static class SignGroup1 extends SectionEntity<SignGroup1> {

        public int groupId;

        public String groupName;

        public int signNum;

        public int unSignNum;

        public List<SignGroupInfo> groupMembers;

        /**
         * Header entries built here leave groupId, the counts and groupMembers at their defaults.
         */
        public SignGroup1(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public SignGroup1(SignGroup1 sectionBody) {
            super(sectionBody);
        }
    }

    public static class SignGroupInfo {

        public String userId;

        public String userName;

        /*
            组员 type = 3
            组长 type = 5
         */
        public int type;

        public int isSign;

        public String roleTitle;

        public String userAvatar;

    }
}
