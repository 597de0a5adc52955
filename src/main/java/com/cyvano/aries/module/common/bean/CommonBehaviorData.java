/*
 * Holds the view, like and share counters and the record fields of one business item, nested under
 * data as the sample response shows.
 */
package com.cyvano.aries.module.common.bean;

public class CommonBehaviorData {


    /**
     * code : 0
     * data : {"viewNum":0,"likeNum":0,"updateTime":0,"isDelete":0,"id":0,"createTime":0,"businessType":1,"businessId":2,"createPerson":0,"shareNum":0}
     * msg : 成功
     * success : true
     */

    public BehaviorBean data;



    public static class BehaviorBean {
        /**
         * viewNum : 0
         * likeNum : 0
         * updateTime : 0
         * isDelete : 0
         * id : 0
         * createTime : 0
         * businessType : 1
         * businessId : 2
         * createPerson : 0
         * shareNum : 0
         */

        public int viewNum;
        public int likeNum;
        public long updateTime;
        public int isDelete;
        public int id;
        public long createTime;
        /**
         * businessType and businessId are ints here, while the API methods send them as strings.
         */
        public int businessType;
        public int businessId;
        public int createPerson;
        public int shareNum;


    }
}
