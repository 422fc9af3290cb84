/*
 * Builds the MainActivity graph from three modules. The main screen can therefore receive the
 * main, setting and history models together with the bindings AppComponent exposes.
 */
package com.elnorio.yingyufanyiguan.di.component

import com.elnorio.yingyufanyiguan.di.module.HistoryModule
import com.elnorio.yingyufanyiguan.di.module.MainModule
import com.elnorio.yingyufanyiguan.di.module.SettingModule
import com.elnorio.yingyufanyiguan.mvp.contract.MainContract
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.di.scope.ActivityScope
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [MainModule::class, SettingModule::class, HistoryModule::class])
interface MainComponent {

    fun inject(activity: MainActivity)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun view(view: MainContract.MainView): Builder

        fun appComponent(appComponent: AppComponent): Builder

        fun build(): MainComponent
    }
}
