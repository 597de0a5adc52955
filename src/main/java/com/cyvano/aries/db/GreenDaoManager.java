/*
 * Keeps one lazily created instance that holds the SQLite helper and DaoSession for the
 * "aries_college.db" database. The private constructor opens the connection at once.
 * closeConnection sets both fields to null, and the next getDaoSession call opens a fresh
 * connection. Opening, fetching and closing are synchronized on the instance, so a close cannot
 * interleave with a reopen.
 */
package com.cyvano.aries.db;

import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.dao.DaoMaster;
import com.cyvano.aries.dao.DaoSession;

/**
 * greenDAO 数据库管理：打开数据库并持有 DaoSession
 */
public class GreenDaoManager {

    private static final String DB_NAME = "aries_college.db";

    /**
     * volatile makes the double-checked null test in getInstance see a fully constructed instance.
     */
    private static volatile GreenDaoManager mInstance;

    private MySQLiteOpenHelper mHelper;
    private DaoSession mDaoSession;

    private GreenDaoManager() {
        openConnection();
    }

    public static GreenDaoManager getInstance() {
        if (mInstance == null) {
            synchronized (GreenDaoManager.class) {
                if (mInstance == null) {
                    mInstance = new GreenDaoManager();
                }
            }
        }
        return mInstance;
    }

    private synchronized void openConnection() {
        mHelper = new MySQLiteOpenHelper(AriesApplication.getInstance().getApplication(), DB_NAME, null);
        DaoMaster daoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = daoMaster.newSession();
    }

    /**
     * 连接被关闭后再次取用时重新打开
     */
    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            openConnection();
        }
        return mDaoSession;
    }

    /**
     * 关闭数据库连接并清空缓存，出错的操作之后调用
     */
    public synchronized void closeConnection() {
        if (mDaoSession != null) {
            // Clearing empties the session's cached entities, so objects loaded before the close
            // are not handed back after a reopen.
            mDaoSession.clear();
            mDaoSession = null;
        }
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }
}
