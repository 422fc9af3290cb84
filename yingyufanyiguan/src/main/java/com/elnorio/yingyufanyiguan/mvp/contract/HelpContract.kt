/*
 * Defines the view and model pair for help and feedback. The model supplies the help entries,
 * sends feedback and account-cancel requests as Rx Observables of BaseRequestBean, and stores or
 * reads back one AccountCancel record using a Context.
 */
package com.elnorio.yingyufanyiguan.mvp.contract

import android.content.Context

import com.elnorio.yingyufanyiguan.mvp.model.entity.AccountCancel
import com.elnorio.yingyufanyiguan.mvp.model.entity.BaseRequestBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.HelpItemBean
import com.example.core_framwork.model.IModel
import com.example.core_framwork.view.base.IView

import io.reactivex.Observable

/**
 *  帮助与反馈
 */
interface HelpContract {

    interface HelpView : IView

    interface HelpModel : IModel {
        fun createHelpTypeData(): MutableList<HelpItemBean>
        fun submitReaction(accountId: String, channel: String, version: String, content: String, type: String): Observable<BaseRequestBean<Any>>
        fun postCancelAccount(accountId: String, channel: String, version: String):Observable<BaseRequestBean<AccountCancel>>
        fun saveAccountCancelData(data: AccountCancel, mContext: Context)
        /**
         * Returns null when no AccountCancel record is stored.
         */
        fun getAccountCancelInformation(mContext: Context): AccountCancel?
    }

}
