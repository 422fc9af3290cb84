/*
 * Presenter for the logout screen that adds nothing to NormalPresenter beyond binding its injected
 * model and view.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity

import com.elnorio.yingyufanyiguan.mvp.contract.LogoutContract
import com.elnorio.yingyufanyiguan.mvp.presenter.NormalPresenter
import javax.inject.Inject

class LogoutPresenter @Inject constructor(model: LogoutContract.LogoutModel, rootView: LogoutContract.LogoutView) :
    NormalPresenter<LogoutContract.LogoutModel, LogoutContract.LogoutView>(model, rootView) {
}
