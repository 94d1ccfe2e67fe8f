/*
 * Maps RestingHRBean objects to the five-column RESTING_HRBEAN SQLite table for greenDAO's
 * AbstractDao. Writes go through bindValues and the generated id comes back through
 * updateKeyAfterInsert; reads go through readKey and readEntity. Each column's position is shared
 * by createTable, the Properties index, bind slot index + 1 and cursor offset + index, so these
 * must change together. _id, USERID and SINGLE_TRACKID may be NULL, while TIME_STAMP and
 * HEART_RATE are NOT NULL primitives.
 */
package com.fenvibex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvibex.shanrensport.bean.RestingHRBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RESTING_HRBEAN".
*/
public class RestingHRBeanDao extends AbstractDao<RestingHRBean, Long> {

    /**
     * Must agree with the quoted table name written into the createTable and dropTable SQL, which
     * do not use this constant.
     */
    public static final String TABLENAME = "RESTING_HRBEAN";

    /**
     * Properties of entity RestingHRBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 is the primary key _id; for example, Heart_rate at position 4 is read at
         * cursor offset + 4 and bound to slot 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property SingleTrackid = new Property(2, String.class, "singleTrackid", false, "SINGLE_TRACKID");
        public final static Property Time_stamp = new Property(3, long.class, "time_stamp", false, "TIME_STAMP");
        public final static Property Heart_rate = new Property(4, int.class, "heart_rate", false, "HEART_RATE");
    }


    public RestingHRBeanDao(DaoConfig config) {
        super(config);
    }
    
    public RestingHRBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds the IF NOT EXISTS clause with its trailing space so the quoted table name follows
        // directly; without it, creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RESTING_HRBEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"SINGLE_TRACKID\" TEXT," + // 2: singleTrackid
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 3: time_stamp
                "\"HEART_RATE\" INTEGER NOT NULL );"); // 4: heart_rate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESTING_HRBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RestingHRBean entity) {
        // Clearing first matters because reused statements keep old bindings, and a null text
        // field here is left unbound so that it stores NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id stays NULL, letting SQLite's AUTOINCREMENT pick the key on insert.
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String singleTrackid = entity.getSingleTrackid();
        if (singleTrackid != null) {
            stmt.bindString(3, singleTrackid);
        }
        // Primitive fields are always bound, so the NOT NULL columns receive 0 when never set.
        stmt.bindLong(4, entity.getTime_stamp());
        stmt.bindLong(5, entity.getHeart_rate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RestingHRBean entity) {
        // Mirrors the DatabaseStatement overload; both must keep identical slot numbers.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String singleTrackid = entity.getSingleTrackid();
        if (singleTrackid != null) {
            stmt.bindString(3, singleTrackid);
        }
        stmt.bindLong(4, entity.getTime_stamp());
        stmt.bindLong(5, entity.getHeart_rate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the offset, returning null when the row has no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RestingHRBean readEntity(Cursor cursor, int offset) {
        // Reads five consecutive columns starting at offset, checking isNull only for the three
        // nullable ones.
        RestingHRBean entity = new RestingHRBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // singleTrackid
            cursor.getLong(offset + 3), // time_stamp
            cursor.getInt(offset + 4) // heart_rate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RestingHRBean entity, int offset) {
        // Refills an existing object from the same offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSingleTrackid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime_stamp(cursor.getLong(offset + 3));
        entity.setHeart_rate(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RestingHRBean entity, long rowId) {
        // Stores the new SQLite row id so the same object can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RestingHRBean entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RestingHRBean entity) {
        // AbstractDao's save uses this to choose update (id present) or insert (id null).
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao update and refresh RestingHRBean objects.
        return true;
    }
    
}
