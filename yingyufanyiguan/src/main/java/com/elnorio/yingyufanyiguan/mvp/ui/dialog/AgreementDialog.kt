/*
 * Shows a popup with the agreement text that the user must accept or refuse, with no way to
 * dismiss it by touching outside. Two bracketed titles in the text become blue clickable links
 * that open bundled HTML pages in LocalWebActivity. Agree forwards to a listener set by the
 * caller, while disagree calls CoreUtils.killAll. The listener is read at click time, so
 * setOnClickListener may be called before or after the content view is created.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LocalWebActivity
import com.example.core_framwork.utils.CoreUtils
import razerdp.basepopup.BasePopupWindow

class AgreementDialog(context: Context?) : BasePopupWindow(context) {
    private lateinit var rootView: View
    private var clickListener: View.OnClickListener? = null

    override fun onCreateContentView(): View {
        rootView = createPopupById(R.layout.popup_agreement)
        val tvContent: TextView = rootView.findViewById(R.id.tv_content)
        val tvAgree: TextView = rootView.findViewById(R.id.tv_agree)
        val tvDisagree: TextView = rootView.findViewById(R.id.tv_disagree)
        // Refusing has no path back into the dialog: it goes straight to CoreUtils.killAll.
        tvDisagree.setOnClickListener { CoreUtils.killAll() }
        // If no listener was set, tapping agree does nothing.
        tvAgree.setOnClickListener { clickListener?.onClick(it) }
        tvContent.text = context.getString(R.string.dialog_agreement)

        // The text is set first so the spans can be located by searching it for the bracketed
        // titles.
        val string = SpannableString(tvContent.text)

        val privacySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                CoreUtils.startActivity(
                    Intent(context, LocalWebActivity::class.java)
                        .putExtra("url", "file:///android_asset/html/privacy.html")
                        .putExtra("title", "隐私政策")
                )
            }
        }

        val userAgreementSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                CoreUtils.startActivity(
                    Intent(context, LocalWebActivity::class.java)
                        .putExtra("url", "file:///android_asset/html/network.html")
                        .putExtra("title", "用户协议")
                )
            }
        }
        // Each marker is six characters including its brackets, so indexOf plus 6 covers the whole
        // title; if the string lacks a marker, indexOf gives -1 and setSpan throws on the negative
        // start.
        string.setSpan(
            userAgreementSpan,
            tvContent.text.indexOf("《用户协议》"),
            tvContent.text.indexOf("《用户协议》") + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        string.setSpan(
            privacySpan,
            tvContent.text.indexOf("《隐私政策》"),
            tvContent.text.indexOf("《隐私政策》") + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The same ranges also get a blue foreground color, since ClickableSpan alone does not set
        // this color.
        string.setSpan(
            ForegroundColorSpan(Color.parseColor("#3C97FF")),
            tvContent.text.indexOf("《用户协议》"),
            tvContent.text.indexOf("《用户协议》") + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        string.setSpan(
            ForegroundColorSpan(Color.parseColor("#3C97FF")),
            tvContent.text.indexOf("《隐私政策》"),
            tvContent.text.indexOf("《隐私政策》") + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView would not pass touches to the clickable spans.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.text = string
        return rootView
    }

    /**
     * Stores the agree handler; only one is kept, and a later call replaces it.
     */
    fun setOnClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
    }

    override fun dismiss() {
        super.dismiss()
    }


    /**
     * The argument is ignored and false is always passed on, so callers cannot turn on
     * outside-touch dismissal.
     */
    override fun setAllowDismissWhenTouchOutside(dismissWhenTouchOutside: Boolean): BasePopupWindow {
        return super.setAllowDismissWhenTouchOutside(false)
    }

    /**
     * Likewise forces back-press handling off whatever the caller asks for.
     */
    override fun setBackPressEnable(backPressEnable: Boolean): BasePopupWindow {
        return super.setBackPressEnable(false)
    }

    override fun onBackPressed(): Boolean {
        return false
    }

}
