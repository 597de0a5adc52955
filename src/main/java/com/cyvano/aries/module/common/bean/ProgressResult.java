/*
 * Holds one progress response: a result flag, a watch percentage, a list of per-video ProgressBean
 * entries, and a LastStudyBean that names the item studied last. getLastProgressBean joins the
 * last-studied item to the list by videoId, so a caller gets the progress entry for that item. All
 * state is set through the setters; nothing here calls the network.
 */
package com.cyvano.aries.module.common.bean;

import com.lantalio.audio.bean.ProgressBean;

import java.util.ArrayList;

/**
 * A course's study progress (getCourseProgress) or the answer to saveStudyTime: result tells
 * whether the time was saved and watchPercent is the video's percentage watched.
 */
public class ProgressResult {
    private boolean result;
    private int watchPercent;
    private LastStudyBean lastStudiedDto;
    /**
     * The list may hold null entries; getLastProgressBean skips them.
     */
    private ArrayList<ProgressBean> studiedInfos;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getWatchPercent() {
        return watchPercent;
    }

    public void setWatchPercent(int watchPercent) {
        this.watchPercent = watchPercent;
    }

    public LastStudyBean getLastStudiedDto() {
        return lastStudiedDto;
    }

    public void setLastStudiedDto(LastStudyBean lastStudiedDto) {
        this.lastStudiedDto = lastStudiedDto;
    }

    public ArrayList<ProgressBean> getStudiedInfos() {
        return studiedInfos;
    }

    public void setStudiedInfos(ArrayList<ProgressBean> studiedInfos) {
        this.studiedInfos = studiedInfos;
    }

    /**
     * The progress entry of the video studied last (lastStudiedDto's videoId among studiedInfos),
     * or null when there is none.
     */
    public ProgressBean getLastProgressBean() {
        // If either side of the join is missing, there is no answer.
        if (lastStudiedDto == null || studiedInfos == null) {
            return null;
        }
        // This is a linear scan, and the first match wins. If two entries share a videoId, the
        // earlier one is returned. A null videoId on lastStudiedDto matches nothing, so the result
        // is then null. For example, with last videoId "v2" and entries for "v1", null and "v2",
        // the "v2" entry is returned.
        for (ProgressBean bean : studiedInfos) {
            if (bean != null && lastStudiedDto.getVideoId() != null && lastStudiedDto.getVideoId().equals(bean.getVideoId())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * The item studied last. type: 1 chapter, 2 lesson, 3 section (video).
     */
    public static class LastStudyBean {
        /**
         * Holds the type code and the chapter, lesson, section, video and recruit ids.
         * getLastProgressBean reads only videoId.
         */
        private int type;
        private String chapterId;
        private String lessonId;
        private String sectionId;
        private String videoId;
        private String recruitId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public String getLessonId() {
            return lessonId;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public String getSectionId() {
            return sectionId;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getRecruitId() {
            return recruitId;
        }

        public void setRecruitId(String recruitId) {
            this.recruitId = recruitId;
        }
    }
}
