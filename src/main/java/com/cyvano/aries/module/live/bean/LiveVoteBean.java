/*
 * Holds one vote option or result row for a multi-type list adapter; getItemType always returns 1,
 * while the TitleBean header, whose expandable children are this type, returns 0.
 */
package com.cyvano.aries.module.live.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LiveVoteBean implements MultiItemEntity {
    public String id;
    public String title;
    public String content;
    public int voteCount;
    public int voteCountPercent;
    //单位:%
    public String voteUnit;
    public long finishTime;
    public boolean isLastOption = false;
    //当前用户是否在本地选中该选项
    public boolean isUserLocalSelected = false;

    public String voteId;
    public int totalCount;
    /**当前用户是否选中 */
    public boolean userChecked;
    public String hasVotedTitle;
    /**0:投票选项, 1:投票结果*/
    public int type;
    public boolean participation;
    public int optionsItemPosition;
    public int parentPosition;

    @Override
    public int getItemType() {
        return 1;
    }
}
