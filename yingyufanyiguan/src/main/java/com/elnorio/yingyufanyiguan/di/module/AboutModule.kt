/*
 * Tells Dagger to satisfy AboutContract.AboutModel requests with AboutModelImp, which Dagger must
 * itself be able to construct.
 */
package com.elnorio.yingyufanyiguan.di.module

import com.elnorio.yingyufanyiguan.mvp.contract.AboutContract
import com.elnorio.yingyufanyiguan.mvp.model.AboutModelImp
import dagger.Binds
import dagger.Module

@Module
abstract class AboutModule {

    @Binds
    abstract fun bindAboutModel(model: AboutModelImp): AboutContract.AboutModel

}
