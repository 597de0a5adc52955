/*
 * Maps SelfChapterDownloadInfo objects to rows of SELF_CHAPTER_DOWNLOAD_INFO for greenDAO; each
 * holds ids, a chapter name, a video URL, a local path, sizes, a state and an encryption flag.
 * createTable and dropTable manage the table. The two bindValues methods copy the fourteen fields
 * into statement slots 1 to 14, and the readEntity methods rebuild objects from cursor columns
 * offset to offset + 13. Properties, the CREATE statement, the binds and the reads all share one
 * column order, so changing one means changing all. The row id is the key, and KEY is a separate
 * unique text column.
 */
package com.cyvano.aries.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvano.aries.db.SelfChapterDownloadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SELF_CHAPTER_DOWNLOAD_INFO".
 */
public class SelfChapterDownloadInfoDao extends AbstractDao<SelfChapterDownloadInfo, Long> {

    public static final String TABLENAME = "SELF_CHAPTER_DOWNLOAD_INFO";

    /**
     * Properties of entity SelfChapterDownloadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, in column "_id". Each ordinal is one less than the bind
         * index for the same field; for example, IsEncrypt has ordinal 13 and binds at 14.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Key maps to a text column with a UNIQUE constraint and is separate from the numeric id.
         */
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property CourseId = new Property(3, String.class, "courseId", false, "COURSE_ID");
        public final static Property VideoId = new Property(4, String.class, "videoId", false, "VIDEO_ID");
        public final static Property ChapterName = new Property(5, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property VideoUrl = new Property(6, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property LocalPath = new Property(7, String.class, "localPath", false, "LOCAL_PATH");
        /**
         * Position, TimeLength and DownState are Java ints stored in INTEGER columns and bound
         * through bindLong, which widens them without loss.
         */
        public final static Property Position = new Property(8, int.class, "position", false, "POSITION");
        public final static Property TimeLength = new Property(9, int.class, "timeLength", false, "TIME_LENGTH");
        public final static Property TotalSize = new Property(10, long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property CurrentSize = new Property(11, long.class, "currentSize", false, "CURRENT_SIZE");
        public final static Property DownState = new Property(12, int.class, "downState", false, "DOWN_STATE");
        /**
         * IsEncrypt is a boolean stored in an INTEGER column.
         */
        public final static Property IsEncrypt = new Property(13, boolean.class, "isEncrypt", false, "IS_ENCRYPT");
    }


    public SelfChapterDownloadInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SelfChapterDownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call runs on a database that already has the table; with false
        // it fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The six trailing columns are NOT NULL and map to Java primitives, so bindValues always
        // fills them and readEntity reads them without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"SELF_CHAPTER_DOWNLOAD_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT UNIQUE ," + // 1: key
                "\"UID\" TEXT," + // 2: uid
                "\"COURSE_ID\" TEXT," + // 3: courseId
                "\"VIDEO_ID\" TEXT," + // 4: videoId
                "\"CHAPTER_NAME\" TEXT," + // 5: chapterName
                "\"VIDEO_URL\" TEXT," + // 6: videoUrl
                "\"LOCAL_PATH\" TEXT," + // 7: localPath
                "\"POSITION\" INTEGER NOT NULL ," + // 8: position
                "\"TIME_LENGTH\" INTEGER NOT NULL ," + // 9: timeLength
                "\"TOTAL_SIZE\" INTEGER NOT NULL ," + // 10: totalSize
                "\"CURRENT_SIZE\" INTEGER NOT NULL ," + // 11: currentSize
                "\"DOWN_STATE\" INTEGER NOT NULL ," + // 12: downState
                "\"IS_ENCRYPT\" INTEGER NOT NULL );"); // 13: isEncrypt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SELF_CHAPTER_DOWNLOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SelfChapterDownloadInfo entity) {
        // Clearing first leaves every skipped nullable slot as NULL, instead of a value bound
        // earlier on this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        // Apart from the id, the key is the only column the table constrains. A second row with
        // the same non-null key makes the insert fail.
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(4, courseId);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(5, videoId);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(6, chapterName);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(7, videoUrl);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(8, localPath);
        }
        // Slots 9 to 14 are bound for every entity, so these columns never receive NULL.
        stmt.bindLong(9, entity.getPosition());
        stmt.bindLong(10, entity.getTimeLength());
        stmt.bindLong(11, entity.getTotalSize());
        stmt.bindLong(12, entity.getCurrentSize());
        stmt.bindLong(13, entity.getDownState());
        // true is stored as 1 and false as 0.
        stmt.bindLong(14, entity.getIsEncrypt() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SelfChapterDownloadInfo entity) {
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
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(4, courseId);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(5, videoId);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(6, chapterName);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(7, videoUrl);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(8, localPath);
        }
        stmt.bindLong(9, entity.getPosition());
        stmt.bindLong(10, entity.getTimeLength());
        stmt.bindLong(11, entity.getTotalSize());
        stmt.bindLong(12, entity.getCurrentSize());
        stmt.bindLong(13, entity.getDownState());
        stmt.bindLong(14, entity.getIsEncrypt() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset and gives null when it is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SelfChapterDownloadInfo readEntity(Cursor cursor, int offset) {
        // Fills the constructor in column order, and offset shifts all fourteen reads. For
        // example, offset 5 reads the id from column 5 and isEncrypt from column 18.
        SelfChapterDownloadInfo entity = new SelfChapterDownloadInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // courseId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chapterName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // videoUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // localPath
            cursor.getInt(offset + 8), // position
            cursor.getInt(offset + 9), // timeLength
            cursor.getLong(offset + 10), // totalSize
            cursor.getLong(offset + 11), // currentSize
            cursor.getInt(offset + 12), // downState
            cursor.getShort(offset + 13) != 0 // isEncrypt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SelfChapterDownloadInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChapterName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVideoUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocalPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPosition(cursor.getInt(offset + 8));
        entity.setTimeLength(cursor.getInt(offset + 9));
        entity.setTotalSize(cursor.getLong(offset + 10));
        entity.setCurrentSize(cursor.getLong(offset + 11));
        entity.setDownState(cursor.getInt(offset + 12));
        // Any nonzero stored value, not only 1, reads as true.
        entity.setIsEncrypt(cursor.getShort(offset + 13) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SelfChapterDownloadInfo entity, long rowId) {
        // Copies the row id returned by the insert into the entity, so later updates and deletes
        // by key find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SelfChapterDownloadInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SelfChapterDownloadInfo entity) {
        // True once an id is set, whether by an insert or by a load.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls, which find the row through the id.
        return true;
    }
    
}
