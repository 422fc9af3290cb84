/*
 * Base for the app's screens, adding status bar colouring, edge-to-edge window flags and a toolbar
 * built from titleConfig. A subclass must assign titleConfig before calling rebuildToolbar, since
 * every builder dereferences it with !! and throws on null. rebuildToolbar clears the toolbar and
 * installs it as the action bar with a back arrow and a centred title. It adds a right icon when
 * rightIcon is nonzero and right text when rightDescription is non-empty. Click handlers re-read
 * titleConfig when clicked, so a later reassignment of titleConfig takes effect without
 * rebuilding.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity

import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.app.TitleConfig
import com.example.core_framwork.http.imageloader.glide.GlideCore
import com.example.core_framwork.integration.AppManager
import com.example.core_framwork.presenter.IPresenter
import com.example.core_framwork.utils.CoreUtils
import com.example.core_framwork.view.activity.BaseActivity

abstract class NormalActivity<P : IPresenter?> : BaseActivity<P>() {

    /**
     * Must be non-null before any toolbar method below runs.
     */
    protected var titleConfig: TitleConfig? = null
    protected fun openFullScreen() {
        val attributes = window.attributes
        // Clears FLAG_FULLSCREEN and keeps the status bar, while the next two flags let the layout
        // extend under the system bars.
        attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        window.attributes = attributes
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    /**
     * 设置状态栏的背景色
     */
    protected fun setStatusBarColor(@ColorRes colorRes: Int) {
        window.statusBarColor = ContextCompat.getColor(this, colorRes)
    }

    protected fun onCreateBar(toolbar: Toolbar): Toolbar? {
        //这里处理 AppCompatActivity 上的 toolbar 特殊样式
        toolbar.title = "" // 隐藏 toolbar 的标题
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true) //设置返回键可用
        setTitleCenter(toolbar)
        toolbar.setNavigationIcon(R.mipmap.arrow_back)
        toolbar.setNavigationOnClickListener {
            // With no leftClick, this finishes whichever activity AppManager reports as current,
            // not necessarily this one.
            if (titleConfig!!.leftClick == null) {
                AppManager.getAppManager().currentActivity!!.finish()
            } else {
                titleConfig!!.leftClick.onClick()
            }
        }
        return toolbar
    }

    /**
     * Kept across calls so setTitleCenter reuses a single TextView.
     */
    private var titleText: TextView? = null

    protected fun setTitleCenter(toolbar: Toolbar) {
        if (titleText == null) {
            titleText = TextView(this)
        } else {
            // Detaches the old title before re-adding it, so repeated calls don't stack titles;
            // after rebuildToolbar's removeAllViews this does nothing.
            toolbar.removeView(titleText)
        }
        titleText!!.setTextColor(ContextCompat.getColor(this, titleConfig!!.titleColor))
        titleText!!.text = titleConfig!!.title
        titleText!!.textSize = 18f
        titleText!!.gravity = Gravity.CENTER
        val lp = Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER
        titleText!!.layoutParams = lp
        toolbar.addView(titleText) //添加 标题
    }

    protected fun onCreateRightButton(toolbar: Toolbar) {
        val rightButton = ImageView(this)
        // The same resource is set as background and also loaded by Glide as the image content.
        rightButton.setBackgroundResource(titleConfig!!.rightIcon)
        GlideCore.with(this)
            .load(titleConfig!!.rightIcon)
            .centerCrop()
            .into(rightButton)
        val lp = Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT)
        // Right-aligned and vertically centred, 16dp from the edge; onCreateRightDescription uses
        // the same placement.
        lp.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        lp.rightMargin = CoreUtils.dip2px(this, 16f)
        rightButton.layoutParams = lp
        toolbar.addView(rightButton)
        if (titleConfig!!.rightClick != null) {
            rightButton.setOnClickListener { titleConfig!!.rightClick.onClick() }
        }
    }

    protected fun onCreateRightDescription(toolbar: Toolbar) {
        val rightDescription = TextView(this)
        rightDescription.setTextColor(ContextCompat.getColor(this, titleConfig!!.rightDescriptionColor))
        rightDescription.text = titleConfig!!.rightDescription
        rightDescription.textSize = 18f
        rightDescription.gravity = Gravity.CENTER
        val lp = Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        lp.rightMargin = CoreUtils.dip2px(this, 16f)
        rightDescription.layoutParams = lp
        // Without rightClick the text gets no listener and stays unclickable.
        if (titleConfig!!.rightClick != null) {
            rightDescription.setOnClickListener { titleConfig!!.rightClick.onClick() }
        }
        toolbar.addView(rightDescription)
    }

    protected fun rebuildToolbar(toolbar: Toolbar) {
        // Clears any earlier title, icon and text, so calling this again after changing
        // titleConfig rebuilds from scratch.
        toolbar.removeAllViews()
        onCreateBar(toolbar)
        // A rightIcon of 0 means no resource, so no button is added.
        if (titleConfig!!.rightIcon != 0) onCreateRightButton(toolbar)
        if (!TextUtils.isEmpty(titleConfig!!.rightDescription)) onCreateRightDescription(toolbar)
    }
}
