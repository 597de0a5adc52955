/*
 * Wraps a list of replies typed as DiscussDynamic.ReplyOpenDtos, readable through a getter with no
 * setter.
 */
package com.cyvano.aries.module.discuss.bean;

import java.util.List;

public class DiscussReplyBean {
    public List<DiscussDynamic.ReplyOpenDtos> replyList;

    public List<DiscussDynamic.ReplyOpenDtos> getReplyList() {
        return replyList;
    }
}
