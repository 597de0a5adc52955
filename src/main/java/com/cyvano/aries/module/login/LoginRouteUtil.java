/*
 * Keeps static, process-wide state that tells the login flow where to go once login finishes, and
 * applies it. loginFlagFilter reads skipFinishFlag to open course study or close the calling
 * activity. reset returns all three fields to their starting values.
 */
package com.cyvano.aries.module.login;

import android.app.Activity;
import android.content.Context;

import com.aries.common.manager.AManager;

public class LoginRouteUtil {
    public static boolean isNeedNotifyWayToServer = false;
    public static String skipFinishFlag = "";
    public static String login_flag_value = "";

    /**
     * 根据登录来源标记处理登录后的跳转，已处理时返回 true
     */
    public static boolean loginFlagFilter(Context context) {
        boolean is_stop;
        // skipFinishFlag must not be null, because a switch on a null String throws
        // NullPointerException; reset and the initializer keep it empty.
        switch (skipFinishFlag) {
            case "LOGIN_FALG_COURSE_STUDY":
                AManager.getInstance().startCourseStudyActivity(context, login_flag_value == null ? "" : login_flag_value);
                is_stop = true;
                break;
            case "LOGIN_FALG_LIVE":
            case "1":
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                is_stop = true;
                break;
            default:
                is_stop = false;
                break;
        }
        return is_stop;
    }

    public static void reset() {
        isNeedNotifyWayToServer = false;
        skipFinishFlag = "";
        login_flag_value = "";
    }
}
