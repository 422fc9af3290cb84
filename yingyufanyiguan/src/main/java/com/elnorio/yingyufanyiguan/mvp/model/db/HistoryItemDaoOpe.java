/*
 * Static helpers that route insert, save, delete, update and lookup calls for HistoryItemBean
 * records to the DAO from DbManager.getDaoSession(context). Each call fetches the session again
 * and makes a single DAO call. The list forms of insertData and saveData skip a null or empty
 * list, while deleteDatas and updateDatas pass their list on unchecked. Unlike the AccountCancel
 * and SettingGlobal helpers, these records are keyed by a String.
 */
package com.elnorio.yingyufanyiguan.mvp.model.db;

import android.content.Context;

import com.elnorio.yingyufanyiguan.mvp.model.entity.HistoryItemBean;

import java.util.List;

public class HistoryItemDaoOpe {

    /**========================================================================
     * 【插入】
     *========================================================================*/
    /*
     * 插入单个数据
     */
    public static void insertData(Context context, HistoryItemBean historyItemBean) {
        DbManager.getDaoSession(context).getHistoryItemBeanDao().insert(historyItemBean);
    }

    /*
     * 插入多个[用事务]
     */
    public static void insertData(Context context, List<HistoryItemBean> historyItemBeans) {
        // A null or empty list returns here before the session is fetched, so no empty batch
        // reaches the DAO and the caller is not told that nothing was inserted.
        if (historyItemBeans == null || historyItemBeans.size() <= 0) {
            return;
        }
        DbManager.getDaoSession(context).getHistoryItemBeanDao().insertInTx(historyItemBeans);
    }

    /**========================================================================
     * 【存储】
     *========================================================================*/
    /*
     * 存储多个 [执行一个事务]
     */
    public static void saveData(Context context, List<HistoryItemBean> historyItemBeans) {
        // The same guard as in the list form of insertData: a null or zero-size list does no
        // database work.
        if (historyItemBeans == null || historyItemBeans.size() <= 0) {
            return;
        }
        DbManager.getDaoSession(context).getHistoryItemBeanDao().saveInTx(historyItemBeans);
    }

    /*
     * 存储单个对象
     */
    public static void saveData(Context context, HistoryItemBean historyItemBean) {
        DbManager.getDaoSession(context).getHistoryItemBeanDao().save(historyItemBean);
    }

    /**========================================================================
     * 【删除】
     *========================================================================*/
    /*
     * 删除单个数据
     */
    public static void deleteData(Context context, HistoryItemBean historyItemBean) {
        DbManager.getDaoSession(context).getHistoryItemBeanDao().delete(historyItemBean);
    }

    /*
     *删除多个数据[用事务]
     */
    public static void deleteDatas(Context context, List<HistoryItemBean> historyItemBeans) {
        // This has no null or empty guard; the list is handed to the DAO exactly as passed in.
        DbManager.getDaoSession(context).getHistoryItemBeanDao().deleteInTx(historyItemBeans);
    }

    /*
     * 根据主键删除
     */
    public static void deleteByKeyData(Context context, String key) {
        // The key is a String, matching queryById below, whereas the other DaoOpe helpers in this
        // package take a primitive long.
        DbManager.getDaoSession(context).getHistoryItemBeanDao().deleteByKey(key);
    }

    /*
     * 删除所有数据
     */
    public static void deleteAllData(Context context) {
        DbManager.getDaoSession(context).getHistoryItemBeanDao().deleteAll();
    }

    /**========================================================================
     * 【修改数据】
     *========================================================================*/

    /*
     * 修改数据
     */
    public static void updateData(Context context, HistoryItemBean historyItemBean) {
        DbManager.getDaoSession(context).getHistoryItemBeanDao().update(historyItemBean);
    }

    /*
     * 修改数据
     */
    public static void updateDatas(Context context, List<HistoryItemBean> historyItemBeans) {
        // Like deleteDatas, this passes the list through without checking it for null or
        // emptiness.
        DbManager.getDaoSession(context).getHistoryItemBeanDao().updateInTx(historyItemBeans);
    }

    /*
     * 根据主键值查询
     */
    public static HistoryItemBean queryById(Context context, String id) {
        // Looks the record up by its String key and returns the DAO's result unchanged.
        return DbManager.getDaoSession(context).getHistoryItemBeanDao().load(id);
    }

    /*
     * 查询列表所有数据
     */
    public static List<HistoryItemBean> queryAll(Context context) {
        // No filter or ordering is added, so the result is every history record the table holds.
        return DbManager.getDaoSession(context).getHistoryItemBeanDao().queryBuilder().build().list();
    }
}
