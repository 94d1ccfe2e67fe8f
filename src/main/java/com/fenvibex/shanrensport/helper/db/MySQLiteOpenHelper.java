/*
 * Opens the greenDAO database through the generated DaoMaster helper and handles schema version
 * changes with MigrationHelper.
 */
package com.fenvibex.shanrensport.helper.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.fenvibex.greendao.DaoMaster;
import com.fenvibex.greendao.PointBeanDao;
import com.fenvibex.greendao.RestingHRBeanDao;
import com.fenvibex.greendao.TracksBeanDao;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name) {
        super(context, name);
    }

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The listener hands dropping and recreating tables to DaoMaster, which covers every
        // generated table. Only the track, point and resting heart-rate DAOs are passed, so only
        // their tables are named for their rows to be carried into the new schema.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, TracksBeanDao.class, PointBeanDao.class, RestingHRBeanDao.class);
    }
}
