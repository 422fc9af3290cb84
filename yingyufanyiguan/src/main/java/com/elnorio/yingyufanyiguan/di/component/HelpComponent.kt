/*
 * Builds the per-activity Dagger graph for HelpActivity. The builder takes the help view and
 * AppComponent, and build() yields a component whose inject fills the activity's injected fields.
 */
package com.elnorio.yingyufanyiguan.di.component

import com.elnorio.yingyufanyiguan.di.module.HelpModule
import com.elnorio.yingyufanyiguan.mvp.contract.HelpContract
import com.elnorio.yingyufanyiguan.mvp.ui.activity.HelpActivity
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.di.scope.ActivityScope
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [(HelpModule::class)])
interface HelpComponent {

    fun inject(activity: HelpActivity)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun view(view: HelpContract.HelpView): Builder

        // Required, and only bindings that AppComponent exposes as provision methods are visible
        // in this graph.
        fun appComponent(appComponent: AppComponent): Builder

        fun build(): HelpComponent
    }
}
