/*
 * Implements the history model as thin calls to HistoryItemDaoOpe, adding a duplicate check only
 * on insert.
 */
package com.elnorio.yingyufanyiguan.mvp.model

import android.content.Context

import com.elnorio.yingyufanyiguan.mvp.contract.HistoryContract
import com.elnorio.yingyufanyiguan.mvp.model.db.HistoryItemDaoOpe
import com.elnorio.yingyufanyiguan.mvp.model.entity.HistoryItemBean
import com.example.core_framwork.integration.IRepositoryManager
import com.example.core_framwork.model.BaseModel

import javax.inject.Inject

class HistoryModelImp @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), HistoryContract.HistoryModel {
    override fun deleteHistoryDatas(mContext: Context, data: List<HistoryItemBean>) {
        HistoryItemDaoOpe.deleteDatas(mContext, data)
    }

    override fun deleteHistoryData(mContext: Context, data: HistoryItemBean) {
        HistoryItemDaoOpe.deleteData(mContext, data)
    }

    override fun getHistoryData(mContext: Context): MutableList<HistoryItemBean> {
        return HistoryItemDaoOpe.queryAll(mContext)
    }

    /**
     * When history is empty the item is inserted directly. Otherwise it is inserted only if
     * queryById finds nothing for data.originalLanguage. For example, if a stored item already has
     * originalLanguage "hello", a new item with "hello" is skipped, not updated.
     */
    override fun insertHistoryData(data: HistoryItemBean, mContext: Context) {
        if (getHistoryData(mContext) != null && getHistoryData(mContext).isNotEmpty()) {
            if (HistoryItemDaoOpe.queryById(mContext, data.originalLanguage) == null) {
                HistoryItemDaoOpe.insertData(mContext, data)
            }
        } else {
            HistoryItemDaoOpe.insertData(mContext, data)
        }
    }
}
