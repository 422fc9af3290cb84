/*
 * Opens the greenDAO database, and when the schema version rises it runs the base OpenHelper
 * upgrade and then MigrationHelper.migrate.
 */
package com.brataren.fanyiruanjian.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brataren.fanyiruanjian.db.DaoMaster;
import com.brataren.fanyiruanjian.db.LocalFileBeanDao;

public class FileHelper extends DaoMaster.OpenHelper {
    public FileHelper(Context context, String name) {
        super(context, name);
    }

    public FileHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Base upgrade runs first, then migration. Only LocalFileBeanDao is passed, so no other
        // entity table is migrated here.
        super.onUpgrade(db, oldVersion, newVersion);

        MigrationHelper.migrate(db, LocalFileBeanDao.class);
    }
}
