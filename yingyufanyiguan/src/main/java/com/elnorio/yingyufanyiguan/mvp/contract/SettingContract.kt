package com.elnorio.yingyufanyiguan.mvp.contract

import android.content.Context

import com.elnorio.yingyufanyiguan.mvp.model.entity.SettingGlobalBean
import com.example.core_framwork.model.IModel
import com.example.core_framwork.view.base.IView

/**
 *  设置
 */
interface SettingContract {

    interface SettingView : IView{
        /**
         * Called on the view after settings change so it can refresh.
         */
        fun viewUpload()
    }

    interface SettingModel : IModel {
        fun saveSettingData(data: SettingGlobalBean, mContext: Context)
        /**
         * Never null: a settings row is stored for the account first when there is none.
         */
        fun getSettingData(mContext: Context): SettingGlobalBean
    }

}
