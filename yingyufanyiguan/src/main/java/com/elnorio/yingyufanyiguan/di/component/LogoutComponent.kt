/*
 * Dagger component for LogoutActivity. The builder collects the logout view and AppComponent, and
 * the built graph supplies the logout model bound in LogoutModule.
 */
package com.elnorio.yingyufanyiguan.di.component

import com.elnorio.yingyufanyiguan.di.module.LogoutModule
import com.elnorio.yingyufanyiguan.mvp.contract.LogoutContract
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LogoutActivity
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.di.scope.ActivityScope
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [(LogoutModule::class)])
interface LogoutComponent {

    fun inject(activity: LogoutActivity)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun view(view: LogoutContract.LogoutView): Builder

        // AppComponent is a component dependency, so it must be set before build() or the
        // generated builder throws.
        fun appComponent(appComponent: AppComponent): Builder

        fun build(): LogoutComponent
    }
}
