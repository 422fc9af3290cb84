/*
 * Activity-scoped Dagger graph for LoginActivity. Besides the login model it includes
 * SettingModule, so the login screen can also be given the setting model.
 */
package com.elnorio.yingyufanyiguan.di.component

import com.elnorio.yingyufanyiguan.di.module.LoginModule
import com.elnorio.yingyufanyiguan.di.module.SettingModule
import com.elnorio.yingyufanyiguan.mvp.contract.LoginContract
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LoginActivity
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.di.scope.ActivityScope
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [LoginModule::class, SettingModule::class])
interface LoginComponent {

    fun inject(activity: LoginActivity)


    @Component.Builder
    interface Builder {
        // The same object passed here is returned for every LoginContract.LoginView request in
        // this graph.
        @BindsInstance
        fun view(view: LoginContract.LoginView): Builder

        fun appComponent(appComponent: AppComponent): Builder

        fun build(): LoginComponent
    }
}
