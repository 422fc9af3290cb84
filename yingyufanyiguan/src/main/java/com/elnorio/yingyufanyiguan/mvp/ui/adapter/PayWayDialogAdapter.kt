/*
 * Declares a BaseQuickAdapter for PaymentWayBean rows using the item_top_up layout; its convert
 * leaves every row view as inflated.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.adapter

import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.mvp.model.entity.PaymentWayBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PayWayDialogAdapter(data: List<PaymentWayBean>) :
  BaseQuickAdapter<PaymentWayBean, BaseViewHolder>(R.layout.item_top_up) {
  override fun convert(helper: BaseViewHolder, item: PaymentWayBean) {
  }

}
