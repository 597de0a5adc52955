/*
 * Describes one discussion or task item: its format, sharing scope, submission and marking counts,
 * links, and the course and class it belongs to. The nested TeamworkDetailsBeanV2 is a separate,
 * smaller shape for student pre-class preview items, with its own discussId, status, title and
 * link fields.
 */
package com.aries.chat.model;

public class TeamworkDetailsBean {
    public String discussId;    //  讨论ID
    public String formatName;    //    numd--数字讨论，textd--文字讨论，pictd--图片讨论，vectd--视频讨论，audiod--音频讨论，otherd--其他讨论，rptd--上课报告
    public int scope;//    分享范围(1--全校可见，2--相同课程可见，3--教学班可见，4--仅自己可见，5--班级内部可见)
    public String title;//    标题(图模，图片讨论和上课报告没有标题)
    public String content;//内容
    public String userId;//用户id
    public String targetId;//    用户或教学班id
    public int submitWay;//    不限形式(1--电脑，2--手机发布，3--AppStore发布，4--手环发布，5--Android发布)
    public String skipH5Url;//    h5跳转地址
    public String recruitId;

    public String workId;
    public String classId;
    public String classSquadId;
    public String classroomId;
    public String showScopeName;//    分享范围中文名称
    public String showScopeIcon;//    分享范围对应icon
    /**
     * commitNum, noCommitNum, correctNum, noCorrectNum and totalNum are independent fields;
     * nothing in this class keeps them consistent with one another.
     */
    public int commitNum;//    已提交人数
    public int totalNum;//总人数
    public int correctNum;//已批阅人数
    public String companyId;
    public boolean haveCommit;

    public int deleted;    //  数据状态(0--有效，1--已删除，2--隐藏)
    public String twCourseId; // team work所属课程id
    public String twClassId;//所属班级id
    public int courseCategory;//    课程分类
    public boolean selectTeamWork;

    public String starLevelReportNum;//本周学生上报数
    public String statisticsNumCopywriter;// group作业个数复制
    public String skipH5Url2;//同上 默认三个星的
    public long createTime;
    public int noCorrectNum;//未批阅人数;
    public int noCommitNum;//未提交人数

    public String parentDiscussId;//课前预习student 跳h5传给h5用的discussId

    /**
     * Set only for items that carry an owning class; otherwise it may be null.
     */
    public ClassGradeOpenData classGradeOpenDto;//该高风险统计所属班级
    public String customizeSort;

    /**
     * Declared as an inner class without static, so building one directly needs an enclosing
     * TeamworkDetailsBean instance.
     */
    public class ClassGradeOpenData {
        public String classId;//该高风险统计所属班级id
        public String className;//该高风险统计所属班级name
    }


    //课前预习student
    public static class TeamworkDetailsBeanV2 {
        public String discussId;
        public String classId;
        public String sourceName;
        public long discussCreateTimeStamp;
        /**
         * Plain int whose meaning is not defined in this class; it is copied as received.
         */
        public int status;
        public boolean haveEdit;
        public String discussTitle;
        public String message;
        public String skipH5Url2;
        public String groupId;
        public int submitWay;
        public int studentReportCount;
    }

}
