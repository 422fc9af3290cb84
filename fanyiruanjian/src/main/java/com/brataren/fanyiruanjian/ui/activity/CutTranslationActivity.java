/*
 * Lets the user crop a picture from disk, recognize the text in the cropped part and show its
 * translation in place over the image. launch passes an image path plus source and target language
 * labels and codes; initView decodes the image and reads the codes, and initData shows the image
 * in the crop view. The OCR button sends the cropped bitmap through RequestMap.textOcr with
 * mOcrType. ocrLogic puts the recognized lines into a reused TranShowLayout overlay, and
 * startTranslation sends the overlay text with mLanguageFormType and mLanguageToType, after which
 * translationLoGic opens the result popup. The language fields are shared by the swap button, the
 * picker results in onActivityResult and every translation request, so picking a new target after
 * a recognition retranslates without running OCR again.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.core.request.RequestMap;
import com.brataren.fanyiruanjian.entity.bean.common.LanguageBean;
import com.brataren.fanyiruanjian.entity.bean.common.TextTranslateBean;
import com.brataren.fanyiruanjian.entity.bean.fun.TextRecognitionBean;
import com.brataren.fanyiruanjian.ui.fragment.HomeFragment;
import com.brataren.fanyiruanjian.utils.GsonUtils;
import com.brataren.fanyiruanjian.utils.MyUtils;
import com.brataren.fanyiruanjian.utils.SPUtil;
import com.brataren.fanyiruanjian.utils.audio.VoiceManager;
import com.brataren.fanyiruanjian.widget.CropImageView;
import com.brataren.fanyiruanjian.widget.TranShowLayout;
import com.brataren.fanyiruanjian.widget.dialog.OcrDialog;
import com.brataren.fanyiruanjian.widget.dialog.TranslationResultPopup;

import java.util.List;

public class CutTranslationActivity extends BaseActivity {
    
    /**
     * These view fields are filled, and their clicks routed to onViewClicked, by
     * CutTranslationActivity_ViewBinding.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_language_change)
    ImageView mChange;
    @BindView(R.id.crop_view)
    CropImageView mCropView;
    @BindView(R.id.tv_language_from)
    TextView mLanguageForm;
    @BindView(R.id.tv_language_to)
    TextView mLanguageTo;
    @BindView(R.id.ll_language_layout)
    LinearLayout mTop;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.iv_spin)
    ImageView iv_spin;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.llTranslation)
    LinearLayout llTranslation;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    
    
    /**
     * Decoded from the path extra; stays null when the extra is missing or empty, and then
     * initData shows an error toast instead of filling the crop view.
     */
    private Bitmap mBitmap;
    /**
     * Created lazily by whichever of textOcr or startTranslation runs first, then reused by both.
     */
    private RequestMap mRequestMap;
  /**
   * Changed by the source-language picker, where choosing "auto_detect" keeps the previous value,
   * and set to "auto_detect" by a swap.
   */
  private   String mOcrType = "auto_detect";
  /**
   * The source and target codes sent with each translation request; these defaults only last until
   * initView replaces both with the intent extras.
   */
  private   String mLanguageFormType = "auto";
  private   String mLanguageToType = "en";
    private OcrDialog dialog;
    /**
     * Created on the first recognition and kept; being non-null together with mTrBean is what lets
     * a new target language retranslate.
     */
    private TranShowLayout showLayout;
    /**
     * At most one popup is kept; it is dismissed before a new recognition and before a new popup
     * is opened.
     */
    private TranslationResultPopup tranPopup;
    /**
     * The last recognition result, kept so a later target-language change can rebuild the source
     * lines without another OCR call.
     */
    private TextRecognitionBean mTrBean;
    
    
    /**
     * The extra keys here are the ones initView reads back; the plain names are display labels for
     * the two TextViews, and the Type values are the codes sent to the translation request.
     */
    public static void launch(Context context, String path, String languageFrom, String languageFromType,
                              String languageTo, String languageToType) {
        Intent intent = new Intent(context, CutTranslationActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("languageFrom", languageFrom);
        intent.putExtra("languageFromType", languageFromType);
        intent.putExtra("languageTo", languageTo);
        intent.putExtra("languageToType", languageToType);
        context.startActivity(intent);
    }
    
    
    @Override
    protected int bindLayoutId() {
        return R.layout.activity_cut_translation;
    }
    
    @Override
    protected void initView() {
        String path = getIntent().getStringExtra("path");
        if (path != null && !path.isEmpty()) {
            mBitmap = BitmapFactory.decodeFile(path);
        } else {
            Log.e(TAG, "initView: " + "kkkkkkkkkkk");
        }
        
        String languageFrom = getIntent().getStringExtra("languageFrom");
        // The intent's codes replace the field defaults, so the swap button and the first
        // translation use what the caller passed.
        mLanguageFormType = getIntent().getStringExtra("languageFromType");
        String languageTo = getIntent().getStringExtra("languageTo");
        mLanguageToType = getIntent().getStringExtra("languageToType");
        mLanguageForm.setText(languageFrom);
        mLanguageTo.setText(languageTo);
    }
    
    @Override
    protected void initToolbar() {
        statusBar(true);
     
        paddingTop(this, mTop);
    }
    
    @Override
    protected void initData() {
        // With no decoded bitmap the crop view stays empty, but the buttons stay active.
        if (mBitmap == null) {
            showToast("异常！！");
        } else {
            mCropView.setImageBitmap(mBitmap);
        }
    }
    
    @Override
    protected void finishModule() {
        
    }
    
    
    @OnClick({R.id.iv_back, R.id.tv_reset, R.id.iv_ocr, R.id.iv_spin, R.id.tv_language_from,
            R.id.tv_language_to, R.id.iv_language_change, R.id.tvRetry})
    public void onViewClicked(View view) {
        // Back, reset and retry all simply close the screen.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_reset:
                finish();
                break;
            case R.id.iv_ocr:
                // Only the region currently selected in the crop view is recognized, not the whole
                // decoded bitmap.
                textOcr(mCropView.getCroppedBitmap());
                break;
            case R.id.iv_spin:
	            mCropView.rotateBitmap(90);
                break;
            case R.id.tv_language_from:
                // Request codes 0 and 1 are the ones onActivityResult uses to tell a source pick
                // from a target pick.
                launchForResult(0, true);
                break;
            case R.id.tv_language_to:
                launchForResult(1);
                break;
            case R.id.iv_language_change:
                //交换语种前判断下不能是自动检测（中英文混合也以auto翻译）
                if ("auto".equals(mLanguageFormType)) {
                    showToast("目标语言不能为自动检测！");
                    return;
                }
                // Codes and labels are swapped together so the TextViews keep matching the codes;
                // an existing translation is not rerun.
                String fromTypeTemp = mLanguageFormType;
                mLanguageFormType = mLanguageToType;
                mLanguageToType = fromTypeTemp;
                String fromTemp = mLanguageForm.getText().toString();
                mLanguageForm.setText(mLanguageTo.getText().toString());
                mLanguageTo.setText(fromTemp);
                // The new source is recognized with detection, not with the old source's OCR code.
                mOcrType = "auto_detect";
                break;
            case R.id.tvRetry:
                finish();
                break;
        }
    }
    
    
    /**
     * Dismisses any earlier result popup and shows loading before the OCR request; both callbacks
     * post their work with runOnUiThread and hide the loading before touching views.
     */
    private void textOcr(Bitmap bitmap) {
        if (tranPopup != null) {
            tranPopup.dismiss();
        }
        if (mRequestMap == null) {
            mRequestMap = new RequestMap(this);
        }
        showLoading("正在翻译……");//增加等待
        mRequestMap.textOcr(bitmap, mOcrType, new RequestMap.OCRListener() {
            @Override
            public void onOcr(TextRecognitionBean bean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ocrLogic(bean);
                    }
                });
            }
            
            @Override
            public void onFail(String errarMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        Log.e(TAG, "accept: " + errarMessage);
                        showToast(errarMessage);
                    }
                });
            }
        });
        
    
    }
    
    /**
     * Stores the result and turns cropping off on the crop view before the overlay is filled and
     * translation starts.
     */
    private void ocrLogic(TextRecognitionBean bean) {
        mTrBean = bean;
        mCropView.setCropEnabled(false);
    
        // Only one overlay is created and it is reused, with a fixed id; a second recognition
        // takes it out of rootLayout before adding it again.
        if (showLayout == null) {
            showLayout = new TranShowLayout(this);
            showLayout.setId(R.id.mLayout);
        }
        rootLayout.setVisibility(View.VISIBLE);
        // Each recognized line gets a trailing newline, e.g. results "Hello" and "World" give
        // "Hello\nWorld\n".
        StringBuffer bufferBase = new StringBuffer();
        for (TextRecognitionBean.WordsResultBean result : bean.getWords_result()) {
            bufferBase.append(result.getWords()).append("\n");
        }
        showLayout.setText(bufferBase.toString());
        // Entries 2 and 3 of getWh() become the overlay's width and height, and the overlay is
        // centred in rootLayout.
        int[] wh = mCropView.getWh();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wh[2], wh[3]);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A view that still has a parent makes ViewGroup.addView throw IllegalStateException, so
        // removal must come first.
        rootLayout.removeView(showLayout);
        rootLayout.addView(showLayout, lp);
    
        startTranslation(bean, showLayout, null);
    
    }
    
    /**
     * The request text is whatever the overlay shows at the time of the call; the text parameter
     * is not read here.
     */
    private void startTranslation(TextRecognitionBean bean, TranShowLayout show, String text) {
        //开启翻译
        if (mRequestMap == null) {
            mRequestMap = new RequestMap(this);
        }
        mRequestMap.startTranslation(
                show.getText()
                , mLanguageFormType
                , mLanguageToType
                , new RequestMap.TranslationListener() {
                    @Override
                    public void onTran(TextTranslateBean translateBean) {
                        // The source lines are rebuilt from bean in the same format as ocrLogic,
                        // so the long-press toggle can restore them.
                        StringBuffer bufferBase = new StringBuffer();
                        for (TextRecognitionBean.WordsResultBean result : bean.getWords_result()) {
                            bufferBase.append(result.getWords()).append("\n");
                        }
                        StringBuilder builder = new StringBuilder();
                        // Each trans_result entry contributes its dst followed by a newline, in
                        // response order.
                        for (TextTranslateBean.TransResultDTO resultDTO : translateBean.getTrans_result()) {
                            builder.append(resultDTO.getDst()).append("\n");
                        }
                        show.setText(builder.toString());
                        // Reset so that the first long press after each translation shows the
                        // source.
                        showsSource = false;
                        // Long press toggles between the recognized text and its translation
                        show.textOnClick(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                // showsSource is a field, set back to false with each new translation.
                                // When it is true the overlay shows the source text, and when it
                                // is false it shows the translation.
                                showsSource = !showsSource;
                                if (showsSource) {
                                    show.setText(bufferBase.toString());
                                } else {
                                    show.setText(builder.toString());
                                }
                                // Returning false leaves the long press unconsumed, so other
                                // handlers on the view can still run.
                                return false;
                            }
                        });
                        // Every shown call of startTranslation passes showLayout as show, so the
                        // popup anchors to the same overlay that was just filled.
                        translationLoGic(showLayout, translateBean);
                    }
                    
                    @Override
                    public void onFail(String errarMessage) {
                        Log.e(TAG, "accept: " + errarMessage);
                        hideLoading();
                        showToast("翻译失败！请稍后重试");
                    }
                },
                true
        );
    }
    
    boolean showsSource = false;
    
    /**
     * Shows the result popup anchored to the overlay, in place of an earlier one. It then swaps the
     * translate controls for the retry bar, where tvRetry closes the screen.
     */
    private void translationLoGic(TranShowLayout showLayout, TextTranslateBean translateBean) {
        if (tranPopup != null) {
            tranPopup.dismiss();
        }
        tranPopup = new TranslationResultPopup(this);
        tranPopup.showUp(showLayout);
        tranPopup.setClickListener(new TranslationResultPopup.ResultPopupClickListener() {
            @Override
            public void onSoundClick(ImageView voice) {
                // Only the first trans_result entry's dst_tts is played; a null or empty value
                // shows a toast instead.
                String dst_tts = translateBean.getTrans_result().get(0).getDst_tts();
                if (dst_tts != null && !dst_tts.isEmpty()) {
                    VoiceManager.getInstance().start(CutTranslationActivity.this, dst_tts, voice, true);
                } else {
                    showToast("抱歉！暂不支持发音");
                }
            }
            
            @Override
            public void onCopyClick() {
                // Copies whichever text the overlay is showing at that moment, source or
                // translation, depending on the long-press toggle.
                MyUtils.copyText(CutTranslationActivity.this, showLayout.getText());
                showToast("内容已复制到粘贴板～");
            }
        });
        llTranslation.setVisibility(View.GONE);
        rlRetry.setVisibility(View.VISIBLE);
        hideLoading();
    }
    
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    
        // A null result from the picker leaves all language state unchanged.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    String ocrCode = data.getStringExtra("language_code");
                    if (!ocrCode.equals("auto_detect")) {
                        mOcrType = ocrCode;
                    }
                    String fromName = data.getStringExtra("language");
            
                    HomeFragment.longNameLogic(mLanguageForm, fromName);
                    // The source code is found by matching the label now in mLanguageForm against
                    // the names in language.json; if no name matches the previous code stays, and
                    // if several match the last one wins.
                    String allJsonFile = GsonUtils.getJsonFile(CutTranslationActivity.this,
                            "language.json");
                    LanguageBean languageBean = GsonUtils.formJson(allJsonFile, LanguageBean.class);
                    List<LanguageBean.LanguageItem> languageItem = languageBean.getLanguage();
           
            
                    if (!"中英文混合".equals(mLanguageForm.getText().toString())
                            && !"自动检测".equals(mLanguageForm.getText().toString())) {
                        for (LanguageBean.LanguageItem item : languageItem) {
                            if (item.getName().equals(mLanguageForm.getText().toString())) {
                                mLanguageFormType = item.getCode();
                            }
                        }
                    } else {
                        // The mixed-language label and the auto-detect label both map to the code
                        // "auto", which is also what the swap button refuses to move into the
                        // target.
                        mLanguageFormType = "auto";
                    }
            
                    // The chosen source code and picked name are saved under the ocr_form_type and
                    // ocr_form_text keys.
                    SPUtil.putString(this, "ocr_form_type", mLanguageFormType);
                    SPUtil.putString(this, "ocr_form_text", data.getStringExtra("language"));
                    break;
                case 1:
                    // Unlike the source, the target code is taken directly from the picker result
                    // without a lookup in language.json.
                    mLanguageToType = data.getStringExtra("language_code");
                    String toName = data.getStringExtra("language");
                    HomeFragment.longNameLogic(mLanguageTo, toName);
                    SPUtil.putString(this, "ocr_to_type", mLanguageToType);
                    SPUtil.putString(this, "ocr_to_text", data.getStringExtra("language"));
            
                    // Retranslation runs only after a recognition has filled the overlay; before
                    // that only the label and code change.
                    if (showLayout != null && mTrBean != null) {
                        startTranslation(mTrBean, showLayout, null);
                    }
                    break;
            }
        }
    
    
    }
    
    
    // Instance state is deliberately not saved
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    
}
