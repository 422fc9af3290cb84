/*
 * Maps HelpContract.HelpModel to HelpModelImp, and is included by both HelpComponent and
 * ReactionComponent.
 */
package com.elnorio.yingyufanyiguan.di.module

import com.elnorio.yingyufanyiguan.mvp.contract.HelpContract
import com.elnorio.yingyufanyiguan.mvp.model.HelpModelImp
import dagger.Binds
import dagger.Module

@Module
abstract class HelpModule {

    @Binds
    abstract fun bindHelpModel(model: HelpModelImp): HelpContract.HelpModel

}
