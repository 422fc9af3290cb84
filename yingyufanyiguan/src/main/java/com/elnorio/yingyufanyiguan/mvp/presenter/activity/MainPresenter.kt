/*
 * Runs the main translation screen: it builds the slide-menu adapter, loads saved settings and the
 * language-code table, sends text to the translation model, and fetches account details and update
 * packages over the network. Results go back to the UI through mRootView. settingData is shared
 * state: loadSettingData fills it, reduceTime and isPhotoOrVoiceTranslate read and change its
 * counters, and saveSettingData writes it back. loadSettingData must run before the methods that
 * touch settingData. Network calls are chained after screenNetWork(), go through
 * applySchedulers(), and report failures to the injected RxErrorHandler.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import com.elnorio.yingyufanyiguan.app.Constant
import com.elnorio.yingyufanyiguan.mvp.contract.HistoryContract
import com.elnorio.yingyufanyiguan.mvp.contract.MainContract
import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract
import com.elnorio.yingyufanyiguan.mvp.model.db.SettingGlobalDaoOpe
import com.elnorio.yingyufanyiguan.mvp.model.entity.AccountBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.BaseRequestBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.HistoryItemBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.LoginBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.SettingGlobalBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.TranslationBean
import com.elnorio.yingyufanyiguan.mvp.presenter.NormalPresenter
import com.elnorio.yingyufanyiguan.mvp.ui.activity.AboutActivity
import com.elnorio.yingyufanyiguan.mvp.ui.activity.HelpActivity
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity
import com.elnorio.yingyufanyiguan.mvp.ui.activity.SettingActivity
import com.elnorio.yingyufanyiguan.mvp.ui.activity.VipActivity
import com.elnorio.yingyufanyiguan.mvp.ui.adapter.SlideAdapter
import com.elnorio.yingyufanyiguan.mvp.ui.dialog.VipDialog
import com.elnorio.yingyufanyiguan.utils.DownloadUtils
import com.elnorio.yingyufanyiguan.utils.TranslateAsrUtil
import com.elnorio.yingyufanyiguan.utils.TtsUtils
import com.example.clever_permission.Permission
import com.example.core_framwork.utils.CoreUtils
import com.example.core_framwork.utils.DataHelper
import com.example.core_framwork.utils.DeviceUtils
import com.example.core_framwork.utils.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import java.io.File
import java.util.Date
import javax.inject.Inject

/**
 * The main model and view come in through the constructor. The error handler and the history and
 * setting models are field-injected, so they can be used only after injection finishes, never
 * inside the constructor.
 */
