/*
 * Holds learning groups with their class ids, plus randomNum as text.
 */
package com.aries.chat.model;

import java.util.List;

/*
* 最大value
* */
public class RollCallGroupMax {

    public List<GroupBean> learnGroups;
    public String randomNum;

    public static class GroupBean {
        public String groupName;
        public String groupId;
        public String classId;

    }

}
