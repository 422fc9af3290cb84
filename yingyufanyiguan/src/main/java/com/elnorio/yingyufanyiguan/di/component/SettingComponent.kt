/*
 * Activity-scoped graph for SettingActivity, built from SettingModule and AppComponent. The
 * builder takes the setting view, and inject fills the activity's injected fields.
 */
package com.elnorio.yingyufanyiguan.di.component

import com.elnorio.yingyufanyiguan.di.module.SettingModule
import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract
import com.elnorio.yingyufanyiguan.mvp.ui.activity.SettingActivity
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.di.scope.ActivityScope
import dagger.BindsInstance
import dagger.Component

/**
 * Scoped bindings live as long as the component instance built for one activity.
 */
@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [(SettingModule::class)])
interface SettingComponent {

    fun inject(activity: SettingActivity)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun view(view: SettingContract.SettingView): Builder

        fun appComponent(appComponent: AppComponent): Builder

        fun build(): SettingComponent
    }
}
