/*
 * Keeps the app's offline-download records in a local greenDAO database and removes the matching
 * video folders on disk when records are deleted. It covers three record kinds: DownLoadInfo rows
 * for team-study courses, SelfCourseDownloadInfo and SelfChapterDownloadInfo rows for self-study
 * courses and their chapters, and LiveChapterDownLoadInfo rows for live-course chapters.
 * DownLoadInfo access goes through getDownLoadInfoDao on the held manager; the other tables are
 * reached through GreenDaoManager.getInstance().getDaoSession() on each call. Most write paths
 * catch every exception, call closeConnection on the manager and report failure as false or null,
 * while several DownLoadInfo queries let exceptions reach the caller. The course-level delete
 * methods look up the chapter rows of a course, delete each one and then remove its local folder.
 */
package com.cyvano.aries.db;

import com.aries.common.bean.CourseInfoBean;
import com.aries.common.util.FileUtils;
import com.cyvano.aries.dao.DownLoadInfoDao;
import com.cyvano.aries.dao.LiveChapterDownLoadInfoDao;
import com.cyvano.aries.dao.SelfChapterDownloadInfoDao;
import com.cyvano.aries.dao.SelfCourseDownloadInfoDao;
import com.cyvano.aries.module.download.entiy.ChapterDownloadModel;
import com.cyvano.aries.module.download.entiy.CourseDownloadModel;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

import org.greenrobot.greendao.query.Query;

public class DownLoadDao {

    /**
     * Log tag used for the error-level messages; debug messages use a separate literal tag.
     */
    private static final String TAG = "DownLoadDao";
    /**
     * Manager captured once when the singleton is built; getDownLoadInfoDao and every
     * closeConnection call go through this reference.
     */
    private final GreenDaoManager daoManager = GreenDaoManager.getInstance();
    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static DownLoadDao mDownDao;

    /**
     * Creates the instance on the first call and returns that same object on every later call;
     * there is no lock around the null check.
     */
    public static DownLoadDao getInstance() {
        if (mDownDao == null) {
            mDownDao = new DownLoadDao();
        }
        return mDownDao;
    }

