/*
 * Dagger component for TextSizeActivity, built on SettingModule. This screen uses the setting
 * model and takes a SettingContract.SettingView, the same view type as SettingComponent.
 */
package com.elnorio.yingyufanyiguan.di.component

import com.elnorio.yingyufanyiguan.di.module.SettingModule
import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract
import com.elnorio.yingyufanyiguan.mvp.ui.activity.TextSizeActivity
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.di.scope.ActivityScope
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [(SettingModule::class)])
interface TextSizeComponent {

    fun inject(activity: TextSizeActivity)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun view(view: SettingContract.SettingView): Builder

        fun appComponent(appComponent: AppComponent): Builder

        // Fails at runtime if view or appComponent was not given.
        fun build(): TextSizeComponent
    }
}
