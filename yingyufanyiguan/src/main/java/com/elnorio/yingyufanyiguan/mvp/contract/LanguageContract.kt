/*
 * Pairs a marker view with a model whose only job is to build the list of LanguageItemBean
 * entries.
 */
package com.elnorio.yingyufanyiguan.mvp.contract

import com.elnorio.yingyufanyiguan.mvp.model.entity.LanguageItemBean
import com.example.core_framwork.model.IModel
import com.example.core_framwork.view.base.IView

/**
 *  语言
 */
interface LanguageContract {

    interface LanguageView : IView

    interface LanguageModel : IModel {
        fun createLanguageTypeData():MutableList<LanguageItemBean>
    }

}
