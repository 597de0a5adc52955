/*
 * Wraps the current user's three permission flags for the live room.
 */
package com.dordenex.tcc.bean;

public class IntLiveUserConfigBean {
    public IntLiveUserConf result;

    public class IntLiveUserConf {
        public boolean mandateMem;//点名
        public boolean mandateMicMem;//麦
        public boolean perambulateMem;//播放
    }
}
