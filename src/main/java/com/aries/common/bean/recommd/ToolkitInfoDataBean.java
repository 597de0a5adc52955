/*
 * Holds toolkit entries in result. ToolkitInfoBean is an inner, non-static class, so each instance
 * needs an enclosing ToolkitInfoDataBean.
 */
package com.aries.common.bean.recommd;

import java.util.List;

public class ToolkitInfoDataBean {
    public List<ToolkitInfoBean> result;

    public class ToolkitInfoBean {
        public String icon;
        public int code;
        public String h5Url;
        public String moduleName;
    }

}
