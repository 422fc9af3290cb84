/*
 * Stores and loads per-account settings records through SettingGlobalDaoOpe. Saving uses the
 * bean's id to choose between insert and update. Loading uses Constant.accountId, and when no row
 * exists it first creates one, then queries again, so the result always comes from the database.
 */
package com.elnorio.yingyufanyiguan.mvp.model

import android.content.Context
import com.elnorio.yingyufanyiguan.app.Constant
import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract
import com.elnorio.yingyufanyiguan.mvp.model.db.SettingGlobalDaoOpe
import com.elnorio.yingyufanyiguan.mvp.model.entity.SettingGlobalBean
import com.example.core_framwork.integration.IRepositoryManager
import com.example.core_framwork.model.BaseModel
import java.util.Date
import javax.inject.Inject

class SettingModelImp @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager) ,
    SettingContract.SettingModel {


    /**
     * The lookup decides between insert and update, so saving twice with the same id updates the
     * first row instead of adding a second.
     */
    override fun saveSettingData(data: SettingGlobalBean, mContext: Context) {
        val userId = data.id
        val bean = SettingGlobalDaoOpe.queryById(mContext,userId)
        if (bean == null){
            SettingGlobalDaoOpe.insertData(mContext,data)
        }else{
            SettingGlobalDaoOpe.updateData(mContext,data)
        }
    }

    override fun getSettingData(mContext: Context): SettingGlobalBean {
        val userId = Constant.accountId
        var userData = SettingGlobalDaoOpe.queryById(mContext,userId)
        if (userData == null){
            // Copy settings from the record with id 1 when present, otherwise insert defaults
            val qingkeData = SettingGlobalDaoOpe.queryById(mContext,1L)
            if (qingkeData == null){
                // The defaults follow the field order of the copy branch: source 中文, target 英语,
                // text size 26, autoTranslate false, isFirst true, both translate times 2, last
                // use now.
                SettingGlobalDaoOpe.insertData(
                    mContext,
                    SettingGlobalBean(
                        Constant.accountId,
                        "中文","英语", 26, false, true, 2, 2, Date().time)
                )
            }else{
                SettingGlobalDaoOpe.insertData(mContext, SettingGlobalBean(
                    Constant.accountId,
                    qingkeData.sourceLanguage,
                    qingkeData.targetLanguage,
                    qingkeData.languageTextSize,
                    qingkeData.autoTranslate,
                    qingkeData.isFirst,
                    qingkeData.photoTranslateTime,
                    qingkeData.voiceTranslateTime,
                    qingkeData.lastUseTime))
            }
        }
        // Querying again returns the row inserted above, so the caller gets the stored record in
        // every branch.
        userData = SettingGlobalDaoOpe.queryById(mContext,userId)
        return userData
    }

}
