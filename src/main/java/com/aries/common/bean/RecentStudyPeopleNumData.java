/*
 * Holds a list of date and uv pairs; the item class is non-static and needs an outer instance to
 * be created with new.
 */
package com.aries.common.bean;

import java.util.List;

public class RecentStudyPeopleNumData {
    public List<RecentStudyPeopleNum> data;

    public class RecentStudyPeopleNum {
        public long date;
        public int uv;
    }
}
