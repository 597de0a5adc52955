/*
 * Maps DownLoadInfo objects to and from rows of the DOWN_LOAD_INFO SQLite table for the greenDAO
 * base class AbstractDao, keyed by a text id. Properties gives each of the 37 columns a zero-based
 * ordinal, and createTable lays the columns out in that same order. The two bindValues overloads
 * write an entity into a statement at ordinal plus one, and readKey and both readEntity methods
 * read a cursor row at a caller-given offset plus ordinal. Every one of these depends on that
 * single shared column order, so adding, removing or moving a column means changing each of them
 * together. Nullable text columns map to null Java strings, while int, long and boolean fields
 * live in NOT NULL INTEGER columns, with booleans stored as 1 or 0.
 */
package com.cyvano.aries.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvano.aries.db.DownLoadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWN_LOAD_INFO".
*/
public class DownLoadInfoDao extends AbstractDao<DownLoadInfo, String> {

    /**
     * Table name used by the base class; createTable and dropTable spell the same name again as a
     * quoted literal, so a rename must touch all three places.
     */
    public static final String TABLENAME = "DOWN_LOAD_INFO";

    /**
     * Properties of entity DownLoadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, whether it is the primary key,
         * and the column name; the ordinal is the cursor offset used by readEntity and one less
         * than the bind index used by bindValues. Id is the only property flagged as primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property VideoUrl = new Property(2, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property AudioUrl = new Property(3, String.class, "audioUrl", false, "AUDIO_URL");
        /**
         * long-typed properties such as CurrentSize, TotalSize and LastUpdateTime are read back
         * with getLong, while int-typed ones use getInt, so changing a Java type here also means
         * changing the matching cursor getter in both readEntity methods.
         */
        public final static Property CurrentSize = new Property(4, long.class, "currentSize", false, "CURRENT_SIZE");
        public final static Property TotalSize = new Property(5, long.class, "totalSize", false, "TOTAL_SIZE");
        /**
         * SQLite has no boolean column type, so boolean properties such as IsEncrypt and
         * IsSelected are stored in INTEGER columns as 1 or 0.
         */
        public final static Property IsEncrypt = new Property(6, boolean.class, "isEncrypt", false, "IS_ENCRYPT");
        public final static Property DownState = new Property(7, int.class, "downState", false, "DOWN_STATE");
        public final static Property VideoId = new Property(8, String.class, "videoId", false, "VIDEO_ID");
        public final static Property AudioId = new Property(9, String.class, "audioId", false, "AUDIO_ID");
        public final static Property LocalPath = new Property(10, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property TimeLength = new Property(11, int.class, "timeLength", false, "TIME_LENGTH");
        public final static Property CurrentTime = new Property(12, int.class, "currentTime", false, "CURRENT_TIME");
        public final static Property ChapterLessonName = new Property(13, String.class, "chapterLessonName", false, "CHAPTER_LESSON_NAME");
        public final static Property ClarityName = new Property(14, String.class, "clarityName", false, "CLARITY_NAME");
        /**
         * The column name here must match the COUSE_NAME column created in createTable character
         * for character, or queries built from this Property will name a column that does not
         * exist.
         */
        public final static Property CouseName = new Property(15, String.class, "couseName", false, "COUSE_NAME");
        public final static Property Progress = new Property(16, int.class, "progress", false, "PROGRESS");
        public final static Property RecruitId = new Property(17, String.class, "recruitId", false, "RECRUIT_ID");
        public final static Property CourseId = new Property(18, String.class, "courseId", false, "COURSE_ID");
        public final static Property ClassId = new Property(19, String.class, "classId", false, "CLASS_ID");
        public final static Property Title = new Property(20, String.class, "title", false, "TITLE");
        public final static Property SubTitle = new Property(21, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property Position = new Property(22, int.class, "position", false, "POSITION");
        public final static Property TargetId = new Property(23, String.class, "targetId", false, "TARGET_ID");
        public final static Property VideoInfo = new Property(24, String.class, "videoInfo", false, "VIDEO_INFO");
        public final static Property StudyProgress = new Property(25, int.class, "studyProgress", false, "STUDY_PROGRESS");
        public final static Property Extras = new Property(26, String.class, "extras", false, "EXTRAS");
        public final static Property VideoNumber = new Property(27, int.class, "videoNumber", false, "VIDEO_NUMBER");
        public final static Property IsSelected = new Property(28, boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property ChapterId = new Property(29, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property LessonId = new Property(30, String.class, "lessonId", false, "LESSON_ID");
        public final static Property SectionId = new Property(31, String.class, "sectionId", false, "SECTION_ID");
        public final static Property SkipTime = new Property(32, int.class, "skipTime", false, "SKIP_TIME");
        public final static Property Type = new Property(33, int.class, "type", false, "TYPE");
        public final static Property LastUpdateTime = new Property(34, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property Flag = new Property(35, int.class, "flag", false, "FLAG");
        /**
         * The last ordinal is 36, so the table has 37 columns and bind indexes run from 1 to 37.
         */
        public final static Property CourseImage = new Property(36, String.class, "courseImage", false, "COURSE_IMAGE");
    }


    /**
     * Builds the DAO from its DaoConfig alone, with no DaoSession attached.
     */
    public DownLoadInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession on to the base class along with the config.
     */
    public DownLoadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here follows the Property ordinals noted at the end of each line. Primitive
        // fields get INTEGER NOT NULL because they can never be null in Java, and String fields
        // get nullable TEXT. ID is the only constrained TEXT column, so every row needs a non-null
        // id and no two rows may share one.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_INFO\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"VIDEO_URL\" TEXT," + // 2: videoUrl
                "\"AUDIO_URL\" TEXT," + // 3: audioUrl
                "\"CURRENT_SIZE\" INTEGER NOT NULL ," + // 4: currentSize
                "\"TOTAL_SIZE\" INTEGER NOT NULL ," + // 5: totalSize
                "\"IS_ENCRYPT\" INTEGER NOT NULL ," + // 6: isEncrypt
                "\"DOWN_STATE\" INTEGER NOT NULL ," + // 7: downState
                "\"VIDEO_ID\" TEXT," + // 8: videoId
                "\"AUDIO_ID\" TEXT," + // 9: audioId
                "\"LOCAL_PATH\" TEXT," + // 10: localPath
                "\"TIME_LENGTH\" INTEGER NOT NULL ," + // 11: timeLength
                "\"CURRENT_TIME\" INTEGER NOT NULL ," + // 12: currentTime
                "\"CHAPTER_LESSON_NAME\" TEXT," + // 13: chapterLessonName
                "\"CLARITY_NAME\" TEXT," + // 14: clarityName
                "\"COUSE_NAME\" TEXT," + // 15: couseName
                "\"PROGRESS\" INTEGER NOT NULL ," + // 16: progress
                "\"RECRUIT_ID\" TEXT," + // 17: recruitId
                "\"COURSE_ID\" TEXT," + // 18: courseId
                "\"CLASS_ID\" TEXT," + // 19: classId
                "\"TITLE\" TEXT," + // 20: title
                "\"SUB_TITLE\" TEXT," + // 21: subTitle
                "\"POSITION\" INTEGER NOT NULL ," + // 22: position
                "\"TARGET_ID\" TEXT," + // 23: targetId
                "\"VIDEO_INFO\" TEXT," + // 24: videoInfo
                "\"STUDY_PROGRESS\" INTEGER NOT NULL ," + // 25: studyProgress
                "\"EXTRAS\" TEXT," + // 26: extras
                "\"VIDEO_NUMBER\" INTEGER NOT NULL ," + // 27: videoNumber
                "\"IS_SELECTED\" INTEGER NOT NULL ," + // 28: isSelected
                "\"CHAPTER_ID\" TEXT," + // 29: chapterId
                "\"LESSON_ID\" TEXT," + // 30: lessonId
                "\"SECTION_ID\" TEXT," + // 31: sectionId
                "\"SKIP_TIME\" INTEGER NOT NULL ," + // 32: skipTime
                "\"TYPE\" INTEGER NOT NULL ," + // 33: type
                "\"LAST_UPDATE_TIME\" INTEGER NOT NULL ," + // 34: lastUpdateTime
                "\"FLAG\" INTEGER NOT NULL ," + // 35: flag
                "\"COURSE_IMAGE\" TEXT);"); // 36: courseImage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false, dropping a missing table
        // makes execSQL fail. All stored rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into a prepared statement through greenDAO's DatabaseStatement wrapper;
     * the SQLiteStatement overload below repeats the same steps and must stay identical to this
     * one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadInfo entity) {
        // Clearing first leaves every parameter unbound, and so NULL, until it is set. A null
        // String field that is skipped below therefore becomes NULL rather than keeping a value
        // bound for an earlier entity.
        stmt.clearBindings();
 
        // Bind indexes are one-based while Property ordinals are zero-based, so id (ordinal 0)
        // goes to index 1 and courseImage (ordinal 36) to index 37. The id is bound with no null
        // check because ID is the NOT NULL primary key.
        stmt.bindString(1, entity.getId());
 
        // Each nullable String follows this pattern: bind it only when it is non-null, and
        // otherwise leave the cleared parameter in place so the column is written as NULL.
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(3, videoUrl);
        }
 
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(4, audioUrl);
        }
        // Primitive fields are bound unconditionally because their columns are NOT NULL; int
        // getters widen to long for bindLong.
        stmt.bindLong(5, entity.getCurrentSize());
        stmt.bindLong(6, entity.getTotalSize());
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(7, entity.getIsEncrypt() ? 1L: 0L);
        stmt.bindLong(8, entity.getDownState());
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(9, videoId);
        }
 
        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(10, audioId);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(11, localPath);
        }
        stmt.bindLong(12, entity.getTimeLength());
        stmt.bindLong(13, entity.getCurrentTime());
 
        String chapterLessonName = entity.getChapterLessonName();
        if (chapterLessonName != null) {
            stmt.bindString(14, chapterLessonName);
        }
 
        String clarityName = entity.getClarityName();
        if (clarityName != null) {
            stmt.bindString(15, clarityName);
        }
 
        String couseName = entity.getCouseName();
        if (couseName != null) {
            stmt.bindString(16, couseName);
        }
        stmt.bindLong(17, entity.getProgress());
 
        String recruitId = entity.getRecruitId();
        if (recruitId != null) {
            stmt.bindString(18, recruitId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(19, courseId);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(20, classId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(21, title);
        }
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(22, subTitle);
        }
        stmt.bindLong(23, entity.getPosition());
 
        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(24, targetId);
        }
 
        String videoInfo = entity.getVideoInfo();
        if (videoInfo != null) {
            stmt.bindString(25, videoInfo);
        }
        stmt.bindLong(26, entity.getStudyProgress());
 
        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(27, extras);
        }
        stmt.bindLong(28, entity.getVideoNumber());
        // isSelected uses the same 1/0 encoding as isEncrypt, at index 29 for ordinal 28.
        stmt.bindLong(29, entity.getIsSelected() ? 1L: 0L);
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(30, chapterId);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(31, lessonId);
        }
 
        String sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindString(32, sectionId);
        }
        stmt.bindLong(33, entity.getSkipTime());
        stmt.bindLong(34, entity.getType());
        // lastUpdateTime is a long field; the neighbouring skipTime, type and flag are ints bound
        // through the same bindLong call.
        stmt.bindLong(35, entity.getLastUpdateTime());
        stmt.bindLong(36, entity.getFlag());
 
        // courseImage is the last column, at index 37. A new column would go after it with index
        // 38 in both overloads, be added to createTable, and be read at offset + 37 in both
        // readEntity methods.
        String courseImage = entity.getCourseImage();
        if (courseImage != null) {
            stmt.bindString(37, courseImage);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but on a raw Android SQLiteStatement; any
     * change to indexes, null handling or the boolean encoding must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadInfo entity) {
        // Cleared for the same reason as in the other overload, so skipped null Strings bind as
        // NULL.
        stmt.clearBindings();
 
        // Index 1 again holds the id; every index below matches the other overload one for one.
        stmt.bindString(1, entity.getId());
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(3, videoUrl);
        }
 
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(4, audioUrl);
        }
        stmt.bindLong(5, entity.getCurrentSize());
        stmt.bindLong(6, entity.getTotalSize());
        // Same 1/0 encoding for isEncrypt as in the other overload.
        stmt.bindLong(7, entity.getIsEncrypt() ? 1L: 0L);
        stmt.bindLong(8, entity.getDownState());
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(9, videoId);
        }
 
        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(10, audioId);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(11, localPath);
        }
        stmt.bindLong(12, entity.getTimeLength());
        stmt.bindLong(13, entity.getCurrentTime());
 
        String chapterLessonName = entity.getChapterLessonName();
        if (chapterLessonName != null) {
            stmt.bindString(14, chapterLessonName);
        }
 
        String clarityName = entity.getClarityName();
        if (clarityName != null) {
            stmt.bindString(15, clarityName);
        }
 
        String couseName = entity.getCouseName();
        if (couseName != null) {
            stmt.bindString(16, couseName);
        }
        stmt.bindLong(17, entity.getProgress());
 
        String recruitId = entity.getRecruitId();
        if (recruitId != null) {
            stmt.bindString(18, recruitId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(19, courseId);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(20, classId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(21, title);
        }
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(22, subTitle);
        }
        stmt.bindLong(23, entity.getPosition());
 
        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(24, targetId);
        }
 
        String videoInfo = entity.getVideoInfo();
        if (videoInfo != null) {
            stmt.bindString(25, videoInfo);
        }
        stmt.bindLong(26, entity.getStudyProgress());
 
        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(27, extras);
        }
        stmt.bindLong(28, entity.getVideoNumber());
        stmt.bindLong(29, entity.getIsSelected() ? 1L: 0L);
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(30, chapterId);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(31, lessonId);
        }
 
        String sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindString(32, sectionId);
        }
        stmt.bindLong(33, entity.getSkipTime());
        stmt.bindLong(34, entity.getType());
        stmt.bindLong(35, entity.getLastUpdateTime());
        stmt.bindLong(36, entity.getFlag());
 
        String courseImage = entity.getCourseImage();
        if (courseImage != null) {
            stmt.bindString(37, courseImage);
        }
    }

    /**
     * Returns only the primary key from a row without building an entity; offset is where this
     * table's columns start in the cursor, and the id is its first column.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The id is read without an isNull check because the ID column is NOT NULL.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownLoadInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 37 columns positionally in ordinal order, so the
        // argument order must match the DownLoadInfo constructor's parameter order. Nullable TEXT
        // columns are checked with isNull and yield null, while NOT NULL numeric columns are read
        // directly. Offset is added to every index so the same code works when these columns do
        // not start at cursor column 0; for example, with offset 5, courseImage is read from
        // column 41.
        DownLoadInfo entity = new DownLoadInfo(
            cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // videoUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // audioUrl
            cursor.getLong(offset + 4), // currentSize
            cursor.getLong(offset + 5), // totalSize
            cursor.getShort(offset + 6) != 0, // isEncrypt
            cursor.getInt(offset + 7), // downState
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // videoId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // audioId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // localPath
            cursor.getInt(offset + 11), // timeLength
            cursor.getInt(offset + 12), // currentTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // chapterLessonName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // clarityName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // couseName
            cursor.getInt(offset + 16), // progress
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // recruitId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // courseId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // classId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // title
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // subTitle
            cursor.getInt(offset + 22), // position
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // targetId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // videoInfo
            cursor.getInt(offset + 25), // studyProgress
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // extras
            cursor.getInt(offset + 27), // videoNumber
            cursor.getShort(offset + 28) != 0, // isSelected
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // chapterId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // lessonId
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // sectionId
            cursor.getInt(offset + 32), // skipTime
            cursor.getInt(offset + 33), // type
            cursor.getLong(offset + 34), // lastUpdateTime
            cursor.getInt(offset + 35), // flag
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36) // courseImage
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownLoadInfo entity, int offset) {
        // Overwrites every field of an existing entity from the row, including the id, using the
        // same offsets and null rules as the constructor-based overload; a field whose column is
        // NULL is set to null rather than left unchanged.
        entity.setId(cursor.getString(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideoUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAudioUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCurrentSize(cursor.getLong(offset + 4));
        entity.setTotalSize(cursor.getLong(offset + 5));
        // getShort(...) != 0 maps a stored 1 to true and 0 to false; any other non-zero value
        // would also read as true.
        entity.setIsEncrypt(cursor.getShort(offset + 6) != 0);
        entity.setDownState(cursor.getInt(offset + 7));
        entity.setVideoId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAudioId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocalPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTimeLength(cursor.getInt(offset + 11));
        entity.setCurrentTime(cursor.getInt(offset + 12));
        entity.setChapterLessonName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setClarityName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCouseName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setProgress(cursor.getInt(offset + 16));
        entity.setRecruitId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCourseId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setClassId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTitle(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSubTitle(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPosition(cursor.getInt(offset + 22));
        entity.setTargetId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVideoInfo(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setStudyProgress(cursor.getInt(offset + 25));
        entity.setExtras(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setVideoNumber(cursor.getInt(offset + 27));
        entity.setIsSelected(cursor.getShort(offset + 28) != 0);
        entity.setChapterId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setLessonId(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setSectionId(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setSkipTime(cursor.getInt(offset + 32));
        entity.setType(cursor.getInt(offset + 33));
        entity.setLastUpdateTime(cursor.getLong(offset + 34));
        entity.setFlag(cursor.getInt(offset + 35));
        // The last setter reads offset + 36, and it must stay in step with the last constructor
        // argument in the overload above.
        entity.setCourseImage(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DownLoadInfo entity, long rowId) {
        // The key is the text id already held by the entity, so the SQLite rowId from the insert
        // is ignored and the entity is left unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DownLoadInfo entity) {
        // A null entity yields a null key instead of an exception; a non-null entity can still
        // return null if its id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DownLoadInfo entity) {
        // Every call fails with UnsupportedOperationException, so callers cannot use hasKey with
        // this entity; getKey, which returns the id or null, gives the key instead.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that DownLoadInfo entities are updateable; the three-argument
        // readEntity above has a setter for every column.
        return true;
    }
    
}
