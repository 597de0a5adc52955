/*
 * Stand-in for RongCloud IMKit's conversation-list settings (not served): the data processor the
 * ConversationListFragment filters with.
 */
package io.rong.imkit.config;

import io.rong.imlib.model.Conversation;

public class ConversationListConfig {
    private DataProcessor<Conversation> dataProcessor = new DefaultConversationListProcessor();

    public void setDataProcessor(DataProcessor<Conversation> processor) {
        dataProcessor = processor == null ? new DefaultConversationListProcessor() : processor;
    }

    public DataProcessor<Conversation> getDataProcessor() {
        return dataProcessor;
    }
}
