/*
 * Produces and caches the user's study rank within a class, keyed by uid_classId. A request is
 * answered from the in-memory map, then from a disk cache, and only otherwise from the network. On
 * the network path the classmate list is fetched first, then a progress request and a
 * total-learn-time request run, both carrying the key. Each reply is merged into the same
 * StudyRankInfo; once it holds all data, the list is sorted, ranked, written to disk and handed to
 * the key's listener. Each registered listener receives at most one callback, success or failure,
 * and is then removed.
 */
package com.cyvano.aries.module.classes;

import com.aries.common.manager.UserManager;
import com.aries.common.model.RankResult;
import com.google.gson.Gson;
import com.cyvano.aries.module.classes.bean.ClassUserList;
import com.cyvano.aries.module.classes.bean.ClassUserProgress;
import com.cyvano.aries.module.classes.bean.StudyRankInfo;
import com.cyvano.aries.module.classes.bean.TotalTimeInfo;
import com.cyvano.aries.module.classes.mvp.AbstractClassContract;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.lantalio.common.util.utils.ACache;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排名管理
 */
public class StudyRankManager {
    private static final String CACHE_DIR = "rank_cache";
    private static final String CACHE_NUM_DIR = "rank_num_cache";
    /**
     * In-memory rank data per key. Entries are put here before the network calls, and the replies
     * look them up by key.
     */
    private final Map<String, StudyRankInfo> classUserMap = new HashMap<>();
    /**
     * One pending listener per key; registering again for the same class replaces the previous
     * one.
     */
    private final Map<String, OnStudyRankListener> studyRankListenerMap = new HashMap<>();
    private final Gson gson = GsonFactory.DEFAULT;
    /**
     * acache holds the full StudyRankInfo as JSON, while rankAcache holds only its RankResult, so
     * the last rank can outlive clearing of acache.
     */
    private final ACache acache = ACache.get(GlobalContext.getAppContext(), CACHE_DIR, false);
    private final ACache rankAcache = ACache.get(GlobalContext.getAppContext(), CACHE_NUM_DIR, false);

    private ClassPresenter presenter = new ClassPresenter(new AbstractClassContract() {
        @Override
        public void onClassMatesList(BaseEntity<ClassUserList> bean, String msg, String key) {
            StudyRankInfo studyRankInfo = classUserMap.get(key);
            // A missing entry means the key was cleared or never stored while the request ran. The
            // listener, if still present, gets a failure.
            if (bean == null || !bean.isSuccess() || studyRankInfo == null) {
                callbackListener(key, studyRankInfo, false);
                return ;
            }
            ClassUserList classUserList = bean.getRt();
            studyRankInfo.setClassUserInfoList(classUserList != null ? classUserList.classMatesList : null);

            String studentListParam = studyRankInfo.getStudentListParam();
            // Both follow-up requests use the same uid list and key. Their replies can arrive in
            // either order, and each one feeds handleData.
            presenter.studentProgress(studentListParam, studyRankInfo.getCourseId(), studyRankInfo.getRecruitId(), studyRankInfo.getClassId(), key);
            presenter.checkUserInfoTotalLearnTime(studentListParam, key, studyRankInfo.getCourseId(), studyRankInfo.getRecruitId());
        }

        @Override
        public void onQueryStudentProgress(BaseEntity<ClassUserProgress> bean, String msg, String key) {
            StudyRankInfo studyRankInfo = classUserMap.get(key);
            if (bean == null || !bean.isSuccess() || studyRankInfo == null) {
                callbackListener(key, studyRankInfo, false);
                return ;
            }
            Map<String, String> classMatesMap = null;
            if(bean.getRt() != null) {
                classMatesMap = bean.getRt().classMatesMap;
            }
            studyRankInfo.appendProgressMap(classMatesMap);
            handleData(studyRankInfo, key);
        }

        @Override
        public void onTotalLearnTime(TotalTimeInfo bean, boolean success, String key) {
            StudyRankInfo studyRankInfo = classUserMap.get(key);
            if (!success || studyRankInfo == null) {
                callbackListener(key, studyRankInfo, false);
                return ;
            }
            Map<String, Long> totalTimeMap = null;
            if(bean != null) {
                totalTimeMap = bean.getLearnTimeMap();
            }
            studyRankInfo.appendTotalTimeMap(totalTimeMap);
            handleData(studyRankInfo, key);
        }
    });

    private StudyRankManager() {}

    public static StudyRankManager getInstance() {
        return StudyRankManager.LazyHolder.sInstance;
    }

    private void handleData(StudyRankInfo studyRankInfo, String key) {
        // Only the reply after which hasAllData returns true finishes the run. An earlier reply
        // just leaves its merged data in the entry.
        if (studyRankInfo.hasAllData()) {
            studyRankInfo.setUpdateTime(System.currentTimeMillis());
            studyRankInfo.rankSort();
            studyRankInfo.calculatorRank();
            saveData(studyRankInfo, key);
            callbackListener(key, studyRankInfo, true);
        }
    }

    private void saveData(StudyRankInfo studyRankInfo, String key) {
        // Both caches are written under the same key, which getLastRank and the disk lookup in
        // addOnStudyRankListener read back.
        acache.put(key, gson.toJson(studyRankInfo));
        rankAcache.put(key, gson.toJson(studyRankInfo.getRankResult()));
    }

