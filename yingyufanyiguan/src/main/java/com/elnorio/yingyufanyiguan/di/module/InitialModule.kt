/*
 * Lets Dagger hand out InitialModelImp wherever InitialContract.InitialModel is requested, and
 * only InitialComponent includes it.
 */
package com.elnorio.yingyufanyiguan.di.module

import com.elnorio.yingyufanyiguan.mvp.contract.InitialContract
import com.elnorio.yingyufanyiguan.mvp.model.InitialModelImp
import dagger.Binds
import dagger.Module

@Module
abstract class InitialModule {

    @Binds
    abstract fun bindInitialModel(model: InitialModelImp): InitialContract.InitialModel

}
