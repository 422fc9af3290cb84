/*
 * Maps VipContract.VipModel to VipModelImp, and is included by both VipComponent and
 * WXPayComponent.
 */
package com.elnorio.yingyufanyiguan.di.module

import com.elnorio.yingyufanyiguan.mvp.contract.VipContract
import com.elnorio.yingyufanyiguan.mvp.model.VipModelImp
import dagger.Binds
import dagger.Module

@Module
abstract class VipModule {

    @Binds
    abstract fun bindVipModel(model: VipModelImp): VipContract.VipModel

}
