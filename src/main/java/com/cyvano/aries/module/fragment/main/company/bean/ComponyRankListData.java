/*
 * Combines a person ranking list and a company ranking list, flags telling which parts are
 * present, and two ComponyMyRankData blocks. The element types are non-static inner classes nested
 * two levels deep, so each needs an instance of its list class, which in turn needs an outer
 * ComponyRankListData.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import com.aries.common.bean.meetcircle.BaseCompanyBean;

import java.util.List;

public class ComponyRankListData extends BaseCompanyBean {
    /**
     * The element type comes from ComponyPersonRankList, but the list is held directly here rather
     * than through that class's listMap.
     */
    public List<ComponyPersonRankList.ComponyPersonRank> personRankList;
    public List<ComponyComponyRankList.ComponyComponyRank> componyRankList;
    public boolean hasComponyRanks;
    public boolean hasPersonRanks;
    public boolean hasMyRank;
    public boolean hasComponyRank;

    public ComponyMyRankData myRankData;
    public ComponyMyRankData componyRankData;


    public class ComponyPersonRankList {

        public List<ComponyPersonRank> listMap;

        public class ComponyPersonRank {
            public String studyTime;
            public String userName;
            public String no;
            public String avatar;
            public String uid;
            public String companyName;
        }
    }

    public class ComponyComponyRankList {

        public List<ComponyComponyRank> listMap;

        public class ComponyComponyRank {
            public String studyTime;
            public String companyName;
            public String no;
            public String companyLog;
            public String companyiId;
        }
    }

    public class ComponyMyRankData {
        public MyRankDataNum data;
        public String titleName;
        public String istudylabRank;

        /**
         * Keeps both week ranks as strings but studyTime as a long and rankChange as an int.
         */
        public class MyRankDataNum {
            public String currentWeekRank;
            public String lastWeekRank;
            public long studyTime;
            public int rankChange;
        }
    }
}
