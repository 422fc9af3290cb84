/*
 * Builds the VipActivity graph. The builder takes the VIP view and AppComponent, and the result
 * provides the VIP model bound in VipModule.
 */
package com.elnorio.yingyufanyiguan.di.component

import com.elnorio.yingyufanyiguan.di.module.VipModule
import com.elnorio.yingyufanyiguan.mvp.contract.VipContract
import com.elnorio.yingyufanyiguan.mvp.ui.activity.VipActivity
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.di.scope.ActivityScope
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [VipModule::class])
interface VipComponent {

    /**
     * Populates the activity's injected members from this graph. Call it only after build() has
     * returned the component.
     */
    fun inject(activity: VipActivity)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun view(view: VipContract.VipView): Builder

        fun appComponent(appComponent: AppComponent): Builder

        fun build(): VipComponent
    }
}
