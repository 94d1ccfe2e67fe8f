/*
 * Maps TracksBean objects to rows of the SQLite table TRACKS_BEAN through greenDAO's AbstractDao,
 * keyed by a Long row id. The nested Properties class fixes each field's ordinal, Java type and
 * column name, and the same 56-column order is written out again by hand in createTable, in both
 * bindValues overloads and in both readEntity overloads. On writes, bindValues copies entity
 * fields into statement parameters at ordinal + 1, and updateKeyAfterInsert stores the new row id
 * back on the entity. On reads, readEntity pulls each field from cursor position offset + ordinal.
 * Adding, removing or reordering a column therefore means editing every one of these lists in
 * step, or values land in the wrong columns.
 */
package com.fenvibex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvibex.shanrensport.bean.TracksBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRACKS_BEAN".
*/
public class TracksBeanDao extends AbstractDao<TracksBean, Long> {

    /**
     * Table name used by greenDAO; createTable and dropTable spell "TRACKS_BEAN" as literals
     * instead of using this constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "TRACKS_BEAN";

    /**
     * Properties of entity TracksBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key property at ordinal 0, mapped to the "_id" column. It is a boxed Long so an
         * entity not yet inserted can carry null and let SQLite pick the id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset used in readEntity and is one less than the
         * parameter index used in bindValues, for example ordinal 1 maps to bind index 2.
         */
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        /**
         * Primitive int fields like this one become INTEGER NOT NULL columns, so they are always
         * bound and read without a null check.
         */
        public final static Property Trackid = new Property(2, int.class, "trackid", false, "TRACKID");
        public final static Property SingleTrackid = new Property(3, String.class, "singleTrackid", false, "SINGLE_TRACKID");
        public final static Property Serviceid = new Property(4, String.class, "serviceid", false, "SERVICEID");
        /**
         * STARTTIME is declared UNIQUE in createTable, so two tracks with the same starttime value
         * cannot both be stored; the second insert fails with a constraint error.
         */
        public final static Property Starttime = new Property(5, int.class, "starttime", false, "STARTTIME");
        public final static Property Endtime = new Property(6, int.class, "endtime", false, "ENDTIME");
        /**
         * float fields are stored as REAL columns; they are bound with bindDouble and read back
         * with getFloat.
         */
        public final static Property HangAllJuLi = new Property(7, float.class, "hangAllJuLi", false, "HANG_ALL_JU_LI");
        public final static Property HangAllKcal = new Property(8, float.class, "hangAllKcal", false, "HANG_ALL_KCAL");
        public final static Property AllTime = new Property(9, int.class, "allTime", false, "ALL_TIME");
        public final static Property RunTime = new Property(10, int.class, "runTime", false, "RUN_TIME");
        public final static Property Speed = new Property(11, float.class, "speed", false, "SPEED");
        public final static Property Cadence = new Property(12, int.class, "cadence", false, "CADENCE");
        public final static Property Heartrete = new Property(13, int.class, "heartrete", false, "HEARTRETE");
        public final static Property Leasthaiba = new Property(14, float.class, "leasthaiba", false, "LEASTHAIBA");
        public final static Property MaxSpeed = new Property(15, float.class, "maxSpeed", false, "MAX_SPEED");
        public final static Property MaxCadence = new Property(16, int.class, "maxCadence", false, "MAX_CADENCE");
        public final static Property MaxHeartrete = new Property(17, int.class, "maxHeartrete", false, "MAX_HEARTRETE");
        public final static Property MaxHaiba = new Property(18, float.class, "maxHaiba", false, "MAX_HAIBA");
        public final static Property DownDistance = new Property(19, float.class, "downDistance", false, "DOWN_DISTANCE");
        public final static Property UpDistance = new Property(20, float.class, "upDistance", false, "UP_DISTANCE");
        public final static Property EquallDistance = new Property(21, float.class, "equallDistance", false, "EQUALL_DISTANCE");
        public final static Property DownDistancealltime = new Property(22, int.class, "downDistancealltime", false, "DOWN_DISTANCEALLTIME");
        public final static Property UpDistancealltime = new Property(23, int.class, "upDistancealltime", false, "UP_DISTANCEALLTIME");
        public final static Property EquallDistancetime = new Property(24, int.class, "equallDistancetime", false, "EQUALL_DISTANCETIME");
        public final static Property Isend = new Property(25, int.class, "isend", false, "ISEND");
        public final static Property Isupload = new Property(26, int.class, "isupload", false, "ISUPLOAD");
        public final static Property UploadConunt = new Property(27, int.class, "uploadConunt", false, "UPLOAD_CONUNT");
        public final static Property PointConunt = new Property(28, int.class, "pointConunt", false, "POINT_CONUNT");
        /**
         * String fields such as this one map to plain TEXT columns without NOT NULL. A null value
         * is simply left unbound on write and is restored as null on read.
         */
        public final static Property Uuid = new Property(29, String.class, "uuid", false, "UUID");
        public final static Property Thumbnail = new Property(30, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Ttile = new Property(31, String.class, "ttile", false, "TTILE");
        public final static Property Desc = new Property(32, String.class, "desc", false, "DESC");
        /**
         * Ordinal 33 is bound at parameter 34 and read from offset + 33, like every other property
         * here.
         */
        public final static Property Total_up_height = new Property(33, float.class, "total_up_height", false, "TOTAL_UP_HEIGHT");
        public final static Property Total_down_height = new Property(34, float.class, "total_down_height", false, "TOTAL_DOWN_HEIGHT");
        public final static Property Nian = new Property(35, String.class, "nian", false, "NIAN");
        public final static Property Yue = new Property(36, String.class, "yue", false, "YUE");
        public final static Property Ri = new Property(37, String.class, "ri", false, "RI");
        public final static Property IsDownload = new Property(38, int.class, "isDownload", false, "IS_DOWNLOAD");
        public final static Property Source = new Property(39, String.class, "source", false, "SOURCE");
        public final static Property Sport = new Property(40, int.class, "sport", false, "SPORT");
        public final static Property Shanrensport = new Property(41, int.class, "shanrensport", false, "SHANRENSPORT");
        public final static Property TotalCycles = new Property(42, int.class, "totalCycles", false, "TOTAL_CYCLES");
        public final static Property Avg_power = new Property(43, int.class, "avg_power", false, "AVG_POWER");
        public final static Property Max_power = new Property(44, int.class, "max_power", false, "MAX_POWER");
        public final static Property Avg_temperature = new Property(45, int.class, "avg_temperature", false, "AVG_TEMPERATURE");
        public final static Property Max_temperature = new Property(46, int.class, "max_temperature", false, "MAX_TEMPERATURE");
        public final static Property Start_position_lat = new Property(47, float.class, "start_position_lat", false, "START_POSITION_LAT");
        public final static Property Start_position_long = new Property(48, float.class, "start_position_long", false, "START_POSITION_LONG");
        public final static Property Max_pos_grade = new Property(49, float.class, "max_pos_grade", false, "MAX_POS_GRADE");
        public final static Property Max_neg_grade = new Property(50, float.class, "max_neg_grade", false, "MAX_NEG_GRADE");
        public final static Property Normalized_power = new Property(51, int.class, "normalized_power", false, "NORMALIZED_POWER");
        public final static Property Training_stress_score = new Property(52, int.class, "training_stress_score", false, "TRAINING_STRESS_SCORE");
        public final static Property Intensity_factor = new Property(53, int.class, "intensity_factor", false, "INTENSITY_FACTOR");
        public final static Property Left_right_balance = new Property(54, int.class, "left_right_balance", false, "LEFT_RIGHT_BALANCE");
        /**
         * Last property, ordinal 55, giving 56 columns in total; this count must match the final
         * bind index 56 and the final cursor offset 55.
         */
        public final static Property Threshold_power = new Property(55, int.class, "threshold_power", false, "THRESHOLD_POWER");
    }


