/*
 * Recommendation item holding the jingang menu. Each entry gives an icon, label, tint, red-dot
 * flag and prompt, and actionType decides how clickEvent is read.
 */
package com.aries.common.bean.recommd;

import java.io.Serializable;
import java.util.List;

public class RecommendMenuBean extends BaseRecommdBean {

    public static class JingangItemBean implements Serializable {

        /**
         * 本条功能图标路径
         */
        public String iconUrl;

        /**
         * 本条功能描述
         */
        public String moduleName;

        /**
         * 跳转方式 1=h5;2=原生模块
         */
        public int actionType;

        /**
         * 点击事件 当actionType=1,为h5跳转路径；当actionType=2,跳转原生模块，1=live直播间(有权限跳转，无权限或者查不到做appid的映射),2=课程中心，3=书架
         */
        public int clickEvent;

        /**
         * 是否显示未读消息提示点
         */
        public boolean redVisible;

        /**
         * 提示内容
         */
        public String msg;

        /**
         * actionId and lastId are ints with no rule stated here; when absent from the data they
         * stay 0.
         */
        public int actionId;

        public int lastId;

        /**
         * 图标色调
         */
        public String iconColor;

    }


    /**
     * Stays null when the data carries no jingang list.
     */
    public List<JingangItemBean> jingang;

}
