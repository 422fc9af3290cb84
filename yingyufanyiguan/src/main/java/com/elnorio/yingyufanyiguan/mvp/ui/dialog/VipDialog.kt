/*
 * Shows a VIP offer popup from popup_vip. Clicks on tv_open are passed to the listener set through
 * setOnClickListener, while the iv_cancel icon dismisses the popup. Back press and outside taps
 * are kept from closing it.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elnorio.yingyufanyiguan.R
import razerdp.basepopup.BasePopupWindow

class VipDialog @JvmOverloads constructor(context: Context) :
    BasePopupWindow(context) {
    private var clickListener: View.OnClickListener? = null

    override fun onCreateContentView(): View {
        val rootView: View = createPopupById(R.layout.popup_vip)
        val tvOpen: TextView = rootView.findViewById(R.id.tv_open)
        val ivCancel: ImageView = rootView.findViewById(R.id.iv_cancel)

        // The click is only forwarded; if no listener was set, tv_open does nothing.
        tvOpen.setOnClickListener { v ->
            clickListener?.onClick(v)
        }

        ivCancel.setOnClickListener { dismiss() }

        return rootView
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }

    /**
     * Only delegates to the base class, so showing and dismissing work as in BasePopupWindow.
     */
    override fun showPopupWindow() {
        super.showPopupWindow()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * The argument is ignored and false is always passed, so callers cannot turn back-press or
     * outside-touch dismissal back on.
     */
    override fun setBackPressEnable(backPressEnable: Boolean): BasePopupWindow {
        return super.setBackPressEnable(false)
    }

    override fun setAllowDismissWhenTouchOutside(dismissWhenTouchOutside: Boolean): BasePopupWindow {
        return super.setAllowDismissWhenTouchOutside(false)
    }

}
