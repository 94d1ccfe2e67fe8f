package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn:GreenDaoUpgradeHelper,
 * not served): only the call helper.db.MySQLiteOpenHelper makes. It keeps the rows of the listed
 * tables across a schema change: each table is copied into a temporary table, the listener drops and
 * recreates all tables, then the columns both schemas share are copied back (a new NOT NULL column
 * gets 0, or '' for TEXT) and the temporary tables are dropped.
 */
public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> kept = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (!tableExists(db, table)) {
                continue;
            }
            db.execSQL("DROP TABLE IF EXISTS " + quote(table + "_TEMP"));
            db.execSQL("CREATE TEMPORARY TABLE " + quote(table + "_TEMP") + " AS SELECT * FROM " + quote(table));
            kept.add(table);
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : kept) {
            List<String[]> oldColumns = columns(db, table + "_TEMP");
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            for (String[] column : columns(db, table)) {
                String value = null;
                if (contains(oldColumns, column[0])) {
                    value = quote(column[0]);
                } else if ("1".equals(column[2])) {
                    value = column[1].toUpperCase().contains("TEXT") ? "''" : "0";
                }
                if (value != null) {
                    into.append(into.length() == 0 ? "" : ",").append(quote(column[0]));
                    select.append(select.length() == 0 ? "" : ",").append(value);
                }
            }
            if (into.length() > 0) {
                db.execSQL("INSERT INTO " + quote(table) + " (" + into + ") SELECT " + select + " FROM " + quote(table + "_TEMP"));
            }
            db.execSQL("DROP TABLE " + quote(table + "_TEMP"));
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    /** name, declared type and notnull flag of each column. */
    private static List<String[]> columns(Database db, String table) {
        List<String[]> list = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null)) {
            while (cursor.moveToNext()) {
                list.add(new String[]{cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getString(cursor.getColumnIndex("type")),
                        cursor.getString(cursor.getColumnIndex("notnull"))});
            }
        }
        return list;
    }

    private static boolean contains(List<String[]> columns, String name) {
        for (String[] column : columns) {
            if (column[0].equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
