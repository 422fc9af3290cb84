package com.elnorio.yingyufanyiguan.mvp.model.db;

import android.content.Context;

/**
 * Opens the app database once and hands out the one DaoSession that every DaoOpe helper uses.
 */
public class DbManager {
    private static final String DB_NAME = "yingyufanyiguan.db";
    private volatile static DaoSession daoSession;

    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            synchronized (DbManager.class) {
                if (daoSession == null) {
                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
                    daoSession = new DaoMaster(helper.getWritableDb()).newSession();
                }
            }
        }
        return daoSession;
    }
}
