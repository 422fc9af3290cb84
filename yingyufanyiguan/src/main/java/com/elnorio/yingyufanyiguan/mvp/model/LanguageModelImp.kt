/*
 * Builds a fresh list of eight language entries, each with a Chinese label, an English name (empty
 * for Chinese), an icon resource and a boolean flag.
 */
package com.elnorio.yingyufanyiguan.mvp.model

import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.app.Constant
import com.elnorio.yingyufanyiguan.mvp.contract.LanguageContract
import com.elnorio.yingyufanyiguan.mvp.model.entity.LanguageItemBean
import com.example.core_framwork.integration.IRepositoryManager
import com.example.core_framwork.model.BaseModel

import java.util.ArrayList

import javax.inject.Inject

class LanguageModelImp @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), LanguageContract.LanguageModel {
    /**
     * The first three flags are always true. The last five take Constant.isVip, because OR-ing
     * with false leaves it unchanged. They therefore reflect its value at the moment of this call,
     * and a later change to Constant.isVip does not update a list already built.
     */
    override fun createLanguageTypeData(): MutableList<LanguageItemBean> {
        val list = ArrayList<LanguageItemBean>()
        list.add(LanguageItemBean("中文", "", R.mipmap.language_china, true))
        list.add(LanguageItemBean("英语", "English", R.mipmap.language_english, true))
        list.add(LanguageItemBean("日语", "Japanese", R.mipmap.language_japan, true))
        list.add(LanguageItemBean("韩语", "Korean", R.mipmap.language_korean, Constant.isVip || false))
        list.add(LanguageItemBean("葡萄牙语", "Portuguese", R.mipmap.language_portuguese, Constant.isVip || false))
        list.add(LanguageItemBean("法语", "French", R.mipmap.language_french, Constant.isVip || false))
        list.add(LanguageItemBean("德语", "German", R.mipmap.language_german, Constant.isVip || false))
        list.add(LanguageItemBean("俄语", "Russia", R.mipmap.language_russia, Constant.isVip || false))
        return list
    }
}
