/*
 * Holds one page of a coaching-staff list as the server returns it: the item list, a total count
 * kept as text, and a numeric id, with each item carrying a person's profile, role and a teaching
 * count.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.bean;

import com.aries.common.bean.recommd.BaseRecommdBean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description ${活动知识辅导习列表}
 */
public class KnowledgeCoachBean extends BaseRecommdBean implements Serializable {
    public List<DataItme> data;
    public String totalRecords;
    public int nextId;

    /**
     * One person in the list; every field is public and written directly, with no checks.
     */
    public static class  DataItme implements Serializable{
        public String avatar;
        public String id;
        public String institution;
        public String introduction;
        public int knowledgeCoachTeachingNum;
        public String name;
        public String position;
        public String remark;
        public String roleName;
        public int roleType;

    }
}
