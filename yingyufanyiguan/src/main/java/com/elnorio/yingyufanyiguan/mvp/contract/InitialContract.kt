/*
 * Groups a view type and a model type that add no members to IView and IModel.
 */
package com.elnorio.yingyufanyiguan.mvp.contract

import com.example.core_framwork.model.IModel
import com.example.core_framwork.view.base.IView

interface InitialContract {
    interface InitialView : IView

    interface InitialModel : IModel
}
