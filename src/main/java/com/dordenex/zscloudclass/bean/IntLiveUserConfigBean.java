/*
 * Holds one result with three permission flags for the current user.
 */
package com.dordenex.zscloudclass.bean;

public class IntLiveUserConfigBean {
    public class IntLiveUserConf {
        public boolean perambulateMem;//是否有游走权限
        public boolean mandateMem;//是否有画中画权限
        public boolean mandateMicMem;//是否有麦克风权限
    }

    public IntLiveUserConf result;
}
