/*
 * Lists Saas entries with int companyId, type, checked and isTeachClass values, plus a logo and a
 * name.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import java.util.List;

public class SaasListDataBean {

    public List<SaasListItem> list;

    public static class SaasListItem {
        public int companyId;
        public String logo;
        public String name;
        public int type;
        public int checked;
        public int isTeachClass;

    }
}
