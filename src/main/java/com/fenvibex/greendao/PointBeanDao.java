/*
 * Maps PointBean objects, which have 21 columns each, to the POINT_BEAN SQLite table for
 * greenDAO's AbstractDao. The base class drives every method: bindValues fills insert and update
 * statements, readEntity and readKey turn cursor rows back into objects, and updateKeyAfterInsert
 * stores the generated id. Every column has one position used four ways: in createTable, in the
 * Properties index, as bind slot index + 1 and as cursor offset + index. Inserting, removing or
 * reordering a column therefore means editing all of them in step. The only nullable columns are
 * _id, USERID and SINGLE_TRACKID; every other column is declared NOT NULL and mapped to a Java
 * primitive.
 */
package com.fenvibex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvibex.shanrensport.bean.PointBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "POINT_BEAN".
*/
public class PointBeanDao extends AbstractDao<PointBean, Long> {

    /**
     * Repeats the quoted name used in the createTable and dropTable SQL. The strings are not built
     * from this constant, so they must be renamed together.
     */
    public static final String TABLENAME = "POINT_BEAN";

    /**
     * Properties of entity PointBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the column position, the Java type, the field name, whether it is
         * the primary key, and the SQL column name. QueryBuilder conditions reach the table
         * through these entries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        /**
         * Int-typed properties such as this one are stored as SQLite INTEGER, bound with bindLong
         * and read back with getInt.
         */
        public final static Property Localtrackid = new Property(2, int.class, "localtrackid", false, "LOCALTRACKID");
        public final static Property Trackid = new Property(3, int.class, "trackid", false, "TRACKID");
        public final static Property SingleTrackid = new Property(4, String.class, "singleTrackid", false, "SINGLE_TRACKID");
        /**
         * Unlike the long time stamps in the other tables, this time value is an int both in the
         * entity and in readEntity.
         */
        public final static Property Currenttime = new Property(5, int.class, "currenttime", false, "CURRENTTIME");
        public final static Property Speed = new Property(6, float.class, "speed", false, "SPEED");
        public final static Property Cadence = new Property(7, int.class, "cadence", false, "CADENCE");
        public final static Property Heartrete = new Property(8, int.class, "heartrete", false, "HEARTRETE");
        public final static Property Haiba = new Property(9, float.class, "haiba", false, "HAIBA");
        public final static Property Latitued = new Property(10, float.class, "latitued", false, "LATITUED");
        public final static Property Longitude = new Property(11, float.class, "longitude", false, "LONGITUDE");
        public final static Property Slope = new Property(12, float.class, "slope", false, "SLOPE");
        public final static Property Deltadistance = new Property(13, float.class, "deltadistance", false, "DELTADISTANCE");
        public final static Property Deltatime = new Property(14, int.class, "deltatime", false, "DELTATIME");
        public final static Property Distance = new Property(15, float.class, "distance", false, "DISTANCE");
        public final static Property Delta_distance = new Property(16, float.class, "delta_distance", false, "DELTA_DISTANCE");
        public final static Property Power = new Property(17, int.class, "power", false, "POWER");
        public final static Property Temperature = new Property(18, int.class, "temperature", false, "TEMPERATURE");
        public final static Property Accuracy = new Property(19, float.class, "accuracy", false, "ACCURACY");
        /**
         * Last column, at position 20. It is read at cursor offset + 20 and bound to slot 21, the
         * highest slot the bind methods use.
         */
        public final static Property Total_step = new Property(20, int.class, "total_step", false, "TOTAL_STEP");
    }


    /**
     * Builds a DAO without a session; the overload below also hands its DaoSession to AbstractDao.
     */
    public PointBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PointBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With the flag true the SQL reads CREATE TABLE IF NOT EXISTS "POINT_BEAN" (...), so
        // repeated calls do nothing. With it false, a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order in this statement defines the positions that Properties, bindValues and
        // readEntity rely on. The _id column uses AUTOINCREMENT, so SQLite does not reuse ids of
        // deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"POINT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"LOCALTRACKID\" INTEGER NOT NULL ," + // 2: localtrackid
                "\"TRACKID\" INTEGER NOT NULL ," + // 3: trackid
                "\"SINGLE_TRACKID\" TEXT," + // 4: singleTrackid
                "\"CURRENTTIME\" INTEGER NOT NULL ," + // 5: currenttime
                "\"SPEED\" REAL NOT NULL ," + // 6: speed
                "\"CADENCE\" INTEGER NOT NULL ," + // 7: cadence
                "\"HEARTRETE\" INTEGER NOT NULL ," + // 8: heartrete
                "\"HAIBA\" REAL NOT NULL ," + // 9: haiba
                "\"LATITUED\" REAL NOT NULL ," + // 10: latitued
                "\"LONGITUDE\" REAL NOT NULL ," + // 11: longitude
                "\"SLOPE\" REAL NOT NULL ," + // 12: slope
                "\"DELTADISTANCE\" REAL NOT NULL ," + // 13: deltadistance
                "\"DELTATIME\" INTEGER NOT NULL ," + // 14: deltatime
                "\"DISTANCE\" REAL NOT NULL ," + // 15: distance
                "\"DELTA_DISTANCE\" REAL NOT NULL ," + // 16: delta_distance
                "\"POWER\" INTEGER NOT NULL ," + // 17: power
                "\"TEMPERATURE\" INTEGER NOT NULL ," + // 18: temperature
                "\"ACCURACY\" REAL NOT NULL ," + // 19: accuracy
                "\"TOTAL_STEP\" INTEGER NOT NULL );"); // 20: total_step
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POINT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PointBean entity) {
        // Statements are reused between entities, so bindings from the previous row are cleared
        // first. Without this, a null userid could leave the previous row's value bound in slot 2.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When the id is null, slot 1 stays NULL and SQLite assigns the next AUTOINCREMENT
            // value on insert.
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            // The two nullable text fields are bound only when present. A null userid or track id
            // becomes NULL in slots 2 and 5.
            stmt.bindString(2, userid);
        }
        // Primitive fields are always bound, so a never-set field is stored as 0 rather than NULL,
        // which keeps the NOT NULL constraints satisfied.
        stmt.bindLong(3, entity.getLocaltrackid());
        stmt.bindLong(4, entity.getTrackid());
 
        String singleTrackid = entity.getSingleTrackid();
        if (singleTrackid != null) {
            stmt.bindString(5, singleTrackid);
        }
        stmt.bindLong(6, entity.getCurrenttime());
        // Float fields are widened to double when bound and narrowed back by getFloat in
        // readEntity, so precision stays at float.
        stmt.bindDouble(7, entity.getSpeed());
        stmt.bindLong(8, entity.getCadence());
        stmt.bindLong(9, entity.getHeartrete());
        stmt.bindDouble(10, entity.getHaiba());
        stmt.bindDouble(11, entity.getLatitued());
        stmt.bindDouble(12, entity.getLongitude());
        stmt.bindDouble(13, entity.getSlope());
        stmt.bindDouble(14, entity.getDeltadistance());
        stmt.bindLong(15, entity.getDeltatime());
        stmt.bindDouble(16, entity.getDistance());
        stmt.bindDouble(17, entity.getDelta_distance());
        stmt.bindLong(18, entity.getPower());
        stmt.bindLong(19, entity.getTemperature());
        stmt.bindDouble(20, entity.getAccuracy());
        // Slot 21 is the last of the 21 columns; a new column would continue at slot 22 and
        // position 21.
        stmt.bindLong(21, entity.getTotal_step());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PointBean entity) {
        // Must bind exactly the same slots as the DatabaseStatement overload; only the statement
        // type differs.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
        stmt.bindLong(3, entity.getLocaltrackid());
        stmt.bindLong(4, entity.getTrackid());
 
        String singleTrackid = entity.getSingleTrackid();
        if (singleTrackid != null) {
            stmt.bindString(5, singleTrackid);
        }
        stmt.bindLong(6, entity.getCurrenttime());
        stmt.bindDouble(7, entity.getSpeed());
        stmt.bindLong(8, entity.getCadence());
        stmt.bindLong(9, entity.getHeartrete());
        stmt.bindDouble(10, entity.getHaiba());
        stmt.bindDouble(11, entity.getLatitued());
        stmt.bindDouble(12, entity.getLongitude());
        stmt.bindDouble(13, entity.getSlope());
        stmt.bindDouble(14, entity.getDeltadistance());
        stmt.bindLong(15, entity.getDeltatime());
        stmt.bindDouble(16, entity.getDistance());
        stmt.bindDouble(17, entity.getDelta_distance());
        stmt.bindLong(18, entity.getPower());
        stmt.bindLong(19, entity.getTemperature());
        stmt.bindDouble(20, entity.getAccuracy());
        stmt.bindLong(21, entity.getTotal_step());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns only the _id value at the given offset, so the base class can check a key
        // without constructing a PointBean.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PointBean readEntity(Cursor cursor, int offset) {
        // Builds the entity from 21 consecutive cursor columns starting at offset. For example,
        // with offset 0 the SPEED column is read at index 6. Only the three nullable columns are
        // checked with isNull.
        PointBean entity = new PointBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.getInt(offset + 2), // localtrackid
            cursor.getInt(offset + 3), // trackid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // singleTrackid
            cursor.getInt(offset + 5), // currenttime
            cursor.getFloat(offset + 6), // speed
            cursor.getInt(offset + 7), // cadence
            cursor.getInt(offset + 8), // heartrete
            cursor.getFloat(offset + 9), // haiba
            cursor.getFloat(offset + 10), // latitued
            cursor.getFloat(offset + 11), // longitude
            cursor.getFloat(offset + 12), // slope
            cursor.getFloat(offset + 13), // deltadistance
            cursor.getInt(offset + 14), // deltatime
            cursor.getFloat(offset + 15), // distance
            cursor.getFloat(offset + 16), // delta_distance
            cursor.getInt(offset + 17), // power
            cursor.getInt(offset + 18), // temperature
            cursor.getFloat(offset + 19), // accuracy
            cursor.getInt(offset + 20) // total_step
        );
        // Returns a new object every call; the void overload below refills an existing one
        // instead.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PointBean entity, int offset) {
        // Updates the given object in place from the same 21 offsets. Its order must stay in step
        // with the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocaltrackid(cursor.getInt(offset + 2));
        entity.setTrackid(cursor.getInt(offset + 3));
        entity.setSingleTrackid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCurrenttime(cursor.getInt(offset + 5));
        entity.setSpeed(cursor.getFloat(offset + 6));
        entity.setCadence(cursor.getInt(offset + 7));
        entity.setHeartrete(cursor.getInt(offset + 8));
        entity.setHaiba(cursor.getFloat(offset + 9));
        entity.setLatitued(cursor.getFloat(offset + 10));
        entity.setLongitude(cursor.getFloat(offset + 11));
        entity.setSlope(cursor.getFloat(offset + 12));
        entity.setDeltadistance(cursor.getFloat(offset + 13));
        entity.setDeltatime(cursor.getInt(offset + 14));
        entity.setDistance(cursor.getFloat(offset + 15));
        entity.setDelta_distance(cursor.getFloat(offset + 16));
        entity.setPower(cursor.getInt(offset + 17));
        entity.setTemperature(cursor.getInt(offset + 18));
        entity.setAccuracy(cursor.getFloat(offset + 19));
        entity.setTotal_step(cursor.getInt(offset + 20));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PointBean entity, long rowId) {
        // Copies the row id produced by the insert into the entity, so later update, delete or
        // refresh calls address the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PointBean entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PointBean entity) {
        // AbstractDao's save calls this to decide between updating an existing row and inserting a
        // new one.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true permits updates and in-place refreshes of PointBean objects.
        return true;
    }
    
}
