/*
 * Dagger component for ReactionActivity that reuses HelpModule. The activity gets the same help
 * model binding and takes a HelpContract.HelpView as its view.
 */
package com.elnorio.yingyufanyiguan.di.component

import com.elnorio.yingyufanyiguan.di.module.HelpModule
import com.elnorio.yingyufanyiguan.mvp.contract.HelpContract
import com.elnorio.yingyufanyiguan.mvp.ui.activity.ReactionActivity
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.di.scope.ActivityScope
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [(HelpModule::class)])
interface ReactionComponent {

    fun inject(activity: ReactionActivity)

    @Component.Builder
    interface Builder {
        // Any HelpView implementation may be passed here, and it is what this graph supplies for
        // HelpView requests.
        @BindsInstance
        fun view(view: HelpContract.HelpView): Builder

        fun appComponent(appComponent: AppComponent): Builder

        fun build(): ReactionComponent
    }
}
