/*
 * Dagger component that builds an activity-scoped graph for AboutActivity. It takes shared
 * bindings from AppComponent and the model binding from AboutModule.
 */
package com.elnorio.yingyufanyiguan.di.component

import com.elnorio.yingyufanyiguan.di.module.AboutModule
import com.elnorio.yingyufanyiguan.mvp.contract.AboutContract
import com.elnorio.yingyufanyiguan.mvp.ui.activity.AboutActivity
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.di.scope.ActivityScope
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [(AboutModule::class)])
interface AboutComponent {

    fun inject(activity: AboutActivity)

    @Component.Builder
    interface Builder {
        // The view passed here is the instance injected wherever AboutContract.AboutView is
        // requested in this graph.
        @BindsInstance
        fun view(view: AboutContract.AboutView): Builder

        fun appComponent(appComponent: AppComponent): Builder

        fun build(): AboutComponent
    }
}
