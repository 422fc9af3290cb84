/*
 * Lazily builds one shared database stack: a FileHelper that opens the named SQLite file, a
 * DaoMaster wrapped around its writable database, and a DaoSession created from that master. All
 * state is static, so the context and name given on the first call decide which database every
 * later call uses, and later dbName arguments are ignored once the objects exist. The getters
 * build missing pieces on demand: asking for the session creates the master, which needs the
 * writable database, which needs the helper.
 */
package com.brataren.fanyiruanjian.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brataren.fanyiruanjian.db.DaoMaster;
import com.brataren.fanyiruanjian.db.DaoSession;
import com.brataren.fanyiruanjian.db.helper.FileHelper;

/**
 * 数据库管理者
 */
public class DbManager {

    /**
     * Assigned only by the constructor; the two database getters use its null state to decide
     * whether the manager still has to be built.
     */
    private static FileHelper mDevOpenHelper;

    private static DbManager mDbManager;
    private static DaoMaster mDaoMaster;
    private static DaoSession mDaoSession;

    /**
     * The helper must be assigned first: otherwise getDaoMaster's call to getWritableDatabase
     * would see a null helper and re-enter getInstance while mDbManager is still null, building
     * managers recursively.
     */
    private DbManager(Context context, String name) {
        mDevOpenHelper = new FileHelper(context, name);
        getDaoMaster(context, name);
        getDaoSession(context, name);
    }

    /**
     * 获取单例
     */
    public static DbManager getInstance(Context context, String dbName) {
        if (mDbManager == null) {
            synchronized (DbManager.class) {
                if (mDbManager == null) {
                    // The application context is used so the static fields never point at a
                    // short-lived Activity.
                    mDbManager = new DbManager(context.getApplicationContext(), dbName);
                }
            }
        }
        return mDbManager;
    }

    /**
     * 获取可读数据库
     */
    public static SQLiteDatabase getReadableDatabase(Context context, String dbName) {

        // getInstance is called only for its side effect of creating the helper; its return value
        // is not needed.
        if (mDevOpenHelper == null) {
            getInstance(context, dbName);
        }
        return mDevOpenHelper.getReadableDatabase();
    }

    /**
     * 获取可写数据库
     */
    public static SQLiteDatabase getWritableDatabase(Context context, String dbName) {

        if (mDevOpenHelper == null) {
            getInstance(context, dbName);
        }
        return mDevOpenHelper.getWritableDatabase();
    }

    /**
     * 获取数据库对象
     */
    public static DaoMaster getDaoMaster(Context context, String dbName) {
        if (mDaoMaster == null) {
            synchronized (DbManager.class) {
                if (mDaoMaster == null) {
                    mDaoMaster = new DaoMaster(getWritableDatabase(context.getApplicationContext(), dbName));
                }
            }
        }
        return mDaoMaster;
    }

    /**
     * 获取daoSession
     */
    public static DaoSession getDaoSession(Context context, String dbName) {
        if (mDaoSession == null) {
            synchronized (DbManager.class) {
                // A session is created only while none exists, so callers share the one session.
                mDaoSession = getDaoMaster(context, dbName).newSession();
            }
        }
        return mDaoSession;
    }
}
