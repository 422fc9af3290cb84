/*
 * Lists HelpItemBean entries with BaseQuickAdapter, inflating item_help for each row and filling
 * its title and description text views from the bean.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.adapter

import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.mvp.model.entity.HelpItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HelpAdapter(data: List<HelpItemBean>) :
  BaseQuickAdapter<HelpItemBean, BaseViewHolder>(R.layout.item_help, data) {
  override fun convert(helper: BaseViewHolder, item: HelpItemBean) {
    helper.setText(R.id.tv_title, item.title)
    helper.setText(R.id.tv_describe, item.description)
  }
}
