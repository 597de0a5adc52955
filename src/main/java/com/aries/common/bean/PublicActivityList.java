/*
 * Holds a list of activities, each with an id, a title, two URL strings and a finish flag. Both
 * classes are Serializable, so the list serializes as a whole.
 */
package com.aries.common.bean;

import java.io.Serializable;
import java.util.List;

public class PublicActivityList implements Serializable{
    public List<PublicActivityBean> result;

    public static class PublicActivityBean implements Serializable{
        public String activityID;
        public String activityUrl;
        public String  activityTitle;
        public String activityH5;
        public boolean finish;
    }
}
