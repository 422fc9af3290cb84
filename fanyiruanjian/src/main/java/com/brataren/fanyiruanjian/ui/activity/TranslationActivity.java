/*
 * Runs the text translation screen: the user types or dictates text, it is sent for translation,
 * and the result plus any dictionary data is drawn into three containers below the input box.
 * Input arrives through the edit box, the speech recognizer's final result, or the launch intent.
 * editTran checks VIP status or the daily quota before each request, doTranslation sends it, and
 * tranLogic renders the reply and writes a history row. Language codes and display names are kept
 * in fields and mirrored into SPUtil under the tran_form_* and tran_to_* keys, so the next visit
 * opens with the same pair. The isRecord flag ties a user-started request to its history insert,
 * and isCurrPage lets recognizer callbacks ignore results once the screen has stopped.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.core.request.RequestMap;
import com.brataren.fanyiruanjian.db.bean.LocalTextBean;
import com.brataren.fanyiruanjian.db.helper.TextImpl;
import com.brataren.fanyiruanjian.entity.bean.common.CBean;
import com.brataren.fanyiruanjian.entity.bean.common.EnResultBean;
import com.brataren.fanyiruanjian.entity.bean.common.LanguageBean;
import com.brataren.fanyiruanjian.entity.bean.common.MeanBean;
import com.brataren.fanyiruanjian.entity.bean.common.MeanBean2;
import com.brataren.fanyiruanjian.entity.bean.common.TextTranslateBean;
import com.brataren.fanyiruanjian.entity.bean.common.VoiceBean;
import com.brataren.fanyiruanjian.entity.bean.common.ZhResultBean;
import com.brataren.fanyiruanjian.utils.GsonUtils;
import com.brataren.fanyiruanjian.utils.MyUtils;
import com.brataren.fanyiruanjian.utils.SPUtil;
import com.brataren.fanyiruanjian.utils.audio.AutoCheck;
import com.brataren.fanyiruanjian.utils.audio.MyRecognizer;
import com.brataren.fanyiruanjian.utils.audio.VoiceManager;
import com.brataren.fanyiruanjian.utils.audio.listener.IRecogListener;
import com.brataren.fanyiruanjian.utils.audio.listener.RecogResult;
import com.brataren.fanyiruanjian.utils.listener.SimpleTextWatcher;
import com.brataren.fanyiruanjian.utils.times.ThreeTimesEveryDay;
import com.brataren.fanyiruanjian.widget.dialog.AudioDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 文本翻译页面
 */

