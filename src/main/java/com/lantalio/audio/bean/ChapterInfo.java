/*
 * Describes a chapter's list of course entries with counts and a total length, and turns one entry
 * into a Song for playback. Each CoursesBean is one row of a multi-type list: getItemType picks
 * the row kind from canPlay first and from type second. convert2Song copies ids, names and images
 * into a new Song and takes URLs from the first playback line. It then scans the lines for the
 * first one named 流畅 or 标准 that has a URL, and uses that URL as the play path. The private
 * getLessonId picks the Song's target id according to type.
 */
package com.lantalio.audio.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.lantalio.common.util.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class ChapterInfo extends BaseBean {

    /**
     * Private with accessors, unlike the counter fields beside it; null until set.
     */
    private List<CoursesBean> courses;
    /**
     * displayChapterNo : 1
     * videoNum : 10
     * studyNum : 5
     * videoSec : 3650
     */
    public int displayChapterNo;
    /**
     * Gson fills this from the key videoNum, or from videoWatchNum when that key appears instead.
     */
    @SerializedName(value = "videoNum", alternate = "videoWatchNum")
    public int videoNum;
    public int studyNum;
    /**
     * A long, while each entry's totalVideoSec is an int.
     */
    public long videoSec;

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public void setCourses(List<CoursesBean> courses) {
        this.courses = courses;
    }

    /**
     * Static nested, so entries can be made without a ChapterInfo. It is Serializable, which also
     * requires its VideoInfoBean list elements to be Serializable.
     */
    public static class CoursesBean implements Serializable, MultiItemEntity {
        /**
         * These are return values of getItemType, and they differ from the numbers stored in type.
         * For example, type 1 yields CHAPTER_TITLE (2), not VIDEO (1).
         */
        public static final int VIDEO = 1;
        public static final int CHAPTER_TITLE = 2;
        public static final int LESSON_TITLE = 3;
        public static final int EMPTY = 4;

        public String courseId;
        public String courseName;
        public int downLoadState;     // 下载状态
        /**
         * When true, getItemType returns VIDEO whatever type holds.
         */
        private boolean canPlay;

        /**
         * Read by getItemType and getLessonId. With canPlay false, any value other than 1 or 2
         * gives an EMPTY row. Any value other than 1, 2 or 3 gives an empty target id.
         */
        private int type; // 1-->章 2-->课 3-->视频

        public long totalSize; // 总大小

        public long currentSize;// 当前下载的大小

        public int isHaveClass;

        /**
         * 课程分类
         */
        private int courseCategory = 0;
        /**
         * 课程id
         */
        private String id;
        public String targetId;
        private String chapterId;
        private String lessonId;
        private String lessonVideoId;
        private String chapterSort;
        private String lessonSort;
        private String lessonVideoSort;
        private String title;
        private String videoId;
        private String audioId;

        /**
         * Playback lines. The first one supplies the Song's videoUrl and audioUrl, and
         * convert2Song scans them in order to choose the play path.
         */
        private List<VideoInfoBean> videoInfoList;

        /**
         * videoNumber : 1
         * totalVideoSec : 1900
         * videoWatchNum : 1
         */

        private int progress; //进度
        /**
         * convert2Song multiplies this by 1000 in int arithmetic for the Song duration, so 1900
         * becomes 1900000.
         */
        private int totalVideoSec;
        /**
         * listPosition and videoPosition start at -1 rather than 0, so a 0 only appears after a
         * setter stores it.
         */
        private int listPosition = -1;
        private int videoPosition = -1;
        private String recruitId;
        private String classId;
        private int ideaNum;
        public int videoWatchNum;// -->学习视频个数
        public int videoNumber; // -->总视频个数

        public int skipTime; // 跳过片头片尾

        public String acrossCourseImage;//横图
        public String verticalCourseImage; //列表长图

        public int getSkipTime() {
            return skipTime;
        }

        public void setSkipTime(int skipTime) {
            this.skipTime = skipTime;
        }

        public int getVideoNumber() {
            return videoNumber;
        }

        public void setVideoNumber(int videoNumber) {
            this.videoNumber = videoNumber;
        }

        public int getDownLoadState() {
            return downLoadState;
        }

        public void setDownLoadState(int downLoadState) {
            this.downLoadState = downLoadState;
        }

        public int getListPosition() {
            return listPosition;
        }

        public void setListPosition(int listPosition) {
            this.listPosition = listPosition;
        }

        public int getIdeaNum() {
            return ideaNum;
        }

        public void setIdeaNum(int ideaNum) {
            this.ideaNum = ideaNum;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getRecruitId() {
            return recruitId;
        }

        public void setRecruitId(String recruitId) {
            this.recruitId = recruitId;
        }

        public int getVideoPosition() {
            return videoPosition;
        }

        public void setVideoPosition(int videoPosition) {
            this.videoPosition = videoPosition;
        }
        public boolean isCanPlay() {
            return canPlay;
        }

        public void setCanPlay(boolean canPlay) {
            this.canPlay = canPlay;
        }
        public int getTotalVideoSec() {
            return totalVideoSec;
        }

        public void setTotalVideoSec(int totalVideoSec) {
            this.totalVideoSec = totalVideoSec;
        }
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

        public List<VideoInfoBean> getVideoInfoList() {
            return videoInfoList;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        /**
         * Stores the given list itself; convert2Song reads whatever it holds when called.
         */
        public void setVideoInfoList(List<VideoInfoBean> videoInfoList) {
            this.videoInfoList = videoInfoList;
        }

        public int getCourseCategory() {
            return courseCategory;
        }

        public void setCourseCategory(int courseCategory) {
            this.courseCategory = courseCategory;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * @return 列表条目的类型
         */
        @Override public int getItemType() {
            // canPlay is tested first, so a playable row is VIDEO even when type is 1 or 2.
            if (canPlay) {
                return VIDEO;
            }
            // For example, canPlay false with type 2 gives LESSON_TITLE (3), and type 3 with
            // canPlay false falls through to EMPTY.
            if (type == 1) {
                return CHAPTER_TITLE;
            } else if (type == 2) {
                return LESSON_TITLE;
            }
            return EMPTY;
        }

        /**
         * Builds a fresh Song on each call and changes nothing on this entry.
         */
        public Song convert2Song() {
            Song song = new Song();
            song.setArtist("");
            song.setCourseName(courseName);
            song.setTitle(getTitle());
            song.setAlbum("");
            // When StringUtils.isEmpty reports the audio id empty, "0" is sent instead. The scan
            // below may replace this id with the video id.
            song.setAudioId(StringUtils.isEmpty(getAudioId()) ? "0" : getAudioId());
            song.setVideoId(getVideoId());
            song.setSize(124);
            song.setCourseType(getCourseCategory());
            song.setChapterId(getChapterId());
            song.setLessonId(getLessonId());
            song.setLessonVideoId(getLessonVideoId());
            // The int type becomes text, so 2 becomes "2".
            song.setType("" + getType());
            song.setChapterSort(getChapterSort());
            song.setLessonSort(getLessonSort());
            song.setLessonVideoSort(getLessonVideoSort());
            song.setImage(acrossCourseImage);
            song.setNotification(true);
            song.setCourseId(courseId);
            // The target id follows type: chapterId for 1, lessonId for 2, lessonVideoId for 3,
            // and an empty string otherwise.
            song.setTargetId(getLessonId(this));
            song.setClassId(getClassId());
            song.setRecruitId(getRecruitId());
            song.setSkipTime(skipTime);
            // Only the first line's URLs are copied here, whatever its clarity; the play path is
            // set separately below.
            if (getVideoInfoList() != null && getVideoInfoList().size() > 0) {
                song.setVideoUrl(getVideoInfoList().get(0).getVideoUrl());
                song.setAudioUrl(getVideoInfoList().get(0).getAudioUrl());
            }
            if (getVideoInfoList() != null && getVideoInfoList().size() > 0) {
                // Lines are walked in list order, and the loop stops at the first line whose
                // clarity is 流畅 or 标准 and that has a usable URL. So a 标准 line listed before a 流畅
                // line wins. If no line qualifies, this method sets neither path nor duration.
                for (int i = 0; i < getVideoInfoList().size(); i++) {
                    VideoInfoBean item = getVideoInfoList().get(i);
                    if (!StringUtils.isEmpty(item.getClarityName()) && item.getClarityName().equals("流畅")) {
                        // Within a matching line, the audio URL is taken first, and the video URL
                        // only when the audio URL is empty.
                        if (!StringUtils.isEmpty(item.getAudioUrl())) {
                            song.setPath(getVideoInfoList().get(i).getAudioUrl());
                            song.setDuration(this.getTotalVideoSec() * 1000); //秒-》毫秒
                            break;
                        } else if (!StringUtils.isEmpty(item.getVideoUrl())){
                            song.setPath(getVideoInfoList().get(i).getVideoUrl());
                            song.setDuration(this.getTotalVideoSec() * 1000); //秒-》毫秒
                            // With a video URL as path, the audio id is switched to the video id,
                            // or to "0" if that is empty. For example, a 流畅 line with an empty
                            // audioUrl and videoId "v1" gives path = videoUrl and audioId = "v1".
                            song.setAudioId(StringUtils.isEmpty(getVideoId()) ? "0" : getVideoId());
                            break;
                        }
                    } else if (!StringUtils.isEmpty(item.getClarityName()) && item.getClarityName().equals("标准")) {
                        // Same steps as the branch above, for the other clarity name.
                        if (!StringUtils.isEmpty(item.getAudioUrl())) {
                            song.setPath(getVideoInfoList().get(i).getAudioUrl());
                            song.setDuration(this.getTotalVideoSec() * 1000); //秒-》毫秒
                            break;
                        } else if (!StringUtils.isEmpty(item.getVideoUrl())){
                            song.setPath(getVideoInfoList().get(i).getVideoUrl());
                            song.setDuration(this.getTotalVideoSec() * 1000); //秒-》毫秒
                            song.setAudioId(StringUtils.isEmpty(getVideoId()) ? "0" : getVideoId());
                            break;
                        }
                    }
                }
            }
            // The listener count is set to 1 on every Song returned.
            song.setHearerCount(1);
            return song;
        }

        /**
         * Takes an entry argument although convert2Song passes this; a null argument returns an
         * empty string.
         */
        private String getLessonId(CoursesBean courseInfo) {
            if (courseInfo == null) return "";
            if (courseInfo.getType() == 1) {
                return courseInfo.getChapterId();
            } else if (courseInfo.getType() == 2) {
                return courseInfo.getLessonId();
            } else if (courseInfo.getType() == 3) {
                return courseInfo.getLessonVideoId();
            }
            return "";
        }
        /**
         * One playback line. Unlike Audio.AudioLine, its default-clarity flag is a boolean.
         */
        public static class VideoInfoBean implements Serializable {

            private String lineId;
            private String clarityName;
            private boolean defaultClarity; //是否是默认的清晰度
            private String videoSize;
            private String videoUrl;
            private String audioUrl;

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

            public boolean isDefaultClarity() {
                return defaultClarity;
            }

            public void setDefaultClarity(boolean defaultClarity) {
                this.defaultClarity = defaultClarity;
            }

            public String getVideoSize() {
                return videoSize;
            }

            public void setVideoSize(String videoSize) {
                this.videoSize = videoSize;
            }
        }

        /**
         * The fields from here on are public with no accessors, and convert2Song reads none of
         * them.
         */
        public int openTotalVideoSec;
        public String openVideoId;
        public List<VideoInfoBean> openVideoInfoList;
        public String speaker;//主讲人
        /**
         * 课程是否开通
         * 0：代表未开通
         * 1：代表开通
         */
        public int isOpen;
        public boolean haveFlowerCard;// 送小粉花卡
        /**
         * Starts true, so an entry allows study unless something sets it false.
         */
        public boolean openStudy = true; // 是否可以开启学习

        public String videoWatchNumStr;
        public String totalVideoSecStr;

        public long openTime;
        public String openStudyMessage; // 开放学习的文字
    }
}
