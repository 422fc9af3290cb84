/*
 * Feedback screen: the user types a message, and tapping submit hands it, with the current
 * feedback category, to the presenter's submitReaction. The category lives in the companion
 * object, so every instance reads the same value, and it is shown in tv_type at startup. initData
 * sets the title and toolbar, caps input length by Constant.isVip, and adds a watcher that warns
 * non-VIP users at the cap. setupActivityComponent builds DaggerReactionComponent with this
 * activity as the view and injects into it.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.app.Constant
import com.elnorio.yingyufanyiguan.app.TitleConfig
import com.elnorio.yingyufanyiguan.di.component.DaggerReactionComponent
import com.elnorio.yingyufanyiguan.mvp.contract.HelpContract
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.HelpPresenter
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.utils.CoreUtils
/**
 * Each access calls findViewById again; nothing is cached, and these three lookups serve the whole
 * class.
 */
private val ReactionActivity.toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
private val ReactionActivity.tv_type get() = findViewById<android.widget.TextView>(R.id.tv_type)
private val ReactionActivity.et_edit get() = findViewById<android.widget.EditText>(R.id.et_edit)

class ReactionActivity : NormalActivity<HelpPresenter>(), HelpContract.HelpView {

    companion object{
        /**
         * Category label sent with every submission; being in the companion object, it is shared
         * by all instances and outlives any one screen.
         */
        var type = "界面问题"
    }

    // Only tv_submit is handled; a null view or any other id does nothing. An empty field is sent
    // as an empty string.
    fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_submit -> {
                if(mPresenter != null){
                    mPresenter!!.submitReaction(type,et_edit.text.toString())
                }
            }
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerReactionComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }


    override fun initData(savedInstanceState: Bundle?) {
            setStatusBarColor(R.color.colorMain)
            titleConfig = (TitleConfig.builder()
                .setTitle("帮助与反馈")
                .build())
            rebuildToolbar(toolbar)

               // If no presenter was injected, tv_type keeps whatever the layout gave it.
               if(mPresenter != null){
                   tv_type.text = type
               }

                // VIP users may enter up to 5000 characters, others 400
                et_edit.filters = arrayOf(InputFilter.LengthFilter(if(Constant.isVip) 5000 else 400))

                // Only beforeTextChanged does work; the other two callbacks are left empty.
                et_edit.addTextChangedListener(object :TextWatcher{
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                       // For non-VIP users, warns when an edit brings the text to 400 characters,
                       // the most the length filter above lets in (after is what it kept).
                       // Constant.isVip is read on each edit here, but the length filter above
                       // reads it only once, when the screen starts.
                       if(!Constant.isVip && (s?.length ?: 0) - count + after >= 400){
                           showMessage("最多输入400个字符~")
                       }
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }

                })

    }

    // Returns this activity as the Context for the presenter and for CoreUtils calls.
    override fun getActivity(): Activity {
       return this
    }

    override fun showMessage(message: String) {
           CoreUtils.makeText(getActivity(),message)
    }
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_reaction
    }
}
