/*
 * Map sign-in configuration returned by SignApi.getMapSignConfig, with one entry per sign-in type:
 * display flag, type code, name and string settings.
 */
package com.ralsano.common.signin.bean;

import java.util.List;

public class MapSignConfigInfo {
    public List<MapSignConfigBean> result;

    public class MapSignConfigBean {
        public boolean show; //是否展示这种签到方式  false 不用展示
        public int confType;
        public String confName; // 逻辑名称
        public List<String> conf;
    }

}
