/*
 * Groups vote option beans with a shared type code and participation flag.
 */
package com.cyvano.aries.module.live.bean;

import java.util.List;

public class LiveVoteContainerBean {
    public int type;
    public boolean participation;
    public List<LiveVoteBean> options;
}
