/*
 * Parsed list of collected ideas under rt.result. Each entry keeps every field as a String, even
 * createTime, dotTime and showLimit, which LessonIdeaList holds as numbers.
 */
package com.cyvano.aries.module.idea.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class IdeaCollectionList extends BaseBean{
    public RT rt;


    public class RT{

        public List<IdeaList> result;


        public class IdeaList{
            public String createPerson;
            public String avatar;
            public String ideaContent;
            public String createTime;
            public String showLimit;
            public String dotTime;
            public String ideaId;
            public String createPersonUid;
        }

    }

}
