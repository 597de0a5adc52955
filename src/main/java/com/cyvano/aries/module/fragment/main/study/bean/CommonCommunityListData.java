/*
 * Models a page of community posts. records and items both hold CommonCommunityData next to
 * nextId, a start and end time and totalRecords. Each post carries author and company info,
 * images, share data, like and favorite flags, attachments and an inline discussion list.
 * DiscussDataBean is the reply shape. Each nested type is an inner class, so serializing one also
 * writes its enclosing CommonCommunityListData; this works because the outer class also implements
 * Serializable.
 */
package com.cyvano.aries.module.fragment.main.study.bean;

import com.cyvano.aries.module.fragment.main.company.bean.ForumDiscussBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonCommunityListData implements Serializable {

    public int maxDiscussShowCount;

    public List<CommonCommunityData> records;

    /**
     * 获取数据游标
     */
    public String nextId;

    public long startTime;

    public long endTime;

    public int totalRecords;

    /**
     * Same element type as records. Which of the two lists a response fills is not decided in this
     * class.
     */
    public List<CommonCommunityData> items;

    public class CommonCommunityData implements Serializable {

        public String id;

        public String topicId;

        public String content;

        public long createTime;

        public String createTimeStr;

        public String updateTimeStr;


        /**
         * 图片列表
         */
        public List<ImageBean> imgs;

        /**
         * 分享标题
         */
        public String shareTitle;

        /**
         * 分享链接
         */
        public String shareUrl;

        /**
         * 分享图片
         */
        public String shareImg;

        /**
         * 分享内容
         */
        public String shareContent;


        /**
         * 课程名称
         */
        public String courseName;

        /**
         * 公司名称
         */
        public String companyName;

        /**
         * 分享次数
         */
        public int shareNum;

        /**
         * 浏览次数
         */
        public int viewNum;

        /**
         * 点赞次数
         */
        public int likeCount;

        /**
         * 是否被赞
         */
        public boolean isLike;

        /**
         * 是否被收藏
         */
        public boolean isFavorite;

        /**
         * like sits beside isLike, as hot does beside isHot and favorite beside isFavorite.
         * Nothing here keeps each pair in sync, and the praise methods change only likeCount.
         */
        public boolean like;


        public UserInfoBean user;

        public UserCompanyBean userCompany;


        public List<AttachDataBean> attaches;


        public int busiType;

        public boolean canBeLiked;


        /**
         * Numeric flag with a separate text form in isSentToHuaStr. Neither value is derived from
         * the other here.
         */
        public int isSentToHua;

        public boolean isSendSelected;


        /**
         * 最后回复时间
         */
        public String lastAnswerTimeStr;

        public long lastAnswerTime;


        public boolean isHot;


        public boolean hot;

        public boolean favorite;

        /**
         * 讨论列表
         */
        public List<ForumDiscussBean.RecordsBean> discussList;

        public boolean canBeDiscussed;


        public boolean canBeDeleted;


        public String isSentToHuaStr;

        public int isGodAnswer;

        public int isZhishiCoachQuestion;
        public int isAnswered;
        public String isAnsweredStr;

        public int discussCount;


        public void notifyPraiseNumIncreased() {
            ++likeCount;
        }

        /**
         * Clamps at zero, so unliking a post whose count is already 0 keeps 0. Neither method
         * changes isLike or like.
         */
        public void notifyPraiseNumDecrement() {
            --likeCount;
            if (likeCount < 0) {
                likeCount = 0;
            }
        }

        /**
         * Returns an empty list when imgs is null. Otherwise it adds one url per ImageBean, in
         * order and without a limit, unlike the three-image cap in AnswerListDataBean; a null url
         * is added as null.
         */
        public ArrayList<String> getImageStringArray() {
            ArrayList<String> list = new ArrayList<>();
            if (imgs == null) {
                return list;
            }
            for (ImageBean data : imgs) {
                list.add(data.url);
            }
            return list;
        }

    }


    /**
     * Reply record with its own likeCount and isLike and like flags, but no share fields,
     * attachments or praise-update methods.
     */
    public class DiscussDataBean implements Serializable {

        public String discussId;

        public String id;

        public String topicId;

        public String parentDiscussUserId;

        public String content;


        public List<ImageBean> imgs;

        public long createTime;

        public String createTimeStr;

        public int orderByType;

        public UserInfoBean parentDiscussUser;

        public UserInfoBean user;

        public UserCompanyBean userCompany;

        public int likeCount;

        public boolean isLike;


        public boolean like;


        public int isGodAnswer;


        public int isLiveOperationAnswer;

        public String parentDiscussId;

        public int toPerson;
    }


    public class UserCompanyBean implements Serializable {
        /**
         * 公司logo
         */
        public String logo;

        /**
         * 公司名称
         */
        public String name;
    }

    public class UserInfoBean implements Serializable {
        /**
         * 用户头像
         */
        public String avatar;

        /**
         * 用户id
         */
        public String uid;

        /**
         * 创建时间
         */
        public long createTime;

        /**
         * 用户资料名称
         */
        public String nickName;

        /**
         * 用户实际姓名
         */
        public String realName;
        /**
         * 用户职称
         */
        public String title;
    }


    public class AttachDataBean implements Serializable {


        /**
         * 类型
         */
        public int attachType;


        /**
         * attachBody reuses CommonCommunityData, so an attachment can hold its own attaches and
         * posts can nest to any depth.
         */
        public CommonCommunityData attachBody;
    }

    /**
     * Separate type from AnswerListDataBean.ImageBean, though the fields match. Only this one
     * feeds getImageStringArray here.
     */
    public class ImageBean implements Serializable {
        public long createTime;
        public String content;
        public String id;
        public String url;

        public int width;
        public int height;
    }


}