class MainPresenter @Inject constructor(
        model: MainContract.MainModel,        rootView: MainContract.MainView
) : NormalPresenter<MainContract.MainModel, MainContract.MainView>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    /**
     * Assigned only by obtainSlideData. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var slideAdapter: SlideAdapter

    @Inject
    lateinit var historyModel: HistoryContract.HistoryModel

    @Inject
    lateinit var settingModel: SettingContract.SettingModel

    /**
     * Counters on this bean change in memory and are stored only when saveSettingData runs.
     */
    lateinit var settingData: SettingGlobalBean

    fun obtainSlideData(vipExpireTime: String) {
        slideAdapter = SlideAdapter(mModel.createSlideMenuData(vipExpireTime))
        slideAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0 -> {
                    // Any vipType other than "FOREVER_VIP", including an empty one, opens the
                    // purchase screen.
                    if (Constant.vipType != "FOREVER_VIP") {
                        CoreUtils.startActivity(Intent(mRootView.activity, VipActivity::class.java))
                    } else {
                        mRootView.showMessage("您已经是永久会员了，无需再次购买")
                    }
                }
                1 -> {
                    CoreUtils.startActivity(Intent(mRootView.activity, SettingActivity::class.java))
                }
                2 -> {
                    CoreUtils.startActivity(Intent(mRootView.activity, HelpActivity::class.java))
                }
                3 -> {
                    CoreUtils.startActivity(Intent(mRootView.activity, AboutActivity::class.java))
                }
                4 -> {
                    // The package name is written out here rather than read from the context, so
                    // it must match the application id for the details page to show this app.
                    val packageURI = Uri.parse("package:com.elnorio.yingyufanyiguan")
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                    CoreUtils.startActivity(intent)
                }
            }
        }
    }

    fun insertTranslationHistory(originalString: String, translationString: String) {
        // The timestamp is the current time in epoch milliseconds, taken when the record is built.
        val historyItemBean = HistoryItemBean(originalString, translationString, Date().time)
        historyModel.insertHistoryData(historyItemBean, mRootView.activity)
    }

    /**
     * Type 1 is photo and type 2 is voice. Any other type changes nothing, yet a non-VIP user's
     * settings are still saved. Example: voiceTranslateTime 3 with type 2 becomes 2 and is stored.
     * VIP users skip both the decrement and the save.
     */
    fun reduceTime(type: Int) {
        //不是会员状态下减少翻译次数
        if (!Constant.isVip) {
            when (type) {
                //语音
                2 -> settingData.voiceTranslateTime = settingData.voiceTranslateTime.minus(1)
                //拍照
                1 -> settingData.photoTranslateTime = settingData.photoTranslateTime.minus(1)
            }
            saveSettingData()
        }
    }

    /**
     * Returns true only when the matching counter is above zero, and false for an unknown type.
     * Constant.isVip is not checked here. Example: photoTranslateTime 0 with type 1 gives false.
     */
    fun isPhotoOrVoiceTranslate(type: Int): Boolean {
        var isq = false
        when (type) {
            //语音
            2 -> isq = settingData.voiceTranslateTime > 0
        //拍照
            1 -> isq = settingData.photoTranslateTime > 0
        }
        return isq
    }

    fun loadSettingData() {
        settingData = settingModel.getSettingData(mRootView.activity)
        //语言名称对应的翻译接口语言代码
        MainActivity.languageMap.put("中文", "zh")
        MainActivity.languageMap.put("英语", "en")
        MainActivity.languageMap.put("日语", "jp")
        MainActivity.languageMap.put("韩语", "kor")
        MainActivity.languageMap.put("葡萄牙语", "pt")
        MainActivity.languageMap.put("法语", "fra")
        MainActivity.languageMap.put("德语", "de")
        MainActivity.languageMap.put("俄语", "ru")
        // The auto-play flag is pushed to the shared TranslateAsrUtil instance, so a changed
        // setting takes effect only after this method runs again.
        val translateAsrUtil: TranslateAsrUtil = TranslateAsrUtil.getInstance(mRootView.activity)
        translateAsrUtil.setAutoPlayTts(settingData.autoTranslate)
    }

    fun saveSettingData() {
        // The whole bean is written, so every counter change since loading is stored together.
        SettingGlobalDaoOpe.updateData(mRootView.activity, settingData)
    }

    fun createVipDialog() {
        val vipDialog = VipDialog(mRootView.activity)
        vipDialog.setOnClickListener {
            vipDialog.dismiss()
            CoreUtils.startActivity(Intent(mRootView.activity, VipActivity::class.java))
        }
        // Gravity is set before showing, so the popup appears centred.
        vipDialog.popupGravity = Gravity.CENTER
        vipDialog.showPopupWindow()
    }


    fun getTranslation(query: String, type: String) {
        // Needs loadSettingData to have run first. Otherwise settingData is uninitialized and
        // languageMap may be empty.
        screenNetWork().flatMap {
            // Setting language names are looked up in languageMap. A name missing from the map
            // gives null, which toString() turns into the text "null" sent to the model.
            mModel.getTranslation(query, MainActivity.languageMap.get(settingData.sourceLanguage).toString(), MainActivity.languageMap.get(settingData.targetLanguage).toString())
        }.compose(applySchedulers()).subscribe(object : ErrorHandleSubscriber<TranslationBean>(mErrorHandler) {
            override fun onNext(t: TranslationBean) {
                // A null or empty trans_result is dropped: the view gets nothing and no count is
                // used.
                if (t.trans_result != null&&t.trans_result.size>0) {
                    mRootView.getTranslationResult(t)
                    // Only the "拍照" type deducts, from the photo counter. Other types deduct
                    // nothing on this path.
                    if (type == "拍照") {
                        reduceTime(1)
                    }
                }
            }

            // Only hands the error to the base handler; the view is not updated on failure.
            override fun onError(t: Throwable) {
                super.onError(t)
            }
        })
    }

    fun getIsLogin(): Boolean {
        // True only when an account is stored under "ACCOUNT".
        return DataHelper.getDeviceData(mRootView.activity, "ACCOUNT") != null
    }

    fun getAccountInformation() {
        // Does nothing at all when no account is stored.
        if (getIsLogin()) {
            screenNetWork().flatMap {
                mModel.getAccountInformation(getAccountId(), "test", DeviceUtils.getVersionName(mRootView.activity))
            }.compose(applySchedulers()).subscribe(object : ErrorHandleSubscriber<BaseRequestBean<AccountBean>>(mErrorHandler) {
                override fun onNext(t: BaseRequestBean<AccountBean>) {
                    if (t.isSuccess) {
                        // mobile must be numeric, because toLong() throws otherwise. Settings are
                        // reloaded before the view receives the account.
                        Constant.accountId = t.result.mobile.toLong()
                        loadSettingData()
                        mRootView.getAccountInformation(t.result)
                    } else {
                        // An error code containing "9990" sends the same request again, and this
                        // repeats while the server keeps returning that code. Other error codes
                        // are ignored.
                        if (t.errorCode.contains("9990")) {
                            getAccountInformation()
                        }
                    }
                }
            })
        }
    }

    private fun getAccountId(): String {
        // The cast requires the stored "ACCOUNT" object to be a LoginBean. Here it is reached only
        // after getIsLogin has found one.
        val loginData = DataHelper.getDeviceData(mRootView.activity, "ACCOUNT") as LoginBean
        return loginData.accountId
    }

    @Permission(permissions = [Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun updateApk(url: String) {
        mModel.downloadApk(url)
                .subscribeOn(Schedulers.io())//请求在新的线程
                .unsubscribeOn(Schedulers.io())//取消在新的线程
                .map { it.byteStream() }
                .observeOn(Schedulers.computation())//切换到计算线程写入文件
                .doOnNext { inputStream ->
                    DownloadUtils.writeFile(inputStream, File(DataHelper.getCacheFile(mRootView.activity).absoluteFile.toString(), "YINGYUFANYIGUAN_ELNORIO"))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {

                    // doOnNext passes the InputStream through, so this only logs its toString.
                    override fun onNext(t: Any) {
                        LogUtils.debugLongInfo(t.toString())
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        LogUtils.debugLongInfo(t.toString())
                    }

                    // Completion does nothing; no install step follows the download in this
                    // method.
                    override fun onComplete() {
                    }

                })
    }

    fun readOutText(text: String) {
        // A new TtsUtils is created on each call. When no TTS engine is present, nothing is spoken
        // and no message is shown.
        val ttsUtil = TtsUtils(mRootView.activity)
        if (ttsUtil.isHasTtsApk()) {
            ttsUtil.setReadOutText(text)
            ttsUtil.createSpeech()
        }
    }
}
