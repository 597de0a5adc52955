/*
 * Wraps the greenDAO ProgressInfoDao to store and look up ProgressInfo rows, reaching it through
 * the GreenDaoManager singleton on every call via getProgressInfoDao. Apart from
 * insertProgressData, the writes and the filtered list queries catch any exception, call
 * closeConnection on the manager, print the trace and report failure as false or null. Lookups by
 * key and raw queries let exceptions reach the caller. Rows are filtered on uid, course, recruit
 * and video ids, and an unUploadTime greater than zero marks a row still waiting to be uploaded.
 */
package com.cyvano.aries.db;

import com.cyvano.aries.dao.ProgressInfoDao;

import java.util.List;

import org.greenrobot.greendao.query.Query;

public class ProgressDao {

    /**
     * Shared instance, left null until getInstance first runs.
     */
    private static ProgressDao mProgressDao = null;

    /**
     * Taken once when this object is built, so every DAO call below goes through the same manager.
     */
    private final GreenDaoManager daoManager = GreenDaoManager.getInstance();

    public static ProgressDao getInstance() {
        // The first call creates the instance; every later call returns that same object.
        if (mProgressDao == null) {
            mProgressDao = new ProgressDao();
        }
        return mProgressDao;
    }

    /**
     * 插入数据
     *
     * @param userInfo 实体类
     * @return true 插入成功，false 插入失败
     */
    private boolean insertProgressData(ProgressInfo userInfo) {
        // greenDAO insert returns the new row id, and any value other than -1 counts as success;
        // an exception such as a duplicate id is not caught here and reaches the caller.
        return getProgressInfoDao().insert(userInfo) != -1;
    }

