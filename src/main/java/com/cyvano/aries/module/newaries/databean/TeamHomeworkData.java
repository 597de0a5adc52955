/*
 * Holds one page of team homework records, with nextId and totalRecords as paging fields and one
 * TeamHomeworkBean per assignment. Each bean carries ids, names, visibility scope, submission
 * counts and report addresses, and has no behaviour of its own.
 */
package com.cyvano.aries.module.newaries.databean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 团队作业列表数据类
 */
public class TeamHomeworkData implements Serializable {
    public int nextId;
    public int totalRecords;
    public List<TeamHomeworkBean> records;

    public class TeamHomeworkBean implements Serializable {

        public String statisticsNumCopywriter; //已有人完成作业，数字颜色变化（app使用了，H5使用后台拼装好的字符串）
        public int answerPeopleNum; //已提交n人（颜色变化 其他文案没有颜色变化）
        public boolean haveReport;  // 生成优秀报告列表中的状态拼接
        public int answerNum;      // 作业计数
        public String workId;
        public String className;
        public int scope; //可见范围,0小组可见，1全班可见
        public String classId;
        public String workName;
        public String scopeName; //可见范围名称展示
        public int totalPeopleNum; //对已有人完成作业处理    要除以团队人数的
        public String reportUrl;  // 优秀小组查看报告的H5 地址
        public boolean reportIsStarLevel;   //是否显示优秀报告
        public String starLevelReportUrl;   //优秀报告H5地址
    }

}
