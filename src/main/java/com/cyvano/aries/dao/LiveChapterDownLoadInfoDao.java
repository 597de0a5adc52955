/*
 * Maps LiveChapterDownLoadInfo objects to rows of the LIVE_CHAPTER_DOWN_LOAD_INFO SQLite table for
 * greenDAO's AbstractDao, keyed by a Long row id that SQLite assigns. The static createTable and
 * dropTable build and remove the schema. The Properties ordinals fix each column's position, and
 * both bindValues overloads and both readEntity overloads follow that order: field n is bound at
 * statement index n+1 and read at cursor column offset+n. After an insert the base class passes
 * the new row id to updateKeyAfterInsert, which writes it back into the entity.
 */
package com.cyvano.aries.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvano.aries.db.LiveChapterDownLoadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type matches the nullable id field: an entity whose id is still null has not yet
 * been given a row id.
 */
public class LiveChapterDownLoadInfoDao extends AbstractDao<LiveChapterDownLoadInfo, Long> {

    /**
     * The same table name is also written out in the SQL strings of createTable and dropTable, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "LIVE_CHAPTER_DOWN_LOAD_INFO";

    /**
     * Properties of entity LiveChapterDownLoadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column is named _id rather than ID, so hand-written SQL must use _id even though the
         * field is id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property LiveId = new Property(3, String.class, "liveId", false, "LIVE_ID");
        public final static Property VideoId = new Property(4, String.class, "videoId", false, "VIDEO_ID");
        public final static Property LiveCourseName = new Property(5, String.class, "liveCourseName", false, "LIVE_COURSE_NAME");
        public final static Property LiveCourseId = new Property(6, String.class, "liveCourseId", false, "LIVE_COURSE_ID");
        public final static Property LiveName = new Property(7, String.class, "liveName", false, "LIVE_NAME");
        public final static Property LocalPath = new Property(8, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property VerticalCourseImage = new Property(9, String.class, "verticalCourseImage", false, "VERTICAL_COURSE_IMAGE");
        /**
         * VideoSize, VideoDuration, DownState, CurrentSize and IsEncrypt use primitive types,
         * matching their NOT NULL columns, so readEntity reads them without an isNull check.
         */
        public final static Property VideoSize = new Property(10, long.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property VideoDuration = new Property(11, long.class, "videoDuration", false, "VIDEO_DURATION");
        public final static Property VideoUrl = new Property(12, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property DownState = new Property(13, int.class, "downState", false, "DOWN_STATE");
        public final static Property CurrentSize = new Property(14, long.class, "currentSize", false, "CURRENT_SIZE");
        /**
         * The database has no boolean type, so this flag lives in an INTEGER column and is
         * converted both ways by bindValues and readEntity.
         */
        public final static Property IsEncrypt = new Property(15, boolean.class, "isEncrypt", false, "IS_ENCRYPT");
    }


    /**
     * Creates the DAO without a session; the two-argument constructor below also passes the
     * session to the base class.
     */
    public LiveChapterDownLoadInfoDao(DaoConfig config) {
        super(config);
    }
    
    public LiveChapterDownLoadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS, so running it against a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id stops SQLite from reusing the ids of deleted rows. KEY is UNIQUE,
        // so a second insert with the same non-null key fails with a constraint error, while any
        // number of rows may have a null key.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_CHAPTER_DOWN_LOAD_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT UNIQUE ," + // 1: key
                "\"UID\" TEXT," + // 2: uid
                "\"LIVE_ID\" TEXT," + // 3: liveId
                "\"VIDEO_ID\" TEXT," + // 4: videoId
                "\"LIVE_COURSE_NAME\" TEXT," + // 5: liveCourseName
                "\"LIVE_COURSE_ID\" TEXT," + // 6: liveCourseId
                "\"LIVE_NAME\" TEXT," + // 7: liveName
                "\"LOCAL_PATH\" TEXT," + // 8: localPath
                "\"VERTICAL_COURSE_IMAGE\" TEXT," + // 9: verticalCourseImage
                "\"VIDEO_SIZE\" INTEGER NOT NULL ," + // 10: videoSize
                "\"VIDEO_DURATION\" INTEGER NOT NULL ," + // 11: videoDuration
                "\"VIDEO_URL\" TEXT," + // 12: videoUrl
                "\"DOWN_STATE\" INTEGER NOT NULL ," + // 13: downState
                "\"CURRENT_SIZE\" INTEGER NOT NULL ," + // 14: currentSize
                "\"IS_ENCRYPT\" INTEGER NOT NULL );"); // 15: isEncrypt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_CHAPTER_DOWN_LOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveChapterDownLoadInfo entity) {
        // Nullable fields below are bound only when non-null. Clearing first resets every index to
        // NULL, so a reused statement cannot carry a value over from the previous entity.
        stmt.clearBindings();
 
