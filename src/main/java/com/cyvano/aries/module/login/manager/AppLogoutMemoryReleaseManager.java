/*
 * Frees session-bound resources after logout or a forced sign-out. release() disconnects chat,
 * releases ad requests, clears UserManager's cache and then empties the default EventBus. The
 * EventBus step reaches two private maps by reflection and calls clear on each, which drops every
 * registered subscriber.
 */
package com.cyvano.aries.module.login.manager;

import com.aries.chat.manager.ChatManager;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.utils.OperateAdHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

/**
 * 退出登录后或账户被踢后，内存释放
 */
public class AppLogoutMemoryReleaseManager {

    public static void release() {
        //断开socket
        ChatManager.getInstance().disConnect();
        //开屏广告取消请求
        OperateAdHelper.getInstance().release();
        //清理UserManager缓存
        UserManager.getInstance().clearCache();
        //释放 EventBus
        releaseEventBus();
    }


    private static void releaseEventBus() {
        if (EventBus.getDefault() == null) {
            return;
        }
        // clearCaches empties EventBus's static caches; the instance's subscriber maps are cleared
        // below.
        EventBus.clearCaches();
        Class<? extends EventBus> aClass = EventBus.getDefault().getClass();
        try {
            Field subscriptionsByEventTypeField = aClass.getDeclaredField("subscriptionsByEventType");
            Field typesBySubscriberField = aClass.getDeclaredField("typesBySubscriber");
            subscriptionsByEventTypeField.setAccessible(true);
            typesBySubscriberField.setAccessible(true);
            // The clear method is looked up on the declared type of subscriptionsByEventType and
            // reused on typesBySubscriber, so both fields need a type that exposes that same
            // clear().
            Method clearMethodSubByType = subscriptionsByEventTypeField.getType().getDeclaredMethod("clear");
            clearMethodSubByType.setAccessible(true);
            clearMethodSubByType.invoke(subscriptionsByEventTypeField.get(EventBus.getDefault()));
            clearMethodSubByType.invoke(typesBySubscriberField.get(EventBus.getDefault()));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
