/*
 * Carries a list of per-item study records and one record of the last studied position, both
 * nested under rt. Every field is a public value with no behaviour. Most fields are strings, so
 * numeric ones such as watchPercent need parsing before arithmetic.
 */
package com.lantalio.audio.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class AudioList extends BaseBean {

    public RT rt;


    public class RT {
        public List<StudyInfos> studiedInfos;
        public LastStudyDto lastStudiedDto;

        public class StudyInfos {
            public String playTimes;
            public String audioId;
            public String type;
            public String chapterId;
            public String timeCovery;
            public String lessonId;
            public String videoId;
            public String watchState;
            public String watchPercent;
            public String courseId;
            public String haveLearnTime;
            public String sectionId;
            /**
             * The only boolean here; it stays false until something sets it.
             */
            public boolean isPLaying;
        }

        public class LastStudyDto {
            public String chapterId;
            public String lessonId;
            public String type;
            public String sectionId;
        }
    }
}
