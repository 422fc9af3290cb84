/*
 * Shows an update prompt: onCreateContentView inflates popup_update_version and binds its views,
 * then setData fills them from a VersionInfoVoBean. Clicks on tv_cancel go to the caller's
 * listener. Back press and outside taps never dismiss the popup, so when an update is forced the
 * caller's listener is the only way forward.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.mvp.model.entity.UpdateVersionBean
import razerdp.basepopup.BasePopupWindow

class UpdateVersionDialog @JvmOverloads constructor(context: Context) :
    BasePopupWindow(context) {
    private lateinit var rootView: View
    private lateinit var ivCancel: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var ivContent: TextView
    protected lateinit var scrollView: NestedScrollView
    private lateinit var llBottom: LinearLayout
    private lateinit var tvCancel: TextView
    private lateinit var tvContent: TextView
    private var clickListener: View.OnClickListener? = null

    override fun onCreateContentView(): View {
        rootView = createPopupById(R.layout.popup_update_version)
        ivCancel = rootView.findViewById(R.id.iv_cancel)
        tvTitle = rootView.findViewById(R.id.tv_title)
        // Both ivContent and tvContent are bound to R.id.tv_content, so text written through
        // either one lands in the same view.
        ivContent = rootView.findViewById(R.id.tv_content)
        llBottom = rootView.findViewById(R.id.ll_bottom)
        tvCancel = rootView.findViewById(R.id.tv_cancel)
        tvContent = rootView.findViewById(R.id.tv_content)
        ivCancel.setOnClickListener {
            dismiss()
        }

        // The click is only forwarded and the dialog is not dismissed here; if no listener was
        // set, tapping tv_cancel does nothing.
        tvCancel.setOnClickListener { view ->
            clickListener?.onClick(view)
        }

        return rootView
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }

    /**
     * The views are lateinit, so this must run after onCreateContentView has bound them, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    fun setData(versionInfoVo: UpdateVersionBean.VersionInfoVoBean) {
        // For version 2.1 and title Fix, this shows 【v 2.1】Fix.
        tvTitle.text = "【v ${versionInfoVo.version}】${versionInfoVo.title}"
        tvContent.text = versionInfoVo.content
        // A forced update hides the close icon, which is the only control here that calls dismiss.
        if (versionInfoVo.isForceUp) {
            ivCancel.visibility = View.GONE
        } else {
            ivCancel.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Whatever value is passed, back-press dismissal stays off, and the touch-outside setter below
     * does the same for outside taps.
     */
    override fun setBackPressEnable(backPressEnable: Boolean): BasePopupWindow {
        return super.setBackPressEnable(false)
    }

    override fun setAllowDismissWhenTouchOutside(dismissWhenTouchOutside: Boolean): BasePopupWindow {
        return super.setAllowDismissWhenTouchOutside(false)
    }

}
