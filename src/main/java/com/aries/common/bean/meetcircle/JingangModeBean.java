package com.aries.common.bean.meetcircle;

import java.io.Serializable;
import java.util.List;

/**
 * jingang is its own list; the jingangModeBean list inherited from BaseCompanyBean holds the same
 * item type and is not filled from it.
 */
public class JingangModeBean extends BaseCompanyBean {
    public List<JingangItemBean> jingang;

    public static class JingangItemBean implements Serializable {
        public int actionType;
        public String msg;
        //点击事件ID：
        // 0：教研视频7：大牛学院 100:全部动态 101:研讨 102:研讨(用户:收起) 103:心得 104:视频 105:音频 106:图片 107:文章 108:方案 109:问答 110:投票 111:数据 200:封堂 201:直播回放 202教研直播,
        // 1：我的教案 2：我的课程 3：我的范文 4：我的视频 5：我的音频8：园所动态 9：大咖王牌,
        public int clickEvent;
        public String iconUrl;
        public String iconColor;
        public String moduleName;
        public int actionId;
    }
}
