/*
 * Runs a camera screen with three modes chosen by tab index: 0 recognizes text, 1 translates a
 * photo, 2 translates a word from a fixed region of the frame. Each photo, whether taken with
 * CameraView or picked from the album, goes through doPhoto, which applies the daily quota, and
 * then through zDoPhoto, which routes by mFunId. Modes 0 and 1 hand the file to another activity.
 * Mode 2 runs textOcr, then startTranslation, then wordTranLogic and wordResult, which fill a
 * WordPopup. The activity keeps its state in mFunId, mTakeStatus and the language codes, and
 * persists language choices through SPUtil.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.core.request.RequestMap;
import com.brataren.fanyiruanjian.entity.bean.common.CBean;
import com.brataren.fanyiruanjian.entity.bean.common.EnResultBean;
import com.brataren.fanyiruanjian.entity.bean.common.LanguageBean;
import com.brataren.fanyiruanjian.entity.bean.common.MeanBean;
import com.brataren.fanyiruanjian.entity.bean.common.MeanBean2;
import com.brataren.fanyiruanjian.entity.bean.common.TextTranslateBean;
import com.brataren.fanyiruanjian.entity.bean.common.ZhResultBean;
import com.brataren.fanyiruanjian.entity.bean.fun.TextRecognitionBean;
import com.brataren.fanyiruanjian.ui.fragment.HomeFragment;
import com.brataren.fanyiruanjian.utils.AppUtil;
import com.brataren.fanyiruanjian.utils.GlideEngine;
import com.brataren.fanyiruanjian.utils.GsonUtils;
import com.brataren.fanyiruanjian.utils.MyUtils;
import com.brataren.fanyiruanjian.utils.PermissionDialogCallBack;
import com.brataren.fanyiruanjian.utils.PermissionDialogUtil;
import com.brataren.fanyiruanjian.utils.SPUtil;
import com.brataren.fanyiruanjian.utils.audio.VoiceManager;
import com.brataren.fanyiruanjian.utils.times.ThreeTimesEveryDay;
import com.brataren.fanyiruanjian.widget.CropImageView;
import com.brataren.fanyiruanjian.widget.TranShowLayout;
import com.brataren.fanyiruanjian.widget.TransparentView;
import com.brataren.fanyiruanjian.widget.dialog.TranslationResultPopup;
import com.brataren.fanyiruanjian.widget.dialog.WordPopup;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.FileCallback;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.controls.Preview;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below hold the mode and result state. initTab, takePhoto's reset branch and
 * WordPopup's launch callback each put that state back to the picture-taking state.
 */
public class CameraActivity extends BaseActivity {

