/*
 * Wraps the CourseInfo table reached through the session of GreenDaoManager. It offers boolean
 * write methods and list-returning queries. Each write fetches the DAO anew, runs one call in a
 * try block, and on any exception closes the manager's connection, prints the trace and returns
 * false. Queries filter by user, course, chapter and section ids. Only getCourseListByCourseId
 * catches exceptions, returning null; the other queries let them propagate.
 */
package com.cyvano.aries.db;

import com.cyvano.aries.dao.CourseInfoDao;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.List;

public class CourseStudyDao {
    private final GreenDaoManager daoManager;
    /**
     * Created lazily by getInstance on the first call that finds it null; later calls return this
     * same object.
     */
    private static CourseStudyDao mDownDao = null;

    public static CourseStudyDao getInstance() {
        if (mDownDao == null) {
            mDownDao = new CourseStudyDao();
        }
        return mDownDao;
    }

    public CourseStudyDao() {
        daoManager = GreenDaoManager.getInstance();
    }

    /**
     * Looked up from the manager's current session on every call rather than cached, so each
     * operation uses whatever session the manager holds at that moment.
     */
    public CourseInfoDao getCourseStudyDao() {
        return daoManager.getDaoSession().getCourseInfoDao();
    }

    public boolean insertOrReplaceData(CourseInfo downLoadInfo) {
        boolean flag = false;
        try {
            // recordNow : 数据返回的rowId 如果是-1 说明插入失败
            long recordNow = getCourseStudyDao().insertOrReplace(downLoadInfo);
            // insertOrReplace overwrites a row with the same primary key, and a returned rowId of
            // -1 counts as failure.
            flag = recordNow != -1;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 插入课程信息
     *
     * @param downLoadInfo
     */
    public boolean insertData(CourseInfo downLoadInfo) {
        boolean flag = false;
        try {
            LogCatUtil.DLog("college-tag", " insertOrReplaceData...");
            // recordNow : 数据返回的rowId 如果是-1 说明插入失败
            long recordNow = getCourseStudyDao().insert(downLoadInfo);
            flag = recordNow != -1;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * The flag only reports that update threw no exception, not that a row was matched;
     * synchronized serializes this with deleteCourseData but not with the insert methods.
     */
    public synchronized boolean updateCourseData(CourseInfo downLoadInfo) {
        boolean flag = false;
        try {
            getCourseStudyDao().update(downLoadInfo);
            flag = true;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除课程信息
     *
     * @param downLoadInfo
     */
    public synchronized boolean deleteCourseData(CourseInfo downLoadInfo) {
        boolean flag = false;
        try {
            LogCatUtil.DLog("college-tag", "delete: deleteDownLoadData");
            getCourseStudyDao().delete(downLoadInfo);
            flag = true;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除所有信息
     */
    public boolean deleteAllData() {
        boolean flag = false;
        try {
            getCourseStudyDao().deleteAll();
            flag = true;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * 根据用户、课程、章节、小节获取课程信息
     */
    public List<CourseInfo> getCourseList(String uid, String courseId, String chapterId, String sectionId) {
        // The four conditions are combined with AND, so a row must match user, course, chapter and
        // section; no match yields an empty list.
        return getCourseStudyDao().queryBuilder()
                .where(CourseInfoDao.Properties.Uid.eq(uid), CourseInfoDao.Properties.CourseId.eq(courseId),
                        CourseInfoDao.Properties.ChapterId.eq(chapterId), CourseInfoDao.Properties.SectionId.eq(sectionId))
                .list();
    }

    /**
     * 根据courseId获取课程信息
     */
    public List<CourseInfo> getCourseListByCourseId(String CourseId, String uid) {
        try {
            // Sorted with the newest LastUpdateTime first; on failure this returns null rather
            // than an empty list, so callers must check for null.
            return getCourseStudyDao().queryBuilder()
                    .where(CourseInfoDao.Properties.CourseId.eq(CourseId), CourseInfoDao.Properties.Uid.eq(uid))
                    .orderDesc(CourseInfoDao.Properties.LastUpdateTime)
                    .list();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 根据用户信息获取课程列表
     */
    public List<CourseInfo> getCourseListByUid(String uid) {
        return getCourseStudyDao().queryBuilder()
                .where(CourseInfoDao.Properties.Uid.eq(uid))
                .list();
    }

    /**
     * 获取全部课程信息
     */
    public List<CourseInfo> getCourseList() {
        List<CourseInfo> list = getCourseStudyDao().queryBuilder().list();
        return list;
    }

    /**
     * 根据条件语句和参数查询
     */
    public List<CourseInfo> queryDownLoadInfoByParams(String where, String... params) {
        // The where text is appended right after the table's SELECT, so it must carry its own
        // WHERE keyword; params bind to its ? placeholders in order.
        List<CourseInfo> list = getCourseStudyDao().queryRaw(where, params);
        return list;
    }

}
