/*
 * Binds SettingModelImp as SettingContract.SettingModel, and is included by seven components, from
 * SettingComponent to MainComponent.
 */
package com.elnorio.yingyufanyiguan.di.module

import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract
import com.elnorio.yingyufanyiguan.mvp.model.SettingModelImp
import dagger.Binds
import dagger.Module

@Module
abstract class SettingModule {

    @Binds
    abstract fun bindSettingModel(model: SettingModelImp): SettingContract.SettingModel

}
