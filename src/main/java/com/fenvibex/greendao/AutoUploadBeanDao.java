/*
 * Maps AutoUploadBean entities to the AUTO_UPLOAD_BEAN table for greenDAO's generic AbstractDao;
 * the table holds an auto-increment id, a file name and an upload time. Writes bind an entity's
 * fields to 1-based statement parameters in column order. Reads take them back from a cursor at
 * the 0-based offset plus the column ordinal. After an insert, the new row id is stored in the
 * entity, which is how hasKey and getKey later see it.
 */
package com.fenvibex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvibex.shanrensport.bean.AutoUploadBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AUTO_UPLOAD_BEAN".
*/
public class AutoUploadBeanDao extends AbstractDao<AutoUploadBean, Long> {

    public static final String TABLENAME = "AUTO_UPLOAD_BEAN";

    /**
     * Properties of entity AutoUploadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the column order used by the cursor reads and, plus one, by the
         * statement bindings.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property UploadTime = new Property(2, long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    public AutoUploadBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AutoUploadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True yields CREATE TABLE IF NOT EXISTS, so a second call on an existing table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUTO_UPLOAD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"UPLOAD_TIME\" INTEGER NOT NULL );"); // 2: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTO_UPLOAD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AutoUploadBean entity) {
        // Clearing first means a null id or file name leaves that parameter NULL rather than the
        // previous entity's value; a NULL id lets AUTOINCREMENT assign one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
        // uploadTime is a primitive long and the column is NOT NULL, so it is always bound.
        stmt.bindLong(3, entity.getUploadTime());
    }

    /**
     * Same binding for Android's own SQLiteStatement; the two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AutoUploadBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
        stmt.bindLong(3, entity.getUploadTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a cursor whose entity columns do not start at index
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AutoUploadBean readEntity(Cursor cursor, int offset) {
        // Column 2 is read without a null check because the table forbids NULL there.
        AutoUploadBean entity = new AutoUploadBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.getLong(offset + 2) // uploadTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AutoUploadBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUploadTime(cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AutoUploadBean entity, long rowId) {
        // Copies the database-assigned row id into the entity, so a later update or delete targets
        // that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AutoUploadBean entity) {
        // A null entity gives a null key here, while hasKey below requires a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AutoUploadBean entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update existing rows of this entity.
        return true;
    }
    
}
