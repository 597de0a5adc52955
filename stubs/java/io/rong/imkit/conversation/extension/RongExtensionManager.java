/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversation.extension.RongExtensionManager (not
 * served): the registered extension modules. A module registered after RongIM.init is initialised
 * at once; every module sees each message that reaches the receive listeners.
 */
package io.rong.imkit.conversation.extension;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IExtensionModule> modules = new CopyOnWriteArrayList<IExtensionModule>();
    private Context context;
    private String appKey;

    private RongExtensionManager() {
        RongIMClient.getInstance().addReceiveListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                for (IExtensionModule module : modules) module.onReceivedMessage(message);
                return false;
            }
        });
    }

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    /** Called by RongIM.init. */
    public void init(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
        for (IExtensionModule module : modules) module.onInit(context, appKey);
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (module == null || modules.contains(module)) return;
        modules.add(module);
        if (context != null) module.onInit(context, appKey);
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }

    public List<IExtensionModule> getExtensionModules() {
        return new ArrayList<IExtensionModule>(modules);
    }

    /** Called when the IM client disconnects. */
    public void disconnect() {
        for (IExtensionModule module : modules) module.onDisconnect();
    }
}
