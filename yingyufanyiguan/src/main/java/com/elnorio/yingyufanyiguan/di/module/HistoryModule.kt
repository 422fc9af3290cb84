/*
 * Binds HistoryModelImp as HistoryContract.HistoryModel, and is included by HistoryComponent and
 * MainComponent so both graphs get it.
 */
package com.elnorio.yingyufanyiguan.di.module

import com.elnorio.yingyufanyiguan.mvp.contract.HistoryContract
import com.elnorio.yingyufanyiguan.mvp.model.HistoryModelImp
import dagger.Binds
import dagger.Module

@Module
abstract class HistoryModule {

    @Binds
    abstract fun bindHistoryModel(model: HistoryModelImp): HistoryContract.HistoryModel

}