    /**
     * Builds the DAO without a session, so only the configuration passed in is available to
     * AbstractDao.
     */
    public TracksBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO attached to a DaoSession, which AbstractDao receives along with the table
     * configuration.
     */
    public TracksBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TRACKS_BEAN"
        // (...), so calling it when the table is already there does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java types: Long and int become INTEGER, float becomes REAL and
        // String becomes TEXT. Every primitive column is NOT NULL. "_id" is INTEGER PRIMARY KEY,
        // so it is SQLite's rowid alias, and AUTOINCREMENT stops ids of deleted rows from being
        // handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACKS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"TRACKID\" INTEGER NOT NULL ," + // 2: trackid
                "\"SINGLE_TRACKID\" TEXT," + // 3: singleTrackid
                "\"SERVICEID\" TEXT," + // 4: serviceid
                "\"STARTTIME\" INTEGER NOT NULL UNIQUE ," + // 5: starttime
                "\"ENDTIME\" INTEGER NOT NULL ," + // 6: endtime
                "\"HANG_ALL_JU_LI\" REAL NOT NULL ," + // 7: hangAllJuLi
                "\"HANG_ALL_KCAL\" REAL NOT NULL ," + // 8: hangAllKcal
                "\"ALL_TIME\" INTEGER NOT NULL ," + // 9: allTime
                "\"RUN_TIME\" INTEGER NOT NULL ," + // 10: runTime
                "\"SPEED\" REAL NOT NULL ," + // 11: speed
                "\"CADENCE\" INTEGER NOT NULL ," + // 12: cadence
                "\"HEARTRETE\" INTEGER NOT NULL ," + // 13: heartrete
                "\"LEASTHAIBA\" REAL NOT NULL ," + // 14: leasthaiba
                "\"MAX_SPEED\" REAL NOT NULL ," + // 15: maxSpeed
                "\"MAX_CADENCE\" INTEGER NOT NULL ," + // 16: maxCadence
                "\"MAX_HEARTRETE\" INTEGER NOT NULL ," + // 17: maxHeartrete
                "\"MAX_HAIBA\" REAL NOT NULL ," + // 18: maxHaiba
                "\"DOWN_DISTANCE\" REAL NOT NULL ," + // 19: downDistance
                "\"UP_DISTANCE\" REAL NOT NULL ," + // 20: upDistance
                "\"EQUALL_DISTANCE\" REAL NOT NULL ," + // 21: equallDistance
                "\"DOWN_DISTANCEALLTIME\" INTEGER NOT NULL ," + // 22: downDistancealltime
                "\"UP_DISTANCEALLTIME\" INTEGER NOT NULL ," + // 23: upDistancealltime
                "\"EQUALL_DISTANCETIME\" INTEGER NOT NULL ," + // 24: equallDistancetime
                "\"ISEND\" INTEGER NOT NULL ," + // 25: isend
                "\"ISUPLOAD\" INTEGER NOT NULL ," + // 26: isupload
                "\"UPLOAD_CONUNT\" INTEGER NOT NULL ," + // 27: uploadConunt
                "\"POINT_CONUNT\" INTEGER NOT NULL ," + // 28: pointConunt
                "\"UUID\" TEXT," + // 29: uuid
                "\"THUMBNAIL\" TEXT," + // 30: thumbnail
                "\"TTILE\" TEXT," + // 31: ttile
                "\"DESC\" TEXT," + // 32: desc
                "\"TOTAL_UP_HEIGHT\" REAL NOT NULL ," + // 33: total_up_height
                "\"TOTAL_DOWN_HEIGHT\" REAL NOT NULL ," + // 34: total_down_height
                "\"NIAN\" TEXT," + // 35: nian
                "\"YUE\" TEXT," + // 36: yue
                "\"RI\" TEXT," + // 37: ri
                "\"IS_DOWNLOAD\" INTEGER NOT NULL ," + // 38: isDownload
                "\"SOURCE\" TEXT," + // 39: source
                "\"SPORT\" INTEGER NOT NULL ," + // 40: sport
                "\"SHANRENSPORT\" INTEGER NOT NULL ," + // 41: shanrensport
                "\"TOTAL_CYCLES\" INTEGER NOT NULL ," + // 42: totalCycles
                "\"AVG_POWER\" INTEGER NOT NULL ," + // 43: avg_power
                "\"MAX_POWER\" INTEGER NOT NULL ," + // 44: max_power
                "\"AVG_TEMPERATURE\" INTEGER NOT NULL ," + // 45: avg_temperature
                "\"MAX_TEMPERATURE\" INTEGER NOT NULL ," + // 46: max_temperature
                "\"START_POSITION_LAT\" REAL NOT NULL ," + // 47: start_position_lat
                "\"START_POSITION_LONG\" REAL NOT NULL ," + // 48: start_position_long
                "\"MAX_POS_GRADE\" REAL NOT NULL ," + // 49: max_pos_grade
                "\"MAX_NEG_GRADE\" REAL NOT NULL ," + // 50: max_neg_grade
                "\"NORMALIZED_POWER\" INTEGER NOT NULL ," + // 51: normalized_power
                "\"TRAINING_STRESS_SCORE\" INTEGER NOT NULL ," + // 52: training_stress_score
                "\"INTENSITY_FACTOR\" INTEGER NOT NULL ," + // 53: intensity_factor
                "\"LEFT_RIGHT_BALANCE\" INTEGER NOT NULL ," + // 54: left_right_balance
                "\"THRESHOLD_POWER\" INTEGER NOT NULL );"); // 55: threshold_power
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true produces DROP TABLE IF EXISTS "TRACKS_BEAN", which succeeds
        // when the table is missing, while false makes SQLite raise an error in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACKS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, one parameter per column in Properties
     * order. This overload serves greenDAO's Database wrapper and must stay identical to the
     * SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TracksBean entity) {
        // Statements can be reused for many entities, and null fields are skipped rather than
        // bound. Clearing first makes those skipped parameters NULL; without it a null field would
        // keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the insert passes NULL for "_id" and SQLite
        // assigns the next row id, which updateKeyAfterInsert then copies onto the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Nullable strings are bound only when present; the clearBindings call above makes them
        // NULL otherwise.
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
        // Primitive int getters are widened to long for bindLong, so every int value is stored
        // unchanged.
        stmt.bindLong(3, entity.getTrackid());
 
        String singleTrackid = entity.getSingleTrackid();
        if (singleTrackid != null) {
            stmt.bindString(4, singleTrackid);
        }
 
        String serviceid = entity.getServiceid();
        if (serviceid != null) {
            stmt.bindString(5, serviceid);
        }
        // The UNIQUE STARTTIME column is bound here, so a duplicate starttime makes the statement
        // fail when it runs.
        stmt.bindLong(6, entity.getStarttime());
        stmt.bindLong(7, entity.getEndtime());
        // float values are widened to double for bindDouble. The widening is exact, so getFloat on
        // read gives back the same float.
        stmt.bindDouble(8, entity.getHangAllJuLi());
        stmt.bindDouble(9, entity.getHangAllKcal());
        stmt.bindLong(10, entity.getAllTime());
        stmt.bindLong(11, entity.getRunTime());
        stmt.bindDouble(12, entity.getSpeed());
        stmt.bindLong(13, entity.getCadence());
        stmt.bindLong(14, entity.getHeartrete());
        stmt.bindDouble(15, entity.getLeasthaiba());
        stmt.bindDouble(16, entity.getMaxSpeed());
        stmt.bindLong(17, entity.getMaxCadence());
        stmt.bindLong(18, entity.getMaxHeartrete());
        stmt.bindDouble(19, entity.getMaxHaiba());
        stmt.bindDouble(20, entity.getDownDistance());
        stmt.bindDouble(21, entity.getUpDistance());
        stmt.bindDouble(22, entity.getEquallDistance());
        stmt.bindLong(23, entity.getDownDistancealltime());
        stmt.bindLong(24, entity.getUpDistancealltime());
        stmt.bindLong(25, entity.getEquallDistancetime());
        stmt.bindLong(26, entity.getIsend());
        stmt.bindLong(27, entity.getIsupload());
        stmt.bindLong(28, entity.getUploadConunt());
        stmt.bindLong(29, entity.getPointConunt());
 
        // From here on the bind index runs one ahead of the ordinal, for example uuid, ordinal 29,
        // goes to parameter 30.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(30, uuid);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(31, thumbnail);
        }
 
        String ttile = entity.getTtile();
        if (ttile != null) {
            stmt.bindString(32, ttile);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(33, desc);
        }
        // The two height floats sit between the desc and nian strings, matching ordinals 33 and
        // 34.
        stmt.bindDouble(34, entity.getTotal_up_height());
        stmt.bindDouble(35, entity.getTotal_down_height());
 
        String nian = entity.getNian();
        if (nian != null) {
            stmt.bindString(36, nian);
        }
 
        String yue = entity.getYue();
        if (yue != null) {
            stmt.bindString(37, yue);
        }
 
        String ri = entity.getRi();
        if (ri != null) {
            stmt.bindString(38, ri);
        }
        stmt.bindLong(39, entity.getIsDownload());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(40, source);
        }
        stmt.bindLong(41, entity.getSport());
        stmt.bindLong(42, entity.getShanrensport());
        stmt.bindLong(43, entity.getTotalCycles());
        stmt.bindLong(44, entity.getAvg_power());
        stmt.bindLong(45, entity.getMax_power());
        stmt.bindLong(46, entity.getAvg_temperature());
        stmt.bindLong(47, entity.getMax_temperature());
        stmt.bindDouble(48, entity.getStart_position_lat());
        stmt.bindDouble(49, entity.getStart_position_long());
        stmt.bindDouble(50, entity.getMax_pos_grade());
        stmt.bindDouble(51, entity.getMax_neg_grade());
        stmt.bindLong(52, entity.getNormalized_power());
        stmt.bindLong(53, entity.getTraining_stress_score());
        stmt.bindLong(54, entity.getIntensity_factor());
        stmt.bindLong(55, entity.getLeft_right_balance());
        // Index 56 is the final parameter and matches the 56 columns in createTable; a new column
        // needs index 57 here and in the other overload.
        stmt.bindLong(56, entity.getThreshold_power());
    }

    /**
     * Same binding as the DatabaseStatement overload above, but for Android's SQLiteStatement. The
     * two bodies must stay identical index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TracksBean entity) {
        // Clears earlier bindings for the same reason as above, so skipped nulls are written as
        // NULL and not as values left from a previous entity.
        stmt.clearBindings();
 
        // A null id again leaves parameter 1 as NULL so that SQLite chooses the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
        stmt.bindLong(3, entity.getTrackid());
 
        String singleTrackid = entity.getSingleTrackid();
        if (singleTrackid != null) {
            stmt.bindString(4, singleTrackid);
        }
 
        String serviceid = entity.getServiceid();
        if (serviceid != null) {
            stmt.bindString(5, serviceid);
        }
        stmt.bindLong(6, entity.getStarttime());
        stmt.bindLong(7, entity.getEndtime());
        stmt.bindDouble(8, entity.getHangAllJuLi());
        stmt.bindDouble(9, entity.getHangAllKcal());
        stmt.bindLong(10, entity.getAllTime());
        stmt.bindLong(11, entity.getRunTime());
        stmt.bindDouble(12, entity.getSpeed());
        stmt.bindLong(13, entity.getCadence());
        stmt.bindLong(14, entity.getHeartrete());
        stmt.bindDouble(15, entity.getLeasthaiba());
        stmt.bindDouble(16, entity.getMaxSpeed());
        stmt.bindLong(17, entity.getMaxCadence());
        stmt.bindLong(18, entity.getMaxHeartrete());
        stmt.bindDouble(19, entity.getMaxHaiba());
        stmt.bindDouble(20, entity.getDownDistance());
        stmt.bindDouble(21, entity.getUpDistance());
        stmt.bindDouble(22, entity.getEquallDistance());
        stmt.bindLong(23, entity.getDownDistancealltime());
        stmt.bindLong(24, entity.getUpDistancealltime());
        stmt.bindLong(25, entity.getEquallDistancetime());
        stmt.bindLong(26, entity.getIsend());
        stmt.bindLong(27, entity.getIsupload());
        stmt.bindLong(28, entity.getUploadConunt());
        stmt.bindLong(29, entity.getPointConunt());
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(30, uuid);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(31, thumbnail);
        }
 
        String ttile = entity.getTtile();
        if (ttile != null) {
            stmt.bindString(32, ttile);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(33, desc);
        }
        stmt.bindDouble(34, entity.getTotal_up_height());
        stmt.bindDouble(35, entity.getTotal_down_height());
 
        String nian = entity.getNian();
        if (nian != null) {
            stmt.bindString(36, nian);
        }
 
        String yue = entity.getYue();
        if (yue != null) {
            stmt.bindString(37, yue);
        }
 
        String ri = entity.getRi();
        if (ri != null) {
            stmt.bindString(38, ri);
        }
        stmt.bindLong(39, entity.getIsDownload());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(40, source);
        }
        stmt.bindLong(41, entity.getSport());
        stmt.bindLong(42, entity.getShanrensport());
        stmt.bindLong(43, entity.getTotalCycles());
        stmt.bindLong(44, entity.getAvg_power());
        stmt.bindLong(45, entity.getMax_power());
        stmt.bindLong(46, entity.getAvg_temperature());
        stmt.bindLong(47, entity.getMax_temperature());
        stmt.bindDouble(48, entity.getStart_position_lat());
        stmt.bindDouble(49, entity.getStart_position_long());
        stmt.bindDouble(50, entity.getMax_pos_grade());
        stmt.bindDouble(51, entity.getMax_neg_grade());
        stmt.bindLong(52, entity.getNormalized_power());
        stmt.bindLong(53, entity.getTraining_stress_score());
        stmt.bindLong(54, entity.getIntensity_factor());
        stmt.bindLong(55, entity.getLeft_right_balance());
        // Final parameter, index 56, same as in the other overload.
        stmt.bindLong(56, entity.getThreshold_power());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key from the cursor. offset is where this entity's columns start
        // in the row, which is 0 for a plain select and larger when the columns come after other
        // tables' columns. A NULL "_id" returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TracksBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row by passing all 56 values positionally in column
        // order. The argument order here has to line up with the constructor's parameter order,
        // since no names tie them together.
        TracksBean entity = new TracksBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.getInt(offset + 2), // trackid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // singleTrackid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // serviceid
            cursor.getInt(offset + 5), // starttime
            cursor.getInt(offset + 6), // endtime
            cursor.getFloat(offset + 7), // hangAllJuLi
            cursor.getFloat(offset + 8), // hangAllKcal
            cursor.getInt(offset + 9), // allTime
            cursor.getInt(offset + 10), // runTime
            cursor.getFloat(offset + 11), // speed
            cursor.getInt(offset + 12), // cadence
            cursor.getInt(offset + 13), // heartrete
            cursor.getFloat(offset + 14), // leasthaiba
            cursor.getFloat(offset + 15), // maxSpeed
            cursor.getInt(offset + 16), // maxCadence
            cursor.getInt(offset + 17), // maxHeartrete
            cursor.getFloat(offset + 18), // maxHaiba
            cursor.getFloat(offset + 19), // downDistance
            cursor.getFloat(offset + 20), // upDistance
            cursor.getFloat(offset + 21), // equallDistance
            cursor.getInt(offset + 22), // downDistancealltime
            cursor.getInt(offset + 23), // upDistancealltime
            cursor.getInt(offset + 24), // equallDistancetime
            cursor.getInt(offset + 25), // isend
            cursor.getInt(offset + 26), // isupload
            cursor.getInt(offset + 27), // uploadConunt
            cursor.getInt(offset + 28), // pointConunt
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // uuid
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // thumbnail
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // ttile
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // desc
            cursor.getFloat(offset + 33), // total_up_height
            cursor.getFloat(offset + 34), // total_down_height
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // nian
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // yue
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // ri
            cursor.getInt(offset + 38), // isDownload
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // source
            cursor.getInt(offset + 40), // sport
            cursor.getInt(offset + 41), // shanrensport
            cursor.getInt(offset + 42), // totalCycles
            cursor.getInt(offset + 43), // avg_power
            cursor.getInt(offset + 44), // max_power
            cursor.getInt(offset + 45), // avg_temperature
            cursor.getInt(offset + 46), // max_temperature
            cursor.getFloat(offset + 47), // start_position_lat
            cursor.getFloat(offset + 48), // start_position_long
            cursor.getFloat(offset + 49), // max_pos_grade
            cursor.getFloat(offset + 50), // max_neg_grade
            cursor.getInt(offset + 51), // normalized_power
            cursor.getInt(offset + 52), // training_stress_score
            cursor.getInt(offset + 53), // intensity_factor
            cursor.getInt(offset + 54), // left_right_balance
            cursor.getInt(offset + 55) // threshold_power
        );
        // Returns the freshly built entity; the caller decides whether it goes into greenDAO's
        // identity scope.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TracksBean entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row, using the same offsets
        // as the constructor-based readEntity, so that both readers stay in step with each other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTrackid(cursor.getInt(offset + 2));
        entity.setSingleTrackid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServiceid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStarttime(cursor.getInt(offset + 5));
        entity.setEndtime(cursor.getInt(offset + 6));
        entity.setHangAllJuLi(cursor.getFloat(offset + 7));
        entity.setHangAllKcal(cursor.getFloat(offset + 8));
        entity.setAllTime(cursor.getInt(offset + 9));
        entity.setRunTime(cursor.getInt(offset + 10));
        entity.setSpeed(cursor.getFloat(offset + 11));
        entity.setCadence(cursor.getInt(offset + 12));
        entity.setHeartrete(cursor.getInt(offset + 13));
        entity.setLeasthaiba(cursor.getFloat(offset + 14));
        entity.setMaxSpeed(cursor.getFloat(offset + 15));
        entity.setMaxCadence(cursor.getInt(offset + 16));
        entity.setMaxHeartrete(cursor.getInt(offset + 17));
        entity.setMaxHaiba(cursor.getFloat(offset + 18));
        entity.setDownDistance(cursor.getFloat(offset + 19));
        entity.setUpDistance(cursor.getFloat(offset + 20));
        entity.setEquallDistance(cursor.getFloat(offset + 21));
        entity.setDownDistancealltime(cursor.getInt(offset + 22));
        entity.setUpDistancealltime(cursor.getInt(offset + 23));
        entity.setEquallDistancetime(cursor.getInt(offset + 24));
        entity.setIsend(cursor.getInt(offset + 25));
        entity.setIsupload(cursor.getInt(offset + 26));
        entity.setUploadConunt(cursor.getInt(offset + 27));
        entity.setPointConunt(cursor.getInt(offset + 28));
        // Offsets 29 to 32 are the nullable strings after the counters; each isNull check turns a
        // NULL column into a null field instead of calling getString on it.
        entity.setUuid(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setThumbnail(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTtile(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setDesc(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTotal_up_height(cursor.getFloat(offset + 33));
        entity.setTotal_down_height(cursor.getFloat(offset + 34));
        entity.setNian(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setYue(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setRi(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setIsDownload(cursor.getInt(offset + 38));
        entity.setSource(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setSport(cursor.getInt(offset + 40));
        entity.setShanrensport(cursor.getInt(offset + 41));
        entity.setTotalCycles(cursor.getInt(offset + 42));
        entity.setAvg_power(cursor.getInt(offset + 43));
        entity.setMax_power(cursor.getInt(offset + 44));
        entity.setAvg_temperature(cursor.getInt(offset + 45));
        entity.setMax_temperature(cursor.getInt(offset + 46));
        entity.setStart_position_lat(cursor.getFloat(offset + 47));
        entity.setStart_position_long(cursor.getFloat(offset + 48));
        entity.setMax_pos_grade(cursor.getFloat(offset + 49));
        entity.setMax_neg_grade(cursor.getFloat(offset + 50));
        entity.setNormalized_power(cursor.getInt(offset + 51));
        entity.setTraining_stress_score(cursor.getInt(offset + 52));
        entity.setIntensity_factor(cursor.getInt(offset + 53));
        entity.setLeft_right_balance(cursor.getInt(offset + 54));
        // Last offset, 55, matches the last property ordinal and the 56th bind parameter.
        entity.setThreshold_power(cursor.getInt(offset + 55));
     }
    
    /**
     * Called after an insert with the row id SQLite returned. Because "_id" is the rowid alias,
     * that row id is the primary key. For example, inserting an entity whose id is null and
     * getting rowId 7 sets the entity's id to 7 and returns 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(TracksBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TracksBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TracksBean entity) {
        // Reads getId directly, so unlike getKey this needs a non-null entity; a null id means the
        // entity has not been inserted yet.
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that rows of this table may be changed with update calls,
     * not only inserted or deleted.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
