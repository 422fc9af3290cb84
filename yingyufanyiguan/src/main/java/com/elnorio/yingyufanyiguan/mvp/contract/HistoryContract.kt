/*
 * Pairs a marker view with a model that reads, inserts and deletes HistoryItemBean records, one or
 * many at a time, each call taking a Context.
 */
package com.elnorio.yingyufanyiguan.mvp.contract

import android.content.Context

import com.elnorio.yingyufanyiguan.mvp.model.entity.HistoryItemBean
import com.example.core_framwork.model.IModel
import com.example.core_framwork.view.base.IView

/**
 *  历史记录
 */
interface HistoryContract {

    interface HistoryView : IView

    interface HistoryModel : IModel {
        fun getHistoryData(mContext: Context):MutableList<HistoryItemBean>
        fun deleteHistoryData(mContext: Context, data: HistoryItemBean)
        fun deleteHistoryDatas(mContext: Context, data: List<HistoryItemBean>)
        fun insertHistoryData(data: HistoryItemBean,mContext: Context)
    }

}
