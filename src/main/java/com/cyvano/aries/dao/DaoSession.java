/*
 * Holds one DAO for each of the six entity types, all built on one database and on this session's
 * own copies of the configs that DaoMaster registered. The constructor clones each config, gives
 * it an identity scope, builds the DAO on it and registers that DAO under its entity class. clear
 * empties every scope, and the getters return the DAOs.
 */
package com.cyvano.aries.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.cyvano.aries.db.CourseInfo;
import com.cyvano.aries.db.DownLoadInfo;
import com.cyvano.aries.db.LiveChapterDownLoadInfo;
import com.cyvano.aries.db.ProgressInfo;
import com.cyvano.aries.db.SelfChapterDownloadInfo;
import com.cyvano.aries.db.SelfCourseDownloadInfo;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session clones, so the identity scope each one carries belongs to this session
     * and not to DaoMaster or to other sessions.
     */
    private final DaoConfig courseInfoDaoConfig;
    private final DaoConfig downLoadInfoDaoConfig;
    private final DaoConfig liveChapterDownLoadInfoDaoConfig;
    private final DaoConfig progressInfoDaoConfig;
    private final DaoConfig selfChapterDownloadInfoDaoConfig;
    private final DaoConfig selfCourseDownloadInfoDaoConfig;

    private final CourseInfoDao courseInfoDao;
    private final DownLoadInfoDao downLoadInfoDao;
    private final LiveChapterDownLoadInfoDao liveChapterDownLoadInfoDao;
    private final ProgressInfoDao progressInfoDao;
    private final SelfChapterDownloadInfoDao selfChapterDownloadInfoDao;
    private final SelfCourseDownloadInfoDao selfCourseDownloadInfoDao;

    /**
     * daoConfigMap must hold an entry for each of the six DAO classes, as DaoMaster's constructor
     * provides. A missing entry makes get return null, and the clone call then throws.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps this session's cache out of the master config
        // that later sessions clone.
        courseInfoDaoConfig = daoConfigMap.get(CourseInfoDao.class).clone();
        courseInfoDaoConfig.initIdentityScope(type);

        downLoadInfoDaoConfig = daoConfigMap.get(DownLoadInfoDao.class).clone();
        downLoadInfoDaoConfig.initIdentityScope(type);

        liveChapterDownLoadInfoDaoConfig = daoConfigMap.get(LiveChapterDownLoadInfoDao.class).clone();
        liveChapterDownLoadInfoDaoConfig.initIdentityScope(type);

        progressInfoDaoConfig = daoConfigMap.get(ProgressInfoDao.class).clone();
        progressInfoDaoConfig.initIdentityScope(type);

        selfChapterDownloadInfoDaoConfig = daoConfigMap.get(SelfChapterDownloadInfoDao.class).clone();
        selfChapterDownloadInfoDaoConfig.initIdentityScope(type);

        selfCourseDownloadInfoDaoConfig = daoConfigMap.get(SelfCourseDownloadInfoDao.class).clone();
        selfCourseDownloadInfoDaoConfig.initIdentityScope(type);

        courseInfoDao = new CourseInfoDao(courseInfoDaoConfig, this);
        downLoadInfoDao = new DownLoadInfoDao(downLoadInfoDaoConfig, this);
        liveChapterDownLoadInfoDao = new LiveChapterDownLoadInfoDao(liveChapterDownLoadInfoDaoConfig, this);
        progressInfoDao = new ProgressInfoDao(progressInfoDaoConfig, this);
        selfChapterDownloadInfoDao = new SelfChapterDownloadInfoDao(selfChapterDownloadInfoDaoConfig, this);
        selfCourseDownloadInfoDao = new SelfCourseDownloadInfoDao(selfCourseDownloadInfoDaoConfig, this);

        // Registering each DAO by its entity class lets the session's generic insert, update,
        // delete and load methods pick the right DAO from an object's class; for example, a
        // CourseInfo goes to courseInfoDao.
        registerDao(CourseInfo.class, courseInfoDao);
        registerDao(DownLoadInfo.class, downLoadInfoDao);
        registerDao(LiveChapterDownLoadInfo.class, liveChapterDownLoadInfoDao);
        registerDao(ProgressInfo.class, progressInfoDao);
        registerDao(SelfChapterDownloadInfo.class, selfChapterDownloadInfoDao);
        registerDao(SelfCourseDownloadInfo.class, selfCourseDownloadInfoDao);
    }
    
    /**
     * Empties the cached entities of all six DAOs, so the next load reads new objects from the
     * database. The stored rows are not touched.
     */
    public void clear() {
        courseInfoDaoConfig.clearIdentityScope();
        downLoadInfoDaoConfig.clearIdentityScope();
        liveChapterDownLoadInfoDaoConfig.clearIdentityScope();
        progressInfoDaoConfig.clearIdentityScope();
        selfChapterDownloadInfoDaoConfig.clearIdentityScope();
        selfCourseDownloadInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance for the whole life of the session.
     */
    public CourseInfoDao getCourseInfoDao() {
        return courseInfoDao;
    }

    public DownLoadInfoDao getDownLoadInfoDao() {
        return downLoadInfoDao;
    }

    public LiveChapterDownLoadInfoDao getLiveChapterDownLoadInfoDao() {
        return liveChapterDownLoadInfoDao;
    }

    public ProgressInfoDao getProgressInfoDao() {
        return progressInfoDao;
    }

    public SelfChapterDownloadInfoDao getSelfChapterDownloadInfoDao() {
        return selfChapterDownloadInfoDao;
    }

    public SelfCourseDownloadInfoDao getSelfCourseDownloadInfoDao() {
        return selfCourseDownloadInfoDao;
    }

}
