package com.aries.chat.model;

import java.io.Serializable;
import java.util.List;

public class PreparePublishBean implements Serializable {
    public String voteId;//投票id
    public int type;//    类型(0--普通投票，1--链接投票)
    public String typeName;    //类型中文名称
    public int checkType;//选择方式(0--单选，1--复选，2--打分，3--排序，4--填空)
    public int isAnoymous;//    是否匿名投票(0--否，–1是)
    public int isDeleted;//    是否删除(0--显示，1--删除)
    public String title;//标题
    public List<String> imgs;
    public String content;
    /**
     * Creator uses OptionVotersBean.UserInfo, not VotesDetailsBean.UserInfo.
     */
    public OptionVotersBean.UserInfo creator;

    public boolean canEdit;// 是否可编辑 true or false
    public boolean canDeleted;//   是否可删除 true or false
    public boolean canVote;//    是否可投票 true or false
    public boolean canSeeOptionStat;//是否可查看统计结果 true or false
    /**
     * Options reuse VotesDetailsBean.Options, so userChecked is a boolean here.
     */
    public List<VotesDetailsBean.Options> options;

}
