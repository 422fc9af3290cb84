/*
 * Rebuilds greenDAO tables during a schema upgrade while keeping data in columns that survive. For
 * each DAO class, migrate copies an existing table into a temporary table, then drops and
 * recreates the table through the DAO's static dropTable and createTable. It then inserts back
 * only the columns present in both the copy and the new definition, and drops the copy.
 * tableExists and columns read SQLite metadata, and invoke calls the static DAO methods by
 * reflection.
 */
package com.brataren.fanyiruanjian.db.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级：保留旧表中仍存在的列的数据，按新结构重建表
 */
public class MigrationHelper {

    @SafeVarargs
    public static void migrate(SQLiteDatabase sqLiteDatabase, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqLiteDatabase);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            // Any table that already has this suffixed name is dropped before the copy.
            String temp = table + "_TEMP";
            boolean exists = tableExists(db, table);
            if (exists) {
                // 旧数据先放到临时表
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                // CREATE TABLE AS SELECT copies rows and column names but no keys or constraints,
                // which is enough to read the data back.
                db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
            }
            // The flag is the ifExists argument, so the drop works on a fresh install. createTable
            // gets false, so it issues a plain CREATE that needs the old table gone first.
            invoke(daoClass, "dropTable", db, true);
            invoke(daoClass, "createTable", db, false);
            if (exists) {
                // 只恢复新旧表都有的列
                List<String> oldColumns = columns(db, temp);
                List<String> keep = new ArrayList<>();
                // The loop walks the new columns, so columns removed from the schema are left
                // behind and added columns take their defaults. For example, old (_id, TEXT, NOTE)
                // and new (_id, TEXT, LANG) copy _id and TEXT.
                for (String column : config.allColumns) {
                    if (oldColumns.contains(column)) {
                        keep.add("\"" + column + "\"");
                    }
                }
                // If no column overlaps, the recreated table stays empty.
                if (!keep.isEmpty()) {
                    String names = TextUtils.join(",", keep);
                    db.execSQL("INSERT INTO \"" + table + "\" (" + names + ") SELECT " + names + " FROM \"" + temp + "\"");
                }
                db.execSQL("DROP TABLE \"" + temp + "\"");
            }
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows, but the cursor still reports the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }

    /**
     * The lookup needs a public static method taking (Database, boolean), and the null receiver
     * works only because the method is static. Any reflection failure becomes a RuntimeException
     * naming the method and the DAO, which stops the remaining migration.
     */
    private static void invoke(Class<? extends AbstractDao<?, ?>> daoClass, String method, Database db, boolean flag) {
        try {
            daoClass.getMethod(method, Database.class, boolean.class).invoke(null, db, flag);
        } catch (Exception e) {
            throw new RuntimeException(method + " failed for " + daoClass.getSimpleName(), e);
        }
    }
}
