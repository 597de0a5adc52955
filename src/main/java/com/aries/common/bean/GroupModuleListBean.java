/*
 * Holds a list of modules, each with an icon, a name, an id, a URL and an isShare flag kept as a
 * String.
 */
package com.aries.common.bean;

import java.util.List;

public class GroupModuleListBean {

    public List<Module> groupModuleList;

    public static class Module {
        public String moduleIcon;
        public String moduleName;
        public String moduleId;
        public String moduleUrl;
        public String isShare;
    }

}