public class TranslationActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.iv_language_change)
    ImageView mChange;
    @BindView(R.id.iv_history)
    ImageView mHistory;
    @BindView(R.id.iv_yuyin)
    ImageView mYuyin;
    @BindView(R.id.iv_sound)
    ImageView sound;
    @BindView(R.id.et_tran)
    EditText mEdit;
    //语言
    @BindView(R.id.tv_language_from)
    TextView mLanguageForm;
    @BindView(R.id.tv_language_to)
    TextView mLanguageTo;
    //翻译
    @BindView(R.id.tv_tran_to)
    TextView mTextTo;
    @BindView(R.id.tv_tran_form)
    TextView mTextForm;
    @BindView(R.id.root_layout)
    LinearLayout mRootLayout;
    @BindView(R.id.ll_content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.ll_edit_layout)
    ConstraintLayout mEditLayout;
    @BindView(R.id.top_layout)
    RelativeLayout mTop;
    //词典栏
    @BindView(R.id.viewDivider)
    View viewDivider;
    /**
     * dict1 receives short meanings and the other-results box for Chinese, dict2 receives
     * part-of-speech tag chips, and dict3 receives the detailed dictionary entries; tranLogic
     * empties all three before each render.
     */
    @BindView(R.id.ll_dict1)
    LinearLayout dict1;
    @BindView(R.id.ll_dict2)
    LinearLayout dict2;
    @BindView(R.id.ll_dict3)
    LinearLayout dict3;

    /**
     * Created in voiceListener; the audio dialog callbacks start, stop and cancel it, and onPause
     * releases it.
     */
    private MyRecognizer mRecognizer;

    /**
     * Text passed in through the launch intent's content extra; when it is non-empty and no json
     * extra is given, initData translates it at once.
     */
    private String mContent = "";
    /**
     * True until the first result is shown; doAnimer reveals the result layout only while it is
     * true and then clears it, so the reveal happens once per activity instance.
     */
    private boolean showFlag = true;
    /**
     * Set just before a request that editTran starts and cleared at the end of tranLogic;
     * tranLogic inserts a history row only while it is true, so a result shown from the json extra
     * is not saved again.
     */
    private boolean isRecord;//记录标识
    /**
     * Language codes sent with each request; "auto" and "en" are the field defaults, and initView
     * replaces them with the intent extras or the values saved in SPUtil.
     */
    private String mLanguageFormType = "auto", mLanguageToType = "en";
    /**
     * Created on first use in loadAudioDialog and reused afterwards; the recognizer callbacks
     * dismiss it and feed it wave data.
     */
    private AudioDialog audioDialog;
    /**
     * Created lazily by doTranslation and kept for later requests.
     */
    private RequestMap mRequestMap;
    /**
     * currTTS holds the first result's dst_tts from the latest render and is what doVoice plays;
     * json is the launch intent's serialized TextTranslateBean, used to show a stored result
     * without a new request.
     */
    private String currTTS = "", json = "";
    /**
     * Set in initData and cleared in onStop; onAsrFinalResult and onAsrAudio act only while it is
     * true.
     */
    private boolean isCurrPage = false;

    /**
     * @param context 上下文
     * @param text    文本
     */
    public static void launch(Context context, String text) {
        // Opens the screen with text only; initView then falls back to the language pair saved in
        // SPUtil.
        Intent mIntent = new Intent(context, TranslationActivity.class);
        mIntent.putExtra("content", text);
        context.startActivity(mIntent);
    }

    /**
     * Opens the screen with text and an explicit language pair; when both names are non-empty,
     * initView saves the pair to SPUtil so it becomes the default for later visits.
     */
    public static void launch(Context context, String content, String languageFrom, String languageFromType,
                              String languageTo, String languageToType) {
        Intent mIntent = new Intent(context, TranslationActivity.class);
        mIntent.putExtra("content", content);
        mIntent.putExtra("languageFrom", languageFrom);
        mIntent.putExtra("languageFromType", languageFromType);
        mIntent.putExtra("languageTo", languageTo);
        mIntent.putExtra("languageToType", languageToType);
        context.startActivity(mIntent);
    }

    /**
     * Opens the screen with text and a serialized TextTranslateBean, which initData shows without
     * a network request and without writing a history row.
     */
    public static void launch(Context context, String content, String json) {
        Intent mIntent = new Intent(context, TranslationActivity.class);
        mIntent.putExtra("content", content);
        mIntent.putExtra("json", json);
        context.startActivity(mIntent);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_translation;
    }

    @Override
    protected void initView() {
        // Absent extras come back as null; the language fields read here are replaced below unless
        // both display names are present.
        mContent = getIntent().getStringExtra("content");
        json = getIntent().getStringExtra("json");
        String languageFrom = getIntent().getStringExtra("languageFrom");
        mLanguageFormType = getIntent().getStringExtra("languageFromType");
        String languageTo = getIntent().getStringExtra("languageTo");
        mLanguageToType = getIntent().getStringExtra("languageToType");
        mLanguageForm.setText(languageFrom);
        mLanguageTo.setText(languageTo);
        // Both display names must be non-empty for the intent pair to be used; otherwise the saved
        // pair is read, defaulting to "auto" with 自动检测 and "en" with 英语 when nothing has been
        // saved yet.
        if (!TextUtils.isEmpty(languageFrom) && !TextUtils.isEmpty(languageTo)) {
            SPUtil.putString(this, "tran_form_type", mLanguageFormType);
            SPUtil.putString(this, "tran_to_type", mLanguageToType);
            SPUtil.putString(this, "tran_form_text", languageFrom);
            SPUtil.putString(this, "tran_to_text", languageTo);
            // Reads back the values just written, so the labels show the intent names, shortened
            // by longNameLogic when longer than four characters.
            longNameLogic(mLanguageForm, SPUtil.getString(this, "tran_form_text", languageFrom));
            longNameLogic(mLanguageTo, SPUtil.getString(this, "tran_to_text", languageTo));
        } else {
            mLanguageFormType = SPUtil.getString(this, "tran_form_type", "auto");
            mLanguageToType = SPUtil.getString(this, "tran_to_type", "en");
            longNameLogic(mLanguageForm, SPUtil.getString(this, "tran_form_text", "自动检测"));
            longNameLogic(mLanguageTo, SPUtil.getString(this, "tran_to_text", "英语"));
        }
    }

    @Override
    protected void initToolbar() {
        statusBar(true);
        // The audio dialog callbacks call mRecognizer directly, and it is created here.
        voiceListener();
    }

    @Override
    protected void finishModule() {

    }

    /**
     * The microphone button switches between these two listeners: mAudioClick opens voice input
     * and mClearClick empties the box, which then makes the text watcher switch back.
     */
    private View.OnClickListener mAudioClick, mClearClick;

    @Override
    protected void initData() {
        isCurrPage = true;
        mAudioClick = v -> loadAudioDialog();
        mClearClick = v -> {
            mEdit.setText("");
        };
        mYuyin.setOnClickListener(mAudioClick);
        // A json extra carries a finished result: changeLanguage aligns the labels to its codes
        // and tranLogic renders it directly. isRecord is still false here, so no history row is
        // added.
        if (!TextUtils.isEmpty(json)) {
            TextTranslateBean mTextBean = GsonUtils.formJson(json, TextTranslateBean.class);
            changeLanguage(mTextBean);
            mEdit.setText(mContent);
            tranLogic(mTextBean, mContent);
        } else {
            // Empty or absent content: the box takes focus and the soft keyboard is forced open so
            // the user can type straight away.
            if (mContent == null || mContent.isEmpty()) {
                //设置EditText成为焦点
                mEdit.setFocusable(true);
                mEdit.setFocusableInTouchMode(true);
                //请求获得焦点
                mEdit.requestFocus();
                //显示软键盘
                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            } else {
                mEdit.setText(mContent);
                // The text watcher is only added further down, so setting the text above does not
                // trigger the button switch; it is done by hand here.
                mYuyin.setImageResource(R.mipmap.ic_text_clear);
                mYuyin.setOnClickListener(mClearClick);
                // Translates immediately through editTran, which for a non-VIP user uses up one of
                // the daily uses.
                editTran();
            }
        }
        //文本改变事件
        mEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Text left in the box keeps the clear button; only an empty box restores the
                // microphone button.
                if (s.length() > 0) {
                    mYuyin.setImageResource(R.mipmap.ic_text_clear);
                    mYuyin.setOnClickListener(mClearClick);
                } else {
                    //清空
                    int padding = MyUtils.Custom.dip2px(TranslationActivity.this, 5f);
                    mYuyin.setImageResource(R.mipmap.ic_tran_yuyin);
                    mYuyin.setPadding(padding, padding, padding, padding);
                    mYuyin.setOnClickListener(mAudioClick);
                }
            }
        });
        //Edit输入监听
        mEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Fires on the keyboard's Done action. Returning false lets the editor's default
            // handling for that action still run.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Takes the same path as any other request, including the quota check.
                editTran();
            }
            return false;
        });

    }

    /**
     * Aligns the language labels with a stored result: for each side whose code differs from the
     * result's from or to, it adopts the result's code and looks the display name up in the
     * bundled language.json list. A code not found in that list leaves the old label in place, and
     * a side that already matches is left untouched.
     */
    private void changeLanguage(TextTranslateBean mTextBean) {
        LanguageBean bean = GsonUtils.formJson(GsonUtils.getJsonFile(this, "language.json"), LanguageBean.class);
        if (!mLanguageFormType.equals(mTextBean.getFrom())) {
            mLanguageFormType = mTextBean.getFrom();
            for (LanguageBean.LanguageItem item : bean.getLanguage()) {
                if (mLanguageFormType.equals(item.getCode())) {
                    mLanguageForm.setText(item.getName());
                    break;
                }
            }
        }
        if (!mLanguageToType.equals(mTextBean.getTo())) {
            mLanguageToType = mTextBean.getTo();
            for (LanguageBean.LanguageItem item : bean.getLanguage()) {
                if (mLanguageToType.equals(item.getCode())) {
                    mLanguageTo.setText(item.getName());
                    break;
                }
            }
        }

    }

    /**
     * 翻译输入框中的文本
     */
    private void editTran() {
        // Empty input only shows a toast. VIP users translate without limit; for others
        // ThreeTimesEveryDay.consumeTimes on the "text_tran" key decides whether this request may
        // run, and when it refuses, the VIP purchase dialog is shown instead.
        if (!mEdit.getText().toString().isEmpty()) {
            if (isVip()) {
                isRecord = true;
                doTranslation(mEdit.getText().toString());

            } else {
                if (ThreeTimesEveryDay.consumeTimes(this, "text_tran")) {
                    isRecord = true;
                    doTranslation(mEdit.getText().toString());
                } else {
                    showVipDialog();//显示提示购买VIP dialog
                }
                // Runs after either outcome for a non-VIP user.
                ThreeTimesEveryDay.debugCheckTimes(this);
            }
        } else {
            showToast("请输入文本！");
        }
    }

    /**
     * Shows the loading indicator, then sends text with the current code pair. Success hands the
     * reply and the original text to tranLogic, which hides the indicator; failure hides it, logs
     * the error and shows a toast. The RequestMap is created once and reused.
     */
    private void doTranslation(String text) {
        showLoading("正在翻译…");
        if (mRequestMap == null) {
            mRequestMap = new RequestMap(this);
        }
        mRequestMap.startTranslation(text, mLanguageFormType, mLanguageToType,
                new RequestMap.TranslationListener() {
                    @Override
                    public void onTran(TextTranslateBean mTextBean) {
                        tranLogic(mTextBean, text);
                    }

                    @Override
                    public void onFail(String error) {
                        hideLoading();
                        Log.e(TAG, "tran_onFail: ---" + error);
                        showToast("翻译失败了，请稍后重试！");
                    }
                }, true
        );
    }

    /**
     * Renders a reply: it may record it, clears the dictionary containers, reveals the result
     * area, sets the source and joined translation text, and then picks a dictionary renderer from
     * the dict JSON of the first result entry. Every path reads trans_result.get(0), so the reply
     * must carry at least one entry.
     */
    private void tranLogic(TextTranslateBean mTextBean, String text) {
        //存入数据库
        if (isRecord) {
            // Only the first entry's src and dst are stored as text, together with the whole reply
            // serialized as JSON.
            recordTranslation(mTextBean.getFrom(), mTextBean.getTo(),
                    mTextBean.getTrans_result().get(0).getSrc(),
                    mTextBean.getTrans_result().get(0).getDst(), GsonUtils.toJson(mTextBean));
        }

        // If the box was emptied while the request was in flight, the source text is put back into
        // it and nothing else of this reply is rendered.
        if (mEdit.getText().toString().isEmpty()) {
            mEdit.setText(text);
            return;
        } else {
            Log.e(TAG, "tranLogic: " + mTextBean.getTrans_result().get(0).getSrc_tts());
            hideLoading();
            dict3.removeAllViews();
            dict2.removeAllViews();
            dict1.removeAllViews();
            dict1.setBackground(null);
            Log.e(TAG, "翻译结果数组大小-----" + mTextBean.getTrans_result().size());

            String langStr = mTextBean.getTo();
            // Kept for doVoice; only the first entry's audio is used even when the reply has
            // several lines.
            currTTS = mTextBean.getTrans_result().get(0).getDst_tts();
            doAnimer();
            // Dictionary data is only looked at when the target code is "zh" or "en"; any other
            // target hides dict3 and shows just the joined translation.
            if (langStr.equals("zh") || langStr.equals("en")) {
                dict3.setVisibility(View.VISIBLE);
                StringBuilder mTextStrBuilder = new StringBuilder();
                // Each entry becomes one line ending in a newline, e.g. entries "Good" and
                // "morning" produce "Good\nmorning\n".
                for (TextTranslateBean.TransResultDTO dto : mTextBean.getTrans_result()) {
                    mTextStrBuilder.append(dto.getDst()).append("\n");
                }
                //翻译结果
                mTextForm.setText(text);
                mTextTo.setText(mTextStrBuilder.toString());
                // A null or empty dict string hides dict3; INVISIBLE keeps the space it takes in
                // the layout.
                if (mTextBean.getTrans_result().get(0).getDict() != null && !mTextBean.getTrans_result().get(0).getDict().isEmpty()) {//词典内容
                    String pro_dict = "", en2zh_dict = "";
                    CBean cBean = GsonUtils.formJson(mTextBean.getTrans_result().get(0).getDict(), CBean.class);//词典信息
                    try {
                        // The dict string holds a word_result object whose edict and zdict values
                        // are read as strings. getString throws for a missing key, so reading
                        // stops at the first absent one: with edict present and zdict absent,
                        // en2zh_dict is set and pro_dict stays "".
                        JSONObject json = new JSONObject(mTextBean.getTrans_result().get(0).getDict());
                        JSONObject strJson = json.getJSONObject("word_result");
                        json = new JSONObject(strJson.toString());
                        en2zh_dict = json.getString("edict");//词典结果英文结果
                        pro_dict = json.getString("zdict");//词典结果中文结果
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e(TAG, "onTran: ----" + en2zh_dict + "----" + pro_dict);
                    // When neither section yields text, the simpler meaning format handled by
                    // meanDict is tried instead.
                    if (en2zh_dict.isEmpty() && pro_dict.isEmpty()) {
                        meanDict(mTextBean.getTrans_result().get(0).getDict());
                    } else {
                        // A CBean lang of 1 selects the English-English layout; any other value
                        // selects the Chinese layout, which also puts a styled 其他结果 box into dict1
                        // before zhDict fills it.
                        dict3.addView(createTitle(cBean.getLang().intValue() == 1 ? "英英释义" : "中中释义"));
                        //其他展示结果系列
                        if (cBean.getLang().intValue() == 1) {
                            enDict(mTextBean.getTrans_result().get(0).getDict());
                        } else {
                            dict1.setBackground(getDrawable(R.drawable.shape_dict_bg));
                            dict1.addView(createTitle("其他结果"));
                            zhDict(mTextBean.getTrans_result().get(0).getDict());
                        }
                    }
                } else {
                    dict3.setVisibility(View.INVISIBLE);
                }
            } else {
                dict3.setVisibility(View.INVISIBLE);
                StringBuilder mTextStrBuilder = new StringBuilder();
                for (TextTranslateBean.TransResultDTO dto : mTextBean.getTrans_result()) {
                    mTextStrBuilder.append(dto.getDst()).append("\n");
                }
                //翻译结果
                mTextForm.setText(text);
                mTextTo.setText(mTextStrBuilder.toString());
            }
        }
        // Cleared after each render that reaches this point, so a later result is stored only if
        // editTran sets the flag again.
        isRecord = false;
    }


    /**
     * 记录当前翻译数据
     *
     * @param language      源语言
     * @param mLanguageType 目标语言
     * @param src           原文
     * @param dst           译文
     * @param json          结果对象json
     */
    private void recordTranslation(String language, String mLanguageType, String src, String dst,
                                   String json) {
        // Writes one history row through TextImpl.insertFile; LocalTextBean takes source text,
        // translation, source code, target code and reply JSON in that order.
        TextImpl.insertFile(this, new LocalTextBean(src, dst, language, mLanguageType, json));
    }


    /**
     * 中文释义
     *
     * @param dictData 数据
     */
    private void zhDict(String dictData) {
        Log.e(TAG, "zhDict: ZhBean");
        // An empty string is skipped entirely.
        if (!dictData.isEmpty()) {
            ZhResultBean mBean = GsonUtils.formJson(dictData, ZhResultBean.class);
            ZhResultBean.WordResultDTO.ZdictDTO dto = mBean.getWord_result().getZdict();
            // simple_means.word_means fills dict1 with one meaning per line; without simple_means,
            // dict1 just gets the title 暂无.
            if (mBean.getWord_result().getSimple_means() != null) {
                ZhResultBean.WordResultDTO.SimpleMeansDTO simpleMeansDTO = mBean.getWord_result().getSimple_means();
                StringBuilder builder = new StringBuilder();
                for (String word_mean : simpleMeansDTO.getWord_means()) {
                    builder.append(word_mean).append("\n");
                }
                dict1.setBackground(getDrawable(R.drawable.shape_dict_bg));
                dict1.addView(createTextView(builder.toString()));
            } else {
                dict1.addView(createTitle("暂无"));
            }
            // This branch is taken when detail, simple or both are missing. A missing simple uses
            // detail, a missing detail uses simple, and with both missing there is no content.
            if (dto.getDetail() == null || dto.getSimple() == null) {
                // Detail with a chenyu block shows the idiom card; in this branch its pinyin comes
                // from the simple_means symbols rather than from detail.means.
                if (dto.getDetail() != null) {
                    if (dto.getDetail().getChenyu() != null) {
                        ZhResultBean.WordResultDTO.ZdictDTO.DetailDTO.ChenyuDTO bean = dto.getDetail().getChenyu();
                        StringBuilder pinyinBuilder = new StringBuilder();
                        for (ZhResultBean.WordResultDTO.SimpleMeansDTO.SymbolsDTO simpleDto : mBean.getWord_result().getSimple_means().getSymbols()) {
                            pinyinBuilder.append("[ ").append(simpleDto.getWord_symbol()).append(" ]").append(" ");
                        }
                        // The heading line is the word followed by each pinyin in brackets and a
                        // space, e.g. a word with pinyin "nǐ hǎo" gives the word then "[ nǐ hǎo ]
                        // ".
                        dict3.addView(createTextView(dto.getWord() + pinyinBuilder.toString()));
                        dict3.addView(createTextView("同义词：" + bean.getSynonyms()));
                        dict3.addView(createTextView("反义词：" + bean.getAntonym()));
                        dict3.addView(createTextView("解释：" + bean.getExplain()));
                        dict3.addView(createTextView("例句：" + bean.getExample()));
                        dict3.addView(createTextView("语法：" + bean.getGrammer()));
                    } else {
                        // Without chenyu, every des.main text under every exp of every detail
                        // meaning is listed one per line below the heading.
                        StringBuilder pinyinBuilder = new StringBuilder();
                        StringBuilder des = new StringBuilder();
                        for (ZhResultBean.WordResultDTO.ZdictDTO.DetailDTO.MeansDTO meansDTO : dto.getDetail().getMeans()) {
                            pinyinBuilder.append("[ ").append(meansDTO.getPinyin()).append(" ]").append(" ");
                            for (ZhResultBean.WordResultDTO.ZdictDTO.DetailDTO.MeansDTO.ExpDTO expDTO : meansDTO.getExp()) {
                                for (ZhResultBean.WordResultDTO.ZdictDTO.DetailDTO.MeansDTO.ExpDTO.DesDTO desDTO : expDTO.getDes()) {
                                    des.append(desDTO.getMain()).append("\n");
                                }
                            }
                        }
                        dict3.addView(createTextView(dto.getWord() + pinyinBuilder.toString()));
                        dict3.addView(createTextView(des.toString()));
                    }
                } else if (dto.getSimple() != null) {
                    // Only simple is present: the same listing, built from simple.means.
                    StringBuilder pinyinBuilder = new StringBuilder();
                    StringBuilder des = new StringBuilder();
                    for (ZhResultBean.WordResultDTO.ZdictDTO.SimpleDTO.MeansDTO meansDTO : dto.getSimple().getMeans()) {
                        pinyinBuilder.append("[ ").append(meansDTO.getPinyin()).append(" ]").append(" ");
                        for (ZhResultBean.WordResultDTO.ZdictDTO.SimpleDTO.MeansDTO.ExpDTO expDTO : meansDTO.getExp()) {
                            for (ZhResultBean.WordResultDTO.ZdictDTO.SimpleDTO.MeansDTO.ExpDTO.DesDTO desDTO : expDTO.getDes()) {
                                des.append(desDTO.getMain()).append("\n");
                            }
                        }
                    }
                    dict3.addView(createTextView(dto.getWord() + pinyinBuilder.toString()));
                    dict3.addView(createTextView(des.toString()));
                } else {
                    // Neither is present: only a toast is shown, and dict3 holds nothing beyond
                    // the title added by tranLogic.
                    showToast("暂时没有词典内容！");
                }
            } else {
                // Both are present: a chenyu card still comes from detail with pinyin from
                // detail.means, but the plain listing is built from simple.means rather than
                // detail.
                if (dto.getDetail().getChenyu() != null) {
                    ZhResultBean.WordResultDTO.ZdictDTO.DetailDTO.ChenyuDTO bean = dto.getDetail().getChenyu();
                    StringBuilder pinyinBuilder = new StringBuilder();
                    for (ZhResultBean.WordResultDTO.ZdictDTO.DetailDTO.MeansDTO meansDTO : dto.getDetail().getMeans()) {
                        pinyinBuilder.append("[ ").append(meansDTO.getPinyin()).append(" ]").append(" ");
                    }
                    dict3.addView(createTextView(dto.getWord() + pinyinBuilder.toString()));
                    dict3.addView(createTextView("同义词：" + bean.getSynonyms()));
                    dict3.addView(createTextView("反义词：" + bean.getAntonym()));
                    dict3.addView(createTextView("解释：" + bean.getExplain()));
                    dict3.addView(createTextView("例句：" + bean.getExample()));
                    dict3.addView(createTextView("语法：" + bean.getGrammer()));
                } else {
                    StringBuilder pinyinBuilder = new StringBuilder();
                    StringBuilder des = new StringBuilder();
                    for (ZhResultBean.WordResultDTO.ZdictDTO.SimpleDTO.MeansDTO meansDTO : dto.getSimple().getMeans()) {
                        pinyinBuilder.append("[ ").append(meansDTO.getPinyin()).append(" ]").append(" ");
                        for (ZhResultBean.WordResultDTO.ZdictDTO.SimpleDTO.MeansDTO.ExpDTO expDTO : meansDTO.getExp()) {
                            for (ZhResultBean.WordResultDTO.ZdictDTO.SimpleDTO.MeansDTO.ExpDTO.DesDTO desDTO : expDTO.getDes()) {
                                des.append(desDTO.getMain()).append("\n");
                            }
                        }
                    }
                    dict3.addView(createTextView(dto.getWord() + pinyinBuilder.toString()));
                    dict3.addView(createTextView(des.toString()));
                }
            }
        }
    }

    /**
     * 处理英英释义
     *
     * @param dictData 数据
     */
    private void enDict(String dictData) {
        // Builds the English-English view in three layers: part-of-speech meanings in dict1, core
        // tags in dict2, and numbered definitions from edict in dict3.
        Log.e(TAG, "zhDict: EnBean");
        if (!dictData.isEmpty()) {
            EnResultBean mBean = GsonUtils.formJson(dictData, EnResultBean.class);
            EnResultBean.WordResultDTO.EdictDTO edictDTO = mBean.getWord_result().getEdict();
            // Each part under each phonetic symbol becomes its own dict1 line, the part followed
            // by each meaning and a semicolon, e.g. part "n." with means 苹果 and 苹果树 gives "n.
            // 苹果;苹果树;".
            for (EnResultBean.WordResultDTO.SimpleMeansDTO.SymbolsDTO symbolsDTO : mBean.getWord_result().getSimple_means().getSymbols()) {
                for (EnResultBean.WordResultDTO.SimpleMeansDTO.SymbolsDTO.PartsDTO partsDTO : symbolsDTO.getParts()) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(partsDTO.getPart()).append(" ");
                    for (String mean : partsDTO.getMeans()) {
                        builder.append(mean).append(";");
                    }
                    dict1.setBackground(getDrawable(R.drawable.shape_dict_bg));
                    dict1.addView(createTextView(builder.toString()));
                }
            }
            // Each core tag becomes a blue chip in dict2.
            List<String> tags = mBean.getWord_result().getSimple_means().getTags().getCore();
            for (String tag : tags) {
                dict2.addView(createTagTextView(tag));
            }
            // Each edict item becomes one dict3 block: its part of speech on a line, then one
            // numbered line per tr_group using that group's first tr, plus a synonym line when
            // similar words exist. Two groups X and Y where only X has synonyms a and b give
            // "noun\n1. X\n  synonym:a;b;\n2. Y\n\n".
            for (EnResultBean.WordResultDTO.EdictDTO.ItemDTO dto : edictDTO.getItem()) {
                StringBuilder builder = new StringBuilder();
                builder.append(dto.getPos()).append("\n");
                for (int i = 0; i < dto.getTr_group().size(); i++) {
                    int num = i + 1;
                    builder.append(num + ". ").append(dto.getTr_group().get(i).getTr().get(0)).append("\n");
                    if (dto.getTr_group().get(i).getSimilar_word().size() != 0) {
                        builder.append("  synonym:");
                        for (String similar_word : dto.getTr_group().get(i).getSimilar_word()) {
                            builder.append(similar_word).append(";");
                        }
                    }
                    builder.append("\n");
                }
                dict3.addView(createTextView(builder.toString()));
            }
        }
    }

    /**
     * 释义
     *
     * @param dictData 数据
     */
    private void meanDict(String dictData) {
        // Parses dictData as MeanBean and shows its simple_means.word_name under a 释义 title; any
        // exception from that attempt, such as a JSON shape MeanBean cannot take, makes it parse
        // the same data as MeanBean2 and show it the same way.
        Log.e(TAG, "zhDict: MeanBean");
        try {
            if (!dictData.isEmpty()) {
                MeanBean mBean = GsonUtils.formJson(dictData, MeanBean.class);
                dict3.addView(createTitle("释义"));
                dict3.addView(createTextView(mBean.getWord_result().getSimple_means().getWord_name()));
            }
        } catch (Exception e) {
            MeanBean2 mBean = GsonUtils.formJson(dictData, MeanBean2.class);
            dict3.addView(createTitle("释义"));
            dict3.addView(createTextView(mBean.getWord_result().getSimple_means().getWord_name()));
        }
    }

    //创建text
    private TextView createTextView(String text) {
        // Plain black 14sp text used for dictionary lines.
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(14f);
        return textView;
    }

    /**
     * 创建词性text
     *
     * @param text 内容
     *
     * @return 控件
     */
    private TextView createTagTextView(String text) {
        // Tag chip: 7dp horizontal padding and side margins, 2dp vertical padding, blue text on
        // the shape_blue2 background.
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#4492FC"));
        textView.setTextSize(14f);
        // dip2px converts dp to pixels so chip spacing scales with screen density.
        int padding = MyUtils.Custom.dip2px(this, 7f);
        int paddingTopBottom = MyUtils.Custom.dip2px(this, 2f);
        textView.setPadding(padding, paddingTopBottom, padding, paddingTopBottom);
        textView.setBackground(getDrawable(R.drawable.shape_blue2));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, 0, padding, 0);
        textView.setLayoutParams(params);
        return textView;
    }

    //创建标题
    private TextView createTitle(String text) {
        // Grey 18sp heading; the start margin of 5 is in pixels, since LayoutParams margins take
        // pixels.
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#CACACA"));
        textView.setTextSize(18f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(5);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * list 转String
     *
     * @param list 列表
     * @param <T>  任意类型
     *
     * @return 字符串（当前始终为空）
     */
    private <T> String forToArray(List<T> list) {
        StringBuilder mBuilder = new StringBuilder();
        for (T t : list) {

        }
        return mBuilder.toString();
    }

    //显示翻译布局动画事件
    private void doAnimer() {
        //关闭键盘
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard on every render; the layout reveal below runs only for the first one.
        mInputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        if (showFlag) {//默认true----当前没有展示
            mContentLayout.setVisibility(View.VISIBLE);
            mEditLayout.setBackground(null);
            viewDivider.setVisibility(View.VISIBLE);
            startAnimation(-1, Color.parseColor("#368AFC"));
            showFlag = false;
        }
    }

    /**
     * 显示语音输入dialog
     */
    private void loadAudioDialog() {
        // The dialog is built once; the keyboard option is turned off and a listener is attached
        // each time it is shown.
        if (audioDialog == null) audioDialog = new AudioDialog(this);
        audioDialog.setKeyBroadShow(false);
        audioDialog.show();
        audioDialog.setShowListener(new AudioDialog.AudioDialogShowListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onStartAudio(boolean isEn) {
                // Starts recognition in the language chosen in the dialog; start(boolean) builds
                // the parameters.
                start(isEn);
            }

            @Override
            public void onEndAudio() {
                // End routes to stop and cancel routes to cancel on the shared recognizer created
                // in voiceListener.
                mRecognizer.stop();
            }

            @Override
            public void onCancelAudio() {
                mRecognizer.cancel();
            }
        });
    }


    private void startAnimation(int textColor, int color) {
        mRootLayout.setBackgroundResource(R.mipmap.ic_bg_translation);
    }

    //还原样式
    private void backIcon() {
        //相机切换
        setIcon(mChange, R.mipmap.ic_camera_change3);
        //其他
        setIcon(mBack, R.mipmap.ic_page_back);
        setIcon(mHistory, R.mipmap.ic_edit_history);
    }

    private void setIcon(ImageView mImageView, int imgId) {
        mImageView.setImageDrawable(getDrawable(imgId));
    }

    private void setTint(ImageView mImageView, int color, int imgId) {
        Drawable mCopy = DrawableCompat.wrap(ContextCompat.getDrawable(this, imgId));
        DrawableCompat.setTint(mCopy, color);
        mImageView.setImageDrawable(mCopy);
    }

    /**
     * 文本复制
     */
    private void textCopy(String text) {
        // Copies text as plain-text ClipData labelled "Label" and confirms with a toast.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //创建ClipData对象
        ClipData clipData = ClipData.newPlainText("Label", text);
        //添加ClipData对象到剪切板中
        cmb.setPrimaryClip(clipData);
        showToast("文本已复制");
    }

    /**
     * 发音
     */
    private void doVoice() {
        // Plays only the stored audio of the first result entry. The 30-character limit is
        // measured on the input box, not on the translation: a 31-character input is refused even
        // if its translation is short.
        if (currTTS != null && !currTTS.isEmpty()) {
            if (mEdit.getText().length() > 30) {
                showToast("抱歉！暂不支持发音");
            } else {
                VoiceManager.getInstance().start(this, currTTS, sound, true);
            }
        } else {
            showToast("无语音资源或此语种暂不支持发音");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground pauses any playback and releases the recognizer that the audio
        // dialog's callbacks use.
        if (VoiceManager.getInstance().isPlay()) {
            //暂停播放
            VoiceManager.getInstance().pause(this, true);
        }
        if (mRecognizer != null) {
            //释放识别器
            mRecognizer.release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing isCurrPage makes later recognizer callbacks leave the edit box and dialog
        // alone; the voice player is then stopped, released and dropped through to_null.
        isCurrPage = false;
        VoiceManager.getInstance().stop();
        VoiceManager.getInstance().release();
        VoiceManager.getInstance().to_null();
    }

    @Override
    public void onBackPressed() {
        // Icons are reset before leaving, both here and through the back icon.
        backIcon();
        super.onBackPressed();
    }


    @OnClick({R.id.iv_back, R.id.iv_history, R.id.iv_language_change, R.id.tv_language_from, R.id.tv_language_to,
            R.id.iv_sound, R.id.iv_copy})
    public void onViewClicked(View view) {
        // ButterKnife routes clicks on the bound views listed in @OnClick here.
        switch (view.getId()) {
            case R.id.iv_back://退出
                backIcon();
                finish();
                break;
            case R.id.iv_history://翻译历史
                // This is a launch that takes a Class, not one of the static launch helpers above.
                launch(HistoryActivity.class);
                break;
            case R.id.iv_language_change://语言变更
                languageFormToChange();
                break;
            case R.id.tv_language_from://起始语言选择
                // Request codes 0 and 1 tell onActivityResult which side the chosen language
                // belongs to.
                launchForResult(0);
                break;
            case R.id.tv_language_to://目标语言选择
                launchForResult(1);
                break;
            case R.id.iv_sound://发音
                doVoice();
                break;
            case R.id.iv_copy://复制
                // Copies the translation as shown, trailing newline included.
                textCopy(mTextTo.getText().toString());
                break;
        }
    }

    private void languageFormToChange() {
        // The swap is refused while the source label reads 自动检测, because that label would move to
        // the target side. The check compares displayed text; 自动检测 has exactly four characters, so
        // longNameLogic never shortens it.
        if ("自动检测".equals(mLanguageForm.getText().toString())) {
            showToast("目标语言不能为自动检测！");
            return;
        }
        // Codes and labels are swapped separately; the labels are the possibly shortened display
        // text, and neither side is written back to SPUtil.
        String tempCode = mLanguageFormType;
        mLanguageFormType = mLanguageToType;
        mLanguageToType = tempCode;
        String tempLanguage = mLanguageForm.getText().toString();
        mLanguageForm.setText(mLanguageTo.getText().toString());
        mLanguageTo.setText(tempLanguage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent leaves both sides unchanged.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    // Source choice: the code and name are saved and the label redrawn, without
                    // translating.
                    mLanguageFormType = data.getStringExtra("language_code");
                    SPUtil.putString(this, "tran_form_type", mLanguageFormType);
                    SPUtil.putString(this, "tran_form_text", data.getStringExtra("language"));
                    longNameLogic(mLanguageForm, data.getStringExtra("language"));
                    break;
                case 1:
                    // Target choice: saved the same way, then editTran translates the current box
                    // again, showing a toast if it is empty and counting against a non-VIP user's
                    // daily uses.
                    mLanguageToType = data.getStringExtra("language_code");
                    SPUtil.putString(this, "tran_to_type", mLanguageToType);
                    SPUtil.putString(this, "tran_to_text", data.getStringExtra("language"));
                    longNameLogic(mLanguageTo, data.getStringExtra("language"));
                    editTran();
                    break;
            }
        }
    }


    private void voiceListener() {
        // Registers the activity's callbacks on the MyRecognizer instance; most only log, while
        // onAsrFinalResult and onAsrAudio drive the UI.
        mRecognizer = MyRecognizer.getInstance(this);

        mRecognizer.setEventListener(new IRecogListener() {
            @Override
            public void onAsrReady() {
                // 引擎准备就绪，可以开始说话
                Log.e(TAG, "onAsrReady: ");
            }

            @Override
            public void onAsrBegin() {
                // 检测到用户的已经开始说话
                Log.e(TAG, "onAsrBegin: ");
            }

            @Override
            public void onAsrEnd() {
                // 检测到用户的已经停止说话
                Log.e(TAG, "onAsrEnd: ");
            }

            @Override
            public void onAsrPartialResult(String[] results, RecogResult recogResult) {
                // 临时识别结果
                Log.e(TAG, "onAsrPartialResult: " + GsonUtils.toJson(recogResult));
            }

            @Override
            public void onAsrOnlineNluResult(String nluResult) {
                Log.e(TAG, "onAsrOnlineNluResult: " + nluResult);
            }

            @Override
            public void onAsrFinalResult(String[] results, RecogResult recogResult) {
                if (isCurrPage) {
                    // 生成最终识别结果
                    Log.e(TAG, "onAsrFinalResult: " + GsonUtils.toJson(recogResult));
                    // The recognizer's raw JSON is parsed as VoiceBean; best_result replaces the
                    // box text, the dialog closes, and editTran translates it with the usual quota
                    // check.
                    VoiceBean voiceBean = GsonUtils.formJson(recogResult.getOrigalJson(), VoiceBean.class);
                    mEdit.setText(voiceBean.getBest_result());
                    audioDialog.dismiss();
                    editTran();
                }
            }

            @Override
            public void onAsrFinish(RecogResult recogResult) {
                // 识别结束， 最终识别结果或可能的错误
                Log.e(TAG, "onAsrFinish: " + GsonUtils.toJson(recogResult));

            }

            @Override
            public void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, RecogResult recogResult) {
                // 识别错误
                Log.e(TAG, "onAsrFinishError: " + recogResult.toString());
            }

            @Override
            public void onAsrLongFinish() {
                // 长语音识别结束
                Log.e(TAG, "onAsrLongFinish: ");
            }

            @Override
            public void onAsrVolume(int volumePercent, int volume) {
                // 当前音量
                Log.e(TAG, "onAsrVolume: " + volume);
            }

            @Override
            public void onAsrAudio(byte[] data, int offset, int length) {
                // 音频数据返回, 二进制数据
                Log.e(TAG, "onAsrAudio: " + length);
                if (isCurrPage) {
                    // Raw audio frames drive the dialog's waveform.
                    audioDialog.setWaveData(data);
                }
            }

            @Override
            public void onAsrExit() {
                // 识别结束
                Log.e(TAG, "onAsrExit: ");
            }

            @Override
            public void onOfflineLoaded() {
                // 离线引擎加载完成
                Log.e(TAG, "onOfflineLoaded: ");
            }

            @Override
            public void onOfflineUnLoaded() {
                // 离线引擎卸载完成
                Log.e(TAG, "onOfflineUnLoaded: ");
            }
        });
    }

    protected void start() {

        final Map<String, Object> params = new HashMap<>();
        //设置识别参数
        params.put("accept-audio-volume", true);
        params.put("accept-audio-data", true);
        Log.i(TAG, "设置的start输入参数：" + params);

        // 自动检测常规错误
        (new AutoCheck(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == AutoCheck.MSG_CHECKED) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        autoCheck.obtainErrorMessage();
                    }
                }
            }
        }, false)).checkAsr(params);
        mRecognizer.start(params);
    }

    /**
     * Builds the parameter map for one recognition session: volume and audio-data callbacks on,
     * touch-based voice activity detection, punctuation off, and a pid picked by isEn from two
     * fixed values. AutoCheck runs over the same map and its error text goes to the log, then the
     * recognizer starts with it.
     */
    public void start(boolean isEn) {

        final Map<String, Object> params = new HashMap<String, Object>();

        //设置识别参数
        params.put("accept-audio-volume", true);
        params.put("accept-audio-data", true);
        params.put("vad", "touch");
        params.put("pid", isEn ? 1537 : 17372);
        params.put("disable-punctuation", true);
        Log.i(TAG, "设置的start输入参数：" + params);

        // 自动检测常规错误
        (new AutoCheck(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only AutoCheck's MSG_CHECKED is handled. The check reads the error message
                // while holding the AutoCheck lock.
                if (msg.what == AutoCheck.MSG_CHECKED) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        Log.e("AutoCheckMessage", message);
                    }
                }
            }
        }, false)).checkAsr(params);
        mRecognizer.start(params);
    }

    /**
     * 语言名称超过4个字时截断显示
     *
     * @param mLanguageForm view
     * @param language      文字内容
     */
    private void longNameLogic(TextView mLanguageForm, String language) {
        // Names longer than four characters are cut to four plus "...": a six-character name shows
        // its first four characters then "...", while 自动检测 stays whole.
        if (language.length() > 4) {
            mLanguageForm.setText(language.substring(0, 4) + "...");
        } else {
            mLanguageForm.setText(language);
        }
    }
}
