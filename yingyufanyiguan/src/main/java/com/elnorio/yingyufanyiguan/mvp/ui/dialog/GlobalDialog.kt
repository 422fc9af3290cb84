/*
 * Shows the popup_global layout with no listeners or overrides beyond inflating content, so all
 * other behaviour comes from BasePopupWindow defaults.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.dialog

import android.content.Context
import android.view.View
import com.elnorio.yingyufanyiguan.R
import razerdp.basepopup.BasePopupWindow

class GlobalDialog(context: Context?) : BasePopupWindow(context) {
    private lateinit var rootView: View
    override fun onCreateContentView(): View {
        rootView = createPopupById(R.layout.popup_global)

        return rootView
    }
}
