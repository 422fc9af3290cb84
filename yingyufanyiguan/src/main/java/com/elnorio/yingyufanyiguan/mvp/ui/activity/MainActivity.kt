/*
 * Runs the main translation screen, which offers typed text, photo OCR, voice translation,
 * history, a language swap and a side panel with account data. Each onResume asks the presenter
 * for account data, and the AccountBean delivered to getAccountInformation sets the VIP state in
 * Constant, fills the side panel and then calls setSettingData, which applies the presenter's
 * settingData to the views and resets the daily quotas. Typed and OCR text go through
 * presenter.getTranslation, and results come back in getTranslationResult. The photo flow runs
 * from startOcr to onActivityResult, then through OCRUtil to onResult or onError. Voice results
 * arrive through the recognize listener registered in initData.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.slidingpanelayout.widget.SlidingPaneLayout

import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.GeneralBasicParams
import com.baidu.ocr.sdk.model.GeneralResult
import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.app.Constant
import com.elnorio.yingyufanyiguan.di.component.DaggerMainComponent
import com.elnorio.yingyufanyiguan.mvp.contract.MainContract
import com.elnorio.yingyufanyiguan.mvp.model.entity.AccountBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.HistoryItemBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.TranslationBean
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.MainPresenter
import com.elnorio.yingyufanyiguan.mvp.ui.custom.SansCNEditText
import com.elnorio.yingyufanyiguan.mvp.ui.custom.SansCNTextView
import com.elnorio.yingyufanyiguan.mvp.ui.dialog.CollectVoiceDialog
import com.elnorio.yingyufanyiguan.mvp.ui.dialog.LogoutDialog
import com.elnorio.yingyufanyiguan.utils.ClipboardUtil
import com.elnorio.yingyufanyiguan.utils.DateUtil
import com.elnorio.yingyufanyiguan.utils.FileUtil
import com.elnorio.yingyufanyiguan.utils.OCRUtil
import com.elnorio.yingyufanyiguan.utils.PermissionCallBack
import com.elnorio.yingyufanyiguan.utils.PermissionUtils
import com.elnorio.yingyufanyiguan.utils.TranslateAsrUtil
import com.example.clever_permission.RxPermissionUtils
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.http.imageloader.glide.GlideCore
import com.example.core_framwork.utils.CoreUtils
import com.example.core_framwork.utils.LogUtils
import com.google.gson.Gson
import com.yanzhenjie.permission.runtime.Permission

import java.io.File
import java.util.Date
import java.util.HashMap

/**
 * 描述 主页面
 */
class MainActivity : NormalActivity<MainPresenter>(), MainContract.MainView, OnResultListener<GeneralResult> {

    companion object {
        /**
         * Kept in the companion object, so every instance shares this one map and it can be
         * reached without an instance.
         */
        var languageMap: HashMap<String, String> = HashMap()
    }

    //记录获取文字识别结果请求码
    var REQUEST_CODE_GENERAL_BASIC = 1001

    //记录获取历史记录请求码
    var REQUEST_CODE_HISTORY = 1002

    // Whether setSettingData has added the character limit watcher to et_original.
    private var limitWatcherAdded = false

    /**
     * isVip is true whenever type contains "VIP", so "FOREVER_VIP" also counts for the character
     * limit and the watcher check. The when block below then tells the two kinds apart by exact
     * match.
     */
    override fun getAccountInformation(accountBean: AccountBean) {
        Constant.isVip = accountBean.type.contains("VIP")
        //记录用户申请注销时间及电话号码
        LogoutActivity.time = accountBean.applyCancelTime
        LogoutActivity.account = accountBean.mobile
        //更新侧滑栏用户数据
        findViewById<TextView>(R.id.tv_name).text = accountBean.mobile
        GlideCore.with(activity).load(accountBean.headImg)
            .placeholder(R.mipmap.slide_header).circleCrop().into(findViewById<ImageView>(R.id.iv_header))
        Constant.vipType = accountBean.type
        // The "FOREVER_VIP" branch leaves iv_vip visibility unchanged. Only "VIP" shows the icon,
        // and any other type hides it.
        when (Constant.vipType) {
            "VIP" -> {
                findViewById<ImageView>(R.id.iv_vip).visibility = View.VISIBLE
                // Uses the first ten characters of vipExpireTime followed by 到期 as the side
                // panel's expiry label.
                mPresenter?.obtainSlideData("${accountBean.vipExpireTime.subSequence(0, 10)}到期")
            }
            "FOREVER_VIP" -> mPresenter?.obtainSlideData("永久")
            else -> {
                mPresenter?.obtainSlideData("")
                findViewById<ImageView>(R.id.iv_vip).visibility = View.GONE
            }
        }
        // Called after Constant.isVip is updated, so setSettingData picks the character limit
        // (5000 or 300) for the current account.
        setSettingData()
        // The adapter is attached after obtainSlideData, which receives the label built above.
        findViewById<RecyclerView>(R.id.rv_recycler).adapter = mPresenter?.slideAdapter
    }

