/*
 * Holds one page of report records with nextId and totalRecords as paging fields. Each record
 * tracks its own like count and like state, and the count is adjusted locally through the two
 * notify methods.
 */
package com.cyvano.aries.module.newaries.databean;

import java.io.Serializable;
import java.util.List;

public class StarExapleReportListData implements Serializable {

    public int nextId;
    public int totalRecords;
    public List<StarExapleReportBean> records;

    public class StarExapleReportBean implements Serializable {
        public String className;
        public String copyright;
        public int likeCount; //点赞数目
        public boolean isLike; //是否点赞
        public String classId;
        public String reportIcon;
        public String reportContent; //详情文案
        public String companyLogo;
        public String companyName;
        public String fileUrl;  // 优秀报告查看
        public String reportId;
        public String companyId;
        public String reportUrl;  //H5 详情地址（优秀报告页面分享使用）
        public String reportIntro; //分享文案
        /**
         * Only the count changes here; isLike is left as it was.
         */
        public void notifyPraiseNumIncreased(){
            likeCount++;
        }

        /**
         * Lowers the count but never below zero, so a count of 0 becomes -1 and is reset to 0.
         */
        public void notifyPraiseNumDecrement(){
            likeCount--;
            if(likeCount < 0) likeCount = 0;
        }
    }

}
