/*
 * Holds one page of a study ranking: nextId for paging and a list of users with their organisation
 * and studyTime. The item class is non-static.
 */
package com.aries.common.bean;

import java.util.List;

public class SquareStudyRankingData {
    public int nextId;
    public List<SquareStudyRankingItem> listMap;

    public class SquareStudyRankingItem {
        public String uid;
        public String avatar;
        public String userName;
        public String companyiId;
        public String companyLog;
        public String companyName;
        public int studyTime;//学习时长，单位分钟
    }
}
