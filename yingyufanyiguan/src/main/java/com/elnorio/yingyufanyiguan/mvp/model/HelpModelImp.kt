/*
 * Implements the help model. Two network calls build a request map of account, app and device
 * fields and send it through the AppService Retrofit service. A fixed list supplies the help
 * entries, and the AccountCancel record is saved and read through AccountCancelDaoOpe with id 0 as
 * the key for reading.
 */
package com.elnorio.yingyufanyiguan.mvp.model

import android.content.Context

import com.elnorio.yingyufanyiguan.mvp.contract.HelpContract
import com.elnorio.yingyufanyiguan.mvp.model.api.AppService
import com.elnorio.yingyufanyiguan.mvp.model.db.AccountCancelDaoOpe
import com.elnorio.yingyufanyiguan.mvp.model.entity.AccountCancel
import com.elnorio.yingyufanyiguan.mvp.model.entity.BaseRequestBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.HelpItemBean
import com.example.core_framwork.integration.IRepositoryManager
import com.example.core_framwork.model.BaseModel

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

class HelpModelImp @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), HelpContract.HelpModel {
    override fun submitReaction(
        accountId: String,
        channel: String,
        version: String,
        content: String,
        type: String
    ): Observable<BaseRequestBean<Any>> {
        // The map mixes the caller's values with a fixed app name and device type, and with the
        // brand, model and build id read from android.os.Build.
        val map = HashMap<String, Any>()
        map["accountId"] = accountId
        map["appName"] = "YINGYUFANYIGUAN_ELNORIO"
        map["brand"] = android.os.Build.BRAND
        map["channel"] = channel
        map["version"] = version
        map["type"] = type
        map["content"] = content
        map["deviceModel"] = android.os.Build.MODEL
        map["deviceType"] = "ANDROID"
        map["uuid"] = android.os.Build.ID
        // obtainRetrofitService and postSubmitReaction run right away, when this method is called;
        // just plus flatMap then emits whatever the returned service Observable emits, so
        // subscribers see the server response itself.
        return Observable.just(
            mRepositoryManager
                .obtainRetrofitService(AppService::class.java)
                .postSubmitReaction(map)
        )
            .flatMap { observable: Observable<BaseRequestBean<Any>> -> observable }
    }

    override fun postCancelAccount(accountId: String, channel: String, version: String): Observable<BaseRequestBean<AccountCancel>> {
        // Same fields as submitReaction, without type and content.
        val map = HashMap<String, Any>()
        map["accountId"] = accountId
        map["appName"] = "YINGYUFANYIGUAN_ELNORIO"
        map["brand"] = android.os.Build.BRAND
        map["channel"] = channel
        map["deviceModel"] = android.os.Build.MODEL
        map["deviceType"] = "ANDROID"
        map["uuid"] = android.os.Build.ID
        map["version"] = version
        return Observable.just(
            mRepositoryManager
                .obtainRetrofitService(AppService::class.java)
                .postCancelAccount(map)
        )
            .flatMap { observable: Observable<BaseRequestBean<AccountCancel>> -> observable }
    }

    /**
     * Seven entries in display order; only the customer-service entry has a non-empty second
     * value.
     */
    override fun createHelpTypeData(): MutableList<HelpItemBean> {
        val list = ArrayList<HelpItemBean>()
        list.add(HelpItemBean("界面问题", ""))
        list.add(HelpItemBean("功能问题", ""))
        list.add(HelpItemBean("内容问题", ""))
        list.add(HelpItemBean("其他问题", ""))
        list.add(HelpItemBean("产品建议", ""))
        list.add(HelpItemBean("联系客服QQ", "123456789"))
        list.add(HelpItemBean("账号注销 ", ""))
        return list
    }

    /**
     * A null id becomes 0, the id getAccountCancelInformation reads by. The record is inserted
     * when queryAll gives null or an empty list, and updated when rows already exist.
     */
    override fun saveAccountCancelData(data: AccountCancel, mContext: Context) {
        val mData = AccountCancelDaoOpe.queryAll(mContext)
        if (data.id == null) {
            data.id = 0
        }
        if (mData == null || mData.size == 0) {
            AccountCancelDaoOpe.insertData(mContext, data)
        } else {
            AccountCancelDaoOpe.updateData(mContext, data)
        }
    }

    /**
     * Returns null when queryAll gives null or an empty list, otherwise whatever queryById returns
     * for id 0; queryAll is called twice here.
     */
    override fun getAccountCancelInformation(mContext: Context): AccountCancel? {
        if (AccountCancelDaoOpe.queryAll(mContext) != null && AccountCancelDaoOpe.queryAll(mContext).size != 0) {
            return AccountCancelDaoOpe.queryById(mContext, 0)
        }
        return null
    }

}
