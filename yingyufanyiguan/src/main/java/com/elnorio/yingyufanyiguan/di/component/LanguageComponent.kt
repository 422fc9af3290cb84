/*
 * Builds the LanguageActivity graph, pairing the language model from LanguageModule with the
 * setting model from SettingModule and the shared AppComponent bindings.
 */
package com.elnorio.yingyufanyiguan.di.component

import com.elnorio.yingyufanyiguan.di.module.LanguageModule
import com.elnorio.yingyufanyiguan.di.module.SettingModule
import com.elnorio.yingyufanyiguan.mvp.contract.LanguageContract
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LanguageActivity
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.di.scope.ActivityScope
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [LanguageModule::class, SettingModule::class])
interface LanguageComponent {

    /**
     * Fills the activity's injected members from this graph. It can only be called on a component
     * that build() has returned.
     */
    fun inject(activity: LanguageActivity)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun view(view: LanguageContract.LanguageView): Builder

        fun appComponent(appComponent: AppComponent): Builder

        fun build(): LanguageComponent
    }
}
