/*
 * Maps SRDevicesBean objects to the six-column SRDEVICES_BEAN SQLite table for greenDAO's
 * AbstractDao. The base class calls bindValues when writing, readKey and readEntity when loading,
 * and updateKeyAfterInsert to store the id SQLite assigns. Positions are shared across
 * createTable, the Properties index, bind slot index + 1 and cursor offset + index, so a column
 * change must touch each. Here most columns are nullable text: only DEVICE_TYPE is NOT NULL, so
 * five fields are null-checked on both write and read.
 */
package com.fenvibex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvibex.shanrensport.bean.SRDevicesBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SRDEVICES_BEAN".
*/
public class SRDevicesBeanDao extends AbstractDao<SRDevicesBean, Long> {

    /**
     * Equals the quoted name inside the createTable and dropTable SQL; those strings are separate
     * literals and need the same edit on rename.
     */
    public static final String TABLENAME = "SRDEVICES_BEAN";

    /**
     * Properties of entity SRDevicesBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are position, Java type, field name, primary-key flag and column name. For
         * example, UserId at position 5 is read at offset + 5 and bound to slot 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceName = new Property(1, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(2, String.class, "deviceMac", false, "DEVICE_MAC");
        /**
         * The only primitive property in this entity; its column is NOT NULL, so it is stored as 0
         * when unset.
         */
        public final static Property DeviceType = new Property(3, int.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property GroupName = new Property(4, String.class, "groupName", false, "GROUP_NAME");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
    }


    /**
     * Builds a DAO without a session; the overload below also passes its DaoSession to
     * AbstractDao.
     */
    public SRDevicesBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SRDevicesBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Supplies IF NOT EXISTS with a trailing space; with the flag false, calling this on an
        // existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is the last column, so a new column added after it continues at position 6 and
        // slot 7.
        db.execSQL("CREATE TABLE " + constraint + "\"SRDEVICES_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_NAME\" TEXT," + // 1: deviceName
                "\"DEVICE_MAC\" TEXT," + // 2: deviceMac
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 3: deviceType
                "\"GROUP_NAME\" TEXT," + // 4: groupName
                "\"USER_ID\" TEXT );"); // 5: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SRDEVICES_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SRDevicesBean entity) {
        // Previous bindings are cleared first so that each null text field below really stores
        // NULL instead of a value left from an earlier row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id leaves _id NULL, so SQLite's AUTOINCREMENT chooses the key.
            stmt.bindLong(1, id);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            // Each nullable string is bound only when present; a null name, mac, group or user id
            // leaves slot 2, 3, 5 or 6 as NULL.
            stmt.bindString(2, deviceName);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(3, deviceMac);
        }
        // The device type is always bound, keeping its NOT NULL constraint satisfied even when the
        // field was never set.
        stmt.bindLong(4, entity.getDeviceType());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(5, groupName);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SRDevicesBean entity) {
        // Mirrors the DatabaseStatement overload above; both must keep the same slot numbers.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(3, deviceMac);
        }
        stmt.bindLong(4, entity.getDeviceType());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(5, groupName);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns only the key at the offset, or null when _id is NULL in that row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SRDevicesBean readEntity(Cursor cursor, int offset) {
        // Reads six consecutive columns from offset; every column except DEVICE_TYPE is checked
        // with isNull, since those may hold NULL.
        SRDevicesBean entity = new SRDevicesBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceMac
            cursor.getInt(offset + 3), // deviceType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SRDevicesBean entity, int offset) {
        // Refills an existing object from the same offsets as the constructor form, keeping the
        // same null handling.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceType(cursor.getInt(offset + 3));
        entity.setGroupName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SRDevicesBean entity, long rowId) {
        // Records the row id from the insert, so later update or delete calls on this object
        // target its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SRDevicesBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SRDevicesBean entity) {
        // AbstractDao's save uses this to decide between an update (id set) and an insert (id
        // null).
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True allows AbstractDao to update SRDevicesBean rows and refresh objects in place.
        return true;
    }
    
}
