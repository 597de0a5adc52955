/*
 * Maps SelfCourseDownloadInfo objects to and from rows of the SELF_COURSE_DOWNLOAD_INFO SQLite
 * table for greenDAO's AbstractDao. One column order is shared by all the mapping code: Properties
 * ordinals 0 to 7, statement bind indexes 1 to 8 (SQL parameters count from 1), cursor offsets
 * offset+0 to offset+7, and the CREATE TABLE column list. Writes go through bindValues, reads go
 * through readEntity and readKey, and after an insert updateKeyAfterInsert copies the new row id
 * back into the entity. createTable and dropTable are static, so schema setup can call them
 * without a DAO instance.
 */
package com.cyvano.aries.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvano.aries.db.SelfCourseDownloadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SELF_COURSE_DOWNLOAD_INFO".
 */
public class SelfCourseDownloadInfoDao extends AbstractDao<SelfCourseDownloadInfo, Long> {

    public static final String TABLENAME = "SELF_COURSE_DOWNLOAD_INFO";

    /**
     * Properties of entity SelfCourseDownloadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position in a result row, and true marks
         * this as the primary key stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property CourseId = new Property(3, String.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(4, String.class, "courseName", false, "COURSE_NAME");
        public final static Property VerticalCourseImage = new Property(5, String.class, "verticalCourseImage", false, "VERTICAL_COURSE_IMAGE");
        public final static Property ShareUrl = new Property(6, String.class, "shareUrl", false, "SHARE_URL");
        /**
         * Type is a primitive int, so it has no null case; the column is NOT NULL and reads and
         * writes skip null checks.
         */
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
    }


    public SelfCourseDownloadInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SelfCourseDownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true a second call does nothing; with false SQLite raises an error if
        // the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A null _id makes SQLite assign the next row id. KEY is UNIQUE, so two rows with the same
        // non-null key cannot both be stored, though SQLite allows several NULL keys.
        db.execSQL("CREATE TABLE " + constraint + "\"SELF_COURSE_DOWNLOAD_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT UNIQUE ," + // 1: key
                "\"UID\" TEXT," + // 2: uid
                "\"COURSE_ID\" TEXT," + // 3: courseId
                "\"COURSE_NAME\" TEXT," + // 4: courseName
                "\"VERTICAL_COURSE_IMAGE\" TEXT," + // 5: verticalCourseImage
                "\"SHARE_URL\" TEXT," + // 6: shareUrl
                "\"TYPE\" INTEGER NOT NULL );"); // 7: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SELF_COURSE_DOWNLOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SelfCourseDownloadInfo entity) {
        // The statement is reused and null fields are skipped rather than bound, so clearing first
        // resets every parameter to NULL; without it a value left from the previous entity would
        // be written into this row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound (NULL), which lets SQLite pick the row id on insert.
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
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(5, courseName);
        }
 
        String verticalCourseImage = entity.getVerticalCourseImage();
        if (verticalCourseImage != null) {
            stmt.bindString(6, verticalCourseImage);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(7, shareUrl);
        }
        // Always bound, since a primitive int can never be null.
        stmt.bindLong(8, entity.getType());
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement; the two
     * must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SelfCourseDownloadInfo entity) {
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
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(5, courseName);
        }
 
        String verticalCourseImage = entity.getVerticalCourseImage();
        if (verticalCourseImage != null) {
            stmt.bindString(6, verticalCourseImage);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(7, shareUrl);
        }
        stmt.bindLong(8, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 when the _id column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SelfCourseDownloadInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, so a column added to the table must be added here at
        // the matching offset.
        SelfCourseDownloadInfo entity = new SelfCourseDownloadInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // courseId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // courseName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // verticalCourseImage
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shareUrl
            cursor.getInt(offset + 7) // type
        );
        return entity;
    }
     
    /**
     * Fills an existing entity in place from the cursor row, with the same offsets and null
     * handling as the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, SelfCourseDownloadInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCourseName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVerticalCourseImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShareUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SelfCourseDownloadInfo entity, long rowId) {
        // Stores the row id SQLite assigned, so an entity inserted with a null id carries its key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SelfCourseDownloadInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SelfCourseDownloadInfo entity) {
        // Expects a non-null entity; true only when an id has been set or read back.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