    @BindView(R.id.iv_flash)
    ImageView mFlash;
    @BindView(R.id.iv_take)
    ImageView mTakePhoto;
    @BindView(R.id.camera_view)
    CameraView mCameraView;
    @BindView(R.id.iv_crop)
    CropImageView mCropView;
    @BindView(R.id.corp_show)
    RelativeLayout corpShow;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.tran_view)
    TransparentView tranView;
    @BindView(R.id.iv_photo)
    ImageView mPhoto;
    @BindView(R.id.ll_language_layout)
    LinearLayout mTop;
    @BindView(R.id.iv_language_change)
    ImageView mChange;
    @BindView(R.id.tv_language_from)
    TextView mLanguageForm;
    @BindView(R.id.tv_language_to)
    TextView mLanguageTo;
    @BindView(R.id.tvParallel)
    TextView tvParallel;
    @BindView(R.id.llLanguage)
    LinearLayout llLanguage;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.iv_frame)
    ImageView mImage;
    /**
     * True while the TranShowLayout shows the recognized source text rather than the translation.
     * It is put back to false on every tab switch or reset, so a new result opens on its
     * translation.
     */
    boolean showsSource = false;

    /**
     * Last OCR result for tab 1. It is kept so that picking a new target language in
     * onActivityResult can translate again without running OCR a second time.
     */
    private TextRecognitionBean mTrBean;
    /**
     * Created on first use by textOcr or startTranslation, and reused after that.
     */
    private RequestMap mRequestMap;

    /**
     * Translation source code. "auto" means detection, and it blocks the swap in
     * languageFormToChange.
     */
    private String mLanguageFormType = "auto";
    /**
     * Code passed to the OCR request. It is kept apart from the translation source code and is set
     * only in onActivityResult and languageFormToChange.
     */
    private String mOcrType = "auto_detect";
    private String mLanguageToType = "en";
    /**
     * Built once in initToolbar and attached to the language views by every initTab call. If
     * initTab ran before initToolbar, null listeners would be attached.
     */
    private View.OnClickListener formClick, toClick, changeClick;
    /**
     * Decides what the shutter button does in takePhoto.
     */
    private TakeStatus mTakeStatus = TakeStatus.TYPE_PHOTO;
    private TranslationResultPopup tranPopup; //翻译结果弹窗
    private WordPopup wordPopup; //取词结果弹窗
    private TranShowLayout showLayout; //翻译过后的文字
    /**
     * Each position matches an mFunId value: 0 recognize, 1 photo translation, 2 word translation.
     */
    private String[] indicatorTitleList = {"拍照识别", "拍照翻译", "取词翻译"};
    private int mFunId;
    /**
     * Blocks the album button while a photo-translation result is on screen. initTab and takePhoto
     * set it back to true.
     */
    private boolean isPhotoEnable = true;

    /**
     * 拍照的状态
     */
    private enum TakeStatus {
        /**
         * takePhoto has no case for GONE, so in that state a shutter press does nothing.
         */
        TYPE_PHOTO, TYPE_TRANSLATION, TYPE_RESET, GONE
    }

    /**
     * Opens the camera screen only after the permission dialog reports agreement. On denial it
     * sends the user to the app's system permission settings. funId becomes the starting tab.
     */
    public static void startCamera(Activity activity, int funId) {
        PermissionDialogUtil.requestPermissionByDialogShow(activity, new PermissionDialogCallBack() {
            @Override
            public void onAgree() {
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra("funId", funId);
                activity.startActivity(intent);
            }

            @Override
            public void onDenied() {
                XXPermissions.gotoPermissionSettings(activity);
            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_camera;
    }


    @Override
    protected void initView() {
        // A missing extra falls back to tab 0, text recognition.
        mFunId = getIntent().getIntExtra("funId", 0);
        // When a launcher MAIN intent arrives while this activity is not the root of its task, the
        // copy is closed so the task already running is shown. The return skips indicator setup
        // for the closed copy.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }
        initMagicIndicator();
    }


    @Override
    protected void initToolbar() {
        statusBar(true);
        paddingTop(this, mTop);
        // Request codes 0 and 1 are the cases onActivityResult uses to tell a source pick from a
        // target pick.
        formClick = view -> launchForResult(0, true);
        toClick = view -> launchForResult(1);
        changeClick = view -> languageFormToChange();
    }

    @Override
    protected void initData() {
        // initTab comes first so the mode, grid and language labels match mFunId before the camera
        // listener is registered.
        initTab(mFunId);
        initCamera();
        // Album picks go through the same doPhoto path as the shutter, so they count against the
        // same quota.
        mPhoto.setOnClickListener(view -> {
            if (!isPhotoEnable) return;
            takeAlbum();
        });
    }


    /**
     * Sets up the tab strip. Padding of half the screen width on each side lets the first and last
     * titles sit in the center. Selecting mFunId at the end makes the strip match the starting
     * tab.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        int padding = UIUtil.getScreenWidth(this) / 2;
        commonNavigator.setRightPadding(padding);
        commonNavigator.setLeftPadding(padding);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indicatorTitleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(indicatorTitleList[index]);
                clipPagerTitleView.setTextSize(AppUtil.dip2px(context, 13));
                clipPagerTitleView.setTextColor(Color.parseColor("#757B7E"));
                clipPagerTitleView.setClipColor(Color.parseColor("#7E34EA"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No pager drives this indicator, so a click moves the selection itself by
                        // calling onPageSelected and onPageScrolled with zero offset. It then
                        // vibrates and rebuilds the tab state. getCount returns 3, so index is
                        // always 0, 1 or 2.
                        magicIndicator.onPageSelected(index);
                        magicIndicator.onPageScrolled(index, 0, 0);
                        if (index == 0) {
                            vibrate();
                            initTab(0);
                        } else if (index == 1) {
                            vibrate();
                            initTab(1);
                        } else if (index == 2) {
                            vibrate();
                            initTab(2);
                        }
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A null indicator means no underline is drawn. The clip color of
                // ClipPagerTitleView is the only sign of which tab is selected.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        magicIndicator.onPageSelected(mFunId);
        magicIndicator.onPageScrolled(mFunId, 0, 0);
    }


    @OnClick({R.id.iv_back, R.id.iv_flash, R.id.iv_close, R.id.iv_take, R.id.tv_language_from, R.id.tv_language_to, R.id.iv_language_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_flash:
                changeFlash();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_take:
                // Clears a word result that is still shown, so the next capture does not open on
                // the old text.
                if (wordPopup != null) {
                    wordPopup.clearText();
                    wordPopup.dismiss();
                }
                takePhoto();
                break;
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // No delay, then 10 ms on. A repeat index of -1 plays the pattern once.
        long[] pattern = {0, 10};
        vibrator.vibrate(pattern, -1);
    }


    /**
     * Puts the screen back into picture-taking state for tab index. It sets mode, visibility,
     * grid, shutter icon and status, reopens a closed camera, reloads the language labels and
     * codes, and dismisses any result views. Tab 2 hides the album and parallel buttons and the
     * language bar stays visible, while tab 0 hides the language bar.
     */
    private void initTab(int index) {
        isPhotoEnable = true;
        mFunId = index;
        showsSource = false;
        tvParallel.setVisibility(index == 2 ? View.INVISIBLE : View.VISIBLE);
        mPhoto.setVisibility(index == 2 ? View.INVISIBLE : View.VISIBLE);
        llLanguage.setVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
        mCameraView.setGrid(index == 0 || index == 1 ? Grid.DRAW_3X3 : Grid.OFF);
        mCropView.setVisibility(View.INVISIBLE);
        mTakePhoto.setImageResource(index == 0 || index == 1 ? R.mipmap.ic_camera_take : R.mipmap.ic_camera_fanyi);
        mTakeStatus = TakeStatus.TYPE_PHOTO;
        if (!mCameraView.isOpened()) {
            mCameraView.open();
        }
        // Tab 2 always starts as Chinese to English with source code "auto", so the swap button
        // refuses to act there until a source is picked. Tabs 0 and 1 restore the last choices
        // saved by onActivityResult.
        if (index == 2) {
            mLanguageForm.setText("中文");
            mLanguageTo.setText("英文");
            mLanguageFormType = "auto";
            mLanguageToType = "en";
            mLanguageForm.setOnClickListener(formClick);
            mLanguageTo.setOnClickListener(toClick);
            mChange.setOnClickListener(changeClick);
        } else {
            mLanguageForm.setOnClickListener(formClick);
            mLanguageTo.setOnClickListener(toClick);
            mChange.setOnClickListener(changeClick);
            mLanguageFormType = SPUtil.getString(CameraActivity.this, "ocr_form_type", "auto");
            mLanguageToType = SPUtil.getString(CameraActivity.this, "ocr_to_type", "en");
            mLanguageForm.setText(SPUtil.getString(CameraActivity.this, "ocr_form_text", "自动检测"));
            mLanguageTo.setText(SPUtil.getString(CameraActivity.this, "ocr_to_text", "英文"));
        }
        if (showLayout != null) {
            showLayout.setVisibility(View.INVISIBLE);
        }
        if (wordPopup != null) {
            wordPopup.dismiss();
        }
        if (tranPopup != null) {
            tranPopup.dismiss();
        }
        tranView.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Setting the lifecycle owner lets CameraView open and close along with this activity. Shutter
     * sounds and device-orientation handling are turned off.
     */
    private void initCamera() {
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE);
        mCameraView.setLifecycleOwner(this);
        mCameraView.setUseDeviceOrientation(false);
        mCameraView.setFlash(Flash.OFF);
        mCameraView.setPlaySounds(false);
        //监听拍照的结果
        mCameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                //获取应用缓存目录,若不存在则创建
                File rootDir = getCacheDir();
                if (!rootDir.exists()) {
                    if (!rootDir.mkdirs()) {
                        showToast("失败!请检查应用权限是否正常");
                        return;
                    }
                }
                //缓存目录/IMG_年月日_时分秒.png
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                // The name has one-second resolution, so two captures within the same second write
                // to the same path.
                String fileName = rootDir.getAbsolutePath() + File.separator + "IMG_" + sdf.format(new Date()) + ".png";
                File resultFile = new File(fileName);
                result.toFile(resultFile, new FileCallback() {
                    @Override
                    public void onFileReady(@Nullable File file) {
                        // The saved file enters the same doPhoto path as an album pick.
                        doPhoto(file.getAbsolutePath());
                    }
                });
            }

            @Override
            public void onZoomChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
                super.onZoomChanged(newValue, bounds, fingers);
            }
        });
    }

    /**
     * Routes a photo by the current tab. Tabs 0 and 1 leave this screen, while tab 2 processes the
     * photo here.
     */
    private void zDoPhoto(String filePath) {
        switch (mFunId) {
            case 0:
                cameraTextOcr(filePath);
                break;
            case 1:
                // The displayed labels and the codes are passed together, so the next screen gets
                // both the names and the codes of the chosen languages.
                cameraTextCutTranslation(filePath, mLanguageForm.getText().toString(), mLanguageFormType, mLanguageTo.getText().toString(), mLanguageToType);
                break;
            case 2:
                //取词翻译
                Log.e(TAG, "zDoPhoto: " + filePath);
                //关闭相机
                mCameraView.close();
                // The camera is closed so the preview stays frozen. The full photo is placed in
                // the crop view, which stays hidden. Setting TYPE_RESET makes the next shutter
                // press restore the live camera.
                mCropView.setVisibility(View.GONE);
                mCropView.setImageBitmap(BitmapFactory.decodeFile(filePath));
                mTakePhoto.setImageResource(R.mipmap.ic_camera_back);
                mTakeStatus = TakeStatus.TYPE_RESET;
                // Only the fixed region chosen by cropBitmap is sent to OCR.
                textOcr(cropBitmap(BitmapFactory.decodeFile(filePath)));
                break;
        }
    }


    /**
     * Shows a one-time hint. The preference flag is set to false on first display, so later calls
     * do nothing, and tapping the hint hides it.
     */
    private void corpShow() {
        if (SPUtil.getBoolean(this, "corp_show", true)) {
            corpShow.setVisibility(View.VISIBLE);
            corpShow.setOnClickListener(view -> corpShow.setVisibility(View.GONE));
            SPUtil.putBoolean(this, "corp_show", false);
        }
    }

    /**
     * 拍照完成后的处理
     *
     * @param filePath
     */
    private void doPhoto(String filePath) {
        // VIP users skip the quota. Everyone else consumes one use from a counter keyed by tab
        // (text_ocr, ocr_tran or word_tran). When the counter refuses, the VIP dialog appears and
        // the photo is dropped.
        if (isVip()) {
            zDoPhoto(filePath);
        } else {
            boolean aBoolean = ThreeTimesEveryDay.consumeTimes(this, mFunId == 0 ? "text_ocr" : mFunId == 1 ? "ocr_tran" : mFunId == 2 ? "word_tran" : "");
            if (aBoolean) {
                zDoPhoto(filePath);
            } else {
                showVipDialog();
            }
        }
    }

    /**
     * 相机的拍照结果处理
     *
     * @param filePath
     */
    private void cameraTextOcr(String filePath) {
        // OCR for tab 0 happens entirely in CutActivity. This screen only passes the file path.
        CutActivity.launch(this, filePath);
    }

    /**
     * 相机的拍照翻译
     *
     * @param path
     * @param language
     * @param languageFormType
     * @param to
     * @param to_type
     */
    private void cameraTextCutTranslation(String path, String language, String languageFormType, String to, String to_type) {
        CutTranslationActivity.launch(this, path, language, languageFormType, to, to_type);
    }

    /**
     * 相机拍照
     */
    private void takePhoto() {
        // Any shutter press enables the album button again, whatever the current status.
        isPhotoEnable = true;
        switch (mTakeStatus) {
            case TYPE_PHOTO:
                // A picture is taken only when MyUtils.isFastClick returns true, and only with a
                // GL_SURFACE preview, otherwise the press is ignored.
                if (MyUtils.isFastClick()) {
                    if (mCameraView.getPreview() != Preview.GL_SURFACE) {
                        return;
                    }
                    // The flash setting chooses the capture path: a preview snapshot when off, a
                    // full picture when on. Both end in onPictureTaken.
                    if (mCameraView.getFlash() == Flash.OFF) {
                        mCameraView.takePictureSnapshot();
                    } else {
                        mCameraView.takePicture();
                    }
                }
                break;
            case TYPE_TRANSLATION:
                // Runs OCR on the crop view's current selection. It is routed by mFunId like any
                // other OCR result.
                textOcr(mCropView.getCroppedBitmap());
                break;
            case TYPE_RESET:
                // This teardown is repeated in WordPopup's onLaunch callback. Keep the two in step
                // when the reset steps change.
                if (tranPopup != null) {
                    tranPopup.dismiss();
                }
                if (wordPopup != null) {
                    wordPopup.clearText();
                    wordPopup.dismiss();
                }
                showsSource = false;
                rootLayout.removeAllViews();
                mTakeStatus = TakeStatus.TYPE_PHOTO;
                mCropView.setVisibility(View.INVISIBLE);
                rootLayout.setVisibility(View.INVISIBLE);
                mCropView.setCropEnabled(true);
                mTakePhoto.setImageResource(R.mipmap.ic_camera_take);
                if (!mCameraView.isOpened()) {
                    mCameraView.open();
                }
                break;
        }
    }

    /**
     * Sends a bitmap to OCR with the current mOcrType. Callbacks are moved to the main thread
     * because they touch views. The result is routed by mFunId at callback time, so tab 0 ignores
     * it.
     */
    private void textOcr(Bitmap bitmap) {
        if (mRequestMap == null) {
            mRequestMap = new RequestMap(this);
        }
        showLoading("正在翻译……");
        mRequestMap.textOcr(bitmap, mOcrType, new RequestMap.OCRListener() {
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

            @Override
            public void onOcr(TextRecognitionBean bean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (mFunId == 1) {
                            // Tab 1 overlays the translation on the photo, while tab 2 shows a
                            // word popup.
                            ocrLogic(bean);
                        } else if (mFunId == 2) {
                            getWordLogic(bean);
                        }
                    }
                });
            }
        });
    }


    /**
     * 识别
     *
     * @param bean
     */
    private void ocrLogic(TextRecognitionBean bean) {
        // Overlays the recognized text for tab 1. Each words entry becomes one line, so entries
        // "Hello" and "World" give "Hello\nWorld\n". The layout is created once, sized from the
        // third and fourth values of getWh, and centered. It is then translated from its own text.
        mTrBean = bean;
        // Cropping is turned off so the frame no longer moves under the overlay. takePhoto's reset
        // turns it back on.
        mCropView.setCropEnabled(false);
        if (showLayout == null) {
            showLayout = new TranShowLayout(CameraActivity.this);
            showLayout.setId(R.id.mLayout);
        }
        rootLayout.setVisibility(View.VISIBLE);
        StringBuffer buffer = new StringBuffer();
        for (TextRecognitionBean.WordsResultBean resultsBean : bean.getWords_result()) {
            buffer.append(resultsBean.getWords()).append("\n");
        }
        showLayout.setText(buffer.toString());
        int[] wh = mCropView.getWh();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(wh[2], wh[3]);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(showLayout, layoutParams);
        startTranslation(bean, showLayout, null);
    }


    /**
     * 取词处理
     *
     * @param bean
     */
    private void getWordLogic(TextRecognitionBean bean) {
        // Joins the recognized words the same way ocrLogic does. The popup is anchored on the
        // camera view when new or hidden. When already showing, only its text is cleared, so old
        // definitions do not pile up.
        StringBuffer buffer = new StringBuffer();
        for (TextRecognitionBean.WordsResultBean resultsBean : bean.getWords_result()) {
            buffer.append(resultsBean.getWords()).append("\n");
        }
        if (wordPopup == null) {
            wordPopup = new WordPopup(CameraActivity.this);
            wordPopup.showUp(mCameraView);
        } else if (!wordPopup.isShowing()) {
            wordPopup.showUp(mCameraView);
        } else {
            wordPopup.clearText();
        }
        // Bean and layout are null here. That holds only because startTranslation reads them only
        // when mFunId is 1.
        startTranslation(null, null, buffer.toString());
    }

    /**
     * 翻译
     *
     * @param textBean
     * @param layout
     * @param text     取词
     */
    private void startTranslation(TextRecognitionBean textBean, TranShowLayout layout, String text) {
        // Translates with the current source and target codes. Tab 1 sends whatever text the
        // layout shows at that moment, and tab 2 sends text. For tab 1, textBean must be non-null
        // because onTran rebuilds the source lines from it.
        if (mRequestMap == null) {
            mRequestMap = new RequestMap(this);
        }
        mRequestMap.startTranslation(mFunId == 1 ? layout.getText() : text, mLanguageFormType, mLanguageToType, new RequestMap.TranslationListener() {
            @Override
            public void onTran(TextTranslateBean bean) {
                if (mFunId == 1) {
                    StringBuffer sourceText = new StringBuffer();
                    for (TextRecognitionBean.WordsResultBean resultsBean : textBean.getWords_result()) {
                        sourceText.append(resultsBean.getWords()).append("\n");
                    }
                    StringBuilder translatedText = new StringBuilder();
                    for (TextTranslateBean.TransResultDTO transResultBean : bean.getTrans_result()) {
                        translatedText.append(transResultBean.getDst()).append("\n");
                    }
                    // Locks the album button while this result is shown. The next shutter press or
                    // tab switch unlocks it.
                    isPhotoEnable = false;
                    layout.setText(translatedText.toString());
                    layout.textOnClick(view -> {
                        // Each tap on the layout toggles between translation and the recognized
                        // source.
                        showsSource = !showsSource;
                        if (showsSource) {
                            layout.setText(sourceText.toString());
                        } else {
                            layout.setText(translatedText.toString());
                        }
                    });
                    translationLoGic(showLayout, bean);
                } else if (mFunId == 2) {
                    wordTranLogic(bean);
                }
            }

            @Override
            public void onFail(String mFail) {
                Log.e(TAG, "accept: " + mFail);
                hideLoading();
                showToast("翻译失败！请稍后重试");
                // With TYPE_RESET, the next shutter press brings back the live camera instead of
                // retrying.
                mTakeStatus = TakeStatus.TYPE_RESET;
            }
        }, true);
    }


    /**
     * Binds the popup buttons to this result. Sound plays the first result's dst_tts when it is
     * present. Launch opens the full translation screen with the first result's source, then
     * resets the camera state as takePhoto does. Afterwards the popup is filled and the shutter
     * becomes the back button.
     */
    private void wordTranLogic(TextTranslateBean bean) {
        wordPopup.setClickListener(new WordPopup.WordPopupClickListener() {
            @Override
            public void onSound(ImageView imgSound) {
                if (bean.getTrans_result() != null) {
                    String dst_tts = bean.getTrans_result().get(0).getDst_tts();
                    if (dst_tts != null && !dst_tts.isEmpty()) {
                        VoiceManager.getInstance().start(CameraActivity.this, dst_tts, imgSound, true);
                    } else {
                        showToast("抱歉！暂不支持发音");
                    }
                }
            }

            @Override
            public void onLaunch() {
                if (bean.getTrans_result() != null) {
                    // The current labels and codes carry the language pair over to the translation
                    // screen.
                    TranslationActivity.launch(CameraActivity.this, bean.getTrans_result().get(0).getSrc(), mLanguageForm.getText().toString(), mLanguageFormType, mLanguageTo.getText().toString(), mLanguageToType);
                    if (tranPopup != null) {
                        tranPopup.dismiss();
                    }
                    if (wordPopup != null) {
                        wordPopup.clearText();
                        wordPopup.dismiss();
                    }
                    showsSource = false;
                    rootLayout.removeAllViews();
                    mTakeStatus = TakeStatus.TYPE_PHOTO;
                    mCropView.setVisibility(View.INVISIBLE);
                    rootLayout.setVisibility(View.INVISIBLE);
                    mCropView.setCropEnabled(true);
                    mTakePhoto.setImageResource(R.mipmap.ic_camera_take);
                    if (!mCameraView.isOpened()) {
                        mCameraView.open();
                    }

                }
            }
        });
        hideLoading();
        wordResult(bean);
        mTakePhoto.setImageResource(R.mipmap.ic_camera_back);
        mTakeStatus = TakeStatus.TYPE_RESET;
    }


    /**
     * Opens a new result popup anchored on the overlay. The copy button reads the layout's live
     * text, so it follows the source/translation toggle.
     */
    private void translationLoGic(TranShowLayout showLayout, TextTranslateBean textTranslateBean) {
        tranPopup = new TranslationResultPopup(CameraActivity.this);
        tranPopup.showUp(showLayout);
        tranPopup.setClickListener(new TranslationResultPopup.ResultPopupClickListener() {
            @Override
            public void onSoundClick(ImageView imgSound) {
                String dst_tts = textTranslateBean.getTrans_result().get(0).getDst_tts();
                if (dst_tts != null && !dst_tts.isEmpty()) {
                    VoiceManager.getInstance().start(CameraActivity.this, dst_tts, imgSound, true);
                } else {
                    showToast("抱歉！暂不支持发音");
                }
            }

            @Override
            public void onCopyClick() {
                // Copies whatever side the layout shows right now: source or translation,
                // depending on showsSource.
                MyUtils.copyText(CameraActivity.this, showLayout.getText());
                showToast("内容已复制到粘贴板～");
            }
        });
        hideLoading();
        // Ends the photo-translation flow. The shutter now restores the camera.
        mTakeStatus = TakeStatus.TYPE_RESET;
    }


    /**
     * 单词翻译结果处理
     *
     * @param bean
     */
    private void wordResult(TextTranslateBean bean) {
        // Fills the word popup. Every target gets the joined dst lines. For "zh" or "en" targets,
        // the first result's dict JSON also picks a dictionary reader. If reading edict or zdict
        // fails, whatever was read before the failure is kept: a missing "edict" leaves both empty
        // and leads to meanDict, while edict "x" with zdict missing leads to the lang branch.
        String zdict, edict;
        String to = bean.getTo();
        if (to.equals("zh") || to.equals("en")) {
            StringBuilder builder = new StringBuilder();

            for (TextTranslateBean.TransResultDTO transResultBean : bean.getTrans_result()) {
                builder.append(transResultBean.getDst()).append("\n");
            }
            wordPopup.setTo(builder.toString());
            if (bean.getTrans_result().get(0).getDict() == null
                    || bean.getTrans_result().get(0).getDict().isEmpty()) {
                return;
            }
            CBean cBean = GsonUtils.formJson(bean.getTrans_result().get(0).getDict(), CBean.class);
            edict = "";
            zdict = "";
            try {
                JSONObject jsonObject = new JSONObject(bean.getTrans_result().get(0).getDict());
                JSONObject wordObject = jsonObject.getJSONObject("word_result");
                JSONObject jsonAllObject = new JSONObject(wordObject.toString());
                edict = jsonAllObject.getString("edict");
                zdict = jsonAllObject.getString("zdict");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both empty means the simpler meanings shape, otherwise lang 1 selects the English
            // reader and any other lang the Chinese one.
            if (edict.isEmpty() && zdict.isEmpty()) {
                meanDict(bean.getTrans_result().get(0).getDict());
            } else {
                if (cBean.getLang() == 1) {
                    enDict(bean.getTrans_result().get(0).getDict());
                } else {
                    zhDict(bean.getTrans_result().get(0).getDict());
                }
            }
        } else {
            StringBuilder builder = new StringBuilder();
            for (TextTranslateBean.TransResultDTO transResultBean : bean.getTrans_result()) {
                builder.append(transResultBean.getDst()).append("\n");
            }
            wordPopup.setTo(builder.toString());
        }
    }


    /**
     * An empty dict adds nothing. Any exception from the MeanBean path, whether from parsing or
     * from a null along the getter chain, retries the same path with MeanBean2.
     */
    private void meanDict(String dict) {
        try {
            if (!dict.isEmpty()) {
                MeanBean meanBean1 = GsonUtils.formJson(dict, MeanBean.class);
                wordPopup.addText(meanBean1.getWord_result().getSimple_means().getWord_name());
            }
        } catch (Exception e) {
            MeanBean2 meanBean2 = GsonUtils.formJson(dict, MeanBean2.class);
            wordPopup.addText(meanBean2.getWord_result().getSimple_means().getWord_name());
        }
    }


    /**
     * Adds one popup line per part of speech: the part, a space, then each meaning followed by
     * ";". Part "n." with meanings ["a","b"] gives "n. a;b;".
     */
    private void enDict(String dict) {
        if (!dict.isEmpty()) {
            EnResultBean enResultBean = GsonUtils.formJson(dict, EnResultBean.class);
            List<EnResultBean.WordResultDTO.SimpleMeansDTO.SymbolsDTO> symbols = enResultBean.getWord_result().getSimple_means().getSymbols();
            for (EnResultBean.WordResultDTO.SimpleMeansDTO.SymbolsDTO symbolsBean : symbols) {
                List<EnResultBean.WordResultDTO.SimpleMeansDTO.SymbolsDTO.PartsDTO> parts = symbolsBean.getParts();
                for (EnResultBean.WordResultDTO.SimpleMeansDTO.SymbolsDTO.PartsDTO partsBean : parts) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(partsBean.getPart()).append(" ");
                    List<String> mean = partsBean.getMeans();
                    for (String meaning : mean) {
                        builder.append(meaning).append(";");
                    }
                    wordPopup.addText(builder.toString());
                }
            }

        }
    }

    /**
     * Adds all word_means as a single newline-joined entry. When simple_means is absent, it adds
     * "暂无" instead.
     */
    private void zhDict(String dict) {
        if (!dict.isEmpty()) {
            ZhResultBean zhResultBean = GsonUtils.formJson(dict, ZhResultBean.class);
            if (zhResultBean.getWord_result().getSimple_means() != null) {
                ZhResultBean.WordResultDTO.SimpleMeansDTO simpleMeansBean = zhResultBean.getWord_result().getSimple_means();
                StringBuilder sb = new StringBuilder();
                List<String> word_means = simpleMeansBean.getWord_means();
                for (String wordMean : word_means) {
                    sb.append(wordMean).append("\n");
                }
                wordPopup.addText(sb.toString());
            } else {
                wordPopup.addText("暂无");
            }
        }

    }

    /**
     * 切换语言
     */
    private void languageFormToChange() {
        // The source code must not be "auto" (auto detect, mixed Chinese-English, or the word-pick
        // tab's source), because after the swap it would become the target.
        if ("auto".equals(mLanguageFormType)) {
            showToast("目标语言不能为自动检测！");
            return;
        }
        // Codes and labels are swapped together so each label keeps matching its code. The swap is
        // not saved to SPUtil, so the next initTab for tabs 0 and 1 restores the last choices made
        // in the language screen.
        String formType = mLanguageFormType;

        mLanguageFormType = mLanguageToType;
        mLanguageToType = formType;
        String formText = mLanguageForm.getText().toString();
        mLanguageForm.setText(mLanguageTo.getText().toString());
        mLanguageTo.setText(formText);
        // The new source is recognized with detection, not with the old source's OCR code.
        mOcrType = "auto_detect";
    }

    /**
     * 闪光灯开启与关闭切换
     */
    private void changeFlash() {
        // The flash state also chooses between snapshot and full capture in takePhoto.
        if (mCameraView.getFlash() == Flash.OFF) {
            mCameraView.setFlash(Flash.ON);
            mFlash.setImageResource(R.mipmap.ic_camera_falsh_t);
        } else {
            mCameraView.setFlash(Flash.OFF);
            mFlash.setImageResource(R.mipmap.ic_camera_falsh_f);
        }
    }


    /**
     * Left empty without calling super, so no instance state is saved. After recreation the
     * activity rebuilds from its intent.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {

    }



    @Override
    protected void onPause() {
        super.onPause();
        // Playback is only paused here. onStop then tears it down.
        if (VoiceManager.getInstance().isPlay())
            VoiceManager.getInstance().pause(CameraActivity.this, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stop, release and to_null run in this order every time the screen stops, so playback
        // never outlives the visible activity.
        VoiceManager.getInstance().stop();
        VoiceManager.getInstance().release();
        VoiceManager.getInstance().to_null();
    }

    /**
     * Cuts a fixed region scaled to the photo, with the height taken from the new width. For
     * 1080x1920: retX = 205, retY = 581, nw = 600, nh = 115, which covers x 205..805 and y
     * 581..696. Bitmap.createBitmap throws if the region goes past the photo's edges.
     */
    private Bitmap cropBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        int retX = (int) (w / 5.26);
        int retY = (int) (h / 3.3);
        int nw = (int) (w / 1.8);
        int nh = (int) (nw / 5.2);
        return Bitmap.createBitmap(bitmap, retX, retY, nw, nh, null, false);
    }

    @Override
    protected void finishModule() {

    }

    /**
     * 相册selectCallback
     */
    private SelectCallback callback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
            // Only the first path is used, which matches setCount(1) in takeAlbum.
            Log.e(TAG, "onResult: " + paths.get(0));
            // From Android Q on, the path is parsed as a URI and converted into a file before use.
            // Older versions use the string directly as a file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File f = MyUtils.uriToFileApiQ(CameraActivity.this, Uri.parse(paths.get(0)));
                doPhoto(f.getAbsolutePath());
            } else {
                doPhoto(paths.get(0));
            }
        }
    };

    /**
     * Opens the picker for one photo with the puzzle menu turned off. The result arrives in
     * callback.
     */
    private void takeAlbum() {
        EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                .setPuzzleMenu(false)
                .setCount(1)
                .start(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as when the picker is cancelled, leaves the languages unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 0:
                String type = data.getStringExtra("language_code"); //当前选中语言的type
                // Picking auto detect keeps the previous OCR code rather than storing
                // "auto_detect".
                if (!type.equals("auto_detect")) {
                    mOcrType = type;
                }
                HomeFragment.longNameLogic(mLanguageForm, data.getStringExtra("language"));
                // The source code is found by matching the displayed label against names in
                // language.json, and the last match wins. If nothing matches, the previous code
                // stays. Mixed Chinese-English and auto detect both map to "auto".
                List<LanguageBean.LanguageItem> languageItems = GsonUtils.formJson(GsonUtils.getJsonFile(CameraActivity.this, "language.json"), LanguageBean.class).getLanguage();
                //中英混合，自动检测过滤
                if ("中英文混合".equals(mLanguageForm.getText().toString()) || "自动检测".equals(mLanguageForm.getText().toString())) {
                    mLanguageFormType = "auto";
                } else {
                    for (LanguageBean.LanguageItem language : languageItems) {
                        if (language.getName().equals(mLanguageForm.getText().toString())) {
                            mLanguageFormType = language.getCode();
                        }
                    }
                }
                // Only the translation code and label are saved. mOcrType falls back to
                // "auto_detect" on the next launch.
                SPUtil.putString(CameraActivity.this, "ocr_form_type", mLanguageFormType);
                SPUtil.putString(CameraActivity.this, "ocr_form_text", data.getStringExtra("language"));
                Log.e(TAG, "ocrType---" + mOcrType);
                Log.e(TAG, "languageFormType---" + mLanguageFormType);
                break;
            case 1:
                type = data.getStringExtra("language_code"); //当前选中语言的type
                // The target code is taken as returned, without a lookup.
                mLanguageToType = type;
                HomeFragment.longNameLogic(mLanguageTo, data.getStringExtra("language"));
                // In tab 1, a result already on screen is translated again into the new target
                // from the stored OCR bean.
                if (mFunId == 1) {
                    if (showLayout != null && mTrBean != null) {
                        startTranslation(mTrBean, showLayout, null);
                    }
                }
                SPUtil.putString(CameraActivity.this, "ocr_to_type", mLanguageToType);
                SPUtil.putString(CameraActivity.this, "ocr_to_text", data.getStringExtra("language"));
                break;
        }

    }


}
