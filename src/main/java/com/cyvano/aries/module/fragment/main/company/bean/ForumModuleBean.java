/*
 * A page of forum modules whose items can be converted into TopicListBean.ModuleBean objects for
 * code that works with that type.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import java.io.Serializable;
import java.util.List;

public class ForumModuleBean {

    public int nextId;
    public int totalRecords;
    public List<ForumModuleItem> records;

    public static class ForumModuleItem implements Serializable {

        public String moduleId;
        public String name;
        public String companyId;
        public String description;
        public String backImg;
        public String sort;
        public String title;
        public String joinCount;

        public TopicListBean.ModuleBean convertModuleBean(){
            TopicListBean.ModuleBean moduleBean = new TopicListBean.ModuleBean();
            moduleBean.backImg = backImg;
            // Integer.valueOf parses the text count, so "12" becomes 12; null or non-numeric text
            // throws NumberFormatException, and the conversion fails instead of falling back to a
            // default.
            moduleBean.joinCount = Integer.valueOf(joinCount) ;
            moduleBean.moduleId = moduleId ;
            moduleBean.name = name ;
            moduleBean.title = title ;
            return moduleBean;
        }
    }
}
