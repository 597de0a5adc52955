/*
 * Describes one server-configured entry in the chat extension panel. The constructor stores its
 * title, icon, handling mode, page URL and share-card text, and builds a presenter used for
 * sending. The extension calls obtainDrawable and obtainTitle to draw the entry, then onClick on
 * tap. A tap either opens the URL in an HTML page activity or asks the presenter to send a module
 * message to the current conversation's target.
 */
package com.aries.chat.pluginModule;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.common.manager.AManager;
import com.dordenex.applib.util.ConvertUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

import java.util.Map;

public class CustomChatPlugin implements IPluginModule {
    public String moduleId;
    public String moduleName;
    public Drawable moduleIcon;
    /**
     * Selects the tap behaviour: 1 opens moduleUrl and 2 sends a module message. Any other value
     * makes onClick do nothing.
     */
    public int handleType;
    public String moduleUrl;
    /**
     * Used as a flag in onClick: any value above 0 turns sharing on, so 0 or a negative value
     * turns it off.
     */
    public int isShare;
    public String cardTitle;
    public String cardContent;
    Drawable drawable = null;
    private ChatContract.IPresenter mPresenter;


    public CustomChatPlugin(String module_id, String module_name, Drawable module_icon, int handle_type, String module_url, String card_title, String card_content, int is_share) {
        this.moduleId = module_id;
        this.moduleName = module_name;
        this.moduleIcon = module_icon;
        this.handleType = handle_type;
        this.moduleUrl = module_url;
        this.isShare = is_share;
        this.cardTitle = card_title;
        this.cardContent = card_content;
        mPresenter = new ChatPresenter(new AbstractChatContract() {

            @Override
            public void onSendmodulemsg(BaseEntity<Map<String, Integer>> body, String target) {
            }
        });
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        // Bounds are reset to a 54dp square, converted to pixels for the device density, on every
        // call. moduleIcon must be non-null or this throws.
        moduleIcon.setBounds(0, 0, ConvertUtils.dp2px(54), ConvertUtils.dp2px(54));
        return moduleIcon;
    }

    @Override
    public String obtainTitle(Context context) {
        return moduleName;
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension, int index) {
        // 1: open the module page, 2: send the module card message
        if (handleType == 1) {
            // cardTitle and cardContent go along as the share card text, and sharing is on when
            // isShare is above 0.
            AManager.getInstance().startHtmlActivityShare(fragment.getActivity(), moduleUrl, cardTitle, cardContent, "", isShare > 0);
        } else if (handleType == 2) {
            // Sends from the signed-in IM user to the open conversation's target, identified by
            // moduleId. The result comes back through the contract callback set up in the
            // constructor.
            mPresenter.sendmodulemsg(RongIM.getInstance().getCurrentUserId(), extension.getTargetId(), moduleId);
        }

    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
