/*
 * Shows purchasable VIP products from item_vip with current and original prices, restyling a row
 * when its bean is selected. selectItem keeps a single selection across the list and hands back
 * the chosen product.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.adapter

import android.graphics.Paint
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.mvp.model.entity.ProductListInformationBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VipAdapter : BaseQuickAdapter<ProductListInformationBean, BaseViewHolder>(R.layout.item_vip) {
  override fun convert(helper: BaseViewHolder, item: ProductListInformationBean) {
    helper.setText(R.id.tv_title, item.productName)
    // Both prices are shown with a yuan sign prefixed to the bean's value as given.
    helper.setText(R.id.tv_now_price, "¥" + item.discountPrice)
    helper.setText(R.id.tv_del_price, "¥" + item.price)
    helper.setText(R.id.tv_description, item.tag)

    // Selected rows use the selected background with white title and price and a main-colored
    // description; unselected rows reverse the title, price and description colors.
    helper.setBackgroundRes(
      R.id.cl_root, if (item.isSelect) R.mipmap.vip_selected else
        R.mipmap.vip_unselected
    )
    helper.setTextColor(
      R.id.tv_title,
      ContextCompat.getColor(mContext, if (item.isSelect) R.color.colorWhite else R.color.colorMain)
    )
    helper.setTextColor(
      R.id.tv_now_price,
      ContextCompat.getColor(mContext, if (item.isSelect) R.color.colorWhite else R.color.colorMain)
    )
    helper.setTextColor(
      R.id.tv_del_price,
      ContextCompat.getColor(
        mContext,
        if (item.isSelect) R.color.color292929 else R.color.colorC5C5C5
      )
    )
    helper.setTextColor(
      R.id.tv_description,
      ContextCompat.getColor(mContext, if (item.isSelect) R.color.colorMain else R.color.colorWhite)
    )

    // The original price is struck through by setting the TextView paint's flags on every bind.
    val textView = helper.getView<TextView>(R.id.tv_del_price)
    val textPaint = textView.paint
    textPaint.flags = Paint.STRIKE_THRU_TEXT_FLAG
  }

  //选中当前位置的商品并返回
  fun selectItem(position: Int): ProductListInformationBean {

    // Clearing all flags first keeps exactly one product selected; e.g. with three products,
    // selectItem(2) leaves only index 2 true and returns that bean. A position outside mData
    // throws.
    for (item in mData) {
      item.isSelect = false
    }
    mData[position].isSelect=true
    // Every row is redrawn because any row may have lost its selection.
    notifyDataSetChanged()
    return mData[position]
  }

}