    /**
     * Describe: 初始化本地设置
     */
    fun setSettingData() {
        // Nothing here runs while mPresenter is null, so neither the settings nor the watcher are
        // applied before injection.
        mPresenter?.let {
            findViewById<SansCNTextView>(R.id.tv_source).text = it.settingData.sourceLanguage
            findViewById<SansCNTextView>(R.id.tv_target).text = it.settingData.targetLanguage
            findViewById<SansCNEditText>(R.id.et_original).textSize = it.settingData.languageTextSize.toFloat()
            findViewById<SansCNTextView>(R.id.et_translation).textSize = it.settingData.languageTextSize.toFloat()
            findViewById<SansCNEditText>(R.id.et_original).maxEms = if (Constant.isVip) 5000 else 300
            // 新的一天重置语音及拍照翻译次数
            if (it.settingData.lastUseTime / 1000 < DateUtil.getTimesmorning()) {
                it.settingData.voiceTranslateTime = 2
                it.settingData.photoTranslateTime = 2
                it.settingData.lastUseTime = Date().time
                it.saveSettingData()
            }

            // Every resume comes back here, but the watcher is added only once.
            if (!limitWatcherAdded) findViewById<SansCNEditText>(R.id.et_original).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // start is where the change begins, and maxEms is read on every change. For a
                    // non-VIP user (300), typing at index 300 opens the VIP dialog. For a VIP user
                    // (5000), start >= 5000 and start < 5000 cannot both hold, so the dialog never
                    // opens.
                    if (start >= findViewById<SansCNEditText>(R.id.et_original).maxEms && start < 5000) mPresenter?.createVipDialog()
                }
            })
            limitWatcherAdded = true
        }
    }

    override fun onError(error: OCRError) {
        showMessage(error.toString())
    }

    //文字识别回调函数
    override fun onResult(result: GeneralResult) {
        // Joins the first wordsResultNumber recognized lines with a newline after each, so lines
        // "a" and "b" become "a\nb\n". The text is then read back from et_original and sent for
        // translation tagged "拍照".
        val stringBuilder = StringBuffer()
        for (i in 0..result.wordsResultNumber - 1) {
            stringBuilder.append(result.wordList[i].words.toString())
            stringBuilder.append("\n")
        }
        findViewById<SansCNEditText>(R.id.et_original).setText(stringBuilder)
        mPresenter?.getTranslation(findViewById<SansCNEditText>(R.id.et_original).text.toString(), "拍照")
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While the presenter reports no login, every touch is consumed here and opens
        // LoginActivity, so no view on this screen receives input until the user logs in.
        if (!mPresenter?.getIsLogin()!!) {
            CoreUtils.startActivity(Intent(this, LoginActivity::class.java))
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // OCR runs only for a successful camera result. recognizeAccurateBasic reads the same save
        // file that startOcr gave the camera as outputFilePath, and it reports to this activity's
        // onResult or onError.
        if (requestCode == REQUEST_CODE_GENERAL_BASIC && resultCode == Activity.RESULT_OK) {
            // 通用文字识别（高精度版）
            val param = GeneralBasicParams()
            param.detectDirection = true
            param.imageFile = File(FileUtil.getSaveFile(applicationContext).absolutePath)
            OCRUtil.getInstance().recognizeAccurateBasic(FileUtil.getSaveFile(applicationContext).absolutePath, this)
        } else if (requestCode == REQUEST_CODE_HISTORY && data != null) {
            data.getStringExtra("HistoryActivity")?.let { json ->
                val historyBean = Gson().fromJson(json, HistoryItemBean::class.java)
                findViewById<SansCNEditText>(R.id.et_original).setText(historyBean.originalLanguage)
                findViewById<SansCNTextView>(R.id.et_translation).setText(historyBean.translationLanguage)
            }
        }
    }

    override fun getTranslationResult(mData: TranslationBean) {
        val stringBuilder = StringBuffer()
        // Each trans_result entry adds its "dst" value plus a newline, so the translation keeps
        // one line per returned segment.
        for (map in mData.trans_result) {
            stringBuilder.append(map["dst"])
            stringBuilder.append("\n")
        }
        findViewById<SansCNTextView>(R.id.et_translation).setText(stringBuilder)
        mPresenter?.let {
            // The history entry stores the text as read back from both views, including the
            // trailing newline. Reading aloud happens only when settingData.autoTranslate is set.
            it.insertTranslationHistory(findViewById<SansCNEditText>(R.id.et_original).text.toString(), findViewById<SansCNTextView>(R.id.et_translation).text.toString())
            if (it.settingData.autoTranslate) it.readOutText(findViewById<SansCNTextView>(R.id.et_translation).text.toString())
        }
    }

    fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_history -> {
                startActivityForResult(Intent(this, HistoryActivity::class.java), REQUEST_CODE_HISTORY)
            }
            R.id.iv_source -> {
                // Picking a source language passes SOURCE, while the target button below passes
                // TOGETHER.
                CoreUtils.startActivity(Intent(this, LanguageActivity::class.java).putExtra(LanguageActivity.intentName, LanguageActivity.SOURCE))
            }
            R.id.iv_target -> {
                CoreUtils.startActivity(Intent(this, LanguageActivity::class.java).putExtra(LanguageActivity.intentName, LanguageActivity.TOGETHER))
            }
            R.id.iv_translate -> {
                mPresenter?.getTranslation(findViewById<SansCNEditText>(R.id.et_original).text.toString(), "普通")
            }
            R.id.iv_slide -> {
                if (findViewById<SlidingPaneLayout>(R.id.spl_slide).isOpen) {
                    findViewById<SlidingPaneLayout>(R.id.spl_slide).closePane()
                } else {
                    findViewById<SlidingPaneLayout>(R.id.spl_slide).openPane()
                }
            }
            R.id.iv_switch -> {
                mPresenter?.let {
                    // The swap is saved before the labels are refreshed, so the stored settings
                    // and the two labels match.
                    val temp = it.settingData.targetLanguage
                    it.settingData.targetLanguage = it.settingData.sourceLanguage
                    it.settingData.sourceLanguage = temp
                    it.saveSettingData()
                    findViewById<SansCNTextView>(R.id.tv_source).text = it.settingData.sourceLanguage
                    findViewById<SansCNTextView>(R.id.tv_target).text = it.settingData.targetLanguage
                }
            }
            R.id.ll_voice -> {
                // Voice needs the microphone group first. isPhotoOrVoiceTranslate(2) then checks
                // the voice quota, with 2 the same code reduceTime uses in the recognize listener.
                // Otherwise the VIP dialog opens.
                PermissionUtils.applicationPermissions(this, object : PermissionUtils.PermissionListener {
                    override fun onSuccess(context: Context?) {
                        mPresenter?.let {
                            if (it.isPhotoOrVoiceTranslate(2)) startArs()
                            else it.createVipDialog()
                        }
                    }

                    override fun onFailed(context: Context?) {
                        Toast.makeText(activity, "还未同意录音权限！", Toast.LENGTH_SHORT).show()
                    }
                }, Permission.Group.MICROPHONE)
            }
            R.id.ll_photo -> {
                mPresenter?.let {
                    // Photo uses quota code 1. When the check fails, the VIP dialog opens instead
                    // of the camera.
                    if (it.isPhotoOrVoiceTranslate(1)) startOcr()
                    else it.createVipDialog()
                }
            }
            R.id.iv_voice -> mPresenter?.readOutText(findViewById<SansCNTextView>(R.id.et_translation).text.toString())
            R.id.iv_original_copy -> {
                ClipboardUtil.copy(activity, findViewById<SansCNEditText>(R.id.et_original).text.toString())
                showMessage("已复制到粘贴板")
            }
            R.id.iv_translate_copy -> {
                ClipboardUtil.copy(activity, findViewById<SansCNTextView>(R.id.et_translation).text.toString())
                showMessage("已复制到粘贴板")
            }
            R.id.iv_translate_expand -> {
                CoreUtils.startActivity(Intent(activity, ExpandActivity::class.java).putExtra("content", findViewById<SansCNTextView>(R.id.et_translation).text.toString()))
            }
            R.id.tv_clear -> {
                // Clearing happens only when et_original has text, so an empty field sees no
                // setText call.
                if (!TextUtils.isEmpty(findViewById<SansCNEditText>(R.id.et_original).text.toString())) findViewById<SansCNEditText>(R.id.et_original).setText(null)
            }

            R.id.iv_logout -> {
                val logoutDialog = LogoutDialog(activity)
                logoutDialog.setOnClickListener(object : View.OnClickListener {
                    // Confirming the dialog closes it and then opens LoginActivity. Nothing else
                    // happens here.
                    override fun onClick(view: View?) {
                        logoutDialog.dismiss()
                        CoreUtils.startActivity(activity, LoginActivity::class.java)
                    }
                })
                logoutDialog.setPopupGravity(Gravity.CENTER)
                logoutDialog.showPopupWindow()
            }
        }
    }

    /**
     * Describe：开启录音
     */
    @com.example.clever_permission.Permission(permissions = ["android.permission.RECORD_AUDIO"])
    fun startArs() {
        // Only shows the voice dialog. Results from TranslateAsrUtil's client are handled by the
        // listener set in initData.
        val collectVoiceDialog = CollectVoiceDialog(activity)
        collectVoiceDialog.setPopupGravity(Gravity.CENTER)
        collectVoiceDialog.showPopupWindow()
    }

    /**
     * Describe：文字识别
     */
    @com.example.clever_permission.Permission(permissions = ["android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"])
    fun startOcr() {
        // The output path must come from FileUtil.getSaveFile, because onActivityResult reads the
        // image from that same file.
        val intent = Intent(activity, ICameraActivity::class.java)
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(application).absolutePath)
        startActivityForResult(intent, REQUEST_CODE_GENERAL_BASIC)
    }

    override fun onResume() {
        super.onResume()
        // Each resume refreshes the account, which runs setSettingData again. That is why the
        // length watcher is guarded by limitWatcherAdded.
        mPresenter?.getAccountInformation()
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_recycler).layoutManager = LinearLayoutManager(this)
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the component with this activity as the view and the shared AppComponent, then
        // injects this activity's fields.
        DaggerMainComponent //如找不到该类,请编译一下项目
            .builder()
            .view(this)
            .appComponent(appComponent)
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorMain)
        initRecyclerView()
        // The scrolling movement method lets long translations scroll inside et_translation.
        findViewById<SansCNTextView>(R.id.et_translation).movementMethod = ScrollingMovementMethod.getInstance()
        // Registers the permission callback before any @Permission-annotated method such as
        // startArs or startOcr can run.
        RxPermissionUtils.setPermissionCallback(PermissionCallBack(activity))
        // The history entry is stored and the voice quota is reduced only when both resultType (a
        // final result) and result.error are 0. Among failures, only an error whose text contains
        // "7001" shows a message; the rest are silent.
        TranslateAsrUtil.getInstance(activity).client.setRecognizeListener { resultType, result ->
            if (resultType == 0) {
                if (result.error == 0) {
                    findViewById<SansCNEditText>(R.id.et_original).setText(result.asrResult)
                    findViewById<SansCNTextView>(R.id.et_translation).setText(result.transResult)
                    mPresenter?.let {
                        it.insertTranslationHistory(findViewById<SansCNEditText>(R.id.et_original).text.toString(), findViewById<SansCNTextView>(R.id.et_translation).text.toString())
                        // Code 2 reduces the voice quota, matching the check used in onClick for
                        // ll_voice.
                        it.reduceTime(2)
                    }
                } else {
                    // error is turned into text before matching, so any code whose digits contain
                    // 7001 shows the message, for example 7001 or 17001.
                    if (result.error.toString().contains("7001")) showMessage("没有匹配的识别结果")
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_main
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun showMessage(message: String) {
        // Messages containing "com.baidu" never reach the user. They go to the debug log only when
        // LogUtils.isLog() is true, and are dropped otherwise. All other messages go to
        // CoreUtils.makeText.
        if (message.contains("com.baidu")) {
            if (LogUtils.isLog()) {
                LogUtils.debugLongInfo("com.baidu", message)
            }
        } else {
            CoreUtils.makeText(activity, message)
        }
    }
}
