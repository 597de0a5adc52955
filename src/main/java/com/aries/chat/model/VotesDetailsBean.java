/*
 * Describes one vote: its type, selection mode, status flags, creator, options with tallies, and
 * counts of who has not voted. Besides the response fields, it keeps client-side state in
 * oldProgress and set. copyOf refreshes only the options and the vote count summary from another
 * instance.
 */
package com.aries.chat.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VotesDetailsBean   {
    public boolean participation;//    是否参与(true--是，false--否)
    /**
     * Created empty for each instance; copyOf leaves it alone, so values stored here survive a
     * refresh.
     */
    public HashMap<Integer,Integer> oldProgress=new HashMap<>();

    public int isWaitingSend;//0--发送，1--等待发送
    public String voteId;//投票id
    public int type;//    类型(0--普通投票，1--链接投票)
    public int isAnoymous;//    是否匿名投票(0--否，–1是)
    public long finishTime;
    public boolean finish;// 是否投票完成
    public String typeName;    //   类型中文名称
    public int checkType;//    选择方式(0--单选，1--复选，2--打分，3--排序，4--填空)
    public String checkTypeName;    //   选择方式中文名称
    public int isDeleted;//     0--显示，1--删除
    public String title;//    标题
    public String content;//内容
    /**
     * Marked transient, so serializers that skip transient fields, Gson's default setup among
     * them, neither read nor write imgs.
     */
    public transient List<String> imgs;
    public UserInfo creator;
    public String createTime;
    public String formatName;
    public VoteStatOpenDto groupVoteStatOpenDto;
    public boolean canDeleted;//是否可删除 true or false
    public boolean canVote;
    public boolean canSeeOptionStat;//是否可查看统计结果 true or false
    public String canSeeOptionStatMessage;//   查看统计结果提示
    public List<Options> options;
    public static class VoteStatOpenDto{
        public int unvoteCount;//    未投票人数
        public int groupCount;//    总人数
    }

    public static class Options {
        public String id;
        public String title;
        public String content;
        public int voteCount;//票数
        public boolean userChecked;
        public String voteUnit;
        public int voteCountPercent;//票数百分比
    }

    public static class UserInfo {
        public String nickName;
        public String groupName;
        public String realName;
        public String avatar;
        public String uid;
    }

    public static class VoteIdList {
        public int voteId;
        public List<Integer> voteIds;
    }

    /**
     * Like oldProgress, this is created per instance and left untouched by copyOf.
     */
    public Set<String> set = new HashSet<>();

    /**
     * Copies references, not contents: after a.copyOf(b), a.options and b.options are the same
     * list, so editing one changes the other. It returns this so calls can be chained.
     */
    public VotesDetailsBean copyOf(VotesDetailsBean bean) {
        this.options = bean.options;
        this.groupVoteStatOpenDto = bean.groupVoteStatOpenDto;
        return this;
    }
}
