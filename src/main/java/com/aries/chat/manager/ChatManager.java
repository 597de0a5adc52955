/*
 * Connects the app to the RongCloud IM service through a single shared instance, and wraps a few
 * group-messaging calls. The private constructor registers custom message types, their display
 * templates, the user and group info providers, a conversation-list filter, a group plugin module
 * and a pass-through interceptor. connect() first gets a token through ChatPresenter, as a user
 * token when a uid is known and as a visitor token otherwise. It then opens the SDK connection; on
 * success it publishes the current user's info and posts RongYunConnectEvent. The fields token,
 * uid, connected and retryCount are shared by the presenter callbacks, the SDK callbacks and the
 * public methods, and disConnect() resets all of them.
 */
package com.aries.chat.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.aries.chat.config.MyConnectionStatusListener;
import com.aries.chat.message.ArticleShareMessage;
import com.aries.chat.message.ClassToolCustomMessage;
import com.aries.chat.message.ClassToolSignDeleteMessage;
import com.aries.chat.message.ClassroomRefreshMessage;
import com.aries.chat.message.ClassroomScoreBoardMessage;
import com.aries.chat.message.ClassroomTeamworkDoneMessage;
import com.aries.chat.message.ClassroomWorkMessage;
import com.aries.chat.message.CloudClassGroupMessage;
import com.aries.chat.message.CloudClassWhiteBoardMessage;
import com.aries.chat.message.CommunityShareMessage;
import com.aries.chat.message.GiftMessage;
import com.aries.chat.message.LiveRefreshMessage;
import com.aries.chat.message.LiveRoomH5EndMessage;
import com.aries.chat.message.LiveRoomH5Message;
import com.aries.chat.message.RollCallGroupMessage;
import com.aries.chat.message.RollCallMessage;
import com.aries.chat.message.SignEndMessage;
import com.aries.chat.message.SignMessage;
import com.aries.chat.message.SignTipsMessage;
import com.aries.chat.message.VoteDelMessage;
import com.aries.chat.message.VoteMessage;
import com.aries.chat.message.VoteMessageV2;
import com.aries.chat.message.provider.ArticleShareMessageProvider;
import com.aries.chat.message.provider.ClassToolMessageProvider;
import com.aries.chat.message.provider.CommunityShareMessageItemProvider;
import com.aries.chat.message.provider.RollCallGroupMessageProvider;
import com.aries.chat.message.provider.RollCallMessageProvider;
import com.aries.chat.message.provider.SignEndMessageProvider;
import com.aries.chat.message.provider.SignMessageProvider;
import com.aries.chat.message.provider.VoteMessageProvider;
import com.aries.chat.message.provider.VoteStateMessage;
import com.aries.chat.message.provider.VoteStateMessageProvider;
import com.aries.chat.model.LiveSystemMessage;
import com.aries.chat.pluginModule.SignPlugin;
import com.aries.chat.pluginModule.VoteCardPlugin;
import com.aries.chat.pluginModule.VotePlugin;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.chat.service.bean.RcUserToken;
import com.aries.common.bean.live.LiveHistoryMessageOut;
import com.aries.common.event.RongYunConnectEvent;
import com.aries.common.manager.UserManager;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.DefaultConversationListProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.IExtensionModule;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChatManager {

    /**
     * requestToken checks retryCount > 20 before it increments, so counts 0 through 20 go through
     * (21 requests) and the next call stops. The counter goes back to 0 only after a successful
     * connect or after disConnect().
     */
    private static final int MAX_RETRY_COUNT=20;
    /**
     * This is a local flag that connect() uses to skip a second connect; it is set only in the
     * success callback, so it can differ from the SDK's own status, which isConnected() and
     * forceConnect() query directly.
     */
    private boolean connected;
    private int retryCount=0;
    /**
     * Null means no usable token, and connect() will fetch one before it connects; the value comes
     * from the user-token field or the visitor-token field of the response.
     */
    private String token;
    /**
     * new Handler() binds to the Looper of the thread that first calls getInstance(), so that
     * thread must have a Looper, and delayed token retries run on it.
     */
    private Handler handler=new Handler();
    /**
     * This is refreshed on each token request; saveRongCloud only publishes user info when it is
     * non-empty, so visitor sessions skip that step.
     */
    private String uid;
    private ChatPresenter chatPresenter = new ChatPresenter(new AbstractChatContract(){
        @Override
        public void onRequestToken(BaseEntity<RcUserToken> baseEntity, String msg, boolean refreshToken) {
            // Any of these failures (null response, status other than SUCCESS, missing body or
            // token) schedules the same request again after 10 seconds with the same refreshToken
            // flag; requestToken enforces the retry cap.
            if (baseEntity == null || !"SUCCESS".equals(baseEntity.status)||baseEntity.getRt()==null||baseEntity.getRt().token==null) {
                LogCatUtil.DLog("ChatManager", "onRequestToken: fail");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestToken(refreshToken);
                    }
                },10000L);
                return;
            }
            // Once token is non-null, connect() goes past the token check straight to the SDK
            // connect.
            token = baseEntity.getRt().token;
            LogCatUtil.DLog("ChatManager", "onRequestToken:" + token);
            connect();
        }

        @Override
        public void onRequestVisitorToken(BaseEntity<RcUserToken> bean,String msg) {
            // A failed visitor-token response returns without scheduling a retry, so nothing
            // further happens until connect() is called again.
            if (bean == null || !"SUCCESS".equals(bean.status)||bean.getRt()==null||bean.getRt().userToken==null) {
                return;
            }
            token = bean.getRt().userToken;
            LogCatUtil.DLog("ChatManager", "onRequestToken:" + token);
            connect();
        }

        @Override
        public void onIsRegisterRongYun(BaseEntity<Map<String, Boolean>> mapBaseEntity, String msg) {
            super.onIsRegisterRongYun(mapBaseEntity, msg);
            if(mapBaseEntity == null || !"SUCCESS".equals(mapBaseEntity.status))return;
            // Only an explicit true under "isRegister" triggers connect; a missing key, a false
            // value or a null map does nothing.
            if ( mapBaseEntity.getRt()!=null && Boolean.TRUE.equals(mapBaseEntity.getRt().get("isRegister"))) {
               connect();
            }
        }
    });

    /**
     * volatile makes the double-checked locking in getInstance() publish a fully built instance to
     * other threads.
     */
    public static volatile ChatManager instance;

    /**
     * Because the instance is created once, the SDK registrations in initRongIMConfig also run
     * once per process.
     */
    private ChatManager() {
        initRongIMConfig();

    }

    public static ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager();
                }
            }
        }
        return instance;
    }

    /**
     * This is the single entry point for token fetches, so every path (first connect, failed
     * response, connect error) shares one retry budget.
     */
    private void requestToken(boolean refreshToken){
        LogCatUtil.DLog("ChatManager","requestToken: refreshToken = "+refreshToken+" retryCount:"+retryCount);
        if(retryCount>MAX_RETRY_COUNT)return;
        retryCount++;
        // The uid is read again on each attempt, so a login or logout between retries switches
        // between the user and visitor request.
        uid = UserManager.getInstance().getUid();
        if(!StringUtils.isEmpty(uid)) {
            chatPresenter.requestRcUserToken(UserManager.getInstance().getUid(), refreshToken);
        }else{
            chatPresenter.requestVisitorToken();
        }
    }

    public String getToken() {
        return token;
    }

    /**
     * This reads the SDK status rather than the connected flag, so it stays correct after drops
     * that the connect callbacks never reported.
     */
    public boolean isConnected() {
        return RongIMClient.getInstance().getCurrentConnectionStatus()==RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    public void disConnect(){
        // Pending delayed retries are cancelled first, so a scheduled requestToken cannot
        // reconnect after logout; resetting the fields makes the next connect fetch a fresh token
        // with the full retry budget.
        handler.removeCallbacksAndMessages(null);
        RongIM.getInstance().disconnect();
        RongIM.getInstance().logout();
        token = null;
        uid=null;
        connected = false;
        retryCount=0;
        LogCatUtil.DLog("ChatManager","disConnected");
    }

    /**
     * Goes through connect(), which requests a token first when none is held.
     */
    public void enSureConnect( boolean refreshToken) {
        connect();
    }

    /**
     * Flow: no token leads to a request whose callback calls back here; a local connected flag
     * leads to an early return; otherwise the SDK connect runs with the held token.
     */
    private void connect() {
        if(token == null){
            requestToken(false);
            return;
        }
        if(connected){
            LogCatUtil.DLog("ChatManager", "connected");
            return;
        }
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userid) {
                LogCatUtil.DLog("ChatManager", "onSuccess:" + userid);
                // A successful connect marks the local state and restores the retry budget before
                // listeners are notified.
                connected = true;
                retryCount=0;
                saveRongCloud();
                EventBus.getDefault().post(new RongYunConnectEvent());
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                // An existing connection counts as usable, so listeners get the same event as on
                // success.
                if (e == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST) {
                    EventBus.getDefault().post(new RongYunConnectEvent());
                } else {
                    // For any other error the token is dropped and a refreshed one is requested;
                    // each such round counts against MAX_RETRY_COUNT, so a lasting error stops
                    // after the budget.
                    connected = false;
                    token=null;
                    requestToken(true);
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }

    private void saveRongCloud() {
        // Visitor sessions have an empty uid, so they never set a current user info.
        if (!TextUtils.isEmpty(uid)) {
            String userName = UserManager.getInstance().getUserName();
            String userAvatar = UserManager.getInstance().getUserAvatar();
            // An 11-character name with a "****" mask is replaced, e.g. "abc****defg" with uid
            // "1234567" becomes "zs12345"; uid needs at least five characters here or substring
            // throws.
            if (userName.length() == 11 && userName.contains("****")) {
                userName = "zs" + uid.substring(0, 5);
            }
            // An empty avatar falls back to a fixed default image address so the Uri is never
            // built from an empty string.
            if(TextUtils.isEmpty(userAvatar)){
                userAvatar="http://image.example/default/avatar.png";
            }
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(uid, userName, Uri.parse(userAvatar)));
            // Sent messages carry the sender's user info, which recipients can show without a
            // provider lookup.
            RongIM.getInstance().setMessageAttachedUserInfo(true);
            ChatGroupUserInfoManager.getInstance().initData();

            //  消息免打扰
            RongIM.getInstance().setNotificationQuietHours("00:00:00", 1439, null);
        }
    }

    /**
     * Custom message classes are registered before their templates and providers, and everything
     * here is in place before any connect() call.
     */
    private void initRongIMConfig() {
        RongIM.setConnectionStatusListener(new MyConnectionStatusListener());
        RongIMClient.registerMessageType(VoteMessage.class);
        RongIMClient.registerMessageType(VoteDelMessage.class);
        RongIMClient.registerMessageType(VoteMessageV2.class);
        RongIMClient.registerMessageType(RollCallMessage.class);
        RongIMClient.registerMessageType(RollCallGroupMessage.class);
        RongIMClient.registerMessageType(VoteStateMessage.class);
        RongIMClient.registerMessageType(LiveSystemMessage.class);
        RongIMClient.registerMessageType(SignMessage.class);
        RongIMClient.registerMessageType(SignTipsMessage.class);
        RongIMClient.registerMessageType(SignEndMessage.class);
        RongIMClient.registerMessageType(ClassToolCustomMessage.class);
        RongIMClient.registerMessageType(ArticleShareMessage.class);
        RongIMClient.registerMessageType(GiftMessage.class);
        RongIMClient.registerMessageType(LiveRoomH5EndMessage.class);
        RongIMClient.registerMessageType(LiveRoomH5Message.class);
        RongIMClient.registerMessageType(CommunityShareMessage.class);
        RongIMClient.registerMessageType(LiveRefreshMessage.class);
        RongIMClient.registerMessageType(ClassroomWorkMessage.class);
        RongIMClient.registerMessageType(ClassroomScoreBoardMessage.class);
        RongIMClient.registerMessageType(ClassroomTeamworkDoneMessage.class);
        RongIMClient.registerMessageType(ClassroomRefreshMessage.class);
        RongIMClient.registerMessageType(ClassToolSignDeleteMessage.class);
        RongIMClient.registerMessageType(CloudClassGroupMessage.class);
        RongIMClient.registerMessageType(CloudClassWhiteBoardMessage.class);

        RongIM.registerMessageTemplate(new VoteStateMessageProvider());
        RongIM.registerMessageTemplate(new VoteMessageProvider());
        RongIM.registerMessageTemplate(new RollCallMessageProvider());
        RongIM.registerMessageTemplate(new RollCallGroupMessageProvider());
        RongIM.registerMessageTemplate(new SignMessageProvider());
        RongIM.registerMessageTemplate(new SignEndMessageProvider());
        RongIM.registerMessageTemplate(new ClassToolMessageProvider());
        RongIM.registerMessageTemplate(new ArticleShareMessageProvider());
        RongIM.registerMessageTemplate(new CommunityShareMessageItemProvider());
        setMyExtensionModule();
        RongIM.setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                return ChatGroupUserInfoManager.getInstance().getUserInfo(s);
            }
        }, true);
        RongIM.setGroupInfoProvider(new UserDataProvider.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String s) {
                return ChatGroupUserInfoManager.getInstance().getGroupInfo(s);
            }
        }, true);
        RongIM.setGroupUserInfoProvider(new UserDataProvider.GroupUserInfoProvider() {
            @Override
            public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
                // The name is taken from the cached user info; users the manager does not know
                // give null.
                if(ChatGroupUserInfoManager.getInstance().getUserInfo(userId)!=null){
                    return new GroupUserInfo(groupId,userId,ChatGroupUserInfoManager.getInstance().getUserInfo(userId).getName());
                }
                return null;
            }
        }, true);
        RongConfigCenter.conversationListConfig().setDataProcessor(new DefaultConversationListProcessor(){
            @Override
            public List<Conversation> filtered(List<Conversation> list) {
                // keep only conversations of known groups
                List<Conversation> removeData=new LinkedList<>();
                // Conversations are collected first and removed after the loop, because removing
                // from the list inside the for-each would throw ConcurrentModificationException.
                for (Conversation conversation : list) {
                    // A conversation is kept only if its target id is non-empty, its type is
                    // non-null and the id is in the manager's group set; anything else, including
                    // private chats with targets not in that set, is removed.
                    if(!TextUtils.isEmpty(conversation.getTargetId())&&conversation.getConversationType() != null) {
                        if(ChatGroupUserInfoManager.getInstance().getGroups().contains(conversation.getTargetId())){
                            continue;
                        }
                    }
                    removeData.add(conversation);
                }
                // The list passed in is changed in place and then returned.
                list.removeAll(removeData);
                return list;
            }
        });
        IMCenter.getInstance().setMessageInterceptor(new MessageInterceptor() {
            @Override
            public boolean interceptReceivedMessage(Message message, int i, boolean b, boolean b1) {
                // Each interceptor method returns false, so received, sending and sent messages
                // all go on unchanged.
                return false;
            }

            @Override
            public boolean interceptOnSendMessage(Message message) {
                return false;
            }

            @Override
            public boolean interceptOnSentMessage(Message message) {
                return false;
            }
        });
    }

    public void setMyExtensionModule() {
        RongExtensionManager.getInstance().registerExtensionModule(new IExtensionModule() {
            @Override
            public void onInit(Context context, String s) {

            }

            @Override
            public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
                // Only GROUP conversations get the sign, vote card and vote plugins; any other
                // type gets an empty list.
                List<IPluginModule> pluginModules = new ArrayList<>();
                if (conversationType == Conversation.ConversationType.GROUP) {
                    pluginModules.add(new SignPlugin());
                    pluginModules.add(new VoteCardPlugin());
                    pluginModules.add(new VotePlugin());
                }
                return pluginModules;
            }

            @Override
            public List<IEmoticonTab> getEmoticonTabs() {
                return null;
            }

            @Override
            public void onAttachedToExtension(Fragment fragment, RongExtension rongExtension) {

            }

            @Override
            public void onDetachedFromExtension() {

            }

            @Override
            public void onReceivedMessage(Message message) {

            }

            @Override
            public void onDisconnect() {

            }
        });
    }

    public void clearGroupMessages(String targetId) {
        // This clears the stored messages of one group conversation; with a null callback, the
        // outcome is not reported.
        RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, targetId, null);
    }

    public void addUnReadMessageCountChangedObserver(UnReadMessageManager.IUnReadMessageObserver observer) {
        // Only GROUP and PRIVATE conversations count toward the unread total that the observer
        // receives.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(observer, Conversation.ConversationType.GROUP,Conversation.ConversationType.PRIVATE);
    }

    public void removeUnReadMessageCountChangedObserver(UnReadMessageManager.IUnReadMessageObserver observer) {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(observer);
    }

    //~Start 刷新用户缓存信息
    public void refreshUserInfoCache(UserInfo userInfo) {
        // Both the SDK cache and ChatGroupUserInfoManager are updated, so the providers registered
        // in initRongIMConfig return the same data the SDK shows.
        RongIM.getInstance().refreshUserInfoCache(userInfo);
        ChatGroupUserInfoManager.getInstance().refreshUserInfo(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        // As with users, both the SDK cache and the local manager are updated together for groups.
        RongIM.getInstance().refreshGroupInfoCache(group);
        ChatGroupUserInfoManager.getInstance().refreshGroupInfo(group);
    }
    //~End

    public void removeConversation(String conversationKey){
    }

    public void setConversationNotificationStatus(String targetId, boolean mute) {
        // true maps to DO_NOT_DISTURB and false to NOTIFY, for group conversations only; the
        // callback is empty, so callers learn nothing about failure.
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, targetId, mute ?
                Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus notificationStatus) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });

    }

    public void sendTextMessage(Conversation.ConversationType conversationType, String conversationId, String content, IRongCallback.ISendMessageCallback callback){
        // A null content is dropped without calling the callback; an empty string is still sent.
        if(content==null)return;
        TextMessage textMessage = TextMessage.obtain(content);
        // The two nulls are the push content and push data, so the SDK uses its default push for
        // this message.
        RongIMClient.getInstance().sendMessage(conversationType, conversationId, textMessage, null, null, callback);
    }

    public void forceConnect(){
        // Only logged-in users reconnect here; visitor sessions are left alone.
        if(!UserManager.getInstance().isLogin())return;
        if(RongIMClient.getInstance().getCurrentConnectionStatus()!=RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED){
            // The local flag is cleared because it can still be true after an unreported drop,
            // which would make connect() return early.
            connected=false;
            connect();
        }
    }

    public static MessageContent createMessageContent(LiveHistoryMessageOut.LiveHistoryMessage liveHistoryMessage){
        MessageContent result = null;
        // The switch dereferences the object name, so it must be non-null; unknown names fall
        // through to the default and give null.
        switch (liveHistoryMessage.getObjectName()) {
            case "RC:TxtMsg":
                result = new TextMessage(liveHistoryMessage.getOriginalContent().getBytes());
                break;
            //图片
            case "RC:ImgMsg":
                result = new ImageMessage(liveHistoryMessage.getOriginalContent().getBytes());
                break;
            case "aries:liveGift":
                result = new GiftMessage(liveHistoryMessage.getOriginalContent().getBytes());
                break;

            //h5消息
            case "aries:liveH5Page":
                // Quotes around JSON arrays are removed, e.g. {"list":"[1,2]"} becomes
                // {"list":[1,2]}, so the array is parsed as an array rather than a string.
                String h5Content = liveHistoryMessage.getOriginalContent().replaceAll("\"\\[", "[").replaceAll("]\"", "]");
                result = new LiveRoomH5Message(h5Content.getBytes());
                break;
            case "aries:liveRoomH5":
                result = new LiveRoomH5EndMessage(liveHistoryMessage.getOriginalContent().getBytes());
                break;
            default:
        }
        return result;
    }

    public void clearMessagesUnreadStatus(int clerId) {
        // The numeric id is used as a group target id string, and every message before the current
        // time is marked read.
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.GROUP, ""+clerId, System.currentTimeMillis(),null);
    }
}
