/*
 * Parsed idea list for a lesson. rt carries two lists of the same LeasonIdea entry type, listMap
 * and result, plus a lesson id and a lesson type. Each entry holds the author, content, time and
 * per-user flags that IdeaAdapter hands to IdeaUtil.convert.
 */
package com.cyvano.aries.module.idea.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LessonIdeaList extends BaseBean {


    /**
     * rt : {"listMap":[]}
     */

    public RT rt;

    public  class RT implements Serializable{


        public List<LeasonIdea> listMap;
        public List<LeasonIdea> result;
        public int lessonId;//中台课程id
        public int lessonType;//中台课程是第三方课程还是云课课程


        public class LeasonIdea implements Serializable {
            public String ideaId;

            public String createPerson;
            public String userTag;
            public String ideaContent;
            public int raiseCount;
            public long createTime;
            public String originTitle;
            public int lessonId;
            public int dotTime;
            public int userType;
            public int lessonType;
            public String avatar;
            public boolean isRaise;
            public boolean isCollection;
            public int commentCount;//评论数
            public boolean isSelfIdea;
            public int showLimit;
            public String createPersonUid;
            public int courseId;

            /**
             * Clamps negative values to zero, so -1 becomes 0 while 5 stays 5. Direct writes to
             * the public field bypass this clamp.
             */
            public void setRaiseCount(int raiseCount) {
                this.raiseCount = raiseCount < 0 ? 0 : raiseCount;
            }
        }
    }

}
