/*
 * Holds a list of class tool entries, each describing one module by id, icon, name and link, with
 * card title and text plus handling and sharing flags.
 */
package com.aries.chat.model;

import java.util.List;

public class ClassModule {

    public List<ClassToolBean> classToolList;

    public static class ClassToolBean {
        public String moduleId;
        public String moduleIcon;
        public String moduleName;
        public String moduleUrl;
        public String cardTitle;
        public String cardContent;
        //0:urlH5; 1:nativeH5; 2:native
        public int handleType;
        public int isShare;
    }
}
