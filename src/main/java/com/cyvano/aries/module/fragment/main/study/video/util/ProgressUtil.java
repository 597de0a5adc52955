/*
 * Converts learning-progress records between the server bean (ProgressBean), the local database
 * row (ProgressInfo) and course-card entries, builds their keys, and merges watched coverage.
 * Coverage is a JSON array of numeric strings, each a 5-second slot index, or the single marker
 * "#" once enough slots are covered. getCoverTime turns a start/end position into slots;
 * caculateTimeAndCover folds them into a bean or row together with pending (unUpload) and learned
 * time; compareProgress, compareCover and assembleTimeCover union server and local coverage. Keys
 * that depend on the user fall back to the "user_info_id" preference when the record carries no
 * uid, and ProgressDao is touched only by updateDB, compareProgress and initProgressDB.
 */
package com.cyvano.aries.module.fragment.main.study.video.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvano.aries.db.ProgressDao;
import com.cyvano.aries.db.ProgressInfo;
import com.cyvano.aries.module.common.bean.ProgressResult;
import com.cyvano.aries.utils.DataUtil;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.audio.bean.ProgressBean;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.GetNameUtil;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.GsonFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class ProgressUtil {
    /**
     * Shared Gson for every coverage array read and written here; parseArray, parseCoverSet and
     * all toJson calls go through it.
     */
    private static Gson gson = GsonFactory.DEFAULT;
    /**
     * Length in seconds of one coverage slot. Completion thresholds divide by it, so a 600-second
     * video needs (int)(600*0.95/5) = 114 distinct slots. getCoverTime divides by a literal 5, so
     * the two must stay equal.
     */
    private final static int COVER_TIME = 5;
    /**
     * Orders slot strings by integer value, so "10" sorts after "9" rather than before it as
     * string order would. A non-numeric entry makes parseInt throw NumberFormatException.
     */
    private static Comparator<String> comparator = new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            return Integer.parseInt(o1) - Integer.parseInt(o2);
        }
    };

    /**
     * 网络请求的数据转化为数据库数据
     *
     * @param progressBeans
     * @return
     */
    private static List<ProgressInfo> transferProgressInfo(List<ProgressBean> progressBeans) {
        // Keeps only non-null conversions, so the result may be shorter than the input but never
        // holds null.
        ArrayList<ProgressInfo> infoList = new ArrayList<>();
        for (int i = 0; i < progressBeans.size(); i++) {
            ProgressInfo progressInfo = transferProgressInfo(progressBeans.get(i));
            if (progressInfo != null) {
                infoList.add(progressInfo);
            }
        }
        return infoList;
    }

    /**
     * 网络请求的数据转化为数据库数据
     *
     * @param progressBean 网络请求数据
     * @return
     */
    public static ProgressInfo transferProgressInfo(ProgressBean progressBean) {
        ProgressInfo progressInfo = new ProgressInfo();
        progressInfo.setLessonId(progressBean.getLessonId());
        progressInfo.setChapterId(progressBean.getChapterId());
        progressInfo.setHaveLearnTime(progressBean.getHaveLearnTime());
        progressInfo.setVideoId(progressBean.getVideoId());
        progressInfo.setCourseId(progressBean.getCourseId());
        progressInfo.setSectionId(progressBean.getSectionId());
        // Both coverage strings are copied unchanged, and pending time starts at 0, so a row built
        // from server data has nothing to submit until caculateTimeAndCover adds to it.
        progressInfo.setTimeCovery(progressBean.getTimeCovery());
        progressInfo.setCurrentTimeCovery(progressBean.currentTimeCovery);
        progressInfo.setVideoTime(progressBean.videoTime);
        // The last play position is narrowed to int and kept as the resume point.
        progressInfo.setCurrentTime((int) progressBean.getLastPlayTime());
        progressInfo.setUnUploadTime(0);
        progressInfo.setWatchState(progressBean.getWatchState());
        progressInfo.setWatchPercent(progressBean.getWatchPercent());
        progressInfo.setAudioId(progressBean.getAudioId());
        progressInfo.setType(progressBean.getType());
        progressInfo.setRecruitId(progressBean.getRecruitId());
        String uid = progressBean.getUid();
        progressInfo.setUid(StringUtils.isEmpty(uid) ? PreferenceHelper.getString("user_info_id", "") : uid);
        // Overload resolution picks getId(ProgressBean) here, so this id is course id plus video
        // id; caculateTimeAndCover replaces it with the uid/type/recruit key from
        // getId(ProgressInfo) when it processes the row.
        progressInfo.setId(getId(progressBean));
        progressInfo.setClassId(progressBean.getClassId());
        // An empty or null category becomes 0; any other value must parse as an integer, or
        // Integer.valueOf throws NumberFormatException.
        if (TextUtils.isEmpty(progressBean.courseCategory)) {
            progressInfo.setCourseCategory(0);
        } else {
            progressInfo.setCourseCategory(Integer.valueOf(progressBean.courseCategory));
        }
        return progressInfo;
    }

    /**
     * 数据库的数据准备提交到服务器
     */
    public static ProgressBean transferProgressBean(ProgressInfo progressInfo, String lastTime) {
        // Pending time (unUploadTime) goes out as the current learn time and lastTime as play
        // times; the accumulated haveLearnTime is not sent. The uid falls back to the stored user
        // id, as in transferProgressInfo.
        ProgressBean progressBean = new ProgressBean();
        progressBean.setLessonId(progressInfo.getLessonId());
        progressBean.setChapterId(progressInfo.getChapterId());
        progressBean.setVideoId(progressInfo.getVideoId());
        progressBean.setCourseId(progressInfo.getCourseId());
        progressBean.setSectionId(progressInfo.getSectionId());
        progressBean.setTimeCovery(progressInfo.getTimeCovery());
        progressBean.currentTimeCovery = progressInfo.getCurrentTimeCovery();
        progressBean.videoTime = progressInfo.getVideoTime();
        progressBean.setCurrentLearnTime(progressInfo.getUnUploadTime());
        progressBean.setPlayTimes(lastTime);
        progressBean.setWatchState(progressInfo.getWatchState());
        progressBean.setWatchPercent(progressInfo.getWatchPercent());
        progressBean.setAudioId(progressInfo.getAudioId());
        progressBean.setType(progressInfo.getType());
        progressBean.setClassId(progressInfo.getClassId());
        progressBean.setRecruitId(progressInfo.getRecruitId());
        // The int category goes back out as a string, the reverse of the parse in
        // transferProgressInfo.
        progressBean.courseCategory = String.valueOf(progressInfo.getCourseCategory());
        String uid = progressInfo.getUid();
        progressBean.setUid(StringUtils.isEmpty(uid) ? PreferenceHelper.getString("user_info_id", "") : uid);
        return progressBean;
    }

    /**
     * 根据直播视频信息构造待提交的进度数据
     */
    public static ProgressBean transferProgressBeanByLiveVideo(String courseId, String videoLessionId, String videoCourseId, String courseCategory, int type) {
        // Every id field except video and course is filled with "-1", as are play times, watch
        // state, percent and type. The type argument is stored as the current learn time while the
        // bean's own type is -1, and videoCourseId goes into audioId.
        ProgressBean progressBean = new ProgressBean();
        progressBean.setLessonId("-1");
        progressBean.setChapterId("-1");
        progressBean.setVideoId(videoLessionId);
        progressBean.setCourseId(courseId);
        progressBean.setSectionId("-1");
        progressBean.setTimeCovery("-1");
        progressBean.setCurrentLearnTime(type);
        progressBean.setPlayTimes("-1");
        progressBean.setWatchState(-1);
        progressBean.setWatchPercent(-1);
        progressBean.setAudioId(videoCourseId);
        progressBean.setType(-1);
        progressBean.setClassId("-1");
        progressBean.setRecruitId("-1");
        progressBean.courseCategory = courseCategory;
        progressBean.setUid(PreferenceHelper.getString("user_info_id", ""));
        return progressBean;
    }


    /**
     * 数据库的数据准备提交到服务器
     */
    public static ProgressBean transferLocalProgress(ProgressInfo progressInfo) {
        // Unlike transferProgressBean, this sends the accumulated haveLearnTime as the current
        // learn time and copies the uid with no fallback. Play times, video length,
        // current-segment coverage and course category are left unset.
        ProgressBean progressBean = new ProgressBean();
        progressBean.setLessonId(progressInfo.getLessonId());
        progressBean.setChapterId(progressInfo.getChapterId());
        progressBean.setVideoId(progressInfo.getVideoId());
        progressBean.setCourseId(progressInfo.getCourseId());
        progressBean.setSectionId(progressInfo.getSectionId());
        progressBean.setTimeCovery(progressInfo.getTimeCovery());
        progressBean.setCurrentLearnTime(progressInfo.getHaveLearnTime());
        progressBean.setWatchState(progressInfo.getWatchState());
        progressBean.setWatchPercent(progressInfo.getWatchPercent());
        progressBean.setAudioId(progressInfo.getAudioId());
        progressBean.setType(progressInfo.getType());
        progressBean.setUid(progressInfo.getUid());
        progressBean.setClassId(progressInfo.getClassId());
        progressBean.setRecruitId(progressInfo.getRecruitId());
        return progressBean;
    }

    /**
     * 课程卡片数据返回的对象转化成播放器的bean
     *
     * @param bean
     * @return
     */
    public static ProgressBean createProgressBeanByCoursesBean(ChapterInfo.CoursesBean bean) {
        // Maps the card's lessonVideoId to sectionId, matching getLessonId and getId for type 3,
        // and fixes the category at "0"; progress fields keep their defaults.
        ProgressBean data = new ProgressBean();
        data.setLessonId(bean.getLessonId());
        data.setChapterId(bean.getChapterId());
        data.setVideoId(bean.getVideoId());
        data.setCourseId(bean.courseId);
        data.setSectionId(bean.getLessonVideoId());
        data.setAudioId(bean.getAudioId());
        data.setType(bean.getType());
        data.setClassId(bean.getClassId());
        data.setRecruitId(bean.getRecruitId());
        data.courseCategory = "0";
        return data;
    }

    /**
     * Builds the database key from the user id, then the type digit, then the id for that level
     * (chapter for 1, lesson for 2, section for 3), then the recruit id. With uid "u7", type 2,
     * lessonId "88" and recruitId "5" the key is "u72885". For any other type only the recruit id
     * remains.
     */
    public static String getId(ProgressInfo progressInfo) {
        String id = "";
        String uid = progressInfo.getUid();
        // An empty uid on the row falls back to the "user_info_id" preference, which may itself be
        // empty.
        if (StringUtils.isEmpty(uid)) {
            uid = PreferenceHelper.getString("user_info_id", "");
        }
        int type = progressInfo.getType();
        if (type == 1) {
            id = uid + type + progressInfo.getChapterId();
        } else if (type == 2) {
            id = uid + type + progressInfo.getLessonId();
        } else if (type == 3) {
            id = uid + type + progressInfo.getSectionId();
        }
        //id 拼接批次号
        id += progressInfo.getRecruitId();
        return id;
    }

    /**
     * Course id plus video id; unlike getId, this key ignores user, type and recruit.
     */
    public static String getProgressId(ProgressInfo info) {
        return info.getCourseId() + info.getVideoId();
    }

    /**
     * Picks the id for the card's level: chapter id for type 1, lesson id for 2, lesson video id
     * for 3. A null card or any other type gives an empty string.
     */
    public static String getLessonId(ChapterInfo.CoursesBean info) {
        if (info == null) {
            return "";
        }
        int type = info.getType();
        if (type == 1) {
            return info.getChapterId();
        } else if (type == 2) {
            return info.getLessonId();
        } else if (type == 3) {
            return info.getLessonVideoId();
        } else {
            return "";
        }

    }

    /**
     * Same mapping for a bean, where the level-3 id is stored as sectionId.
     */
    public static String getLessonId(ProgressBean info) {
        if (info == null) {
            return "";
        }
        int type = info.getType();
        if (type == 1) {
            return info.getChapterId();
        } else if (type == 2) {
            return info.getLessonId();
        } else if (type == 3) {
            return info.getSectionId();
        } else {
            return "";
        }

    }

    /**
     * 根据一级目录，二级目录，三级目录的sort拼接标题
     *
     * @param coursesBean
     */
    public static String getTitleSort(ChapterInfo.CoursesBean coursesBean) {
        // Type 1 yields "第", then the head name GetNameUtil returns for the chapter sort (parsed
        // by DataUtil.parseInt), then "章", a space and the title.
        if (coursesBean.getType() == 1) {
            return "第" + new GetNameUtil(1, DataUtil.parseInt(coursesBean.getChapterSort()), 0, 0).getHeadName() + "章" + " " + coursesBean.getTitle();
        } else {
            // Other types join the sorts with dots, then two spaces before the title: chapterSort
            // "2", lessonSort "3" and videoSort "1" give "2.3.1  Title". The video sort is added
            // only when a lesson sort exists.
            String lessonSort = coursesBean.getLessonSort();
            String titleSort = "";
            titleSort += coursesBean.getChapterSort();
            if (!StringUtils.isEmpty(lessonSort)) {
                titleSort = titleSort + "." + lessonSort;
                String videoSort = coursesBean.getLessonVideoSort();
                if (!StringUtils.isEmpty(videoSort)) {
                    titleSort = titleSort + "." + videoSort;
                }
            }
            return titleSort + "  " + coursesBean.getTitle();
        }
    }

    /**
     * This overload differs from getId(ProgressInfo): it returns course id plus video id, the same
     * as getProgressId(ProgressBean), and initProgressDB looks rows up with it.
     */
    public static String getId(ProgressBean progressInfo) {
        return progressInfo.getCourseId() + progressInfo.getVideoId();
    }

    public static String getProgressId(ProgressBean info) {
        return info.getCourseId() + info.getVideoId();
    }

    /**
     * Card counterpart of getProgressId, reading the public courseId field.
     */
    public static String getProgressId(ChapterInfo.CoursesBean info) {
        return info.courseId + info.getVideoId();
    }

    /**
     * Same key layout as getId(ProgressInfo) for the server's last-studied entry, but the uid
     * always comes from preferences, and sectionId is used for type 3.
     */
    public static String getId(ProgressResult.LastStudyBean lastStudiedDto) {
        String id = "";
        String uid = PreferenceHelper.getString("user_info_id", "");
        int type = lastStudiedDto.getType();
        if (type == 1) {
            id = uid + type + lastStudiedDto.getChapterId();
        } else if (type == 2) {
            id = uid + type + lastStudiedDto.getLessonId();
        } else if (type == 3) {
            id = uid + type + lastStudiedDto.getSectionId();
        }
        return id + lastStudiedDto.getRecruitId();
    }

    /**
     * Card version, where the level-3 id is lessonVideoId. An empty recruit id is written back to
     * the card as "-1" before use, so the card itself changes and the key ends in "-1".
     */
    public static String getId(ChapterInfo.CoursesBean coursesBean) {
        String id = "";
        String uid = PreferenceHelper.getString("user_info_id", "");
        int type = coursesBean.getType();
        if (type == 1) {
            id = uid + type + coursesBean.getChapterId();
        } else if (type == 2) {
            id = uid + type + coursesBean.getLessonId();
        } else if (type == 3) {
            id = uid + type + coursesBean.getLessonVideoId();
        }
        if (TextUtils.isEmpty(coursesBean.getRecruitId())) {
            coursesBean.setRecruitId("-1");
        }
        return id + coursesBean.getRecruitId();
    }

    /**
     * Same key as getId(CoursesBean) without the "-1" substitution, so the card is left untouched;
     * with an empty recruit id the two keys differ.
     */
    public static String getClassCourseCardId(ChapterInfo.CoursesBean coursesBean) {
        String id = "";
        String uid = PreferenceHelper.getString("user_info_id", "");
        int type = coursesBean.getType();
        if (type == 1) {
            id = uid + type + coursesBean.getChapterId();
        } else if (type == 2) {
            id = uid + type + coursesBean.getLessonId();
        } else if (type == 3) {
            id = uid + type + coursesBean.getLessonVideoId();
        }
        return id + coursesBean.getRecruitId();
    }

    /**
     * Moves the row's pending time into the learned total (learned 100 plus pending 30 becomes
     * learned 130, pending 0), clears both coverage strings and writes the row back. An unknown id
     * does nothing.
     */
    public static void updateDB(String id) {
        ProgressInfo progressInfo = ProgressDao.getInstance().queryProgressById(id);
        if (progressInfo == null) return;
        int videoLearnTime = progressInfo.getUnUploadTime();
        int learnTime = progressInfo.getHaveLearnTime() + videoLearnTime;
        progressInfo.setUnUploadTime(0);
        progressInfo.setHaveLearnTime(learnTime);
        progressInfo.setCurrentTimeCovery("");
        progressInfo.setTimeCovery("");
        ProgressDao.getInstance().insertOrReplaceData(progressInfo);

    }

    /**
     * 更新本地数据库进度
     *
     * @param progressInfo
     * @param data
     */
    public static void compareProgress(ProgressInfo progressInfo, ProgressBean data) {
        // A null server bean is ignored. Without a local row the bean is stored as a new row.
        // Otherwise the larger learned time wins, and only when the server's is larger does its
        // watch percent replace the local one; coverage is then merged by compareCover before
        // saving.
        if (data == null) return;
        if (progressInfo == null) {
            ProgressDao.getInstance().insertOrReplaceData(transferProgressInfo(data));

        } else {
            int uiProgress = progressInfo.getHaveLearnTime();
            int netProgress = data.getHaveLearnTime();
            if (uiProgress < netProgress) {
                progressInfo.setHaveLearnTime(netProgress);
                progressInfo.setWatchPercent(data.getWatchPercent());
            }
            progressInfo = compareCover(progressInfo, data);
            ProgressDao.getInstance().insertOrReplaceData(progressInfo);
        }

    }

    /**
     * 数据库和网络请求的覆盖时间数组汇总
     *
     * @param progressInfo
     * @param data
     * @return
     */
    private static ProgressInfo compareCover(ProgressInfo progressInfo, ProgressBean data) {
        // A server "#" overwrites local coverage, a local "#" is kept whatever the server sends,
        // and an empty server string leaves the row unchanged.
        String netCoves = data.getTimeCovery();
        String dbCoves = progressInfo.getTimeCovery();
        if (!StringUtils.isEmpty(netCoves)) {
            if (netCoves.equals("#")) {
                progressInfo.setTimeCovery("#");
            } else {
                if ("#".equals(dbCoves)) {
                    return progressInfo;
                }
                // If the server string cannot be parsed, the local value stays; if the local one
                // yields no array, the server string is taken as is.
                String[] strArray = parseArray(netCoves);
                String[] dbArray = parseArray(dbCoves);
                if (strArray == null) return progressInfo;
                if (dbArray == null) {
                    progressInfo.setTimeCovery(netCoves);
                    return progressInfo;
                }
                List<String> lsnetCove = Arrays.asList(strArray);
                List<String> lsdbCove = Arrays.asList(dbArray);
                // The set union keeps one copy of slots present on both sides, and the numeric
                // sort keeps the stored array ascending: local ["3","1"] and server ["2","3"]
                // become ["1","2","3"]. A non-numeric slot makes the sort throw, which is logged
                // and leaves the old coverage in place.
                HashSet<String> tempSet = new HashSet<>(lsdbCove);
                tempSet.addAll(lsnetCove);

                try {
                    ArrayList<String> tempList = new ArrayList<>();
                    tempList.addAll(tempSet);
                    Collections.sort(tempList, comparator);
                    progressInfo.setTimeCovery(gson.toJson(tempList.toArray()));
                } catch (Exception e) {
                    LogCatUtil.DLog("DB", "compareProgress: 进度转化为数组失败");
                }

            }
        }
        return progressInfo;
    }

    /**
     * 解析数组
     *
     * @param string
     * @return
     */
    private static String[] parseArray(String string) {
        // Returns null instead of throwing when the text is not a JSON string array; Gson also
        // returns null for empty input. Callers treat null as no usable coverage.
        String[] strArray = null;
        try {
            strArray = gson.fromJson(string, new TypeToken<String[]>() {
            }.getType());
        } catch (Exception e) {
            LogCatUtil.DLog("DB", "compareProgress: 解析覆盖度失败:" + string);
        }
        return strArray;
    }

    /**
     * 解析为集合
     *
     * @param string
     * @return
     */
    private static Set<String> parseCoverSet(String string) {
        // Like parseArray but into a TreeSet, so duplicates are dropped; that set uses natural
        // string order, not the numeric comparator.
        Set<String> strArray = null;
        try {
            strArray = gson.fromJson(string, new TypeToken<TreeSet<String>>() {
            }.getType());
        } catch (Exception e) {
            LogCatUtil.DLog("DB", "compareProgress: 解析覆盖度失败:" + string);
        }
        return strArray;
    }

    /**
     * Describes one played span for caculateTimeAndCover: watch state 2, start and end in seconds,
     * currentTime set to the end position, totalSec from the card's total video length, and the
     * category as a string that caculateTimeAndCover later parses back to int.
     */
    public static ProgressBean getPlayInfo(String courseId, ChapterInfo.CoursesBean entity, int startTime, int endTime) {
        ProgressBean progressBean = new ProgressBean();
        progressBean.setWatchState(2);
        progressBean.setCourseId(courseId);
        progressBean.setLessonId(entity.getLessonId());
        progressBean.setChapterId(entity.getChapterId());
        progressBean.setSectionId(entity.getLessonVideoId());
        progressBean.setAudioId(entity.getAudioId());
        progressBean.setVideoId(entity.getVideoId());
        progressBean.setType(entity.getType());
        progressBean.setStart(startTime);
        progressBean.setEnd(endTime);
        progressBean.currentTime = endTime;
        progressBean.setTotalSec(entity.getTotalVideoSec());
        progressBean.setUid(PreferenceHelper.getString("user_info_id", ""));
        progressBean.setRecruitId(entity.getRecruitId());
        progressBean.setClassId(entity.getClassId());
        progressBean.courseCategory = String.valueOf(entity.getCourseCategory());
        return progressBean;
    }

    /**
     * 根据开始观看和停止的位置，拆分覆盖时间，并且合并到本地进度记录
     *
     * @param progressBean
     */
    public static ProgressInfo caculateTimeAndCover(ProgressBean progressBean, ProgressInfo progressInfo) {
        // Elapsed time is end minus start, floored at 0 so a backward seek adds no time; slots
        // come from the same span.
        int end = progressBean.getEnd();
        int start = progressBean.getStart();
        int video_used_time = end - start;
        if (video_used_time < 0) {
            video_used_time = 0;
        }
        int videoTime = progressBean.getTotalSec();
        List<String> covers = getCoverTime(start, end);

        String value;
        // When the span is shorter than one slot, the new coverage is ["0"] even if playback
        // started elsewhere; covers stays empty, so nothing from it is counted in the merge below.
        if (CollectionsUtil.isListEmpty(covers)) {
            List<String> cover = new ArrayList<>();
            cover.add("0");
            value = gson.toJson(cover.toArray());
        } else {
            value = gson.toJson(covers.toArray());
        }

        // First play of this item: the row is built from the bean with the whole span as pending
        // time and, when the length is known, only this span's share as percent, so 120 s of a 600
        // s video gives 20.
        if (progressInfo == null) {
            progressInfo = transferProgressInfo(progressBean);
            progressInfo.setUnUploadTime(video_used_time);
            progressInfo.setTimeCovery(value);
            if (videoTime > 0) {
                int percent = (video_used_time * 100) / videoTime;
                progressInfo.setWatchPercent(percent > 100 ? 100 : percent);
            }
        } else {
            // 5. 更新覆盖时间
            progressInfo.setUnUploadTime(progressInfo.getUnUploadTime() + video_used_time);
            // Kept so that a span covering only already-seen slots can restore it below.
            int oldPercent = progressInfo.getWatchPercent();
            // 更新进度 注意、 非第一次观看，需要累加已经存储的数据才为总时长

            int time = progressInfo.getHaveLearnTime() + progressInfo.getUnUploadTime();

            // The percent uses learned plus pending time, which already includes this span, capped
            // at 100; a zero video length skips it.
            if (videoTime != 0) {
                int percent = (time * 100) / videoTime;
                progressInfo.setWatchPercent(percent > 100 ? 100 : percent);
            }

            // 6. 计算拼接数组
            String original_cover = progressInfo.getTimeCovery();
            // 6.1 未观看过，重新赋值即可
            if (StringUtils.isEmpty(original_cover)) {
                // No stored coverage: this span's slots, or ["0"], become the coverage.
                progressInfo.setTimeCovery(value);
            } else if ("#".equals(original_cover)) {
                // 6.2 已看完，标记为完成
                progressInfo.setWatchState(1);
            } else {
                // 6.3 解析原先进度覆盖数组信息
                String[] strArray = parseArray(original_cover);
                // Unparsable stored coverage is replaced by this span's slots. The id is reset
                // here because this early return skips the common tail (uid, class id, watch
                // state, current time, category).
                if (strArray == null) {
                    progressInfo.setId(getId(progressInfo));
                    progressInfo.setTimeCovery(value);
                    return progressInfo;
                }
                HashSet<String> hashSet = new HashSet<>(Arrays.asList(strArray));
                // coverSize counts new slots that were already stored: 10 stored, 4 new with 1
                // repeat gives 10 + 4 - 13 = 1.
                int originalSize = hashSet.size();
                int insertSize = 0;
                if (!CollectionsUtil.isListEmpty(covers)) {
                    insertSize = covers.size();
                    hashSet.addAll(covers);
                }
                int coverSize = originalSize + insertSize - hashSet.size(); //insert 中重复的覆盖度数量

                // Reaching 95% of the video's slot count marks the row complete and collapses
                // coverage to "#"; a 600 s video needs 114 slots.
                if (hashSet.size() >= ((int) (videoTime * 0.95f / COVER_TIME))) {
                    // 完成观看
                    progressInfo.setTimeCovery("#");
                    progressInfo.setWatchState(1);
                } else {
                    // 将覆盖数据写入到进度记录
                    ArrayList<String> coverArray = new ArrayList<>();
                    coverArray.addAll(hashSet);
                    Collections.sort(coverArray, comparator);
                    // Stored as a numerically sorted JSON array of strings.
                    progressInfo.setTimeCovery(gson.toJson(coverArray));

                    // 存在重复覆盖时修正时长和进度
                    if (coverSize > 0) {
                        // When every new slot was a repeat, the earlier percent is restored, while
                        // the pending time added in step 5 stays as it is.
                        if (coverSize == insertSize) {
                            // 6.4 完全重复，进度不变化
                            progressInfo.setWatchPercent(oldPercent);
                        } else {
                            // Each repeated slot counts as COVER_TIME seconds already credited, so
                            // 5s per duplicate comes off the accumulated total. With have=100,
                            // unUpload=30 and one duplicate, the pending time becomes 25.
                            time = time - coverSize * COVER_TIME;//减去重复的时间
                            // 修正本次更新的时间
                            progressInfo.setUnUploadTime(time - progressInfo.getHaveLearnTime());
                            // The percent is recomputed from the corrected total; above 100 it is
                            // capped and the row is marked watched.
                            int newPercent = (time * 100) / videoTime;
                            if (newPercent > 100) {
                                newPercent = 100;
                                // 完成
                                progressInfo.setWatchState(1);
                            }
                            //6.5
                            progressInfo.setWatchPercent(newPercent);
                        }
                    }
                }
            }

            //更新uid
            String uid = progressBean.getUid();
            // The bean's uid wins, and an empty one falls back to the stored user id.
            progressInfo.setUid(StringUtils.isEmpty(uid) ? PreferenceHelper.getString("user_info_id", "") : uid);

            /**
             * 班级课程的进度同步需要班级id
             * 优先用库里的，库里为空时用缓存的播放信息
             */
            String classId = progressInfo.getClassId();
            String classIdCache = progressBean.getClassId();
            if (TextUtils.isEmpty(classId) && !TextUtils.isEmpty(classIdCache)) {
                progressInfo.setClassId(classIdCache);
            }
        }
        // Any row at 100 percent, a new one included, is forced to watch state 1 here.
        if (progressInfo.getWatchPercent() == 100)
            progressInfo.setWatchState(1);
        //重新设置id，增加批次号
        progressInfo.setId(getId(progressInfo));
        //保存当前播放的停止时间
        progressInfo.setCurrentTime(progressBean.currentTime);
        // The category must be a numeric string, such as the one getPlayInfo sets, or
        // Integer.parseInt throws.
        progressInfo.setCourseCategory(Integer.parseInt(progressBean.courseCategory));
        return progressInfo;
    }

    /**
     * 累加学习时长，并把本次覆盖时间合并到进度对象
     */
    public static void caculateTimeAndCover(ProgressBean progressBean, int start, int end) {
        // Bean-only variant: a negative span returns at once and leaves the bean untouched.
        // Otherwise the span is added to haveLearnTime and also stored as the current learn time,
        // so learned 200 with start 30 and end 90 gives 260 and 60.
        int video_used_time = end - start;
        if (video_used_time < 0) {
            return;
        }
        int haveLearnTime = progressBean.getHaveLearnTime() + video_used_time;
        // 本次学习的时间
        progressBean.setHaveLearnTime(haveLearnTime);
        progressBean.setCurrentLearnTime(video_used_time);
        int videoTime = progressBean.videoTime; //视频时长

        List<String> covers = getCoverTime(start, end);
        String value;
        if (CollectionsUtil.isListEmpty(covers)) {
            List<String> cover = new ArrayList<>();
            cover.add("0");
            value = gson.toJson(cover.toArray());
        } else {
            value = gson.toJson(covers.toArray());
        }
        // currentTimeCovery holds only this span's slots, separate from the merged timeCovery.
        progressBean.currentTimeCovery = value;
        // 6. 计算拼接数组
        String original_cover = progressBean.getTimeCovery();
        // 6.1 未观看过，重新赋值即可
        if (StringUtils.isEmpty(original_cover)) {
            progressBean.setTimeCovery(value);
        } else if (original_cover.contains("#")) {
            // 6.2 观看时长超过预设值，直接赋值“#”字符
            progressBean.setTimeCovery("#");
        } else {
            // 6.3 解析原先进度覆盖数组信息
            String[] strArray = parseArray(original_cover);
            // Unparsable old coverage is replaced by this span's slots.
            if (strArray == null) {
                progressBean.setTimeCovery(value);
                return;
            }
            HashSet<String> hashSet = new HashSet<>(Arrays.asList(strArray));
            int originalSize = hashSet.size();
            int insertSize = 0;
            if (!CollectionsUtil.isListEmpty(covers)) {
                insertSize = covers.size();
                hashSet.addAll(covers);
            }
            int coverSize = originalSize + insertSize - hashSet.size(); //insert 中重复的覆盖度数量
            // Same 95% slot threshold as the other overload, taken from the bean's videoTime; a 0
            // length makes the threshold 0, so any merge here yields "#". Unlike the ProgressInfo
            // overload, repeated slots do not reduce learned time and watch state is left as it
            // is.
            int totalMax = (int) (videoTime * 0.95f / COVER_TIME);
            if (hashSet.size() >= totalMax) {
                // 完成观看
                progressBean.setTimeCovery("#");
            } else {
                // 将覆盖数据写入到进度对象
                ArrayList<String> coverArray = new ArrayList<>();
                coverArray.addAll(hashSet);
                Collections.sort(coverArray, comparator);
                progressBean.setTimeCovery(gson.toJson(coverArray));
            }
        }

    }

    /**
     * 根据 开始位置，停止位置计算覆盖时间
     *
     * @return
     */
    private static List<String> getCoverTime(int start, int end) {
        // Slots run consecutively from the slot holding start, one per full 5 seconds of span:
        // start 12 and end 30 give 18/5 = 3 slots from 12/5 = 2, that is "2", "3", "4". A span
        // under 5 seconds, or a negative one, gives an empty list.
        try {
            List<String> coverTimes = new ArrayList<>();
            int coverters = (end - start) / COVER_TIME;
            for (int i = 0; i < coverters; i++) {
                int time = start / 5;
                time += i;
                String coze = String.valueOf(time);
                if (!coverTimes.contains(coze)) {
                    coverTimes.add("" + coze);
                }
            }
            return coverTimes;
        } catch (Exception e) {
            return null;
        }
    }

    @Deprecated
    public static void initProgressDB(List<ProgressBean> progressBeans) {
        // Needs a stored user id and a non-empty list. The first bean's course and recruit ids
        // decide whether any local rows exist for the whole list.
        String uid = PreferenceHelper.getString("user_info_id", "");
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        if (CollectionsUtil.isListEmpty(progressBeans)) return;
        ProgressBean progressBean0 = progressBeans.get(0);
        String course_id = progressBean0.getCourseId();
        List<ProgressInfo> localProgress = ProgressDao.getInstance().queryAllDataByCourseId(course_id, uid, progressBean0.getRecruitId());
        if (CollectionsUtil.isListEmpty(localProgress)) {
            // No local rows: every bean is inserted in one batch.
            ProgressDao.getInstance().insertOrReplaceMultiData(transferProgressInfo(progressBeans));
        } else {
            for (int i = 0; i < progressBeans.size(); i++) {
                ProgressBean tempData = progressBeans.get(i);
                // Otherwise each bean is looked up by course id plus video id and merged through
                // compareProgress, which inserts it when no row has that id.
                String id = getId(tempData);
                ProgressInfo progressInfo = ProgressDao.getInstance().queryProgressById(id);
                compareProgress(progressInfo, tempData);
            }
        }


    }

    /**
     * 看视频类
     */
    public static class VideoProgressOperation {
        /**
         * Report reasons with codes 1 to 4; the reason field holds the constant's name, "loop" by
         * default, not its code.
         */
        public enum Reason {
            seek(1), complete(2), block(3),//卡顿 blocking
            loop(4);
            private final int type;

            Reason(int type) {
                this.type = type;
            }
        }

        /**
         * 网络类型
         */
        public int net = 1;

        /**
         * 上报原因
         */
        public String reason = Reason.loop.toString();

        /**
         * 播放倍率
         */
        public float rate = -1;

        /**
         * Prints the fields in braces with the reason quoted, such as {net=1, reason='loop',
         * rate=-1.0}.
         */
        @Override
        public String toString() {
            return "{" +
                    "net=" + net +
                    ", reason='" + reason + '\'' +
                    ", rate=" + rate +
                    '}';
        }
    }

    /**
     * 合并表中两个覆盖度
     */
    public static String assembleTimeCover(String server, String local, int videoTime) {
        // Empty on both sides gives ""; when one side is empty the other is returned unchanged,
        // and a "#" on either side wins.
        if (TextUtils.isEmpty(server) && TextUtils.isEmpty(local)) return "";
        if (TextUtils.isEmpty(server)) {
            return local;
        }
        if (TextUtils.isEmpty(local)) return server;
        if (server.contains("#") || local.contains("#")) return "#";
        // If either side fails to parse, the result is "", dropping both coverages.
        Set<String> userCoverSet = parseCoverSet(server);
        Set<String> sdCoverSet = parseCoverSet(local);
        if (userCoverSet == null || sdCoverSet == null)   return "";
        userCoverSet.addAll(sdCoverSet);

        // The union is checked against the 95% slot threshold for videoTime (114 for 600 s) and
        // collapses to "#" when it is reached.
        int percent = (int) (videoTime * 0.95f / COVER_TIME);
        if (userCoverSet.size() >= percent) return "#";
        // Re-sorted numerically; with this comparator the TreeSet also treats "05" and "5" as one
        // slot.
        TreeSet<String> sortedCollection = new TreeSet<>(comparator);
        sortedCollection.addAll(userCoverSet);
        return gson.toJson(sortedCollection);

    }
}
