/*
 * Holds a page of vote summaries with a next id, alongside full VotesDetailsBean entries. Vote
 * keeps its type as a string and its creator in a nested userInfo holding the id, names, school or
 * group name, avatar and a name source field.
 */
package com.aries.chat.model;

import java.util.List;

public class VotesListBean   {
    public int nextId;

    public List<Vote> records;
    public List<VotesDetailsBean> voteViewDetailDtos;

    public static class Vote {
        public String voteId ;
        public String type ;//投票类型（链接或普通）
        public String typeName ;
        public int checkType ;
        public String checkTypeName ;
        public String content ;//内容
        public String title;
        public userInfo creator;
        public String createTime;
        public String checkCount;

        public static class userInfo {
            public String uid ;//id
            public String realName ;//userName
            public String groupName ;//学校或小组名称
            public String nickName ;
            public String avatar ;//头像
            public String useNameSource ;

        }
    }


}
