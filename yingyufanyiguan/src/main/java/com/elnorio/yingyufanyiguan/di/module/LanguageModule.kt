/*
 * Binds LanguageModelImp to LanguageContract.LanguageModel, and @Binds adds no wrapper, so the
 * implementation itself is injected.
 */
package com.elnorio.yingyufanyiguan.di.module

import com.elnorio.yingyufanyiguan.mvp.contract.LanguageContract
import com.elnorio.yingyufanyiguan.mvp.model.LanguageModelImp
import dagger.Binds
import dagger.Module

@Module
abstract class LanguageModule {

    @Binds
    abstract fun bindLanguageModel(model: LanguageModelImp): LanguageContract.LanguageModel

}