        // A null id is left unbound, so the row goes in with _id NULL and SQLite assigns the next
        // row id, which updateKeyAfterInsert then copies into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String liveId = entity.getLiveId();
        if (liveId != null) {
            stmt.bindString(4, liveId);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(5, videoId);
        }
 
        String liveCourseName = entity.getLiveCourseName();
        if (liveCourseName != null) {
            stmt.bindString(6, liveCourseName);
        }
 
        String liveCourseId = entity.getLiveCourseId();
        if (liveCourseId != null) {
            stmt.bindString(7, liveCourseId);
        }
 
        String liveName = entity.getLiveName();
        if (liveName != null) {
            stmt.bindString(8, liveName);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(9, localPath);
        }
 
        String verticalCourseImage = entity.getVerticalCourseImage();
        if (verticalCourseImage != null) {
            stmt.bindString(10, verticalCourseImage);
        }
        // Primitive fields are bound on every call because their columns reject NULL.
        stmt.bindLong(11, entity.getVideoSize());
        stmt.bindLong(12, entity.getVideoDuration());
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(13, videoUrl);
        }
        stmt.bindLong(14, entity.getDownState());
        stmt.bindLong(15, entity.getCurrentSize());
        // Written as 1 or 0. Index 16 is Properties.IsEncrypt's ordinal 15 plus one.
        stmt.bindLong(16, entity.getIsEncrypt() ? 1L: 0L);
    }

    /**
     * Performs the same bindings as the DatabaseStatement overload, but on Android's
     * SQLiteStatement. The two must stay identical in index order and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveChapterDownLoadInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String liveId = entity.getLiveId();
        if (liveId != null) {
            stmt.bindString(4, liveId);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(5, videoId);
        }
 
        String liveCourseName = entity.getLiveCourseName();
        if (liveCourseName != null) {
            stmt.bindString(6, liveCourseName);
        }
 
        String liveCourseId = entity.getLiveCourseId();
        if (liveCourseId != null) {
            stmt.bindString(7, liveCourseId);
        }
 
        String liveName = entity.getLiveName();
        if (liveName != null) {
            stmt.bindString(8, liveName);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(9, localPath);
        }
 
        String verticalCourseImage = entity.getVerticalCourseImage();
        if (verticalCourseImage != null) {
            stmt.bindString(10, verticalCourseImage);
        }
        stmt.bindLong(11, entity.getVideoSize());
        stmt.bindLong(12, entity.getVideoDuration());
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(13, videoUrl);
        }
        stmt.bindLong(14, entity.getDownState());
        stmt.bindLong(15, entity.getCurrentSize());
        stmt.bindLong(16, entity.getIsEncrypt() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, 0 for a plain query. The
        // key is the first of them, and a NULL there becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LiveChapterDownLoadInfo readEntity(Cursor cursor, int offset) {
        // Field i is read at offset + i. For example, with offset 5, after another entity's five
        // columns in a join, isEncrypt comes from cursor column 20. Any nonzero short counts as
        // true, and the argument order must match the entity's constructor.
        LiveChapterDownLoadInfo entity = new LiveChapterDownLoadInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // liveId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // liveCourseName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // liveCourseId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // liveName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // localPath
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // verticalCourseImage
            cursor.getLong(offset + 10), // videoSize
            cursor.getLong(offset + 11), // videoDuration
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // videoUrl
            cursor.getInt(offset + 13), // downState
            cursor.getLong(offset + 14), // currentSize
            cursor.getShort(offset + 15) != 0 // isEncrypt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LiveChapterDownLoadInfo entity, int offset) {
        // Fills an existing instance instead of creating one, reading the same columns in the same
        // order as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLiveId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLiveCourseName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLiveCourseId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLiveName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocalPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVerticalCourseImage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVideoSize(cursor.getLong(offset + 10));
        entity.setVideoDuration(cursor.getLong(offset + 11));
        entity.setVideoUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDownState(cursor.getInt(offset + 13));
        entity.setCurrentSize(cursor.getLong(offset + 14));
        entity.setIsEncrypt(cursor.getShort(offset + 15) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LiveChapterDownLoadInfo entity, long rowId) {
        // Example: inserting an entity with a null id into an empty table gives rowId 1, so the
        // entity's id becomes 1 and 1 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LiveChapterDownLoadInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LiveChapterDownLoadInfo entity) {
        // True once an id is present, whether set by the caller or by updateKeyAfterInsert; the
        // base class's save uses this to choose update over insert.
        return entity.getId() != null;
    }    

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns a fixed true, which tells the base class that entities of this type may be
        // changed after loading.
        return true;
    }
    
}