    /**
     * 插入或替换数据
     *
     * @param downLoadInfo
     * @return
     */
    public boolean insertOrReplaceData(DownLoadInfo downLoadInfo) {
        // Stays false if the write throws, so the caller sees false both for a -1 row id and for
        // an exception.
        boolean flag = false;
        try {
            LogCatUtil.DLog("college-tag", " insertOrReplaceData...");
            // The timestamp is stamped on the caller's object before the write, so it is changed
            // even when the write then fails.
            downLoadInfo.setLastUpdateTime(System.currentTimeMillis());
            // insertOrReplace returns the row id; any value other than -1, for example 5, makes
            // the method return true.
            if (getDownLoadInfoDao().insertOrReplace(downLoadInfo) == -1) {
                flag = false;
            } else {
                flag = true;
            }
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 保存数据
     *
     * @param downLoadInfo
     */
    public void saveData(DownLoadInfo downLoadInfo) {
        // Inserts only when no row with the same Id exists; an existing row is left unchanged and
        // the passed values are dropped, so use insertOrReplaceData or updateDownLoadData to
        // overwrite.
        try {
            LogCatUtil.DLog("college-tag", " saveData...");
            // 使用queryBuilder进行查询,返回的是一个queryBuilder对象,在对返回的对象进行unique()返回的是对象的本身
            DownLoadInfo unique = getDownLoadInfoDao().queryBuilder().where(DownLoadInfoDao.Properties.Id.eq(downLoadInfo.getId())).unique();
            if (unique == null) {
                LogCatUtil.DLog("college-tag", "saveData unique is null ");
                // Only newly inserted rows get a fresh lastUpdateTime here.
                downLoadInfo.setLastUpdateTime(System.currentTimeMillis());
                long insert = getDownLoadInfoDao().insert(downLoadInfo);
                LogCatUtil.DLog("college-tag", "saveData = " + insert);
            } else {
                LogCatUtil.DLog("college-tag", "saveData unique is not null ");
            }
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
            LogCatUtil.DLog("college-tag", "saveData e: " + e.getLocalizedMessage());
        }
    }

    /**
     * 更新多条数据
     *
     * @param downLoadInfos
     * @return
     */
    public boolean updateMultiData(final List<DownLoadInfo> downLoadInfos) {
        // updateInTx writes the whole list in one transaction, so a failure on one entity leaves
        // none of the batch committed and the method returns false.
        boolean flag = false;
        try {
            getDownLoadInfoDao().updateInTx(downLoadInfos);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            daoManager.closeConnection();
        }
        return flag;
    }

    /**
     * 更新数据
     *
     * @param downLoadInfo
     * @return
     */
    public synchronized boolean updateDownLoadData(DownLoadInfo downLoadInfo) {
        // Updates the row matched by the entity's key; synchronized on this instance together with
        // the other synchronized methods, so it cannot interleave with clearDb or the recruit-id
        // deletes.
        boolean flag = false;
        try {
            getDownLoadInfoDao().update(downLoadInfo);
            flag = true;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除单条记录
     *
     * @param downLoadInfo
     * @return
     */
    public synchronized boolean deleteDownLoadData(DownLoadInfo downLoadInfo) {
        // Deletes only the database row; the downloaded files at the row's local path stay on
        // disk.
        boolean flag = false;
        try {
            LogCatUtil.DLog("college-tag", "delete: deleteDownLoadData");
            //删除数据
            getDownLoadInfoDao().delete(downLoadInfo);
            flag = true;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Deletes the DownLoadInfo row whose primary key is md5; any exception is swallowed without
     * logging or reporting.
     */
    public void deleteByKey(String md5) {
        try {
            LogCatUtil.DLog("college-tag", "delete: deleteByKey");
            getDownLoadInfoDao().deleteByKey(md5);
        } catch (Exception e) {
        }
    }

    /**
     * 删除所有记录
     *
     * @return
     */
    public boolean deleteAllData() {
        // Empties the whole DownLoadInfo table for every user; video files are not touched.
        boolean flag = false;
        try {
            //删除表
            getDownLoadInfoDao().deleteAll();
            flag = true;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Loads by primary key; returns null when no row has that key, and exceptions are not caught
     * here.
     */
    public DownLoadInfo queryProgressById(String md5) {
        return getDownLoadInfoDao().load(md5);
    }

    /**
     * 查询某用户的所有数据
     *
     * @param uid
     * @return
     */
    public List<DownLoadInfo> queryAllDataByUid(String uid) {
        // Only building the query is guarded: null comes back when building fails, while an
        // exception from list() below reaches the caller.
        Query<DownLoadInfo> downLoadInfoQuery;
        try {
            downLoadInfoQuery = getDownLoadInfoDao().queryBuilder().where(DownLoadInfoDao.Properties.Uid.eq(uid)).build();
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
            return null;
        }
        return downLoadInfoQuery.list();
    }

    /**
     * Returns every DownLoadInfo row regardless of user, in table order, without catching
     * exceptions.
     */
    public List<DownLoadInfo> queryAllData() {
        List<DownLoadInfo> downLoadInfos = getDownLoadInfoDao().loadAll();
        for (int i = 0; i < downLoadInfos.size(); i++) {
        }
        return downLoadInfos;
    }

    /**
     * All rows for the user with no ordering; exceptions propagate.
     */
    public List<DownLoadInfo> getDownLoaded(String uid) {

        return getDownLoadInfoDao().queryBuilder()
                .where(DownLoadInfoDao.Properties.Uid.eq(uid))
                .list();

    }

    /**
     * The sql text and params go straight to greenDAO's queryRaw, which uses the text as the
     * query's WHERE part and binds params to its placeholders; callers must write SQL that fits
     * that form.
     */
    public List<DownLoadInfo> queryDownLoadInfoByParams(String sql, String... params) {
        return getDownLoadInfoDao().queryRaw(sql, params);
    }

    /**
     * Rows for the user sorted by Position ascending, the ordering used for display lists.
     */
    public List<DownLoadInfo> select(String uid) {

        return getDownLoadInfoDao().queryBuilder()
                .where(DownLoadInfoDao.Properties.Uid.eq(uid))
                .orderAsc(DownLoadInfoDao.Properties.Position)
                .list();
    }


    /**
     * Dispatches each selected course to the delete path for its kind, always clearing videos:
     * team study goes to the recruit-id delete, type 3 to the live-course delete, anything else to
     * the self-course delete by key. uid is only passed on in the team-study branch.
     */
    public void deleteList(String uid, List<CourseDownloadModel> deleteList) {
        for (CourseDownloadModel courseDownloadModel : deleteList) {
            // 如果是团队学习版本，直接去走之前的逻辑
            if (courseDownloadModel.isTeamStudy()) {
                // For team study the model's course-or-recruit id is used as the recruit id and
                // getCourseIdFor2B as the course id, matching the three-column lookup in
                // deleteByRecuridId1.
                deleteByRecuridId(uid,
                        courseDownloadModel.getCourseOrRecruitId(),
                        courseDownloadModel.getCourseIdFor2B(),
                        true);
            } else {
                if (courseDownloadModel.getType() == 3) {
                    // 直播课
                    deleteLiveCourseDownloadInfo(courseDownloadModel.getKey(), true);
                } else {
                    deleteSelfCourseDownloadInfo(courseDownloadModel.getKey(), true);
                }
            }
        }
    }


    /**
     * For a self-study course with isClearCourse set, the whole course is deleted through its key
     * built from uid and courseId, and deleteList is not read at all. Otherwise each chapter model
     * is deleted by its own kind.
     */
    public void deleteChapterList(boolean isTeamStudy, String uid, String courseId, List<ChapterDownloadModel> deleteList, boolean isClearCourse) {
        if (!isTeamStudy) {
            if (isClearCourse) {
                deleteSelfCourseDownloadInfo(SelfCourseDownloadInfo.createKey(uid, courseId), true);
                return;
            }
        }

        // The object carried by each model must match its kind, because the casts below throw
        // ClassCastException otherwise, and nothing here catches it.
        for (ChapterDownloadModel chapterDownloadModel : deleteList) {
            if (chapterDownloadModel.isTeamStudy()) {
                DownLoadInfo downLoadInfo = (DownLoadInfo) chapterDownloadModel.getObject();
                // Team-study chapters are deleted by key without the try-and-close handling of the
                // other branches, so an exception here stops the loop and reaches the caller.
                getDownLoadInfoDao().deleteByKey(downLoadInfo.getKey());
                if (!StringUtils.isEmpty(downLoadInfo.getLocalPath())) {
                    FileUtils.deleteVideoDir(downLoadInfo.getLocalPath());
                }
            } else {
                if (chapterDownloadModel.getType() == 3) {
                    // 直播课下载
                    LiveChapterDownLoadInfo liveChapterDownLoadInfo = (LiveChapterDownLoadInfo) chapterDownloadModel.getObject();
                    // The folder is removed only after the row delete reports success, so a failed
                    // delete keeps both row and files for a later retry.
                    if (deleteLiveChapterDownloadInfo(liveChapterDownLoadInfo)) {
                        if (!StringUtils.isEmpty(liveChapterDownLoadInfo.getLocalPath())) {
                            FileUtils.deleteVideoDir(liveChapterDownLoadInfo.getLocalPath());
                        }
                    }
                } else {
                    // 大学堂下载
                    SelfChapterDownloadInfo selfChapterDownloadInfo = (SelfChapterDownloadInfo) chapterDownloadModel.getObject();
                    // Same order as the live branch: the row first, then the folder only on
                    // success and only when a local path is recorded.
                    if (deleteSelfChapterDownloadInfo(selfChapterDownloadInfo)) {
                        if (!StringUtils.isEmpty(selfChapterDownloadInfo.getLocalPath())) {
                            FileUtils.deleteVideoDir(selfChapterDownloadInfo.getLocalPath());
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns the user's self-study course rows, an empty list when there are none, or null when
     * the query throws; callers must handle both.
     */
    public List<SelfCourseDownloadInfo> selectSelfCourse(String uid) {
        try {
            return GreenDaoManager.getInstance().getDaoSession().getSelfCourseDownloadInfoDao().
                    queryBuilder().where(SelfCourseDownloadInfoDao.Properties.Uid.eq(uid)).list();
        } catch (Exception e) {
            LogCatUtil.ELog(TAG, "selectSelfCourse e: " + e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Finds the course row by its composite Key; null means either no row or a failed query.
     */
    public SelfCourseDownloadInfo selectSelfCourseSingle(String key) {
        try {
            return GreenDaoManager.getInstance().getDaoSession().getSelfCourseDownloadInfoDao().
                    queryBuilder().where(SelfCourseDownloadInfoDao.Properties.Key.eq(key)).unique();
        } catch (Exception e) {
            LogCatUtil.ELog(TAG, "selectSelfCourseSingle e: " + e.getLocalizedMessage());
        }
        return null;
    }


    /**
     * Looks in the live chapter table by Key; unique() throws when more than one row matches,
     * which is logged and turned into null.
     */
    public LiveChapterDownLoadInfo selectLiveCourseSingle(String key) {
        try {
            return GreenDaoManager.getInstance().getDaoSession().getLiveChapterDownLoadInfoDao().
                    queryBuilder().where(LiveChapterDownLoadInfoDao.Properties.Key.eq(key)).unique();
        } catch (Exception e) {
            LogCatUtil.ELog(TAG, "selectLiveCourseSingle e: " + e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * 插入或者更新课表下载信息（课程可以只缓存一次）
     *
     * @param uid
     * @param courseInfo
     */
    public void insertOrUpdateSelfCourseDownloadInfo(String uid, CourseInfoBean.CourseInfo courseInfo) {
        // The key comes from uid and courseId, so repeated caching of the same course for the same
        // user always lands on one row.
        try {
            String key = SelfCourseDownloadInfo.createKey(uid, courseInfo.courseId);
            SelfCourseDownloadInfo selfCourseDownloadInfo = GreenDaoManager.getInstance().getDaoSession().getSelfCourseDownloadInfoDao().queryBuilder().where(SelfCourseDownloadInfoDao.Properties.Key.eq(key)).unique();
            if (selfCourseDownloadInfo == null) {
                // 第一次插入
                GreenDaoManager.getInstance().getDaoSession().getSelfCourseDownloadInfoDao().insert(new SelfCourseDownloadInfo(uid, courseInfo));
            } else {
                // An existing row is refreshed in memory from the new course info and then written
                // back, keeping its identity.
                selfCourseDownloadInfo.updateCourse(courseInfo);
                GreenDaoManager.getInstance().getDaoSession().getSelfCourseDownloadInfoDao().update(selfCourseDownloadInfo);
            }
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
            LogCatUtil.ELog(TAG, "insertOrUpdateSelfCourseDownloadInfo e: " + e.getLocalizedMessage());
        }
    }

    /**
     * 删除课程下载信息
     *
     * @param selfCourseDownloadInfo
     * @return
     */
    public boolean deleteSelfCourseDownloadInfo(SelfCourseDownloadInfo selfCourseDownloadInfo, boolean isClearVideo) {
        // The course row is deleted before its chapters. If a chapter delete fails, that chapter
        // row and its files stay, yet the method still returns true; false comes only from an
        // exception outside deleteSelfChapterDownloadInfo.
        try {
            GreenDaoManager.getInstance().getDaoSession().getSelfCourseDownloadInfoDao().delete(selfCourseDownloadInfo);

            // Chapters are found by the course row's uid and courseId, so that row must carry both
            // values.
            List<SelfChapterDownloadInfo> selfChapterDownloadInfos = selectSelfChapter(selfCourseDownloadInfo.getUid(), selfCourseDownloadInfo.getCourseId());

            // selectSelfChapter returns null when its query throws, in which case no chapter is
            // touched.
            if (selfChapterDownloadInfos != null) {
                for (SelfChapterDownloadInfo selfChapterDownloadInfo : selfChapterDownloadInfos) {
                    if (deleteSelfChapterDownloadInfo(selfChapterDownloadInfo)) {
                        if (isClearVideo) {
                            if (!StringUtils.isEmpty(selfChapterDownloadInfo.getLocalPath())) {
                                FileUtils.deleteVideoDir(selfChapterDownloadInfo.getLocalPath());
                            }
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
            LogCatUtil.ELog(TAG, "deleteSelfCourseDownloadInfo e: " + e.getLocalizedMessage());
            return false;
        }
    }


    /**
     * 删除课程下载信息
     *
     * @param key
     * @return
     */
    public boolean deleteSelfCourseDownloadInfo(String key, boolean isClearVideo) {
        // A key with no matching course row counts as success and returns true, so deleting an
        // already removed course is harmless.
        try {
            SelfCourseDownloadInfo selfCourseDownloadInfo = selectSelfCourseSingle(key);
            if (selfCourseDownloadInfo != null) {
                return deleteSelfCourseDownloadInfo(selfCourseDownloadInfo, isClearVideo);
            }
            return true;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
            LogCatUtil.ELog(TAG, "deleteSelfCourseDownloadInfo e: " + e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * 删除直播课下载信息
     *
     * @param key
     * @param isClearVideo
     * @return
     */
    public boolean deleteLiveCourseDownloadInfo(String key, boolean isClearVideo) {
        // The key selects one live chapter row only to learn its uid and live course id; every
        // chapter of that course is then deleted together with its local folder.
        try {
            LiveChapterDownLoadInfo liveChapterDownLoadInfo = selectLiveCourseSingle(key);
            // No row for the key means nothing is cached, which is treated as a successful delete.
            if (liveChapterDownLoadInfo == null) {
                return true;
            }
            // When the live course id is null, selectLiveChapter throws before its own try; the
            // exception is caught below and the method returns false.
            List<LiveChapterDownLoadInfo> list = selectLiveChapter(liveChapterDownLoadInfo.getUid(), liveChapterDownLoadInfo.getLiveCourseId());
            for (LiveChapterDownLoadInfo liveChapterDownLoadInfo1 : list) {
                if (liveChapterDownLoadInfo1 != null) {
                    if (deleteLiveChapterDownloadInfo(liveChapterDownLoadInfo1)) {
                        if (!StringUtils.isEmpty(liveChapterDownLoadInfo1.getLocalPath())) {
                            FileUtils.deleteVideoDir(liveChapterDownLoadInfo1.getLocalPath());

                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
            LogCatUtil.ELog(TAG, "deleteSelfCourseDownloadInfo e: " + e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * 删除所有课程下载信息
     *
     * @param selfCourseDownloadInfoList
     * @return
     */
    public boolean deleteSelfCourseDownloadInfos(List<SelfCourseDownloadInfo> selfCourseDownloadInfoList) {
        // Deletes only the given course rows in one transaction; their chapter rows and video
        // files stay.
        try {
            GreenDaoManager.getInstance().getDaoSession().getSelfCourseDownloadInfoDao().deleteInTx(selfCourseDownloadInfoList);
            return true;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
            LogCatUtil.ELog(TAG, "deleteSelfCourseDownloadInfo e: " + e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * 查询个人学习章节下载信息
     *
     * @param uid
     * @return
     */
    public List<SelfChapterDownloadInfo> selectSelfChapter(String uid) {
        // All self-study chapter rows of the user across courses, or null when the query fails.
        try {
            return GreenDaoManager.getInstance().getDaoSession().getSelfChapterDownloadInfoDao().queryBuilder().where(SelfChapterDownloadInfoDao.Properties.Uid.eq(uid)).list();
        } catch (Exception e) {
            LogCatUtil.ELog(TAG, "selectSelfChapter e: " + e.getLocalizedMessage());
        }
        return null;
    }


    /**
     * 查询直播课下载信息
     *
     * @param uid
     * @return
     */
    public List<LiveChapterDownLoadInfo> selectLiveChapter(String uid) {
        // All live chapter rows of the user across live courses, or null when the query fails.
        try {
            return GreenDaoManager.getInstance().getDaoSession().getLiveChapterDownLoadInfoDao().queryBuilder().where(LiveChapterDownLoadInfoDao.Properties.Uid.eq(uid)).list();
        } catch (Exception e) {
            LogCatUtil.ELog(TAG, "selectLiveChapter e: " + e.getLocalizedMessage());
        }
        return null;
    }


    /**
     * 查询某个直播课的缓存
     *
     * @param uid      用户
     * @param courseId 直播课
     * @return
     */
    public List<LiveChapterDownLoadInfo> selectLiveChapter(String uid, String courseId) {
        // 课程id为0时，同时匹配课程id为空的记录
        if (courseId.equals("0")) {
            try {
                // whereOr adds one parenthesised OR condition joined with AND, giving Uid = uid
                // AND (LiveCourseId IS NULL OR LiveCourseId = '0'), so rows saved without a course
                // id are treated as belonging to course "0".
                return GreenDaoManager.getInstance()
                        .getDaoSession()
                        .getLiveChapterDownLoadInfoDao()
                        .queryBuilder()
                        .where(LiveChapterDownLoadInfoDao.Properties.Uid.eq(uid))
                        .whereOr(LiveChapterDownLoadInfoDao.Properties.LiveCourseId.isNull(), LiveChapterDownLoadInfoDao.Properties.LiveCourseId.eq(courseId))
                        .list();
            } catch (Exception e) {
                LogCatUtil.ELog(TAG, "selectLiveChapter e: " + e.getLocalizedMessage());
            }
            return null;
        }
        try {
            // For any other id, for example "42", both conditions must match exactly and rows with
            // a null course id are excluded.
            return GreenDaoManager.getInstance()
                    .getDaoSession()
                    .getLiveChapterDownLoadInfoDao()
                    .queryBuilder()
                    .where(LiveChapterDownLoadInfoDao.Properties.Uid.eq(uid))
                    .where(LiveChapterDownLoadInfoDao.Properties.LiveCourseId.eq(courseId))
                    .list();
        } catch (Exception e) {
            LogCatUtil.ELog(TAG, "selectLiveChapter e: " + e.getLocalizedMessage());
        }
        return null;
    }


    /**
     * 查询个人学习某课程下的章节下载信息
     *
     * @param uid
     * @param courseId
     * @return
     */
    public List<SelfChapterDownloadInfo> selectSelfChapter(String uid, String courseId) {
        // Chapters of one course for one user, sorted by Position ascending;
        // deleteSelfCourseDownloadInfo uses this to find the chapters to remove.
        try {
            return GreenDaoManager.getInstance().getDaoSession().getSelfChapterDownloadInfoDao().queryBuilder()
                    .where(SelfChapterDownloadInfoDao.Properties.Uid.eq(uid))
                    .where(SelfChapterDownloadInfoDao.Properties.CourseId.eq(courseId))
                    .orderAsc(SelfChapterDownloadInfoDao.Properties.Position)
                    .list();
        } catch (Exception e) {
            LogCatUtil.ELog(TAG, "selectSelfChapter e: " + e.getLocalizedMessage());
        }
        return null;
    }


    /**
     * 单个章节查询
     *
     * @param key
     * @return
     */
    public SelfChapterDownloadInfo selectSelfChapterSingle(String key) {
        // Returns the chapter row for the key, or null when none matches or the query fails.
        try {
            return GreenDaoManager.getInstance().getDaoSession().getSelfChapterDownloadInfoDao().queryBuilder().where(SelfChapterDownloadInfoDao.Properties.Key.eq(key))
                    .unique();
        } catch (Exception e) {
            LogCatUtil.ELog(TAG, "selectSelfChapter e: " + e.getLocalizedMessage());
        }
        return null;
    }


    /**
     * 查询单个直播课章节缓存
     *
     * @param key
     * @return
     */
    public SelfChapterDownloadInfo selectLiveChapterSingle(String key) {
        // Returns the SelfChapterDownloadInfo row whose Key matches, or null when none matches or
        // the query throws.
        try {
            return GreenDaoManager.getInstance().getDaoSession().getSelfChapterDownloadInfoDao().queryBuilder().where(SelfChapterDownloadInfoDao.Properties.Key.eq(key))
                    .unique();
        } catch (Exception e) {
            LogCatUtil.ELog(TAG, "selectSelfChapter e: " + e.getLocalizedMessage());
        }
        return null;
    }


    /**
     * 更新个人学习视频缓存
     *
     * @param selfChapterDownloadInfo
     */
    public void insertOrUpdateSelfChapterDownloadInfo(SelfChapterDownloadInfo selfChapterDownloadInfo) {
        // The existence check is by Key, but the update writes the passed object, so it must carry
        // the stored row's primary key for the update to hit that row.
        try {
            SelfChapterDownloadInfo unique = GreenDaoManager.getInstance().getDaoSession().getSelfChapterDownloadInfoDao().queryBuilder().where(SelfChapterDownloadInfoDao.Properties.Key.eq(selfChapterDownloadInfo.getKey())).unique();
            if (unique == null) {
                GreenDaoManager.getInstance().getDaoSession().getSelfChapterDownloadInfoDao().insert(selfChapterDownloadInfo);
            } else {
                GreenDaoManager.getInstance().getDaoSession().getSelfChapterDownloadInfoDao().update(selfChapterDownloadInfo);
            }
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
            LogCatUtil.ELog(TAG, "insertOrUpdateSelfChapterDownloadInfo e: " + e.getLocalizedMessage());
        }
    }


    /**
     * 更新个人学习视频缓存
     *
     * @param uid
     * @param courseId
     * @param chapter
     * @param downloadUrl
     * @param localPath
     * @param position
     * @return
     */
    public SelfChapterDownloadInfo insertOrUpdateSelfChapterDownloadInfo(String uid, String courseId, CourseInfoBean.Lesson chapter, String downloadUrl, String localPath, int position) {
        try {
            // The chapter key is built from the course key and the lesson's videoId, so the same
            // lesson in the same course for the same user always maps to one row.
            String key = SelfChapterDownloadInfo.createKey(SelfCourseDownloadInfo.createKey(uid, courseId), chapter.videoId);

            SelfChapterDownloadInfo unique = GreenDaoManager.getInstance().getDaoSession().getSelfChapterDownloadInfoDao().queryBuilder().where(SelfChapterDownloadInfoDao.Properties.Key.eq(key)).unique();
            if (unique == null) {
                GreenDaoManager.getInstance().getDaoSession().getSelfChapterDownloadInfoDao().insert(new SelfChapterDownloadInfo(uid, courseId, chapter, downloadUrl, localPath, position));
                // After an insert the row is read back by key, so the caller receives the stored
                // entity rather than the constructed one.
                return GreenDaoManager.getInstance().getDaoSession().getSelfChapterDownloadInfoDao().queryBuilder().where(SelfChapterDownloadInfoDao.Properties.Key.eq(key)).unique();
            } else {
                // An existing row is updated in place with the new url, path and position, and
                // that same object is returned.
                unique.update(chapter, downloadUrl, localPath, position);
                GreenDaoManager.getInstance().getDaoSession().getSelfChapterDownloadInfoDao().update(unique);
                return unique;
            }
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
            LogCatUtil.ELog(TAG, "insertOrUpdateSelfChapterDownloadInfo e: " + e.getLocalizedMessage());
        }
        // Reached only after an exception; callers must treat null as a failed write.
        return null;
    }


    /**
     * 更新某个直播课缓存
     *
     * @param liveChapterDownLoadInfo
     */
    public void insertOrUpdateLiveChapterDownLoadInfo(LiveChapterDownLoadInfo liveChapterDownLoadInfo) {
        try {
            // insertOrReplace matches on the entity's primary key, so no prior lookup is needed.
            GreenDaoManager.getInstance().getDaoSession().getLiveChapterDownLoadInfoDao().insertOrReplace(liveChapterDownLoadInfo);
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
            LogCatUtil.ELog(TAG, "insertOrUpdateLiveChapterDownLoadInfo e: " + e.getLocalizedMessage());
        }
    }


    /**
     * Writes all chapter rows in one transaction; true only when the whole batch is written.
     */
    public boolean updateSelfMultiData(final List<SelfChapterDownloadInfo> selfChapterDownloadInfos) {
        boolean flag = false;
        try {
            GreenDaoManager.getInstance()
                    .getDaoSession()
                    .getSelfChapterDownloadInfoDao().updateInTx(selfChapterDownloadInfos);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            daoManager.closeConnection();
        }
        return flag;
    }


    /**
     * Same batching as updateSelfMultiData for live chapter rows.
     */
    public boolean updateLiveMultiData(final List<LiveChapterDownLoadInfo> liveChapterDownLoadInfos) {
        boolean flag = false;
        try {
            GreenDaoManager.getInstance()
                    .getDaoSession()
                    .getLiveChapterDownLoadInfoDao()
                    .updateInTx(liveChapterDownLoadInfos);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            daoManager.closeConnection();
        }
        return flag;
    }


    /**
     * Removes only the row; callers delete the local folder themselves after a true result.
     */
    public boolean deleteLiveChapterDownloadInfo(LiveChapterDownLoadInfo liveChapterDownLoadInfo) {
        try {
            GreenDaoManager.getInstance().getDaoSession().getLiveChapterDownLoadInfoDao().delete(liveChapterDownLoadInfo);
            return true;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
            LogCatUtil.ELog(TAG, "deleteSelfChapterDownloadInfo e: " + e.getLocalizedMessage());
            return false;
        }
    }


    /**
     * Clears the live chapter table for every user; files on disk are not removed.
     */
    public boolean deleteLiveChapterDownloadInfoAll() {
        try {
            GreenDaoManager.getInstance().getDaoSession().getLiveChapterDownLoadInfoDao().deleteAll();
            return true;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
            LogCatUtil.ELog(TAG, "deleteSelfChapterDownloadInfo e: " + e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * 删除个人学习章节下载信息
     *
     * @param selfChapterDownloadInfo
     * @return
     */
    public boolean deleteSelfChapterDownloadInfo(SelfChapterDownloadInfo selfChapterDownloadInfo) {
        // Returns false instead of throwing so callers can skip deleting the files of a row that
        // is still stored.
        try {
            GreenDaoManager.getInstance().getDaoSession().getSelfChapterDownloadInfoDao().delete(selfChapterDownloadInfo);
            return true;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
            LogCatUtil.ELog(TAG, "deleteSelfChapterDownloadInfo e: " + e.getLocalizedMessage());
            return false;
        }
    }


    /**
     * 删除多个个人学习章节下载信息
     *
     * @param selfChapterDownloadInfs
     * @return
     */
    public boolean deleteSelfChapterDownloadInfos(List<SelfChapterDownloadInfo> selfChapterDownloadInfs) {
        // Deletes the chapter rows in one transaction; files are left on disk.
        try {
            GreenDaoManager.getInstance().getDaoSession().getSelfChapterDownloadInfoDao().deleteInTx(selfChapterDownloadInfs);
            return true;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
            LogCatUtil.ELog(TAG, "deleteSelfChapterDownloadInfo e: " + e.getLocalizedMessage());
            return false;
        }
    }


    /**
     * 查询数据
     *
     * @param uid
     * @param recruiteId
     * @param courseId
     * @return
     */
    public synchronized List<DownLoadInfo> select(String uid, String recruiteId, String courseId) {
        // Returns null when uid or recruiteId is empty, and also when the query throws, since the
        // catch ignores the exception.
        try {
            if (StringUtils.isEmpty(recruiteId) || StringUtils.isEmpty(uid)) {
                return null;
            }

            // courseId is not checked for emptiness and is matched as given; results are sorted by
            // Position ascending.
            return getDownLoadInfoDao().queryBuilder().where(DownLoadInfoDao.Properties.Uid.eq(uid))
                    .where(DownLoadInfoDao.Properties.RecruitId.eq(recruiteId))
                    .where(DownLoadInfoDao.Properties.CourseId.eq(courseId))
                    .orderAsc(DownLoadInfoDao.Properties.Position)
                    .list();
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Asks the manager for the session on every call rather than caching the DAO, so each call
     * goes through getDaoSession.
     */
    public DownLoadInfoDao getDownLoadInfoDao() {
        return daoManager.getDaoSession().getDownLoadInfoDao();
    }

    /**
     * 更新当前时间
     *
     * @param downLoadInfo
     */
    public void updateCurrentTime(DownLoadInfo downLoadInfo) {
        // Writes the entity as it is; unlike updateLastTime it does not change lastUpdateTime, so
        // the caller sets any time fields first.
        getDownLoadInfoDao().update(downLoadInfo);
    }

    /**
     * Stamps the current time in milliseconds, then writes; exceptions from the update propagate.
     */
    public void updateLastTime(DownLoadInfo downLoadInfo) {
        downLoadInfo.setLastUpdateTime(System.currentTimeMillis());
        getDownLoadInfoDao().update(downLoadInfo);
    }

    /**
     * Every row matching all four ids gets the same progress value, and the list is then written
     * in one transaction. Exceptions are not caught here.
     */
    public void updateWatchPercent(int progressPer, String uid, String recruitId, String courseId, String videoId) {
        List<DownLoadInfo> list = getDownLoadInfoDao().queryBuilder().
                where(DownLoadInfoDao.Properties.Uid.eq(uid))
                .where(DownLoadInfoDao.Properties.RecruitId.eq(recruitId))
                .where(DownLoadInfoDao.Properties.CourseId.eq(courseId))
                .where(DownLoadInfoDao.Properties.VideoId.eq(videoId))
                .list();
        // No matching rows means there is nothing to write, and the method returns quietly.
        if (list == null || list.size() == 0) {
            return;
        }
        for (DownLoadInfo downLoadInfo : list) {
            downLoadInfo.setStudyProgress(progressPer);
        }
        getDownLoadInfoDao().insertOrReplaceInTx(list);
    }

    /**
     * 更新跳过片头时间
     *
     * @param uid
     * @param courseId
     * @param recruitId
     * @param skipTime
     * @return
     */
    public boolean updateSkipTime(String uid, String courseId, String recruitId, int skipTime) {
        // All rows of one course within one recruit id get the same skip time; each row is updated
        // on its own, so a failure midway leaves earlier rows changed.
        List<DownLoadInfo> deleteList = getDownLoadInfoDao().queryBuilder()
                .where(DownLoadInfoDao.Properties.Uid.eq(uid))
                .where(DownLoadInfoDao.Properties.CourseId.eq(courseId))
                .where(DownLoadInfoDao.Properties.RecruitId.eq(recruitId))
                .build().list();
        // false means no rows matched, not that a write failed; a failed write throws instead.
        if (deleteList == null || deleteList.size() <= 0) {
            return false;
        }
        for (DownLoadInfo info : deleteList) {
            info.setSkipTime(skipTime);
            getDownLoadInfoDao().update(info);
        }
        return true;
    }

    /**
     * A null uid empties the whole table, an empty uid deletes nothing, and any other uid deletes
     * that user's rows one by one. Video files stay on disk in every case.
     */
    public synchronized void clearDb(String uid) {
        try {

            if (uid == null) {
                LogCatUtil.DLog("college-tag", "delete: deleteAll");
                getDownLoadInfoDao().deleteAll();
            } else if (!StringUtils.isEmpty(uid)) {
                LogCatUtil.DLog("college-tag", "delete: clearDb");
                List<DownLoadInfo> deleteList = getDownLoadInfoDao().queryBuilder().where(DownLoadInfoDao.Properties.Uid.eq(uid)).list();
                if (deleteList != null && deleteList.size() > 0) {
                    for (DownLoadInfo info : deleteList) {
                        if (info != null) {
                            // deleteDownLoadData is synchronized on the same instance; Java
                            // monitors are reentrant, so calling it from here does not block.
                            deleteDownLoadData(info);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogCatUtil.ELog(TAG, "clearDb e: " + e.getLocalizedMessage());
        }
    }

    public synchronized void deleteByVideoId(String videoId, String recuritId) {
        try {

            // unique() throws when more than one row shares this video and recruit id; the
            // exception is swallowed and nothing is deleted.
            DownLoadInfo deleteList = getDownLoadInfoDao().queryBuilder()
                    .where(DownLoadInfoDao.Properties.VideoId.eq(videoId))
                    .where(DownLoadInfoDao.Properties.RecruitId.eq(recuritId)).unique();
            if (deleteList != null) {
                LogCatUtil.DLog("college-tag", "delete: deleteByVideoId");
                getDownLoadInfoDao().delete(deleteList);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the flag on the single row for this video and recruit id; no match, several matches or
     * a failed write all end silently.
     */
    public void updateFlag(int dbFlag, String videoId, String recruitId) {
        try {
            DownLoadInfo deleteList = getDownLoadInfoDao().queryBuilder()
                    .where(DownLoadInfoDao.Properties.VideoId.eq(videoId))
                    .where(DownLoadInfoDao.Properties.RecruitId.eq(recruitId)).unique();
            if (deleteList != null) {
                deleteList.setFlag(dbFlag);
                getDownLoadInfoDao().update(deleteList);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resets the flag to 0 for the row with this Id, so getDownLoadedByFlag, which selects flag 1,
     * no longer returns it.
     */
    public synchronized void updateFlag(String id) {
        try {

            DownLoadInfo deleteList = getDownLoadInfoDao().queryBuilder()
                    .where(DownLoadInfoDao.Properties.Id.eq(id)).unique();
            if (deleteList != null) {
                deleteList.setFlag(0);
                getDownLoadInfoDao().update(deleteList);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the user's rows whose flag is 1; exceptions propagate to the caller.
     */
    public synchronized List<DownLoadInfo> getDownLoadedByFlag(String uid) {
        return getDownLoadInfoDao().queryBuilder()
                .where(DownLoadInfoDao.Properties.Uid.eq(uid))
                .where(DownLoadInfoDao.Properties.Flag.eq(1))
                .list();
    }

    @Deprecated
    public synchronized void deleteByRecuridId(String uid, String recuritId) {
    }

    /**
     * Delegates to the private worker, holding this instance's lock for the whole delete.
     */
    public synchronized void deleteByRecuridId(String uid, String recuritId, String courseId, boolean clearVideo) {
        deleteByRecuridId1(uid, recuritId, courseId, clearVideo);
    }

    private synchronized void deleteByRecuridId1(String uid, String recuritId, String courseId, boolean clearVideo) {
        try {
            // Both ids must be non-empty, otherwise nothing is deleted; courseId is matched as
            // given.
            if (StringUtils.isEmpty(uid) || StringUtils.isEmpty(recuritId)) {
                return;
            }
            List<DownLoadInfo> deleteList = getDownLoadInfoDao().queryBuilder()
                    .where(DownLoadInfoDao.Properties.Uid.eq(uid))
                    .where(DownLoadInfoDao.Properties.RecruitId.eq(recuritId))
                    .where(DownLoadInfoDao.Properties.CourseId.eq(courseId))
                    .list();
            if (deleteList != null && deleteList.size() > 0) {
                for (DownLoadInfo downLoadInfo : deleteList) {
                    // Each row is deleted before its folder, and with clearVideo false only the
                    // rows go, leaving the downloaded files in place.
                    getDownLoadInfoDao().delete(downLoadInfo);
                    if (clearVideo) {
                        if (!StringUtils.isEmpty(downLoadInfo.getLocalPath())) {
                            FileUtils.deleteVideoDir(downLoadInfo.getLocalPath());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
