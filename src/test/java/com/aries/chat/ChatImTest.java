/*
 * Robolectric tests of the app's group chat, run against RongIM with helpers from ChatTestSupport.
 * Most tests start with startAndConnect. It inits RongIM, routes received messages through
 * MyOnReceiveMessageListener, connects, and waits until group 30001 is among the user's groups. A
 * test then sends messages with RongIM's sendMessage and checks EventBus events, visible text or
 * the intent an activity started. param(path, name) is compared with the values each test expects
 * to have been sent for that request parameter. The class is also an EventBus subscriber, but it
 * registers only inside the vote test.
 */
package com.aries.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PatternMatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aries.chat.activity.ConversationActivity;
import com.aries.chat.activity.ConversationListActivity;
import com.aries.chat.event.VoteEvent;
import com.aries.chat.fragment.MyConversationFragment;
import com.aries.chat.manager.ChatGroupUserInfoManager;
import com.aries.chat.manager.ChatManager;
import com.aries.chat.message.ArticleShareMessage;
import com.aries.chat.message.ClassToolCustomMessage;
import com.aries.chat.message.VoteMessage;
import com.aries.chat.message.VoteMessageV2;
import com.aries.chat.config.MyOnReceiveMessageListener;
import com.aries.common.bean.DiscoveryShareDailyParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

