/*
 * Extends the generated DevOpenHelper and overrides onUpgrade so that a schema version change
 * migrates existing tables. When the old and new versions match it logs and returns. When the
 * stored version is lower, it passes six DAO classes to MigrationHelper2.migrate. When the old
 * version is higher, as on a downgrade, nothing in this method runs.
 */
package com.cyvano.aries.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cyvano.aries.dao.CourseInfoDao;
import com.cyvano.aries.dao.DaoMaster;
import com.cyvano.aries.dao.DownLoadInfoDao;
import com.cyvano.aries.dao.LiveChapterDownLoadInfoDao;
import com.cyvano.aries.dao.ProgressInfoDao;
import com.cyvano.aries.dao.SelfChapterDownloadInfoDao;
import com.cyvano.aries.dao.SelfCourseDownloadInfoDao;
import com.lantalio.common.util.utils.LogCatUtil;

/**
 * 数据库升级会用到
 * 这里重写onUpgrade方法
 */

public class MySQLiteOpenHelper extends DaoMaster.DevOpenHelper {
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    public MySQLiteOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    //旧版本号 新版本号
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("onUpgrade", "  到底进没进这个方法啊 我操");
        // 版本号一致
        if (oldVersion == newVersion) {
            LogCatUtil.ELog("onUpgrade", "数据库是最新版本,无需升级");
            return;
        }
        // 版本号不一致,是老版本
        else if (oldVersion < newVersion) {
            LogCatUtil.ELog("onUpgrade", "开始数据库升级");
            // Only the DAO classes listed here are migrated, so an entity added later must be
            // appended to this list for its table to go through the upgrade.
            MigrationHelper2.migrate(db, ProgressInfoDao.class, DownLoadInfoDao.class, CourseInfoDao.class, SelfCourseDownloadInfoDao.class, SelfChapterDownloadInfoDao.class, LiveChapterDownLoadInfoDao.class);
            LogCatUtil.ELog("onUpgrade", "数据库升级成功");
        }
    }
}
