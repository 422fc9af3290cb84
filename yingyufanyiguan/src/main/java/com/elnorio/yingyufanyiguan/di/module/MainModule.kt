/*
 * Supplies MainModelImp for MainContract.MainModel requests, and as an abstract @Binds method it
 * needs no provider body.
 */
package com.elnorio.yingyufanyiguan.di.module

import com.elnorio.yingyufanyiguan.mvp.contract.MainContract
import com.elnorio.yingyufanyiguan.mvp.model.MainModelImp
import dagger.Binds
import dagger.Module

@Module
abstract class MainModule {

    @Binds
    abstract fun bindMainModel(mainModelImp: MainModelImp): MainContract.MainModel

}
