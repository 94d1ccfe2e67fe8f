/*
 * Maps LapBean objects to rows of the LAP_BEAN SQLite table for greenDAO's AbstractDao. The base
 * class calls bindValues when it inserts or updates, readEntity and readKey when it loads rows,
 * and updateKeyAfterInsert after an insert. The same column order appears in four places:
 * createTable, the Properties indexes, the 1-based bind slots and the 0-based cursor offsets, so a
 * column change must be made in all of them together. The _id key is nullable: an entity without
 * one gets a row id from SQLite, which is then written back into the entity.
 */
package com.fenvibex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvibex.shanrensport.bean.LapBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LAP_BEAN".
*/
public class LapBeanDao extends AbstractDao<LapBean, Long> {

    /**
     * Matches the quoted table name in the createTable and dropTable SQL. Those literals do not
     * read this constant, so a rename must be made in all three places.
     */
    public static final String TABLENAME = "LAP_BEAN";

    /**
     * Properties of entity LapBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, the boolean marks the primary key and the
         * last string is the SQL column name. For example, Time_stamp at position 2 is read from
         * cursor offset + 2 and bound to statement slot 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SingleTrackid = new Property(1, String.class, "singleTrackid", false, "SINGLE_TRACKID");
        public final static Property Time_stamp = new Property(2, long.class, "time_stamp", false, "TIME_STAMP");
        public final static Property Total_elapsed_time = new Property(3, long.class, "total_elapsed_time", false, "TOTAL_ELAPSED_TIME");
        public final static Property Avg_speed = new Property(4, float.class, "avg_speed", false, "AVG_SPEED");
        public final static Property Total_distance = new Property(5, float.class, "total_distance", false, "TOTAL_DISTANCE");
        public final static Property Message_index = new Property(6, int.class, "message_index", false, "MESSAGE_INDEX");
    }


    /**
     * Builds a DAO without a session; the second constructor also passes its DaoSession to
     * AbstractDao.
     */
    public LapBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LapBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space lets the clause sit between CREATE TABLE and the quoted name. When
        // the flag is false, the statement fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LAP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SINGLE_TRACKID\" TEXT," + // 1: singleTrackid
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 2: time_stamp
                "\"TOTAL_ELAPSED_TIME\" INTEGER NOT NULL ," + // 3: total_elapsed_time
                "\"AVG_SPEED\" REAL NOT NULL ," + // 4: avg_speed
                "\"TOTAL_DISTANCE\" REAL NOT NULL ," + // 5: total_distance
                "\"MESSAGE_INDEX\" INTEGER NOT NULL );"); // 6: message_index
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LapBean entity) {
        // Statements are reused across rows, so old values are cleared first. A null id or track
        // id then leaves its slot unbound, and SQLite stores it as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving _id NULL on insert lets the AUTOINCREMENT key choose the next row id.
            stmt.bindLong(1, id);
        }
 
        String singleTrackid = entity.getSingleTrackid();
        if (singleTrackid != null) {
            stmt.bindString(2, singleTrackid);
        }
        stmt.bindLong(3, entity.getTime_stamp());
        stmt.bindLong(4, entity.getTotal_elapsed_time());
        // The float getters widen to double here and are read back with getFloat, so values
        // round-trip at float precision.
        stmt.bindDouble(5, entity.getAvg_speed());
        stmt.bindDouble(6, entity.getTotal_distance());
        stmt.bindLong(7, entity.getMessage_index());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LapBean entity) {
        // Must match the DatabaseStatement overload slot for slot; the two differ only in the
        // statement type they accept.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String singleTrackid = entity.getSingleTrackid();
        if (singleTrackid != null) {
            stmt.bindString(2, singleTrackid);
        }
        stmt.bindLong(3, entity.getTime_stamp());
        stmt.bindLong(4, entity.getTotal_elapsed_time());
        stmt.bindDouble(5, entity.getAvg_speed());
        stmt.bindDouble(6, entity.getTotal_distance());
        stmt.bindLong(7, entity.getMessage_index());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so the base class can look up an entity by id without
        // building the whole object.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LapBean readEntity(Cursor cursor, int offset) {
        // The offset lets these seven columns start anywhere in a wider cursor row. Primitive
        // columns are read without an isNull check because the schema declares them NOT NULL.
        LapBean entity = new LapBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // singleTrackid
            cursor.getLong(offset + 2), // time_stamp
            cursor.getLong(offset + 3), // total_elapsed_time
            cursor.getFloat(offset + 4), // avg_speed
            cursor.getFloat(offset + 5), // total_distance
            cursor.getInt(offset + 6) // message_index
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LapBean entity, int offset) {
        // Refills an existing object in place, using the same offsets as the constructing overload
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSingleTrackid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime_stamp(cursor.getLong(offset + 2));
        entity.setTotal_elapsed_time(cursor.getLong(offset + 3));
        entity.setAvg_speed(cursor.getFloat(offset + 4));
        entity.setTotal_distance(cursor.getFloat(offset + 5));
        entity.setMessage_index(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LapBean entity, long rowId) {
        // Writes the SQLite row id into the entity, so a later update or delete of the same object
        // finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LapBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LapBean entity) {
        // AbstractDao's save uses this to choose between an update, when an id is present, and an
        // insert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to update LapBean instances and refresh them in place.
        return true;
    }
    
}
