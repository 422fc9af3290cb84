/*
 * Shows an unsubscribe confirmation popup from popup_unsubscribe, exposing its views as protected
 * fields so subclasses of this open class can retitle or reshape it. The cancel icon and cancel
 * text close the popup, while tv_logout forwards its click to a caller's listener without closing.
 * Its setters always pass false for outside-touch and back-press dismissal.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.elnorio.yingyufanyiguan.R
import razerdp.basepopup.BasePopupWindow

open class UnsubscribeDialog(context: Context?) : BasePopupWindow(context) {
    private lateinit var rootView: View
    /**
     * These fields are assigned only in onCreateContentView, so subclasses must not read them
     * before the content view has been created.
     */
    protected lateinit var ivCancel:ImageView
    protected lateinit var tvTitle:TextView
    protected lateinit var ivContent:TextView
    protected lateinit var llBottom:LinearLayout
    protected lateinit var tvLogout:TextView
    protected lateinit var tvCancel:TextView
    protected lateinit var tvUpdate:TextView
    protected lateinit var scrollView:NestedScrollView
    private var clickListener: View.OnClickListener? = null
    override fun onCreateContentView(): View {
        rootView= createPopupById(R.layout.popup_unsubscribe)
        ivCancel=rootView.findViewById(R.id.iv_cancel)
        tvTitle=rootView.findViewById(R.id.tv_title)
        ivContent=rootView.findViewById(R.id.iv_content)
        llBottom=rootView.findViewById(R.id.ll_bottom)
        tvLogout=rootView.findViewById(R.id.tv_logout)
        tvCancel=rootView.findViewById(R.id.tv_cancel)
        // tvUpdate is looked up but given no listener here, leaving any behaviour to subclasses.
        tvUpdate=rootView.findViewById(R.id.tv_update)
        ivCancel.setOnClickListener {
            dismiss()
        } //取消按钮监听
        tvCancel.setOnClickListener {
            dismiss()
        } //取消按钮监听
        //注销账号按钮监听
        tvLogout.setOnClickListener {
            // With no listener the click is ignored; dismissing afterwards is the listener's job.
            if (clickListener != null) {
                clickListener?.onClick(it)
            }
        }
        return rootView
    }

    fun setOnClickListener(listener: View.OnClickListener){
        clickListener=listener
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
}
