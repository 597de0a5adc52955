/*
 * Routes each incoming RongIM message to EventBus events, chosen by conversation type and content
 * class, and returns true when a branch claims the message. Chat-room messages are matched by
 * content class in order; each match posts ChatRoomEvent, LiveRoomEvent, LiveSystemEvent or a pair
 * of them, and returns true. An unmatched chat-room message returns false at once. Group
 * information notifications may post a group refresh and then fall through to the vote, sign,
 * customer-service and system checks at the end, which every message outside chat rooms reaches.
 */
package com.aries.chat.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.aries.chat.event.VoteEvent;
import com.aries.chat.message.CloudClassWhiteBoardMessage;
import com.aries.chat.message.GiftMessage;
import com.aries.chat.message.LiveRefreshMessage;
import com.aries.chat.message.LiveRoomH5EndMessage;
import com.aries.chat.message.LiveRoomH5Message;
import com.aries.chat.message.SignEndMessage;
import com.aries.chat.message.SignMessage;
import com.aries.chat.message.VoteMessage;
import com.aries.chat.model.LiveRoomEvent;
import com.aries.chat.model.LiveSystemEvent;
import com.aries.chat.model.LiveSystemMessage;
import com.aries.chat.utils.ChatPreferenceHelper;
import com.aries.common.event.ChatRoomEvent;
import com.aries.common.event.CustomerRedPiontEvent;
import com.aries.common.event.GroupRefreshEvent;
import com.aries.common.event.SignCountRefreshEvent;
import com.lantalio.common.util.cache.PreferenceHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;

