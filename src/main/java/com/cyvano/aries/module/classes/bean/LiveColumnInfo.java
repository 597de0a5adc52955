package com.cyvano.aries.module.classes.bean;

import java.util.Map;

/**
 * 直播间所属专栏信息 (queryColumnInfoByLiveId 的 rt)，data 里 "id" 为专栏id。
 */
public class LiveColumnInfo {

    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }
}
