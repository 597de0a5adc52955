/*
 * Turns a push message's module code and JSON extras into an Intent, paired with whether to start
 * it as an activity or send it as a broadcast. The default is the app's own launch intent, started
 * as an activity. Codes 14, 15 and 19 target a broadcast receiver class loaded by name and carry
 * the module as an extra. Codes 16, 17 and 18 open specific activities. Every entry of the JSON
 * extras is then copied onto the chosen intent through IntentUtil.
 */
package com.aries.common.manager;

import android.content.Context;
import android.content.Intent;

import com.aries.common.util.GsonUtil;
import com.aries.common.util.IntentUtil;
import com.lantalio.common.util.utils.GlobalContext;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于创建从各个地方开启多个组件的Intent，对Intent添加参数.
 */
public class EveryWhereIntentFactory {

    public static IntentTypeWrapper createPushIntent(Context context, String module, String extraJson) {
        Intent launchIntent = GlobalContext.getAppContext().getPackageManager().getLaunchIntentForPackage(GlobalContext.getAppContext().getPackageName());
        IntentTypeWrapper wrapper = new IntentTypeWrapper(launchIntent, IntentTypeWrapper.TYPE_ACTIVITY);
        Intent intent;
        try {
            // The receiver class is looked up before the switch for every code. If it is missing,
            // ClassNotFoundException skips the whole switch and the launch intent is kept.
            intent = new Intent(context, Class.forName("com.cyvano.aries.service.getui.broadcast.GeTuiBroadCastReceive"));
            // Switching on a String calls hashCode, so a null module throws NullPointerException;
            // unlisted codes keep the launch intent.
            switch (module) {
                case "14":
                case "15":
                case "19":
                    //发广播处理
                    intent.putExtra("module", module);
                    wrapper = new IntentTypeWrapper(intent, IntentTypeWrapper.TYPE_BROADCAST);
                    break;
                case "16":
                    //头条详情
                    wrapper = new IntentTypeWrapper(new Intent(context, Class.forName("com.cyvano.aries.module.newaries.activity.home_organize.HomeHeadlinesDetailsActivity")), IntentTypeWrapper.TYPE_ACTIVITY);
                    break;
                case "17":
                    //听文章
                    wrapper = new IntentTypeWrapper(new Intent(context, Class.forName("com.cyvano.aries.module.fragment.main.discovery.activity.ListenArticleActivity")), IntentTypeWrapper.TYPE_ACTIVITY);
                    break;
                case "18":
                    //跳组织详情
                    wrapper = new IntentTypeWrapper(new Intent(context, Class.forName("com.cyvano.aries.module.newaries.activity.home_organize.OrganizeTitbitDetailsActivity")), IntentTypeWrapper.TYPE_ACTIVITY);
                    break;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        //添加参数
        HashMap<String, Object> map = GsonUtil.parseJsonToMap(extraJson);
        if (map == null) {
            return wrapper;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            IntentUtil.putExtraDataToIntent(wrapper.intent, entry.getKey(), entry.getValue());
        }
        return wrapper;
    }

    /**
     * 用于包装Intent和类型的工具类
     */
    public static class IntentTypeWrapper {
        /**
         * These constants are private, so outside code reading type sees only the raw values 1 and
         * 2.
         */
        private static final int TYPE_ACTIVITY = 1;
        private static final int TYPE_BROADCAST = 2;
        public Intent intent;
        public int type;

        public IntentTypeWrapper(Intent intent, int type) {
            this.intent = intent;
            this.type = type;
        }
    }
}
