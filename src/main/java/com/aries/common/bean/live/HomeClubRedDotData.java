/*
 * Wraps a list of pairs, each linking a column id to that column's newest item id.
 */
package com.aries.common.bean.live;

import java.util.List;

public class HomeClubRedDotData {
    public List<HomeClubRedDot> journalAndMaxIdDtos;

    public class HomeClubRedDot{
        public String journalId; //栏目id
        public String newId;//栏目的最新ID
    }

}
