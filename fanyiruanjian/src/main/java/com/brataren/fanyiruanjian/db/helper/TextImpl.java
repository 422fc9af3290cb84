/*
 * Static helpers perform the LOCAL_TEXT_BEAN table operations through greenDAO: insert, delete,
 * load, lookup by id, update, edit and clear. Every method gets a new DaoSession from DbManager
 * under that name and holds nothing between calls. Editing a row is a read-modify-write: look it
 * up by id, replace its source text, then update the whole bean. The clear and bulk-delete paths
 * delete ids one at a time and then reload the table. A missing id during an edit shows a Toast
 * rather than throwing.
 */
package com.brataren.fanyiruanjian.db.helper;

import android.content.Context;
import android.widget.Toast;

import com.brataren.fanyiruanjian.db.DaoSession;
import com.brataren.fanyiruanjian.db.LocalTextBeanDao;
import com.brataren.fanyiruanjian.db.bean.LocalTextBean;
import com.brataren.fanyiruanjian.db.manager.DbManager;

import java.util.ArrayList;
import java.util.List;

public class TextImpl {


    /**
     * 插入文件到数据表
     *
     *
     * @param context localTextBean
     */
    public static void insertFile(Context context, LocalTextBean localTextBean) {
        // With a null id, the autoincrement key assigns one, and greenDAO copies that key back
        // into localTextBean.
        DaoSession daoSession = DbManager.getDaoSession(context, "LOCAL_TEXT_BEAN");
        daoSession.getLocalTextBeanDao().insert(localTextBean);
    }



    /**
     * 批量删除数据表，如果有选中记录
     *
     * @return 删除后剩余的所有记录
     */
    public static List<LocalTextBean> deleteFile(Context context, List<Long> ids) {
        // One delete per id. An empty list changes nothing, and a repeated id just matches no row
        // the second time.
        for (Long aid:ids
             ) {
            deleteByid(context,aid);
        }
        // Returns the rows left after deleting. For example, 6 rows with ids [5] removed gives
        // back 5 beans.
        return queryAll(context);

    }


    /**
     * 删除数据表上的对应id数据
     */
    public static void deleteByid(Context context, Long id) {
        DaoSession daoSession = DbManager.getDaoSession(context, "LOCAL_TEXT_BEAN");
        // Deletes by primary key. An id that matches no row removes nothing.
        daoSession.getLocalTextBeanDao().deleteByKey(id);
    }


    /**
     * 查询数据表所有记录
     */
    public static List<LocalTextBean> queryAll(Context context) {
        DaoSession daoSession = DbManager.getDaoSession(context, "LOCAL_TEXT_BEAN");
        return daoSession.loadAll(LocalTextBean.class);

    }

    /**
     * 查询对应id记录，不存在查询为空返回null，否则返回item
     */

    public static LocalTextBean QueryById(Context context, Long id) {
        DaoSession daoSession = DbManager.getDaoSession(context, "LOCAL_TEXT_BEAN");
        // The filter is on the primary key, so at most one bean comes back. An empty list maps to
        // null below.
        List<LocalTextBean> list =  daoSession.getLocalTextBeanDao().queryBuilder().where(LocalTextBeanDao.Properties.Id.eq(id)).list();
        return list.size()!=0?list.get(0):null;
    }


    /**
     * 更新数据表
     */
    public static void updateBean(Context context, LocalTextBean localTextBeans) {
        DaoSession daoSession = DbManager.getDaoSession(context, "LOCAL_TEXT_BEAN");
        // Overwrites the row matching the bean's id with all of its fields. The bean should come
        // from a stored row.
        daoSession.getLocalTextBeanDao().update(localTextBeans);
    }

    /**
     * 修改对应id记录的原文
     *
     * @return 所有记录
     */
    public static List<LocalTextBean> updateFileName(Context context, Long id, String newFileName) {
        // Despite the method and parameter names, the new value replaces the stored source text
        // through setMFormText, not a file name.
        LocalTextBean fileBean = TextImpl.QueryById(context, id);


        if (fileBean != null) {
            fileBean.setMFormText(newFileName);
            TextImpl.updateBean(context, fileBean);
        } else {
            // Shown when the id has no row. Toast requires a Looper thread, so this path expects
            // the UI thread.
            Toast.makeText(context, "\u670d\u52a1\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
        }
        // Always returns the full table, edited or not, so a list can be refreshed in both cases.
        return TextImpl.queryAll(context);
    }

    /**
     * 构造删除所有数据的方法
     */
    public static void deleteTable(Context context) {
        // Gathers every id from a full load and passes them to deleteFile. That method's reloaded,
        // now-empty list is discarded.
        List<LocalTextBean> localTextBeans = queryAll(context);
        ArrayList<Long> ids = new ArrayList<>();
        for (LocalTextBean localTextBean: localTextBeans
             ) {
            ids.add(localTextBean.getId());
        }
        deleteFile(context,ids);
    }
}
