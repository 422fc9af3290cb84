/*
 * Dagger component for HistoryActivity that combines HistoryModule and SettingModule. The
 * activity's graph can therefore hand out both the history and the setting model, alongside what
 * AppComponent exposes.
 */
package com.elnorio.yingyufanyiguan.di.component

import com.elnorio.yingyufanyiguan.di.module.HistoryModule
import com.elnorio.yingyufanyiguan.di.module.SettingModule
import com.elnorio.yingyufanyiguan.mvp.contract.HistoryContract
import com.elnorio.yingyufanyiguan.mvp.ui.activity.HistoryActivity
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.di.scope.ActivityScope
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [HistoryModule::class,SettingModule::class])
interface HistoryComponent {

    fun inject(activity: HistoryActivity)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun view(view: HistoryContract.HistoryView): Builder

        fun appComponent(appComponent: AppComponent): Builder

        // The generated build() throws if view or appComponent was not set first.
        fun build(): HistoryComponent
    }
}
