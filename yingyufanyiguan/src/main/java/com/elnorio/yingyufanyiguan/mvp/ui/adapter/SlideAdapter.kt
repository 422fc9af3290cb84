/*
 * Builds item_slide rows from SlideItemBean, setting title and subtitle text and styling a divider
 * line whose color and height come from each bean.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.mvp.model.entity.SlideItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.core_framwork.utils.CoreUtils

class SlideAdapter(data: MutableList<SlideItemBean>) :
  BaseQuickAdapter<SlideItemBean, BaseViewHolder>(R.layout.item_slide, data) {
  override fun convert(helper: BaseViewHolder, item: SlideItemBean) {
    helper.setText(R.id.tv_title, item.title)
    helper.setText(R.id.tv_describe, item.subTitle)
    // lineColor is a color resource id, resolved through ContextCompat for this adapter's context.
    helper.setBackgroundColor(R.id.v_line, ContextCompat.getColor(mContext, item.lineColor))
    val view = helper.getView<View>(R.id.v_line)
    // The bean's lineHeight is converted by CoreUtils.dip2px, written into the view's existing
    // layout params, and the params are reassigned so the view lays out again at the new height.
    val params: ViewGroup.LayoutParams = view.layoutParams
    params.height = CoreUtils.dip2px(mContext, item.lineHeight)
    view.layoutParams = params
  }
}
