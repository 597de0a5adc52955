/*
 * Maps CourseInfo objects to rows of the COURSE_INFO table for greenDAO. createTable and dropTable
 * manage the table, the two bindValues methods write an entity's fields into an insert or update
 * statement, and readKey and the readEntity methods rebuild values from cursor rows. Properties,
 * the CREATE statement, the bind indexes and the cursor offsets all use the same column order, so
 * adding or moving a column means changing all four together. The id is the key, and
 * updateKeyAfterInsert copies the row id that SQLite assigns back into the entity.
 */
package com.cyvano.aries.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvano.aries.db.CourseInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE_INFO".
 */
public class CourseInfoDao extends AbstractDao<CourseInfo, Long> {

    public static final String TABLENAME = "COURSE_INFO";

    /**
     * Properties of entity CourseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, in the "_id" column. Property ordinals start at zero while
         * statement bind indexes start at 1, so ordinal n binds at n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property CourseId = new Property(2, String.class, "courseId", false, "COURSE_ID");
        public final static Property ChapterId = new Property(3, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property SectionId = new Property(4, String.class, "sectionId", false, "SECTION_ID");
        public final static Property VideoId = new Property(5, String.class, "videoId", false, "VIDEO_ID");
        /**
         * LastTime and LastUpdateTime are primitive longs with NOT NULL columns, so they are
         * always bound and never read back as null.
         */
        public final static Property LastTime = new Property(6, long.class, "lastTime", false, "LAST_TIME");
        public final static Property LastUpdateTime = new Property(7, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
    }


    public CourseInfoDao(DaoConfig config) {
        super(config);
    }
    
    public CourseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds on a database that already has the table;
        // with false it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"COURSE_ID\" TEXT," + // 2: courseId
                "\"CHAPTER_ID\" TEXT," + // 3: chapterId
                "\"SECTION_ID\" TEXT," + // 4: sectionId
                "\"VIDEO_ID\" TEXT," + // 5: videoId
                "\"LAST_TIME\" INTEGER NOT NULL ," + // 6: lastTime
                "\"LAST_UPDATE_TIME\" INTEGER NOT NULL );"); // 7: lastUpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseInfo entity) {
        // Clearing first means each bind skipped below stays NULL, instead of keeping a value
        // bound earlier on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the AUTOINCREMENT column gets a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(4, chapterId);
        }
 
        String sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindString(5, sectionId);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(6, videoId);
        }
        // Slots 7 and 8 hold the two NOT NULL timestamps and are bound even when they are zero.
        stmt.bindLong(7, entity.getLastTime());
        stmt.bindLong(8, entity.getLastUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(4, chapterId);
        }
 
        String sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindString(5, sectionId);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(6, videoId);
        }
        stmt.bindLong(7, entity.getLastTime());
        stmt.bindLong(8, entity.getLastUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the part of the row that starts at offset. For
        // example, offset 8 means this entity's columns follow eight other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CourseInfo readEntity(Cursor cursor, int offset) {
        // Builds a new object in constructor order. SQL NULL becomes null for the six object
        // columns, and the two long columns are read directly.
        CourseInfo entity = new CourseInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chapterId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sectionId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // videoId
            cursor.getLong(offset + 6), // lastTime
            cursor.getLong(offset + 7) // lastUpdateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSectionId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideoId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastTime(cursor.getLong(offset + 6));
        entity.setLastUpdateTime(cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CourseInfo entity, long rowId) {
        // Writes the SQLite row id back into the entity, so an entity inserted without an id now
        // has one; for example, the third row in a fresh table with no deletions gets 3.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CourseInfo entity) {
        // A null entity gives a null key instead of an error.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseInfo entity) {
        // Reports only whether an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls to rewrite existing rows by id.
        return true;
    }
    
}
