/*
 * Stand-in for RongCloud IMKit's message item settings (not served): how the conversation list
 * frames a provider's content view.
 */
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    /** Content on a bubble background. */
    public boolean showContentBubble = true;
    /** Centred, without name and portrait (notices). */
    public boolean centerInHorizontal = false;
    /** Conversation-list summary starts with the sender's name. */
    public boolean showSummaryWithName = true;
    /** Sender's portrait beside the content. */
    public boolean showPortrait = true;
}
