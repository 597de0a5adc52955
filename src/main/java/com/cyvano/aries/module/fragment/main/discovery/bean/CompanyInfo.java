/*
 * Company summary reply whose rt gives a logo, an integer study count and a list of user image
 * strings.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class CompanyInfo extends BaseBean {
    public RT rt;

    public class RT {
        public String logo;
        public int studyCount;
        public List<String> userImages;
    }
}
