/*
 * Renders translation history rows showing source text, translation and time, plus a selection
 * icon and a SlidingPaneLayout whose open state follows the bean. Taps on five child views go to
 * the adapter's child-click listener, and closeDataView clears every row's flags at once.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.adapter

import androidx.slidingpanelayout.widget.SlidingPaneLayout
import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.mvp.model.entity.HistoryItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HistoryAdapter(data: List<HistoryItemBean>) :
  BaseQuickAdapter<HistoryItemBean, BaseViewHolder>(R.layout.item_history, data) {


  override fun convert(helper: BaseViewHolder, item: HistoryItemBean) {
    helper.setText(R.id.tv_original, item.originalLanguage)
    helper.setText(R.id.tv_translation, item.translationLanguage)
    helper.setText(R.id.tv_time, item.timeString)
    helper.setBackgroundRes(
      R.id.iv_select, if (item.isSelect) R.mipmap.history_selected else
        R.mipmap.history_unselected
    )
    // The pane is opened or closed on every bind, so a recycled row takes its current item's state
    // rather than the previous one's.
    val slidingPaneLayout = helper.getView<SlidingPaneLayout>(R.id.spl_panel)
    if (item.isExpand) {
      slidingPaneLayout.openPane()
    } else {
      slidingPaneLayout.closePane()
    }
    helper.addOnClickListener(
      R.id.rl_left, R.id.iv_history_delete, R.id.iv_history_expand,
      R.id.cl_root, R.id.iv_history_voice
    )

  }

  /**
   * Only the beans change here; rows show the cleared state once the adapter is notified and
   * rebinds.
   */
  fun closeDataView() {
    for (item in data) {
      item.isSelect = false
      item.isExpand = false
    }
  }

}
