/*
 * Response bean for the update query, carrying its data in rt. UpVersionManager compares the local
 * version to verCode and to latestUpdateVersion to choose between no prompt, a weak prompt and a
 * forced prompt.
 */
package com.cyvano.aries.service.update;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.io.Serializable;

public class Version extends BaseBean{

    public RT rt;

    public static class RT implements Serializable {
        private static final long serialVersionUID = 1L;
        public  String verName;
        public int verCode;// 新版本号
        public int latestUpdateVersion ;// 低于此版本号需强制更新

        public String updateContent;// 文字描述

        public   String apkUrl;// apk包下载路径
        public   String apkMD5;
        public    long apkSize;
        public   String patchUrl;// patch包路径
        public    String patchMD5;
        public   long patchSize;
        public String updateTime;
        public  String isLetvFlag = "0";

    }

}
