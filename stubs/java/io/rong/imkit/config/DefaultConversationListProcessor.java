/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.config.DefaultConversationListProcessor (not
 * served): shows every conversation; the app subclasses it to filter.
 */
package io.rong.imkit.config;

import java.util.List;

import io.rong.imlib.model.Conversation;

public class DefaultConversationListProcessor implements DataProcessor<Conversation> {
    @Override
    public List<Conversation> filtered(List<Conversation> data) {
        return data;
    }
}
