/*
 * Gson-mapped payload that lists daily push articles under dailyPushAppOpenDtos. Unlike the
 * recommendation items, it does not extend the shared base.
 */
package com.aries.common.bean.recommd;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommonArticleBean implements Serializable{

    public static class DailyBoutique implements Serializable {

        /**
         * describeString : 累计学习5节1
         * id : 1
         * courseId : 11
         * img :
         * introduction :
         * link :
         * pushTime :
         * title :
         * type : 1
         * timesRead : 90
         */

        public String describeString;
        public int courseId;
        public String img;
        public String introduction;
        public String link;
        public String pushTime;
        public String title;
        public int type;
        public int timesRead;
        /**
         * Gson fills id from the JSON key id, or from articleId when that key appears instead; if
         * both keys appear, the one read last wins.
         */
        @SerializedName(value = "id",alternate = {"articleId"})
        public int id;
    }

    public List<DailyBoutique> dailyPushAppOpenDtos;
}
