/*
 * Shows selectable languages from item_language, each with its native and alternate name, an icon,
 * and a lock marker driven by isVip.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.adapter

import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.mvp.model.entity.LanguageItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LanguageAdapter(data: List<LanguageItemBean>) :
  BaseQuickAdapter<LanguageItemBean, BaseViewHolder>(R.layout.item_language, data) {
  override fun convert(helper: BaseViewHolder, item: LanguageItemBean) {
    // The two names are joined with two spaces, e.g. "English" and "英语" give "English  英语".
    helper.setText(R.id.tv_language, item.languageName + "  " + item.languageNameOther)
    helper.setBackgroundRes(R.id.iv_icon, item.icon)

    // Non-VIP languages get the lock image; for VIP ones setGone with false hides the lock view.
    if (!item.isVip) {
      helper.setImageResource(R.id.iv_lock, R.mipmap.language_lock)
    } else {
      helper.setGone(R.id.iv_lock,false)
    }
  }
}
