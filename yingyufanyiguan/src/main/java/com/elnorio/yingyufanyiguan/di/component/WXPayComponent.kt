/*
 * Dagger component for WXPayEntryActivity that reuses VipModule and the VIP view type. This entry
 * activity is injected with the same VIP model binding as VipActivity.
 */
package com.elnorio.yingyufanyiguan.di.component

import com.elnorio.yingyufanyiguan.di.module.VipModule
import com.elnorio.yingyufanyiguan.mvp.contract.VipContract
import com.elnorio.yingyufanyiguan.wxapi.WXPayEntryActivity
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.di.scope.ActivityScope
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [VipModule::class])
interface WXPayComponent {

    fun inject(activity: WXPayEntryActivity)

    @Component.Builder
    interface Builder {
        // Bound as the graph's VipView, and required before build().
        @BindsInstance
        fun view(view: VipContract.VipView): Builder

        fun appComponent(appComponent: AppComponent): Builder

        fun build(): WXPayComponent
    }
}