public class MyOnReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    @Override
    public boolean onReceived(Message message, int i) {
        // The content read here is used by the checks that follow the conversation-type branches.
        MessageContent content = message.getContent();
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            // LiveRefreshMessage goes only to LiveSystemEvent, never to ChatRoomEvent.
            if (message.getContent() instanceof LiveRefreshMessage) {
                EventBus.getDefault().post(new LiveSystemEvent(message));
                return true;
            }else if (message.getContent() instanceof ImageMessage) {
                String userId = ((ImageMessage) message.getContent()).getExtra();
                // An extra that is non-empty and not the text "null" also sends the image to the
                // live room; otherwise only the chat room receives it.
                if (!TextUtils.isEmpty(userId) && !"null".equals(userId)){
                    EventBus.getDefault().post(new LiveRoomEvent(message));
                    EventBus.getDefault().post(new ChatRoomEvent(message));
                }else {
                    EventBus.getDefault().post(new ChatRoomEvent(message));
                }
                return true;
            }else if (message.getContent() instanceof RichContentMessage) {
                // Rich content is forwarded only when its extra is "clapGift"; any other rich
                // message posts nothing but still returns true.
                String giftType = ((RichContentMessage) message.getContent()).getExtra();
                if ("clapGift".equals(giftType)) {
                    EventBus.getDefault().post(new ChatRoomEvent(message));
                }
               return true;
            }
            else if (message.getContent() instanceof ImageMessage) {
                String userId = ((ImageMessage) message.getContent()).getExtra();
                if (!TextUtils.isEmpty(userId) && !"null".equals(userId)){
                    EventBus.getDefault().post(new LiveRoomEvent(message));
                    EventBus.getDefault().post(new ChatRoomEvent(message));
                }else {
                    EventBus.getDefault().post(new ChatRoomEvent(message));
                }
                return true;
            } else if (message.getContent() instanceof LiveSystemMessage) {
                EventBus.getDefault().post(new ChatRoomEvent(message));
                return true;
            } else if (message.getContent() instanceof TextMessage) {
                String receiverJsonData = ((TextMessage) message.getContent()).getExtra();
                // The extra is parsed as JSON; a "type" of "1001" sends the message to both the
                // live room and the chat room, and any other type sends it only to the chat room.
                if (!TextUtils.isEmpty(receiverJsonData) &&  !"null".equals(receiverJsonData)) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(receiverJsonData);
                        // If parsing yields null, nothing is posted, yet the branch still returns
                        // true.
                        if (jsonObject != null) {
                            String userId = jsonObject.getString("type");
                            if (!TextUtils.isEmpty(userId) && "1001".equals(userId)){
                                EventBus.getDefault().post(new LiveRoomEvent(message));
                                EventBus.getDefault().post(new ChatRoomEvent(message));
                            }else {
                                EventBus.getDefault().post(new ChatRoomEvent(message));
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON falls back to posting only ChatRoomEvent.
                        e.printStackTrace();
                        EventBus.getDefault().post(new ChatRoomEvent(message));
                    }
                }else {
                    EventBus.getDefault().post(new ChatRoomEvent(message));
                }
                return true;
            } else if (message.getContent() instanceof GiftMessage) {
                EventBus.getDefault().post(new ChatRoomEvent(message));
                return true;
            }
            else if (message.getContent() instanceof CloudClassWhiteBoardMessage) {
                EventBus.getDefault().post(new ChatRoomEvent(message));
                return true;
            }
            else if (message.getContent() instanceof LiveRoomH5EndMessage) {
                EventBus.getDefault().post(new ChatRoomEvent(message));
                return true;
            }else if (message.getContent() instanceof LiveRoomH5Message) {
                // H5 messages go to both the live room and the chat room, while the H5 end variant
                // above goes only to the chat room.
                EventBus.getDefault().post(new LiveRoomEvent(message));
                EventBus.getDefault().post(new ChatRoomEvent(message));
                return true;
            }
            // Chat-room messages with any other content return false here and never reach the
            // vote, sign or system checks.
            return false;

        } else if (message.getConversationType() == Conversation.ConversationType.GROUP && message.getContent() instanceof InformationNotificationMessage){

            String extry = ((InformationNotificationMessage) message.getContent()).getExtra();
            if (!TextUtils.isEmpty(extry)){
                try {
                    JSONObject jsonObject = JSONObject.parseObject(extry);
                    if (jsonObject != null) {
                        String Status = jsonObject.getString("type");
                        String GroupName = jsonObject.getString("groupName");
                        // A JSON extra whose "type" equals "1" posts a GroupRefreshEvent for the
                        // group's target id.
                        if (!TextUtils.isEmpty(Status) && "1".equals(Status)){
                            EventBus.getDefault().post(new GroupRefreshEvent(message.getTargetId()));
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are printed and then ignored; control continues to the checks
                    // that follow.
                    e.printStackTrace();
                }
            }
        }


            // Vote messages from any conversation other than a chat room become a VoteEvent
            // carrying the target id and the full message.
            if (content instanceof VoteMessage) {
            VoteMessage voteMessage = (VoteMessage) content;
            String content1 = message.getTargetId();
            VoteEvent voteEvent = new VoteEvent();
            voteEvent.setTargetId(message.getTargetId());
            voteEvent.setMessage(message);
            EventBus.getDefault().post(voteEvent);
            return true;
        } else if (content instanceof SignMessage||content instanceof SignEndMessage){
                SignCountRefreshEvent SignCountRefreshEvent =new SignCountRefreshEvent(message.getTargetId());
                EventBus.getDefault().post(SignCountRefreshEvent);
                return true;
            } else if(message.getConversationType()== Conversation.ConversationType.CUSTOMER_SERVICE  && PreferenceHelper.getBoolean("CustomerServiceCount",false)){
                EventBus.getDefault().post(new CustomerRedPiontEvent());
                return true;
        }else if(message.getConversationType()== Conversation.ConversationType.SYSTEM  && "RC:ContactNtf"
         .equals(message.getObjectName())){
            ChatPreferenceHelper.setBoolean(ChatConfig.CHAT_SP_SYSTEM_UNREAD,true);
        }

        return false;
    }
}
