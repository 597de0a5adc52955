/*
 * Holds one page of answer records with totalRecords and a nextId. Each record carries author,
 * scores, status and like state. A record adjusts its own likeCount when a like is toggled, and it
 * returns at most three image strings split from its comma-separated images field.
 */
package com.cyvano.aries.module.fragment.main.study.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerListDataBean {

    public int totalRecords;

    public String nextId;

    public List<AnserListBean> records;

    public class AnserListBean {
        public String companyId;
        public String companyName;
        public long updateTime;
        public String classId;
        public long createTime;
        public int likeCount;
        public String courseId;
        public int deleted;
        public int discussId;
        public String uid;
        public String images;

        public int type;

        public int showLimit;
        public String content;
        public String statusContent;
        public String currentUserId;
        public int scope;

        public float score;
        public String evaluation;
        public String recruitId;
        public int queryScore;
        public String userName;
        public int userId;
        public int status;
        public String workId;
        public String commentId;

        public String userAvator;

        public int isEssence;
        public String essenceTime;

        public boolean isLike;

        public String copyright;

        /**
         * No upper bound; the decrement below is clamped instead. Neither method touches isLike.
         */
        public void notifyPraiseNumIncreased() {
            ++likeCount;
        }

        /**
         * Clamps at zero, so unliking when likeCount is already 0 leaves it at 0.
         */
        public void notifyPraiseNumDecrement() {
            --likeCount;
            if (likeCount < 0) {
                likeCount = 0;
            }
        }

        public int imageHeight;
        public int imageWidth;

        /**
         * 最多取前三张图片
         */
        public ArrayList<String> getImageStringArray() {
            // Returns an empty, non-null list when images is null or empty.
            ArrayList<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(images)) {
                // Keeps indices 0 to 2 only: for "a,b,c,d" it adds a, b and c, then breaks at i =
                // 3. split drops trailing empty strings, so "a,b," yields two entries, while ",a"
                // keeps a leading empty entry.
                for (int i = 0; i < images.split(",").length; i++) {
                    if (i > 2) {
                        break;
                    }
                    list.add(images.split(",")[i]);
                }
            }
            return list;
        }

    }

    public class ImageBean {
        public long createTime;
        public String content;
        public String id;
        public String url;
        public int width;
        public int height;

    }


}
