/*
 * Relative endpoint paths for the chat-based sign-in feature, all under commonChat; each trailing
 * comment names the action. They form a route family separate from the classtool/sign paths in
 * SignApi.
 */
package com.ralsano.common.signin.retrofit;

public class SigninUrl {
     public static final String SIGNIN_HISTORY = "commonChat/sign/chatCheckHistory";//三天内签到记录
     public static final String SIGNIN_CREATE_SINGN = "commonChat/sign/chatCreateCheck";//创建签到，二维码
     public static final String SIGNIN_CHANGE_STATUS = "commonChat/sign/chatCheckStatus";//签到启动停止
     public static final String SIGNIN_CHECK_INFO = "commonChat/sign/chatCheckInfo";//签到信息
     /**
      * Uses the URL_ prefix like the group path, though it lives under commonChat/sign.
      */
     public static final String URL_GROUP_SEND_EMAIL = "commonChat/sign/checkInStatisticsSendToEmail";//签到统计发送到邮箱
     public static final String SIGNIN_CHECK_DELETE = "commonChat/sign/chatDeleteCheck";//删除签到
     public static final String SIGNIN_STATISTICS = "commonChat/sign/chatCheckStatistics";//签到统计走势
     public static final String SIGNIN_STATISTICS_ALL = "commonChat/sign/chatCheckStudentStatistics";//学生签到统计
     public static final String SIGNIN_CHECK_STUDENT_HISTORY = "commonChat/sign/chatCheckStudentHistory";//学生签到三天记录
     public static final String SIGNIN_GET_RANGE = "commonChat/sign/chatCheckRangeInfo";//签到范围信息
     /**
      * Sits under commonChat/group, the only constant outside the sign route.
      */
     public static final String URL_GROUP_PERSONAUSERINFO = "commonChat/group/chatGroupPersonalUserInfo";//班级信息


     public static final String  SIGNIN_STUDENT_SINGN =  "commonChat/sign/chatStudentCheck";//学生签到
}
