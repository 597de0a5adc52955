/*
 * Maps ProgressInfo objects to rows of the PROGRESS_INFO SQLite table for greenDAO's AbstractDao,
 * keyed by a String id that the caller supplies rather than a generated row id. createTable and
 * dropTable manage the schema. The Properties ordinals fix column order: field n is bound at
 * statement index n+1 and read at cursor column offset+n by both bindValues and both readEntity
 * overloads. Because the key comes from the entity itself, updateKeyAfterInsert ignores SQLite's
 * row id, hasKey is unsupported, and the id must be set before any write.
 */
package com.cyvano.aries.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvano.aries.db.ProgressInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String key type matches the TEXT primary key, which the database never fills in by itself.
 */
public class ProgressInfoDao extends AbstractDao<ProgressInfo, String> {

    /**
     * The table name is also spelled out in the SQL of createTable and dropTable, so all three
     * must change together.
     */
    public static final String TABLENAME = "PROGRESS_INFO";

    /**
     * Properties of entity ProgressInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ID is PRIMARY KEY and NOT NULL, so every entity needs a non-null id before it is
         * written, and a plain insert of an id that is already stored fails with a constraint
         * error.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property ChapterId = new Property(2, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property LessonId = new Property(3, String.class, "lessonId", false, "LESSON_ID");
        public final static Property SectionId = new Property(4, String.class, "sectionId", false, "SECTION_ID");
        public final static Property VideoId = new Property(5, String.class, "videoId", false, "VIDEO_ID");
        public final static Property AudioId = new Property(6, String.class, "audioId", false, "AUDIO_ID");
        /**
         * From ordinal 7 onward, int fields backed by NOT NULL INTEGER columns are mixed with
         * nullable String fields, and readEntity checks isNull only for the String ones.
         */
        public final static Property CourseCategory = new Property(7, int.class, "courseCategory", false, "COURSE_CATEGORY");
        public final static Property WatchState = new Property(8, int.class, "watchState", false, "WATCH_STATE");
        public final static Property HaveLearnTime = new Property(9, int.class, "haveLearnTime", false, "HAVE_LEARN_TIME");
        public final static Property TimeCovery = new Property(10, String.class, "timeCovery", false, "TIME_COVERY");
        public final static Property CurrentTimeCovery = new Property(11, String.class, "currentTimeCovery", false, "CURRENT_TIME_COVERY");
        public final static Property VideoTime = new Property(12, int.class, "videoTime", false, "VIDEO_TIME");
        public final static Property WatchPercent = new Property(13, int.class, "watchPercent", false, "WATCH_PERCENT");
        public final static Property Type = new Property(14, int.class, "type", false, "TYPE");
        public final static Property UnUploadTime = new Property(15, int.class, "unUploadTime", false, "UN_UPLOAD_TIME");
        public final static Property Uid = new Property(16, String.class, "uid", false, "UID");
        public final static Property ClassId = new Property(17, String.class, "classId", false, "CLASS_ID");
        public final static Property RecruitId = new Property(18, String.class, "recruitId", false, "RECRUIT_ID");
        /**
         * The last ordinal, 19, is bound at statement index 20 and read at cursor column offset +
         * 19.
         */
        public final static Property CurrentTime = new Property(19, int.class, "currentTime", false, "CURRENT_TIME");
    }


    /**
     * Creates the DAO without a session; the two-argument constructor below also hands the session
     * to the base class.
     */
    public ProgressInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ProgressInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left as it is instead of causing an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is the only TEXT column declared NOT NULL. Every int field maps to an INTEGER NOT
        // NULL column, which is what lets readEntity call getInt without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"PROGRESS_INFO\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: id
                "\"COURSE_ID\" TEXT," + // 1: courseId
                "\"CHAPTER_ID\" TEXT," + // 2: chapterId
                "\"LESSON_ID\" TEXT," + // 3: lessonId
                "\"SECTION_ID\" TEXT," + // 4: sectionId
                "\"VIDEO_ID\" TEXT," + // 5: videoId
                "\"AUDIO_ID\" TEXT," + // 6: audioId
                "\"COURSE_CATEGORY\" INTEGER NOT NULL ," + // 7: courseCategory
                "\"WATCH_STATE\" INTEGER NOT NULL ," + // 8: watchState
                "\"HAVE_LEARN_TIME\" INTEGER NOT NULL ," + // 9: haveLearnTime
                "\"TIME_COVERY\" TEXT," + // 10: timeCovery
                "\"CURRENT_TIME_COVERY\" TEXT," + // 11: currentTimeCovery
                "\"VIDEO_TIME\" INTEGER NOT NULL ," + // 12: videoTime
                "\"WATCH_PERCENT\" INTEGER NOT NULL ," + // 13: watchPercent
                "\"TYPE\" INTEGER NOT NULL ," + // 14: type
                "\"UN_UPLOAD_TIME\" INTEGER NOT NULL ," + // 15: unUploadTime
                "\"UID\" TEXT," + // 16: uid
                "\"CLASS_ID\" TEXT," + // 17: classId
                "\"RECRUIT_ID\" TEXT," + // 18: recruitId
                "\"CURRENT_TIME\" INTEGER NOT NULL );"); // 19: currentTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROGRESS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProgressInfo entity) {
        // Nullable Strings are bound only when non-null. Clearing first makes each skipped index
        // NULL, so values bound for an earlier entity on a reused statement are not kept.
        stmt.clearBindings();
 
        // The id is bound with no null check, unlike the other Strings, because the ID column is
        // NOT NULL and the entity must already hold its key.
        stmt.bindString(1, entity.getId());
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(3, chapterId);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(4, lessonId);
        }
 
        String sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindString(5, sectionId);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(6, videoId);
        }
 
        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(7, audioId);
        }
        // int fields are widened to long for bindLong, and readEntity narrows them back with
        // getInt, which keeps every value that started as an int.
        stmt.bindLong(8, entity.getCourseCategory());
        stmt.bindLong(9, entity.getWatchState());
        stmt.bindLong(10, entity.getHaveLearnTime());
 
        String timeCovery = entity.getTimeCovery();
        if (timeCovery != null) {
            stmt.bindString(11, timeCovery);
        }
 
        String currentTimeCovery = entity.getCurrentTimeCovery();
        if (currentTimeCovery != null) {
            stmt.bindString(12, currentTimeCovery);
        }
        stmt.bindLong(13, entity.getVideoTime());
        stmt.bindLong(14, entity.getWatchPercent());
        stmt.bindLong(15, entity.getType());
        stmt.bindLong(16, entity.getUnUploadTime());
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(17, uid);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(18, classId);
        }
 
        String recruitId = entity.getRecruitId();
        if (recruitId != null) {
            stmt.bindString(19, recruitId);
        }
        // currentTime goes to index 20, the last column of the table.
        stmt.bindLong(20, entity.getCurrentTime());
    }

    /**
     * Mirrors the DatabaseStatement overload on Android's SQLiteStatement. Index order and null
     * handling must stay identical between the two.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProgressInfo entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getId());
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(3, chapterId);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(4, lessonId);
        }
 
        String sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindString(5, sectionId);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(6, videoId);
        }
 
        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(7, audioId);
        }
        stmt.bindLong(8, entity.getCourseCategory());
        stmt.bindLong(9, entity.getWatchState());
        stmt.bindLong(10, entity.getHaveLearnTime());
 
        String timeCovery = entity.getTimeCovery();
        if (timeCovery != null) {
            stmt.bindString(11, timeCovery);
        }
 
        String currentTimeCovery = entity.getCurrentTimeCovery();
        if (currentTimeCovery != null) {
            stmt.bindString(12, currentTimeCovery);
        }
        stmt.bindLong(13, entity.getVideoTime());
        stmt.bindLong(14, entity.getWatchPercent());
        stmt.bindLong(15, entity.getType());
        stmt.bindLong(16, entity.getUnUploadTime());
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(17, uid);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(18, classId);
        }
 
        String recruitId = entity.getRecruitId();
        if (recruitId != null) {
            stmt.bindString(19, recruitId);
        }
        stmt.bindLong(20, entity.getCurrentTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns with no isNull check, since the
        // schema forbids NULL there.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProgressInfo readEntity(Cursor cursor, int offset) {
        // The argument order must match ProgressInfo's constructor. For example, currentTime is
        // read from column 19 when offset is 0 and from column 22 when offset is 3.
        ProgressInfo entity = new ProgressInfo(
            cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapterId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lessonId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sectionId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // videoId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // audioId
            cursor.getInt(offset + 7), // courseCategory
            cursor.getInt(offset + 8), // watchState
            cursor.getInt(offset + 9), // haveLearnTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // timeCovery
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // currentTimeCovery
            cursor.getInt(offset + 12), // videoTime
            cursor.getInt(offset + 13), // watchPercent
            cursor.getInt(offset + 14), // type
            cursor.getInt(offset + 15), // unUploadTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // uid
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // classId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // recruitId
            cursor.getInt(offset + 19) // currentTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProgressInfo entity, int offset) {
        // Overwrites every field of an existing instance, including its id, from the same columns
        // the constructor form reads.
        entity.setId(cursor.getString(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLessonId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSectionId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideoId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAudioId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCourseCategory(cursor.getInt(offset + 7));
        entity.setWatchState(cursor.getInt(offset + 8));
        entity.setHaveLearnTime(cursor.getInt(offset + 9));
        entity.setTimeCovery(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCurrentTimeCovery(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVideoTime(cursor.getInt(offset + 12));
        entity.setWatchPercent(cursor.getInt(offset + 13));
        entity.setType(cursor.getInt(offset + 14));
        entity.setUnUploadTime(cursor.getInt(offset + 15));
        entity.setUid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setClassId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRecruitId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCurrentTime(cursor.getInt(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ProgressInfo entity, long rowId) {
        // rowId is SQLite's internal row id, not this table's key. Returning the entity's own id
        // keys it by the same String that was bound at index 1.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ProgressInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ProgressInfo entity) {
        // Every call throws. Base-class operations that ask whether an entity already has a key,
        // such as save, therefore cannot be used with this type, and callers must choose insert,
        // update or insertOrReplace themselves.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }    

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns a fixed true, telling the base class that entities of this type may be changed
        // after loading.
        return true;
    }
    
}
