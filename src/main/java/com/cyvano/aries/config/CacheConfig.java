/*
 * Holds the string keys under which screen data is cached, grouped into discovery-screen keys and
 * keys for the study screen's course lists. Only names and values are defined here; reading and
 * writing the cache happens elsewhere. Each constant is used as a key, so its value rather than
 * its name is what identifies a cached entry.
 */
package com.cyvano.aries.config;

public class CacheConfig {

    /**
     * 缓存发现界面
     */
    public static final String DiscoveryBannerSort = "Discovery_Banner_Sort";
    /**
     * Each value is a separate key, so two constants must never share a value or their cached
     * entries would overwrite each other.
     */
    public static final String DiscoveryRecommdLeaderGrowUp = "Discovery_Recommd_Leader_GrowUp";
    public static final String DiscoveryRecommdVoice = "Discovery_Recommd_Voice";
    public static final String DiscoveryListRecActivity = "Discovery_ListRecActivity";
    public static final String DiscoveryBookCity = "Discovery_Book_City";
    public static final String DiscoveryCourseListOfType = "Discovery_CourseList_OfType";
    public static final String DiscoveryWondefulVideo = "Discovery_WondefulVideo";
    public static final String DiscoveryStudyBanner = "Discovery_Study_Banner";
    public static final String DiscoveryRecommdGroupStudy = "Discovery_Recommd_GroupStudy";
    public static final String DiscoveryKnowUs = "Discovery_Know_Us";
    public static final String DiscoveryDailyArticle = "Discovery_DailyArticle";
    /**
     * The Meet keys sit in the discovery group but use a Meet prefix in their values, unlike the
     * Discovery prefix above.
     */
    public static final String MeetDailyDynamic = "Meet_Daily_Dynamic";
    public static final String MeetDailyStatic = "Meet_Daily_Static";



    /**
     * 缓存学习界面的课程列表
     */
    public static final String COMPANY_STUDY_LAB_JINGGANG = "study_lab_jinggang";
    /**
     * Here the value matches the constant name exactly, while most others use a differently cased
     * spelling, so code should reference the constant rather than retype the string.
     */
    public static final String recommand_coach_display_type = "recommand_coach_display_type";
    public static final String CourseList = "Course_List";
    public static final String discovery_hua = "discovery_hua";
    public static final String discovery_listCompanyCourse = "Discovery_ListCompanyCourse";
    public static final String discovery_listCompanyCourseList = "Discovery_ListCompanyCourseList";
    public static final String discovery_listCompanyLab = "Discovery_ListCompanyLab";
    public static final String discovery_listCompanyLabList = "Discovery_ListCompanyLabList";

    /**
     * Changing a value leaves entries stored under the old string unreachable.
     */
    public static final String QUERYCLASSNEWINFO = "queryClassNewInfo";

    public static final String QUERYJOINSAASCOURSELIST = "queryjoinsaascourselist";
    public static final String QUERYJOINCOURSELIST = "queryjoincourselist";
    public static final String CHECKCLASSINFO = "checkClassInfo";
    public static final String GETCHAPTERLIST = "getChapterList";

    public static final String GETIDEALIST = "getIdeaList";
    public static final String GETDISCUSSLIST = "getDiscussList";
    public static final String GETTEACHERLIST = "getTeacherList";
    public static final String GETCOURSEINFO = "getCourseInfo";
    public static final String GETUSERCOURSELIST = "getUserCourseList";
    public static final String GETCOMPANYCOURSEINFO = "getCompanyCourseInfo";
    public static final String GETCOURSEUSERINFO = "getCourseUserInfo";
    public static final String GETCOMPANYUSERCOURSELIST = "getCompanyUserCourseList";
    public static final String IDEADYNAMICDATA = "ideaDynamicData";
    public static final String TEACHCOURSELIST = "coachCourseList";
    /**
     * This value begins with a digit, unlike the others, and stays distinct from the
     * GETCOMPANYCOURSEINFO key.
     */
    public static final String TBGETCOURSEINFO = "2bgetCourseInfo";
    /**
     * The two KnowledgeCoach keys differ only by their home and list suffixes.
     */
    public static final String discovery_KnowledgeCoach = "discovery_KnowledgeCoach_home";
    public static final String discovery_KnowledgeCoach_list = "discovery_KnowledgeCoach_list";


}
