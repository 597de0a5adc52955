/*
 * Holds the base host addresses, a default avatar image and the web pages the app opens, such as
 * collection, notebook, order and exam lists, agreement pages, help pages and detail pages. Every
 * member is a static string read directly by other code. There is no lookup logic.
 */
package com.cyvano.aries.config;

public class IPConfig {

    /**
     * These fields are not final, so any code can swap hosts or pages at runtime; only the URLs
     * from HOW_TO_CREATE_TEAM onward are final.
     */
    public static String HOST_LOCAL = "http://192.168.60.108";



    /**
     * List and detail URLs in this class that end in an open query parameter or a slash are
     * incomplete on their own: a user, company or item id has to be appended.
     */
    public static String HOST_NO_NET_CORE = "http://api.learning.example";



    //默认头像
    public static String DEFAULT_AVATAR = "http://image.learning-media.example/zhs/ablecommons/demo/201807/2de2f7ab96ae4a81a91c86c45ab6c2eb.png";


    /**我的收藏**/
    public static String MY_COLLECTION_LIST_URL = "http://ac.learning.example/aries_h5_app/#/collection?uid=";
    /**
     * 我的笔记本
     */
    public static String MY_NOTEBOOK_LIST_URL = "https://ac.learning.example/aries_h5_app/transferItem.html#/hold-all/note-book?uid=";
    /**
     * 我的订单
     */
    public static String MY_ORDER_LIST_URL = "https://ac.learning.example/aries_h5_app/transferItem.html#/reading-order-mine?uid=";
    /**
     * 我的试卷
     */
    public static String MY_SCHOOLBAG_EXAM_LIST_URL = "https://ac.learning.example/aries-exam-web/stuExam.html#/examList/";

    /**
     * 用户协议
     */
    public static String USER_PROTOCOL_URL = "https://ac.learning.example/ggwp/uploadH5/page/resultPage.html?uid=EoKExJd5&isShare=false&npt=0";
    /**
     * 隐私协议
     */
    public static String USER_PRIVACY_URL = "https://ac.learning.example/ggwp/uploadH5/page/resultPage.html?uid=vqKRG9nx&isShare=false&npt=0";

    public static String PRIVACY_USER_PROTOCOL_URL = "https://ac.learning.example/appH5/AppRevision/user_protocol2.html?npt=0";

    /**
     * The help pages share one endpoint and differ only in their modelName and h5Name query
     * values.
     */
    public static String HOW_TO_UPLOAD = "http://m.learning.example/globalSdk/h5Share?modelName=help&h5Name=howUploadExam";//如何上传

    public static String HOW_TO_CREATE_TIMETABLE = "http://m.learning.example/globalSdk/h5Share?modelName=learn&h5Name=curriculumSchedule";//如何创建课表
    public static final String HOW_TO_CREATE_TEAM = "http://m.learning.example/globalSdk/h5Share?modelName=learn&h5Name=groupManag";//如何创建学团
    public static final String HOW_TO_CREATE_DISCIPLINE = "http://m.learning.example/globalSdk/h5Share?modelName=learn&h5Name=studyDiscipline"; //如何创建学科
    /**
     * 排行榜详情
     **/
    public static final String SQUARE_RANKING_DETAII = "https://ac.learning.example/appH5/learningData/learningDataNew.html?uid=";
    /**
     * 作业详情
     */
    public static final String COURSE_HOMEWORK_DETAII = "https://ac.learning.example/morePaeg/H5/AR.html#/homeworkDetails/";
    /**
     * 企业学员详情
     **/
    public static final String SUDENTS_COMPONY_DETAII = "https://ac.learning.example/appH5/AppRevision/studentEnterprise.html?companyId=";
}
