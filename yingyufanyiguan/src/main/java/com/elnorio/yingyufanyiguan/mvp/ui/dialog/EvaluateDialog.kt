/*
 * Builds a popup from popup_evaluate with three choices: one shows a long toast and leaves the
 * popup open, one simply closes it, and one opens HelpActivity through CoreUtils and then closes
 * it. The setter overrides below keep the popup from being enabled to close on outside touch or
 * back press.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.mvp.ui.activity.HelpActivity
import com.example.core_framwork.utils.CoreUtils
import razerdp.basepopup.BasePopupWindow

class EvaluateDialog(context: Context?) : BasePopupWindow(context) {
    private lateinit var rootView: View
    override fun onCreateContentView(): View {
        rootView = createPopupById(R.layout.popup_evaluate)
        val tvNiceEvaluate = rootView.findViewById<TextView>(R.id.tv_nice_evaluate)
        val tvCancel = rootView.findViewById<TextView>(R.id.tv_cancel)
        val tvEvilEvaluate = rootView.findViewById<TextView>(R.id.tv_evil_evaluate)
        // Only shows a message; the popup stays open after this tap.
        tvNiceEvaluate.setOnClickListener {
            Toast.makeText(context, "请前往AppStore好评", Toast.LENGTH_LONG).show()
        }
        tvCancel.setOnClickListener { dismiss() }
        tvEvilEvaluate.setOnClickListener {
            val intent = Intent(context, HelpActivity::class.java)
            CoreUtils.startActivity(intent)
            dismiss()
        }
        return rootView
    }

    /**
     * Skips the base class back-press handling and reports the event as not handled.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Passes false whatever the caller asks, so this setter can never enable closing on an outside
     * touch.
     */
    override fun setAllowDismissWhenTouchOutside(dismissWhenTouchOutside: Boolean): BasePopupWindow {
        return super.setAllowDismissWhenTouchOutside(false)
    }

    /**
     * Likewise forces false for back-press enabling, ignoring the argument.
     */
    override fun setBackPressEnable(backPressEnable: Boolean): BasePopupWindow {
        return super.setBackPressEnable(false)
    }

}
