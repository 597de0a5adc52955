/*
 * Holds the chat log tag and the preference keys for the user token and the system-unread flag.
 */
package com.aries.chat.config;

public class ChatConfig {

    public static String  LOG_TAG = "RYchat";

    public static final String CHAT_USER_TOKEN = "chat_user_token";//token

    public static final String CHAT_SP_SYSTEM_UNREAD="chat_sp_system_unread";

}
