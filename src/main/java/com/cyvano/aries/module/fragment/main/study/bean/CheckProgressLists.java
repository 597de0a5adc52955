/*
 * Holds study progress grouped by recruitId. rt.rtList has one ProgressList per recruit, each with
 * the last studied position and a list of entries wrapping ProgressBean.
 */
package com.cyvano.aries.module.fragment.main.study.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;
import com.lantalio.audio.bean.ProgressBean;

import java.io.Serializable;
import java.util.List;

public class CheckProgressLists extends BaseBean {

    public RT rt;

    public class RT implements Serializable {
        public List<ProgressList> rtList;
    }

    /**
     * These are static nested classes, unlike RT, so they can be created without an enclosing
     * CheckProgressLists.
     */
    public static class ProgressList {
        public LastStudiedDtoBean lastStudiedDto;
        public List<StudiedInfosBean> studiedInfos;
        public String recruitId;
    }

    public static class LastStudiedDtoBean {
        public String lessonId;
        public int type;
        public int chapterId;
        public String sectionId;
    }

    public static class StudiedInfosBean {

        public ProgressBean proInfo;

    }

}
