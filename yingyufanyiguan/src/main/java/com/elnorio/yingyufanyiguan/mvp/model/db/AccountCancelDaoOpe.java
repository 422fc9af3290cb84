/*
 * Static helpers that send insert, save, delete, update and lookup requests for AccountCancel
 * records to the DAO obtained from DbManager.getDaoSession(context). No state is held here, so
 * every call fetches the session again with the caller's context and makes one DAO call. The list
 * forms of insertData and saveData return early when the list is null or empty. The other list
 * methods pass their list straight through. Records are addressed by a long key in deleteByKeyData
 * and queryById.
 */
package com.elnorio.yingyufanyiguan.mvp.model.db;

import android.content.Context;

import com.elnorio.yingyufanyiguan.mvp.model.entity.AccountCancel;

import java.util.List;

public class AccountCancelDaoOpe {

    /**========================================================================
     * 【插入】
     *========================================================================*/
    /*
     * 插入单个数据
     */
    public static void insertData(Context context, AccountCancel accountCancel) {
        DbManager.getDaoSession(context).getAccountCancelDao().insert(accountCancel);
    }

    /*
     * 插入多个[用事务]
     */
    public static void insertData(Context context, List<AccountCancel> accountCancels) {
        // A null or zero-length list ends the call here, before the session is fetched, so the DAO
        // never sees an empty batch; the caller gets no signal that nothing was written.
        if (accountCancels == null || accountCancels.size() <= 0) {
            return;
        }
        DbManager.getDaoSession(context).getAccountCancelDao().insertInTx(accountCancels);
    }

    /**========================================================================
     * 【存储】
     *========================================================================*/
    /*
     * 存储多个 [执行一个事务]
     */
    public static void saveData(Context context, List<AccountCancel> accountCancels) {
        if (accountCancels == null || accountCancels.size() <= 0) {
            return;
        }
        // Same early exit as the list form of insertData: a null or empty list returns before any
        // database work.
        DbManager.getDaoSession(context).getAccountCancelDao().saveInTx(accountCancels);
    }

    /*
     * 存储单个对象
     */
    public static void saveData(Context context, AccountCancel accountCancel) {
        DbManager.getDaoSession(context).getAccountCancelDao().save(accountCancel);
    }

    /**========================================================================
     * 【删除】
     *========================================================================*/
    /*
     * 删除单个数据
     */
    public static void deleteData(Context context, AccountCancel accountCancel) {
        DbManager.getDaoSession(context).getAccountCancelDao().delete(accountCancel);
    }

    /*
     *删除多个数据[用事务]
     */
    public static void deleteDatas(Context context, List<AccountCancel> accountCancels) {
        // Unlike the list forms of insertData and saveData, nothing is checked here; the list goes
        // to the DAO as given, so a null or empty list gets whatever handling the DAO applies.
        DbManager.getDaoSession(context).getAccountCancelDao().deleteInTx(accountCancels);
    }

    /*
     * 根据主键删除
     */
    public static void deleteByKeyData(Context context, long key) {
        // Deletes by primary key alone, so the caller need not load the record first; this uses
        // the same long key as queryById.
        DbManager.getDaoSession(context).getAccountCancelDao().deleteByKey(key);
    }

    /*
     * 删除所有数据
     */
    public static void deleteAllData(Context context) {
        DbManager.getDaoSession(context).getAccountCancelDao().deleteAll();
    }

    /**========================================================================
     * 【修改数据】
     *========================================================================*/

    /*
     * 修改数据
     */
    public static void updateData(Context context, AccountCancel accountCancel) {
        DbManager.getDaoSession(context).getAccountCancelDao().update(accountCancel);
    }

    /*
     * 修改数据
     */
    public static void updateDatas(Context context, List<AccountCancel> accountCancels) {
        DbManager.getDaoSession(context).getAccountCancelDao().updateInTx(accountCancels);
    }

    /*
     * 根据主键值查询
     */
    public static AccountCancel queryById(Context context, long id) {
        // The result comes straight from the DAO lookup, with no caching or fallback added here.
        return DbManager.getDaoSession(context).getAccountCancelDao().load(id);
    }

    /*
     * 查询列表所有数据
     */
    public static List<AccountCancel> queryAll(Context context) {
        // The query gets no conditions, ordering or limit, so the list holds every stored record
        // in the order the query returns them.
        return DbManager.getDaoSession(context).getAccountCancelDao().queryBuilder().build().list();
    }
}
