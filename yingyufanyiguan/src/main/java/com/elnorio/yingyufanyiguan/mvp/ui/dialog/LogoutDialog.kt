/*
 * Inflates popup_logout and wires three views: the iv_cancel image and the tv_logout text each
 * just dismiss, while tv_cancel hands its click to a listener set by the caller. The setters below
 * always pass false, so outside touch and back press cannot be enabled to close it.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elnorio.yingyufanyiguan.R
import razerdp.basepopup.BasePopupWindow

class LogoutDialog(context: Context?) : BasePopupWindow(context) {
    private var clickListener: View.OnClickListener? = null
    override fun onCreateContentView(): View {
        val view = createPopupById(R.layout.popup_logout)
        val ivCancel = view.findViewById<ImageView>(R.id.iv_cancel)
        val tvLogout = view.findViewById<TextView>(R.id.tv_logout)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        ivCancel.setOnClickListener {
            dismiss()
        } //取消按钮监听
        // Does not dismiss by itself; closing after this click is up to the listener, and with no
        // listener set the click does nothing.
        tvCancel.setOnClickListener {
            if (clickListener != null) {
                clickListener?.onClick(it)
            }
        } //注销账号按钮监听
        tvLogout.setOnClickListener {
            dismiss()
        } //取消按钮监听
        return view
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun setAllowDismissWhenTouchOutside(dismissWhenTouchOutside: Boolean): BasePopupWindow {
        return super.setAllowDismissWhenTouchOutside(false)
    }

    override fun setBackPressEnable(backPressEnable: Boolean): BasePopupWindow {
        return super.setBackPressEnable(false)
    }

    /**
     * Replaces any earlier listener; only the latest one receives tv_cancel clicks.
     */
    fun setOnClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }
}
