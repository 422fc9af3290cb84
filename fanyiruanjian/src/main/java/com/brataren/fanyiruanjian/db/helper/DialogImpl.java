/*
 * Static helpers run every dialog-table operation through greenDAO. Each call fetches a DaoSession
 * from DbManager under the name "DIALOG_BEAN" and keeps no state of its own. The bulk paths are
 * built from the single-row ones: clearing the table gathers every id from queryAll, then
 * deleteFile removes them one at a time and reloads what is left.
 */
package com.brataren.fanyiruanjian.db.helper;

import android.content.Context;

import com.brataren.fanyiruanjian.db.DaoSession;
import com.brataren.fanyiruanjian.db.DialogBeanDao;
import com.brataren.fanyiruanjian.db.bean.DialogBean;
import com.brataren.fanyiruanjian.db.manager.DbManager;

import java.util.ArrayList;
import java.util.List;

public class DialogImpl {


    /**
     * 插入文件到数据表
     *
     * @param context dialogBean
     */
    public static void insertFile(Context context, DialogBean dialogBean) {
        // With a null id, the autoincrement key supplies the row id, and greenDAO writes that new
        // key back into the passed bean.
        DaoSession daoSession = DbManager.getDaoSession(context, "DIALOG_BEAN");

        daoSession.getDialogBeanDao().insert(dialogBean);
    }


    /**
     * 批量删除数据表，如果有选中记录
     *
     * @return 删除后剩余的所有记录
     */
    public static List<DialogBean> deleteFile(Context context, List<Long> ids) {
        // Each id costs its own session lookup and delete. An empty list deletes nothing and still
        // returns the current rows. A null list throws NullPointerException at the loop.
        for (Long aid : ids
        ) {
            deleteByid(context, aid);
        }
        // Reloads after the deletes so the caller gets what is left. For example, 5 rows with ids
        // [2, 4] removed gives back 3 beans.
        return queryAll(context);

    }


    /**
     * 删除数据表上的对应id数据
     */
    public static void deleteByid(Context context, Long id) {
        DaoSession daoSession = DbManager.getDaoSession(context, "DIALOG_BEAN");

        // Deletes by primary key. An id with no matching row removes nothing.
        daoSession.getDialogBeanDao().deleteByKey(id);
    }


    /**
     * 查询数据表所有记录
     */
    public static List<DialogBean> queryAll(Context context) {
        DaoSession daoSession = DbManager.getDaoSession(context, "DIALOG_BEAN");

        return daoSession.loadAll(DialogBean.class);

    }

    /**
     * 查询对应id记录，不存在查询为空返回null，否则返回item
     */
    public static DialogBean QueryById(Context context, Long id) {
        DaoSession daoSession = DbManager.getDaoSession(context, "DIALOG_BEAN");

        // Filters on the primary key, so the list holds zero or one bean. The ternary below turns
        // an empty result into null.
        List<DialogBean> list = daoSession.getDialogBeanDao().queryBuilder().where(DialogBeanDao.Properties.Id.eq(id)).list();
        return list.size() != 0 ? list.get(0) : null;

    }


    /**
     * 更新数据表
     */
    public static void updateBean(Context context, DialogBean dialogBean) {
        DaoSession daoSession = DbManager.getDaoSession(context, "DIALOG_BEAN");
        // Matches on the bean's id, so the bean must carry the id of the row to change, such as
        // one returned by QueryById.
        daoSession.getDialogBeanDao().update(dialogBean);
    }

    /**
     * 构造删除所有数据的方法
     */
    public static void deleteTable(Context context) {
        // Reads every row just to collect its ids. deleteFile then reloads the now-empty table,
        // and that returned list is ignored here.
        List<DialogBean> dialogBeans = queryAll(context);
        ArrayList<Long> ids = new ArrayList<>();
        for (DialogBean dialogBean : dialogBeans
        ) {
            ids.add(dialogBean.getId());
        }
        DialogImpl.deleteFile(context, ids);
    }

}