    private void callbackListener(String key, StudyRankInfo studyRankInfo, boolean success) {
        OnStudyRankListener onStudyRankListener = studyRankListenerMap.get(key);
        if (onStudyRankListener != null) {
            // Failures pass a null list and a null rank; success passes the entry's current list
            // and rank.
            if (studyRankInfo == null || !success) {
                onStudyRankListener.onStudyRank(false, null, null);
            } else {
                onStudyRankListener.onStudyRank(true, studyRankInfo.getClassUserInfoList(), studyRankInfo.getRankResult());
            }
            // Removed after one callback, so later replies for the same key find no listener.
            studyRankListenerMap.remove(key);
        }
    }

    /**
     * Uses the in-memory data when it is complete and not expired, unless force is set. Otherwise
     * it tries the JSON in acache. If that is also missing, incomplete or expired, or force is
     * set, it starts a network fetch, so force always reaches the network path. Both cached paths
     * call the listener before returning.
     */
    public void addOnStudyRankListener(boolean force, String courseId, String recruitId, String classId,
                                       int progress, OnStudyRankListener onStudyRankListener) {
        String key = getCacheKey(classId);
        onStudyRankListener.setKey(key);
        studyRankListenerMap.put(key, onStudyRankListener);

        StudyRankInfo studyRankInfo = classUserMap.get(key);
        if (force || studyRankInfo == null || !studyRankInfo.hasAllData() || studyRankInfo.isExpire()) {
            try {
                String json = acache.getAsString(key);
                if (json != null) {
                    studyRankInfo = gson.fromJson(json, StudyRankInfo.class);
                }
            } catch (Exception e) {
                // A parse failure is logged, and studyRankInfo keeps its in-memory value, which
                // the check below judges again.
                LogCatUtil.ELog("StudyRankManager", e.getMessage());
            }
            if (force || studyRankInfo == null || !studyRankInfo.hasAllData() || studyRankInfo.isExpire()) {
                // The previous rank is read before the entry is replaced, so the new entry carries
                // the last known rank until fresh data arrive.
                RankResult lastRank = getLastRank(studyRankInfo, key);

                studyRankInfo = new StudyRankInfo();
                studyRankInfo.setSelfUid(UserManager.getInstance().getUid());
                studyRankInfo.setCourseId(courseId);
                studyRankInfo.setRecruitId(recruitId);
                studyRankInfo.setClassId(classId);
                studyRankInfo.setProgress(progress);
                studyRankInfo.setRankResult(lastRank);
                classUserMap.put(key, studyRankInfo);

                // The reply returns to onClassMatesList with this key; the listener waits until
                // the whole chain completes or fails.
                presenter.classMatesList("0", classId, recruitId, key);
            } else {
                resolveLocalData(key, studyRankInfo, progress);
                classUserMap.put(key, studyRankInfo);
                callbackListener(key, studyRankInfo, true);
            }
        } else {//data exist and not expire
            resolveLocalData(key, studyRankInfo, progress);
            callbackListener(key, studyRankInfo, true);
        }
    }

    /**
     * Prefers the rank stored on the given info and falls back to rankAcache. A parse error is
     * logged, and null is returned.
     */
    private RankResult getLastRank(StudyRankInfo studyRankInfo, String key) {
        RankResult lastRank = null;
        if (studyRankInfo != null) {
            lastRank = studyRankInfo.getRankResult();
        }
        if (lastRank == null) {
            String rankJson = rankAcache.getAsString(key);
            if (rankJson != null) {
                try {
                    lastRank = gson.fromJson(rankJson, RankResult.class);
                } catch (Exception e) {
                    LogCatUtil.ELog("StudyRankManager", "getLastRank:" + e.getMessage());
                }
            }
        }
        return lastRank;
    }

    /**
     * Applies the caller's progress to the cached data, recomputes the rank, and writes the result
     * back to both caches.
     */
    private void resolveLocalData(String key, StudyRankInfo studyRankInfo, int progress) {
        studyRankInfo.setRankResult(getLastRank(studyRankInfo, key));
        studyRankInfo.setProgress(progress);
        studyRankInfo.updateByLocalData();
        studyRankInfo.calculatorRank();
        saveData(studyRankInfo, key);
    }

    private String getCacheKey(String classId) {
        return UserManager.getInstance().getUid() + "_" + classId;
    }

    /**
     * Removes whatever listener is now registered under this listener's key, which after a
     * re-registration may be a newer one.
     */
    public void removeOnStudyRankListener(OnStudyRankListener onStudyRankListener) {
        if (onStudyRankListener != null) {
            studyRankListenerMap.remove(onStudyRankListener.getKey());
        }
    }

    public void clearCacheData() {
        acache.clear();
        rankAcache.clear();
    }

    /**
     * Cancels pending requests and empties both maps and acache but leaves rankAcache, so
     * getLastRank can still return the last rank afterwards.
     */
    public void clearData() {
        presenter.cancel();
        classUserMap.clear();
        studyRankListenerMap.clear();
        acache.clear();
    }


    public static abstract class OnStudyRankListener {
        /**
         * Set at registration and read by removeOnStudyRankListener. The private accessors stay
         * reachable because the enclosing class may use them.
         */
        private String key;
        private String getKey() {
            return key;
        }
        private void setKey(String key) {
            this.key = key;
        }
        public abstract void onStudyRank(boolean success, List<ClassUserList.ClassUserInfo> classUserInfoList, RankResult rankResult);
    }

    private static class LazyHolder {
        private static final StudyRankManager sInstance = new StudyRankManager();
    }
}
