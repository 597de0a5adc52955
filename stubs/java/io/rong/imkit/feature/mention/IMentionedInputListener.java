/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.feature.mention.IMentionedInputListener (not
 * served): asked when "@" is typed in a group conversation; true means the app picks the member.
 */
package io.rong.imkit.feature.mention;

import io.rong.imlib.model.Conversation;

public interface IMentionedInputListener {
    boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
}
