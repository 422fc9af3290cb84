/*
 * Static helpers that read and write SettingGlobalBean rows through the DAO returned by
 * DbManager.getDaoSession(context). These rows hold the language choices, text size, flags and
 * usage counters. Every method fetches the session anew and makes one DAO call, so this class
 * holds no state. The list forms of insertData and saveData return early on a null or empty list;
 * the remaining methods pass their arguments straight on. Keys are taken as a primitive long here,
 * while the bean's own id is a boxed Long.
 */
package com.elnorio.yingyufanyiguan.mvp.model.db;

import android.content.Context;

import com.elnorio.yingyufanyiguan.mvp.model.entity.SettingGlobalBean;

import java.util.List;

public class SettingGlobalDaoOpe {

    /**========================================================================
     * 【插入】
     *========================================================================*/
    /*
     * 插入单个数据
     */
    public static void insertData(Context context, SettingGlobalBean settingGlobalBean) {
        DbManager.getDaoSession(context).getSettingGlobalBeanDao().insert(settingGlobalBean);
    }

    /*
     * 插入多个[用事务]
     */
    public static void insertData(Context context, List<SettingGlobalBean> settingGlobalBeans) {
        // Stops on a null or zero-size list before the session is fetched, so nothing is inserted
        // and the caller is not told.
        if (settingGlobalBeans == null || settingGlobalBeans.size() <= 0) {
            return;
        }
        DbManager.getDaoSession(context).getSettingGlobalBeanDao().insertInTx(settingGlobalBeans);
    }

    /**========================================================================
     * 【存储】
     *========================================================================*/
    /*
     * 存储多个 [执行一个事务]
     */
    public static void saveData(Context context, List<SettingGlobalBean> settingGlobalBeans) {
        // The same early return as the list insert: a null or empty list never reaches the DAO.
        if (settingGlobalBeans == null || settingGlobalBeans.size() <= 0) {
            return;
        }
        DbManager.getDaoSession(context).getSettingGlobalBeanDao().saveInTx(settingGlobalBeans);
    }

    /*
     * 存储单个对象
     */
    public static void saveData(Context context, SettingGlobalBean settingGlobalBean) {
        // There is no null check on the bean; it goes to the DAO as passed in.
        DbManager.getDaoSession(context).getSettingGlobalBeanDao().save(settingGlobalBean);
    }

    /**========================================================================
     * 【删除】
     *========================================================================*/
    /*
     * 删除单个数据
     */
    public static void deleteData(Context context, SettingGlobalBean settingGlobalBean) {
        DbManager.getDaoSession(context).getSettingGlobalBeanDao().delete(settingGlobalBean);
    }

    /*
     *删除多个数据[用事务]
     */
    public static void deleteDatas(Context context, List<SettingGlobalBean> settingGlobalBeans) {
        // No guard here, unlike the list insert and save; the list reaches the DAO as given.
        DbManager.getDaoSession(context).getSettingGlobalBeanDao().deleteInTx(settingGlobalBeans);
    }

    /*
     * 根据主键删除
     */
    public static void deleteByKeyData(Context context, long key) {
        // Takes a primitive long while SettingGlobalBean.getId() returns a Long; passing getId()
        // in directly unboxes it, so a bean whose id is still null throws NullPointerException
        // before the delete runs.
        DbManager.getDaoSession(context).getSettingGlobalBeanDao().deleteByKey(key);
    }

    /*
     * 删除所有数据
     */
    public static void deleteAllData(Context context) {
        DbManager.getDaoSession(context).getSettingGlobalBeanDao().deleteAll();
    }

    /**========================================================================
     * 【修改数据】
     *========================================================================*/

    /*
     * 修改数据
     */
    public static void updateData(Context context, SettingGlobalBean settingGlobalBean) {
        DbManager.getDaoSession(context).getSettingGlobalBeanDao().update(settingGlobalBean);
    }

    /*
     * 修改数据
     */
    public static void updateDatas(Context context, List<SettingGlobalBean> settingGlobalBeans) {
        DbManager.getDaoSession(context).getSettingGlobalBeanDao().updateInTx(settingGlobalBeans);
    }

    /*
     * 根据主键值查询
     */
    public static SettingGlobalBean queryById(Context context, long id) {
        // The same long-versus-Long point applies as in deleteByKeyData; the DAO's result is
        // returned unchanged.
        return DbManager.getDaoSession(context).getSettingGlobalBeanDao().load(id);
    }

    /*
     * 查询列表所有数据
     */
    public static List<SettingGlobalBean> queryAll(Context context) {
        // The query has no filter or limit, so the list can hold zero, one or many settings rows,
        // and picking among them is left to the caller.
        return DbManager.getDaoSession(context).getSettingGlobalBeanDao().queryBuilder().build().list();
    }
}
