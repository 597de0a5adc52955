/*
 * Holds one vote header row for an expandable multi-type list: getItemType and getLevel both
 * return 0, and its expandable children are LiveVoteBean rows, which report type 1. It carries the
 * vote's permission flags, creator, images, options and finish state. The options and creator
 * fields use the VotesDetailsBean types from the chat model, not the Options and UserInfo classes
 * nested here, so editing the nested classes does not change those fields.
 */
package com.cyvano.aries.module.live.bean;

import com.aries.chat.model.VotesDetailsBean;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TitleBean extends AbstractExpandableItem<LiveVoteBean> implements MultiItemEntity {
    
    public int businessId;
    /**
     * 当前用户是否可以操作
     */
    public boolean canDeleted;
    /**
     * 标记是否查看投票结果
     */
    public boolean canSeeOptionStat;
    /**
     * 标记是否可以进行投票
     */
    public boolean canVote;
    
    /**
     * 投票是否对外公开 0否1是
     */
    public int checkType;
    public String checkTypeName;
    
    /**
     * 投票信息
     */
    public String content;
    /**
     * Held as a string, while finishTime is a long.
     */
    public String createTime;
    /**
     * 创建者信息:
     */
    public VotesDetailsBean.UserInfo creator;
    
    /**
     * 投票是否完成
     */
    public boolean finish;
    public long finishTime;
    public List<String> imgs;
    /**
     * 投票是否匿名
     */
    public int isAnoymous;
    public int isDeleted;
    /**
     * 是否在待发送状态
     */
    public int isWaitingSend;
    
    /**
     * 选项
     */
    public List<VotesDetailsBean.Options> options;
    /**
     * 是否参与了投票
     */
    public boolean participation;
    
    /**
     * 投票 / 多选 / 满意度
     */
    public int type;
    public String typeName;
    /**
     * 投票信息
     */
    public String title;
    public String voteId;
    
    /**
     * @return 投票
     */
    @Override
    public int getItemType() {
        return 0;
    }
    
    @Override
    public int getLevel() {
        return 0;
    }
    
    /**
     * A vote option shape in which voteCount is a string while voteCountPercent is an int.
     */
    public static class Options {
        public String content;
        public String id;
        public String title;
        public boolean userChecked;
        /**
         * 选项总投票数
         */
        public String voteCount;
        /**
         * 选项投票比例
         */
        public int voteCountPercent;
        public String voteUnit;
    }
    
    public static class UserInfo {
        /**
         * 头像
         */
        public String avatar;
        /**
         * 分组
         */
        public String groupName;
        /**
         * 昵称
         */
        public String nickName;
        public String realName;
        public String uid;
    }
}
