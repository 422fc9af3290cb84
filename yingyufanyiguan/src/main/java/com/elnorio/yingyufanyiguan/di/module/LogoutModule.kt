/*
 * Makes LogoutModelImp the implementation Dagger supplies for LogoutContract.LogoutModel within
 * LogoutComponent's graph.
 */
package com.elnorio.yingyufanyiguan.di.module

import com.elnorio.yingyufanyiguan.mvp.contract.LogoutContract
import com.elnorio.yingyufanyiguan.mvp.model.LogoutModelImp
import dagger.Binds
import dagger.Module

@Module
abstract class LogoutModule {

    @Binds
    abstract fun bindLogoutModel(model: LogoutModelImp): LogoutContract.LogoutModel

}