/**
 * The group IM: connecting with the server's token, a vote message reaching the app, a push tap,
 * the conversation list and chatting in a group.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatImTest extends ChatTestSupport {

    /**
     * Filled by onVote; only the vote test registers this object with EventBus, so the other tests
     * leave it empty.
     */
    private final List<VoteEvent> votes = new ArrayList<>();

    @Subscribe
    public void onVote(VoteEvent event) {
        votes.add(event);
    }

    /**
     * What the program's start (AppInitService) does for IM: init and hand received messages to
     * MyOnReceiveMessageListener; then the connect that MainActivity asks for.
     */
    private void startAndConnect() throws Exception {
        // init comes first because the receive listener is added to IMCenter right after it.
        RongIM.init(RuntimeEnvironment.getApplication(), "YOUR_RONG_APP_KEY");
        // The wrapper turns the four-argument callback into MyOnReceiveMessageListener's
        // two-argument onReceived, dropping hasPackage and offline.
        IMCenter.getInstance().addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                return new MyOnReceiveMessageListener().onReceived(message, left);
            }
        });
        ChatManager.getInstance().enSureConnect(false);
        // connected, and the user's groups (the conversation list keeps only theirs) loaded
        waitFor(() -> ChatManager.getInstance().isConnected()
                && ChatGroupUserInfoManager.getInstance().getGroups().contains("30001"));
    }

    @Test
    public void connectsWithTheServersTokenAndRelaysAGroupVote() throws Exception {
        EventBus.getDefault().register(this);
        try {
            startAndConnect();
            // The token was asked for exactly once, and only with uid u10001.
            assertEquals(Collections.singletonList("u10001"), param("chat/getTokenByUid", "uid"));
            assertEquals("u10001", RongIMClient.getInstance().getCurrentUserId());

            // a group notice whose extra is no JSON is passed over, and the messages after it still come in
            InformationNotificationMessage notice = InformationNotificationMessage.obtain("群公告已更新");
            // The extra is plain text rather than JSON. The vote sent next must still arrive,
            // which shows this notice did not stop later messages from being handled.
            notice.setExtra("群公告已更新");
            RongIM.getInstance().sendMessage(Message.obtain("30001", Conversation.ConversationType.GROUP, notice), null, null, null);

            // a vote the server sends into the group comes in decoded and goes out as a VoteEvent
            VoteMessage vote = new VoteMessageV2("{\"voteId\":\"88\",\"title\":\"周末去哪\",\"typeName\":\"单选\"}".getBytes("UTF-8"));
            RongIM.getInstance().sendMessage(Message.obtain("30001", Conversation.ConversationType.GROUP, vote), null, null, null);
            // The EventBus subscriber onVote is the only thing that fills votes, so this waits on
            // the app's relay.
            waitFor(() -> !votes.isEmpty());
            assertEquals("30001", votes.get(0).getTargetId());
            assertEquals("88", ((VoteMessage) votes.get(0).getMessage().getContent()).getVoteId());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void aTappedPushOpensTheConversationListWhileTheAppIsInFront() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fake running task whose top activity is ConversationListActivity makes the app look as
        // if it is in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app.getPackageName(), ConversationListActivity.class.getName());
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        // Setting the package limits the broadcast to the app's own receivers. The extras carry
        // the push type and a group text notification for group 30001.
        app.sendBroadcast(new Intent(RongPushClient.ACTION_MESSAGE_CLICKED).setPackage(app.getPackageName())
                .putExtra(RongPushClient.EXTRA_PUSH_TYPE, "RONG")
                .putExtra(RongPushClient.EXTRA_MESSAGE, new PushNotificationMessage("group", "30001", "u10002", "RC:TxtMsg", "你好")));
        waitFor(() -> true);

        // Robolectric records started activities, so the click must have started one intent. It
        // has the rong scheme and the conversation list path, and it resolves to
        // ConversationListActivity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("rong", started.getData().getScheme());
        assertEquals("/conversationlist", started.getData().getPath());
        assertEquals(ConversationListActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }

    @Test
    public void theConversationListShowsTheGroupWithItsLatestMessage() throws Exception {
        startAndConnect();
        // the groups come a page at a time: the page after the last one holds none, and the loading stops there
        waitFor(() -> param("edu/getAllGroupList", "pageIndex").contains("-1"));
        RongIM.getInstance().sendMessage(Message.obtain("30001", Conversation.ConversationType.GROUP, TextMessage.obtain("明天九点上课")), null, null, null);

        ConversationListActivity activity = open("rong://com.cyvano.aries/conversationlist?private=false&group=false", ConversationListActivity.class);
        // The group's display name comes from the group data, so its appearing means the list has
        // loaded.
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("产品经理训练营一群"));
        List<String> texts = texts(activity.getWindow().getDecorView());
        // texts.toString() is the failure message, so a failed check prints every text on screen.
        // The latest message shows with the sender's name in front.
        assertTrue(texts.toString(), texts.contains("林晓雨: 明天九点上课"));
        // the server lets this user create groups: the add entry shows once that answer is in
        waitFor(() -> activity.findViewById(R.id.img_add).getVisibility() == View.VISIBLE);
        // Exactly two page requests were made: page 0, then -1.
        assertEquals(Arrays.asList("0", "-1"), param("edu/getAllGroupList", "pageIndex"));
    }

    @Test
    public void aManagerChatsInTheGroupWithTheClassTools() throws Exception {
        startAndConnect();
        ConversationActivity activity = open("rong://com.cyvano.aries/conversation/group?targetId=30001&title=%E7%BE%A4", ConversationActivity.class);
        // The conversation container must hold the app's own fragment, not the library's default
        // one.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.conversation);
        assertTrue(fragment instanceof MyConversationFragment);
        TextView title = activity.findViewById(R.id.common_tv_title);
        // The title changes from the intent's title to the group's name once that name loads. The
        // test also waits for the manager flag and for the class lookup by group id.
        waitFor(() -> "产品经理训练营一群".equals(title.getText().toString()) && activity.isManager()
                && !param("chat/getClassByGroupId", "groupId").isEmpty());
        // The class tools join the plugin board later than the vote plugin, so the test waits for
        // one of them before checking the vote entry.
        waitFor(() -> pluginTitles(activity, fragment).contains("随机点名"));
        assertTrue(pluginTitles(activity, fragment).contains(activity.getString(R.string.chat_vote)));

        RongExtension extension = fragment.getView().findViewById(io.rong.imkit.R.id.rc_extension);
        extension.getInputEditText().setText("大家好");
        ((ViewGroup) extension.getChildAt(0)).getChildAt(2).performClick();
        waitFor(() -> texts(fragment.getView()).contains("大家好"));
    }

    @Test
    public void aPrivateChatOpensAsAPrivateConversation() throws Exception {
        startAndConnect();
        // The message is sent before the screen opens, so it must come from the stored history of
        // the private conversation.
        RongIM.getInstance().sendMessage(Message.obtain("u10002", Conversation.ConversationType.PRIVATE, TextMessage.obtain("下午三点见")), null, null, null);
        ConversationActivity activity = open("rong://com.cyvano.aries/conversation/private?targetId=u10002&title=%E5%91%A8%E6%98%8E", ConversationActivity.class);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.conversation);
        waitFor(() -> texts(fragment.getView()).contains("下午三点见"));
    }

    @Test
    public void aSharedArticleCardOpensItsPage() throws Exception {
        startAndConnect();
        // give the web page screen's route somewhere to go
        Application app = RuntimeEnvironment.getApplication();
        // The app's web page activity is registered with an aries intent filter, so Robolectric's
        // package manager can resolve the route the card click uses.
        ComponentName html = new ComponentName(app.getPackageName(), "com.cyvano.aries.module.common.activity.HtmlActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("aries");
        filter.addDataAuthority("com.cyvano.aries", null);
        filter.addDataPath("/htmlactivity", PatternMatcher.PATTERN_LITERAL);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(html);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(html, filter);

        ArticleShareMessage card = new ArticleShareMessage(("{\"title\":\"如何写好产品需求\",\"describe\":\"第三讲\","
                + "\"h5Url\":\"https://h5.example/article/7\"}").getBytes("UTF-8"));
        RongIM.getInstance().sendMessage(Message.obtain("30001", Conversation.ConversationType.GROUP, card), null, null, null);
        // a class tool card whose share flag is empty
        ClassToolCustomMessage tool = new ClassToolCustomMessage(("{\"title\":\"课堂小结\",\"content\":\"第三讲要点\","
                + "\"url\":\"https://h5.example/tool/3\",\"isShare\":\"\"}").getBytes("UTF-8"));
        RongIM.getInstance().sendMessage(Message.obtain("30001", Conversation.ConversationType.GROUP, tool), null, null, null);
        ConversationActivity activity = open("rong://com.cyvano.aries/conversation/group?targetId=30001&title=%E7%BE%A4", ConversationActivity.class);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.conversation);
        // The article card shows its title text once the conversation has loaded.
        waitFor(() -> find(fragment.getView(), "如何写好产品需求") != null);

        View title = find(fragment.getView(), "如何写好产品需求");
        while (!title.hasOnClickListeners()) title = (View) title.getParent();
        title.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("/htmlactivity", started.getData().getPath());
        // The opened page receives a DiscoveryShareDailyParams under share_info, carrying the
        // card's link and title.
        DiscoveryShareDailyParams page = (DiscoveryShareDailyParams) started.getSerializableExtra("share_info");
        assertEquals("https://h5.example/article/7", page.shareLink);
        assertEquals("如何写好产品需求", page.shareTitle);

        // it opens its page with sharing off
        View toolTitle = find(fragment.getView(), "课堂小结");
        while (!toolTitle.hasOnClickListeners()) toolTitle = (View) toolTitle.getParent();
        toolTitle.performClick();
        page = (DiscoveryShareDailyParams) shadowOf(app).getNextStartedActivity().getSerializableExtra("share_info");
        assertEquals("https://h5.example/tool/3", page.shareLink);
        // An empty isShare value must open the page with the share button hidden.
        assertFalse(page.isShowBtn);
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * text, or null if none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Plugin titles are read through obtainTitle with the activity as context, so string resources
     * resolve the same way the board shows them.
     */
    private static List<String> pluginTitles(ConversationActivity activity, Fragment fragment) {
        RongExtension extension = fragment.getView().findViewById(io.rong.imkit.R.id.rc_extension);
        List<String> titles = new ArrayList<>();
        for (IPluginModule module : extension.getPluginBoard().getPluginModules()) titles.add(module.obtainTitle(activity));
        return titles;
    }

    /**
     * Collects every TextView's text in tree order, parents before children; subclasses of
     * TextView are included too.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