    /**
     * 插入数据,存在更改，不存在插入
     */
    public boolean insertOrReplaceData(ProgressInfo userInfo) {
        try {
            // insertOrReplace overwrites any row with the same id, so saving one id twice leaves a
            // single row holding the later values.
            if (getProgressInfoDao().insertOrReplace(userInfo) != -1) {
                return true;
            }
        } catch (Exception e) {
            // On failure the manager's closeConnection is called before the trace is printed, and
            // false is returned.
            daoManager.closeConnection();
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 插入带list
     */
    public boolean insertOrReplaceMultiData(final List<ProgressInfo> list) {
        try {
            // runInTx on an async session queues the loop as one transaction on a background
            // thread, so true here means the work was queued, not that the rows are already
            // written.
            getProgressInfoDao().getSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (ProgressInfo progress:list
                         ) {
                        // Each item goes through the manager's DaoSession and replaces any stored
                        // row with the same id; an empty list queues a transaction that writes
                        // nothing.
                        daoManager.getDaoSession().insertOrReplace(progress);
                    }
                }
            });

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            daoManager.closeConnection();
        }
        return false;
    }

    /**
     * 修改数据
     *
     * @param userInfo 实体类
     * @return true 修改成功，false 修改失败
     */
    private boolean updateProgressData(ProgressInfo userInfo) {
        try {
            // The row is matched by the entity's id; true is returned whenever update throws
            // nothing.
            getProgressInfoDao().update(userInfo);
            return true;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 删除数据
     *
     * @param userInfo 实体类
     * @return true 删除成功，false 删除失败
     */
    public boolean deleteProgressData(ProgressInfo userInfo) {
        try {
            // Removal is by the entity's key; true is returned whenever delete throws nothing.
            getProgressInfoDao().delete(userInfo);
            return true;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
        }
        return false;
    }

    public boolean deleteAllData() {
        try {
            // Clears every ProgressInfo row for every uid, not only the current user's.
            getProgressInfoDao().deleteAll();
            return true;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
        }
        return false;
    }

    /**
     * id查询
     *
     * @param key id
     * @return 实体类
     */
    public ProgressInfo queryProgressById(String key) {
        // load looks up the primary key id and returns null when no row has it; exceptions are not
        // caught here.
        return getProgressInfoDao().load(key);
    }

    /**
     * 根据uid查询所有数据
     *
     * @return 实体类列表
     */
    public List<ProgressInfo> queryAllDataByUid(String uid) {
        try {
            // Filters on uid alone; list gives an empty list when nothing matches, so a null
            // result comes from the failure path.
            Query<ProgressInfo> query = getProgressInfoDao().queryBuilder()
                    .where(ProgressInfoDao.Properties.Uid.eq(uid))
                    .build();

            if (query != null) {
                return query.list();
            }
            return null;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据课程id、uid和recruitId查询所有数据
     *
     * @return 实体类列表
     */
    public List<ProgressInfo> queryAllDataByCourseId(String courseId, String uid,String recruitId) {
        try {
            // The three conditions are joined with AND, so a row must match courseId, uid and
            // recruitId together.
            Query<ProgressInfo> query = getProgressInfoDao().queryBuilder()
                    .where(ProgressInfoDao.Properties.CourseId.eq(courseId), ProgressInfoDao.Properties.Uid.eq(uid),
                            ProgressInfoDao.Properties.RecruitId.eq(recruitId))
                    .build();

            if (query != null) {
                return query.list();
            }
        } catch (Exception e) {
            e.printStackTrace();
            daoManager.closeConnection();
        }
        return null;
    }

    /**
     * 根据课程id标识查询待上传数据
     *
     * @param courseId 课程id
     * @return 实体类列表
     */
    public List<ProgressInfo> queryUploadDataByCourseId(String courseId, String uid) {
        try {
            // Example: for one course and uid, rows with unUploadTime 0 and 15 give a list holding
            // only the 15 row, since gt(0) keeps positive values.
            Query<ProgressInfo> query = getProgressInfoDao().queryBuilder()
                    .where(ProgressInfoDao.Properties.CourseId.eq(courseId)
                            , ProgressInfoDao.Properties.Uid.eq(uid),
                            ProgressInfoDao.Properties.UnUploadTime.gt(0))
                    .build();

            if (query != null) {
                return query.list();
            }
            return null;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据uid查询待上传数据
     *
     * @param uid 用户id
     * @return 实体类列表
     */
    public List<ProgressInfo> queryUnUploadCourseByUid(String uid) {
        try {
            // Same pending rule as above, but across every course of the uid.
            Query<ProgressInfo> query = getProgressInfoDao().queryBuilder()
                    .where(ProgressInfoDao.Properties.Uid.eq(uid),
                            ProgressInfoDao.Properties.UnUploadTime.gt(0))
                    .build();

            if (query != null) {
                return query.list();
            }
            return null;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据videoId查询，按观看百分比降序
     *
     * @param videoId 视频id
     * @return 实体类列表
     */
    public List<ProgressInfo> queryUserByName(String videoId) {
        try {
            // Filters on videoId, not on a name, and orders by watchPercent from high to low, e.g.
            // 90, 45, 0.
            Query<ProgressInfo> query = getProgressInfoDao().queryBuilder()
                    .where(ProgressInfoDao.Properties.VideoId.eq(videoId))
                    .orderDesc(ProgressInfoDao.Properties.WatchPercent)
                    .build();

            if (query != null) {
                return query.list();
            }
            return null;
        } catch (Exception e) {
            daoManager.closeConnection();
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按原始where条件查询
     */
    public List<ProgressInfo> queryProgressByParams(String where, String... params) {
        // The where string is raw SQL appended after greenDAO's select, and each params entry
        // binds to the next ? in order.
        return getProgressInfoDao().queryRaw(where, params);
    }


    public ProgressInfoDao getProgressInfoDao() {
        // Fetched from the manager's current DaoSession on every call rather than cached.
        return daoManager.getDaoSession().getProgressInfoDao();
    }

    public ProgressInfo getProgressInfoByKey(String key) {
        // Id is the entity's primary key, so at most one row matches; unique gives null when none
        // does.
        return getProgressInfoDao().queryBuilder().where(ProgressInfoDao.Properties.Id.eq(key)).unique();
    }

    public int getLastTime(String id){
        // Example: a stored row with currentTime 120 yields 120, while an unknown id yields 0, the
        // same as a row saved at position 0.
        ProgressInfo info = getProgressInfoDao().queryBuilder().where(ProgressInfoDao.Properties.Id.eq(id)).unique();

        if(info != null){
            return info.getCurrentTime();
        }

        return 0;

    }
}
