/*
 * Activity-scoped graph for InitialActivity, built from InitialModule, SettingModule and
 * AppComponent. The builder must receive the initial view and the app component before build(),
 * and then inject(activity) fills the activity.
 */
package com.elnorio.yingyufanyiguan.di.component

import com.elnorio.yingyufanyiguan.di.module.InitialModule
import com.elnorio.yingyufanyiguan.di.module.SettingModule
import com.elnorio.yingyufanyiguan.mvp.contract.InitialContract
import com.elnorio.yingyufanyiguan.mvp.ui.activity.InitialActivity
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.di.scope.ActivityScope
import dagger.BindsInstance
import dagger.Component

/**
 * Scoped bindings are created once per built component, so each graph keeps its own instances.
 */
@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [(InitialModule::class), (SettingModule::class)])
interface InitialComponent {

    fun inject(activity: InitialActivity)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun view(view: InitialContract.InitialView): Builder

        fun appComponent(appComponent: AppComponent): Builder

        fun build(): InitialComponent
    }
}
