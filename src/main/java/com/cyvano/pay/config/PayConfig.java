/*
 * Holds public, non-final static payment settings: an unassigned host, two WeChat app id and
 * secret pairs, a key string, and a version string whose digits match that key field's suffix.
 */
package com.cyvano.pay.config;

public class PayConfig{
    public static String PAY_HOST;

    /**微信信息*/
    public static  String WX_ID = "YOUR_WX_APP_ID";
    public static  String WX_SECRET = "YOUR_WX_APP_SECRET";

    public static  String COLLEGE_WX_ID = "YOUR_COLLEGE_WX_APP_ID";
    public static  String COLLEGE_WX_SECRET = "YOUR_COLLEGE_WX_APP_SECRET";

    /**秘钥对关键属性*/
    public static  String PUL_KEY_1515340800 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxLG06GQbNz7D1zUzBg8XuOyCymWJc/406S5owPEnu+yTU+rzR+sV5HGE8+KL4SxVyAQjdNdpXQ2e0Z938ee096v509Jc1mGxeI8KQ8Y79WEA0fI8fFjkXRYD+CqDtkes7GYbJ4m7TuajqJioVz5uMOpltalEKnMRCNOR1C90b0wIDAQAB";
    public static  String VERSION_KEY = "1515340800";
}
