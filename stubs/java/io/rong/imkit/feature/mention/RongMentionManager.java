/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.feature.mention.RongMentionManager (not served).
 * The input extension reports "@" typed in a group conversation (onAtTyped); the app's listener
 * then picks a member and hands it to mentionMember, which completes "@name " in that input and
 * remembers the user, so the text message sent from it carries a MentionedInfo.
 */
package io.rong.imkit.feature.mention;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.UserInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private IMentionedInputListener listener;
    private EditText activeInput;
    private final Map<EditText, Map<String, String>> mentioned = new LinkedHashMap<EditText, Map<String, String>>();

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        this.listener = listener;
    }

    /** Called by the input extension when "@" was typed into input. */
    public void onAtTyped(EditText input, Conversation.ConversationType type, String targetId) {
        if (type != Conversation.ConversationType.GROUP) return;
        activeInput = input;
        if (listener != null) listener.onMentionedInput(type, targetId);
    }

    public void mentionMember(UserInfo userInfo) {
        EditText input = activeInput;
        if (input == null || userInfo == null || userInfo.getUserId() == null) return;
        String name = userInfo.getName() == null ? userInfo.getUserId() : userInfo.getName();
        int cursor = Math.max(input.getSelectionStart(), 0);
        input.getText().insert(cursor, name + " ");
        Map<String, String> users = mentioned.get(input);
        if (users == null) {
            users = new LinkedHashMap<String, String>();
            mentioned.put(input, users);
        }
        users.put(userInfo.getUserId(), name);
    }

    /** The mention info for text about to be sent from input (users whose "@name" is still in it). */
    public MentionedInfo takeMentionedInfo(EditText input, String text) {
        Map<String, String> users = mentioned.remove(input);
        if (users == null) return null;
        List<String> ids = new ArrayList<String>();
        for (Map.Entry<String, String> user : users.entrySet()) {
            if (text.contains("@" + user.getValue())) ids.add(user.getKey());
        }
        return ids.isEmpty() ? null : new MentionedInfo(MentionedInfo.MentionedType.PART, ids, null);
    }
}
