/*
 * Wraps a map from user id to total learning time, a shape appendTotalTimeMap accepts.
 */
package com.cyvano.aries.module.classes.bean;

import java.util.HashMap;

/**
 * 分组学习时间
 */
public class TotalTimeInfo {
    private HashMap<String,Long> learnTimeMap;

    public HashMap<String, Long> getLearnTimeMap() {
        return learnTimeMap;
    }

    public void setLearnTimeMap(HashMap<String, Long> learnTimeMap) {
        this.learnTimeMap = learnTimeMap;
    }
}
