/*
 * Maps LoginContract.LoginModel to LoginModelImp for LoginComponent, and LoginModelImp needs its
 * own Dagger construction path.
 */
package com.elnorio.yingyufanyiguan.di.module

import com.elnorio.yingyufanyiguan.mvp.contract.LoginContract
import com.elnorio.yingyufanyiguan.mvp.model.LoginModelImp
import dagger.Binds
import dagger.Module

@Module
abstract class LoginModule {

    @Binds
    abstract fun bindLoginModel(model: LoginModelImp): LoginContract.LoginModel

}
