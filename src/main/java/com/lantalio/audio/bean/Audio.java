/*
 * Holds a list of playable items, each with chapter, lesson and video ids, sort keys, a title, a
 * length, an image, and a list of playback lines that carry video and audio URLs. Data is nested
 * three levels deep: the outer list holds items, and each item holds its lines. Nothing is
 * computed, and every accessor only reads or writes one field. AudioInfo and AudioLine are
 * non-static inner classes, so in Java each instance belongs to an enclosing Audio or AudioInfo
 * instance.
 */
package com.lantalio.audio.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class Audio extends BaseBean {
    /**
     * Public and also exposed through the accessors, so both routes reach the same list. It stays
     * null until set, and toString then prints rt=null.
     */
    public List<AudioInfo> rt;

    /**
     * Returns the list instance held in rt rather than a copy, so changes made through it show on
     * this object.
     */
    public List<AudioInfo> getRt() {
        return rt;
    }

    public void setRt(List<AudioInfo> rt) {
        this.rt = rt;
    }

    @Override public String toString() {
        return "Audio{" + "rt=" + rt + '}';
    }

    /**
     * Declared without static, so creating one in code needs an Audio instance, as in audio.new
     * AudioInfo().
     */
    public class AudioInfo {
        public String type;
        public String chapterId;
        public String lessonId;
        public String lessonVideoId;
        /**
         * The three sort keys are strings, so ordering them as text would put "10" before "9";
         * parse them before sorting by number.
         */
        public String chapterSort;
        public String lessonSort;
        public String lessonVideoSort;
        public String title;
        public String videoId;
        public String audioId;
        public int totalVideoSec;
        public String acrossCourseImage; //横图
        /**
         * This is the only private field of AudioInfo, so just its getter and setter reach it, and
         * toString leaves it out.
         */
        private int track;

        // 代表播放地址
        public List<AudioLine> videoInfoList;

        public String getType() {
            return type;
        }

        public void setType(String type) {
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

        public String getLessonVideoId() {
            return lessonVideoId;
        }

        public void setLessonVideoId(String lessonVideoId) {
            this.lessonVideoId = lessonVideoId;
        }

        public String getChapterSort() {
            return chapterSort;
        }

        public void setChapterSort(String chapterSort) {
            this.chapterSort = chapterSort;
        }

        public String getLessonSort() {
            return lessonSort;
        }

        public void setLessonSort(String lessonSort) {
            this.lessonSort = lessonSort;
        }

        public String getLessonVideoSort() {
            return lessonVideoSort;
        }

        public void setLessonVideoSort(String lessonVideoSort) {
            this.lessonVideoSort = lessonVideoSort;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getAudioId() {
            return audioId;
        }

        public void setAudioId(String audioId) {
            this.audioId = audioId;
        }

        public int getTotalVideoSec() {
            return totalVideoSec;
        }

        public void setTotalVideoSec(int totalVideoSec) {
            this.totalVideoSec = totalVideoSec;
        }

        public List<AudioLine> getVideoInfoList() {
            return videoInfoList;
        }

        public void setVideoInfoList(List<AudioLine> videoInfoList) {
            this.videoInfoList = videoInfoList;
        }

        public String getAcrossCourseImage() {
            return acrossCourseImage;
        }

        public void setAcrossCourseImage(String acrossCourseImage) {
            this.acrossCourseImage = acrossCourseImage;
        }

        public int getTrack() {
            return track;
        }

        public void setTrack(int track) {
            this.track = track;
        }

        /**
         * Prints every field except track. totalVideoSec is quoted like the string fields even
         * though it is an int, so 0 prints as totalVideoSec='0'. A null list prints as
         * videoInfoList=null.
         */
        @Override public String toString() {
            return "AudioInfo{"
                + "type='"
                + type
                + '\''
                + ", chapterId='"
                + chapterId
                + '\''
                + ", lessonId='"
                + lessonId
                + '\''
                + ", lessonVideoId='"
                + lessonVideoId
                + '\''
                + ", chapterSort='"
                + chapterSort
                + '\''
                + ", lessonSort='"
                + lessonSort
                + '\''
                + ", lessonVideoSort='"
                + lessonVideoSort
                + '\''
                + ", title='"
                + title
                + '\''
                + ", videoId='"
                + videoId
                + '\''
                + ", audioId='"
                + audioId
                + '\''
                + ", totalVideoSec='"
                + totalVideoSec
                + '\''
                + ", acrossCourseImage='"
                + acrossCourseImage
                + '\''
                + ", videoInfoList="
                + videoInfoList
                + '}';
        }

        /**
         * One playback line of an AudioInfo. It is also a non-static inner class, so creating one
         * needs an AudioInfo instance.
         */
        public class AudioLine {
            public String lineId;
            public String clarityName;
            /**
             * Kept as a String, not a boolean, so it is carried as text with no parsing.
             */
            public String isDefaultClarity;
            public String videoUrl;
            public String audioUrl;

            public String getLineId() {
                return lineId;
            }

            public void setLineId(String lineId) {
                this.lineId = lineId;
            }

            public String getClarityName() {
                return clarityName;
            }

            public void setClarityName(String clarityName) {
                this.clarityName = clarityName;
            }

            public String getIsDefaultClarity() {
                return isDefaultClarity;
            }

            public void setIsDefaultClarity(String isDefaultClarity) {
                this.isDefaultClarity = isDefaultClarity;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }

            /**
             * Quotes all five fields, and a null field prints as 'null'.
             */
            @Override public String toString() {
                return "AudioLine{"
                    + "lineId='"
                    + lineId
                    + '\''
                    + ", clarityName='"
                    + clarityName
                    + '\''
                    + ", isDefaultClarity='"
                    + isDefaultClarity
                    + '\''
                    + ", videoUrl='"
                    + videoUrl
                    + '\''
                    + ", audioUrl='"
                    + audioUrl
                    + '\''
                    + '}';
            }
        }
    }
}
