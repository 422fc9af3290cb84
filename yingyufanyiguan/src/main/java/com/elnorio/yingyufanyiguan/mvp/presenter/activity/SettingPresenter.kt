/*
 * Loads the global settings bean from the model, using the view's activity as context, then tells
 * the view to refresh; saving writes that same held bean back through the model.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity

import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract
import com.elnorio.yingyufanyiguan.mvp.model.entity.SettingGlobalBean
import com.elnorio.yingyufanyiguan.mvp.presenter.NormalPresenter

import javax.inject.Inject

class SettingPresenter @Inject constructor(model: SettingContract.SettingModel, rootView: SettingContract.SettingView)
    :NormalPresenter<SettingContract.SettingModel,SettingContract.SettingView>(model,rootView){

    /**
     * Assigned only in loadSettingData; calling saveSettingData before that throws, because the
     * lateinit property is still unset.
     */
    lateinit var settingData: SettingGlobalBean

    fun loadSettingData(){
        // The bean is assigned before viewUpload is called, so it is already set when the view is
        // told to refresh.
        settingData = mModel.getSettingData(mRootView.getActivity())
        mRootView.viewUpload()
    }

    fun saveSettingData(){
        mModel.saveSettingData(settingData,mRootView.getActivity())
    }

}
