/*
 * Presenter for the about screen that adds no behaviour of its own and relies entirely on
 * NormalPresenter.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity

import com.elnorio.yingyufanyiguan.mvp.contract.AboutContract
import com.elnorio.yingyufanyiguan.mvp.presenter.NormalPresenter
import javax.inject.Inject

class AboutPresenter @Inject constructor(model: AboutContract.AboutModel, rootView: AboutContract.AboutView) :
    NormalPresenter<AboutContract.AboutModel, AboutContract.AboutView>(model, rootView)
