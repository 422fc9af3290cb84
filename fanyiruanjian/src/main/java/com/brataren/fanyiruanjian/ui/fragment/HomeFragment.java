/*
 * Drives the translation home screen: it shows the chosen source and target language labels, lists
 * recent translations, and routes taps to text, voice, camera and document translation. Language
 * codes and display names live in SPUtil preferences and are reloaded in onResume, while
 * languageFlag records whether the two labels have traded places, so every label update picks its
 * view by that flag. Voice input goes through the host HomeActivity's recognizer. The fragment
 * asks for audio permission, shows an AudioDialog, starts a 59-second timer, and handles audio,
 * volume and final results through a VoiceListener registered in initData, acting only while
 * pageIsShow is true.
 */
package com.brataren.fanyiruanjian.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.XXPermissions;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.api.Api;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.core.base.BaseFragment;
import com.brataren.fanyiruanjian.db.bean.LocalTextBean;
import com.brataren.fanyiruanjian.db.helper.TextImpl;
import com.brataren.fanyiruanjian.entity.bean.common.VoiceBean;
import com.brataren.fanyiruanjian.ui.activity.CameraActivity;
import com.brataren.fanyiruanjian.ui.activity.DocumentActivity;
import com.brataren.fanyiruanjian.ui.activity.HistoryActivity;
import com.brataren.fanyiruanjian.ui.activity.HomeActivity;
import com.brataren.fanyiruanjian.ui.activity.LanguageActivity;
import com.brataren.fanyiruanjian.ui.activity.TranslationActivity;
import com.brataren.fanyiruanjian.ui.adapter.HomeHistoryAdapter;
import com.brataren.fanyiruanjian.utils.GsonUtils;
import com.brataren.fanyiruanjian.utils.MyUtils;
import com.brataren.fanyiruanjian.utils.PermissionDialogCallBack;
import com.brataren.fanyiruanjian.utils.PermissionDialogUtil;
import com.brataren.fanyiruanjian.utils.SPUtil;
import com.brataren.fanyiruanjian.utils.audio.MyRecognizer;
import com.brataren.fanyiruanjian.utils.audio.listener.RecogResult;
import com.brataren.fanyiruanjian.widget.dialog.AudioDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import rebus.permissionutils.PermissionManager;

/**
 * 翻译界面
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.tv_language_from)
    TextView mLanguageForm;
    @BindView(R.id.tv_language_to)
    TextView mLanguageTo;
    @BindView(R.id.rv_home_history)
    RecyclerView historyList;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.language_layout)
    RelativeLayout languageLayout;

    /**
     * Same host object as homeActivity, held as its base type; the casts in initView assume the
     * fragment always sits in a HomeActivity.
     */
    private BaseActivity activity;
    private MyRecognizer recognizer;
    /**
     * Defaults match the SPUtil fallbacks read in onResume, so the first run shows auto-detect to
     * English.
     */
    private String mLanguageFormType = "auto";
    private String mLanguageToType = "en";

    /**
     * Flips on each accepted swap; when true, mLanguageForm has moved to the target slot and shows
     * the target name, and mLanguageTo shows the source name.
     */
    private boolean languageFlag = false; //false左true右
    /**
     * The voice listener is registered on the shared activity, so this flag keeps its callbacks
     * from touching the dialog or launching screens while the fragment is not resumed.
     */
    private boolean pageIsShow = false;

    private AudioDialog audioDialog;

    private HomeActivity homeActivity;

    private AlphaAnimation alpha;


    /**
     * 录音计时器
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initView() {

        homeActivity = (HomeActivity) getActivity();
        activity = (BaseActivity) getActivity();
        // Fades 1 to 0 over 600 ms and back, repeating forever; it blinks lineView while recording
        // until the dialog's onDismiss cancels it.
        alpha = new AlphaAnimation(1f, 0f);
        alpha.setDuration(600);
        alpha.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatMode(Animation.REVERSE);

    }

    @Override
    public void onResume() {
        super.onResume();
        pageIsShow = true;
        mLanguageFormType = SPUtil.getString(getContext(), "tran_form_type", "auto");
        mLanguageToType = SPUtil.getString(getContext(), "tran_to_type", "en");

        String trans_form_text = SPUtil.getString(getContext(), "tran_form_text", "自动检测");
        String trans_to_text = SPUtil.getString(getContext(), "tran_to_text", "英语");

        // The swap animation physically moves the views, so the flag chooses which stored name
        // each one shows. After one swap, mLanguageForm sits on the right and takes tran_to_text.
        longNameLogic(mLanguageForm, languageFlag ? trans_to_text : trans_form_text);
        longNameLogic(mLanguageTo, languageFlag ? trans_form_text : trans_to_text);
    }

    @Override
    public void onPause() {
        pageIsShow = false;
        super.onPause();
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    protected void initData() {
        activity.getInfo(null);
        // The recognizer belongs to the host; onEndAudio, onCancelAudio and the timer's onFinish
        // all act on this shared instance.
        recognizer = homeActivity.getmRecognizer();

        deHistoryList();


        homeActivity.setListener(new HomeActivity.VoiceListener() {
            @Override
            public void onAsrAudio(byte[] data, int offset, int length) {
                Log.e(TAG, "onAsrAudio: " + pageIsShow);

                if (pageIsShow) {
                    // Each raw audio chunk feeds the dialog's waveform display.
                    audioDialog.setWaveData(data);
                }

            }

            @Override
            public void onAsrFinalResult(String[] results, RecogResult recogResult) {

                if(pageIsShow){
                    // The recognizer's original JSON is parsed into VoiceBean, and its best result
                    // becomes the text handed to TranslationActivity.
                    String json = recogResult.getOrigalJson();
                    VoiceBean bean = GsonUtils.formJson(json, VoiceBean.class);
                    /**
                     *
                     * 这里结束需要讲数据置空
                     *
                     */
                    audioDialog.setWaveData(new byte[]{0, 0, 0, 0, 0, 0});

                    /**
                     *
                     * 开始跳转
                     *
                     */
                    TranslationActivity.launch(getContext(), bean.getBest_result());
                    // The dialog closes only after the translation screen is launched with the
                    // recognized text.
                    audioDialog.dismiss();
                }
            }

            @Override
            public void onAsrVolume(int volumePercent, int volume) {
                if(pageIsShow){
                    // Low volume (20 or less) is only logged, and recording continues.
                    if (volume <= 20) {
                        Log.e(TAG, "onAsrVolume: 声音小");
                    }
                }
            }
        });


    }

    /**
     * Loads every saved translation and reverses the list so its last entry comes first. It shows
     * at most three entries, or two fixed welcome entries when nothing is stored, under a header
     * whose link opens the full history.
     */
    private void deHistoryList() {
        List<LocalTextBean> list = TextImpl.queryAll(getContext());
        Collections.reverse(list);
        historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created empty; setList below fills it once the list size is known.
        HomeHistoryAdapter historyAdapter = new HomeHistoryAdapter(null);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_header_history, null, false);
        historyAdapter.addHeaderView(headerView);
        historyList.setAdapter(historyAdapter);


        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LocalTextBean bean = historyAdapter.getData().get(position);
                // A missing JSON payload is sent as an empty string, so TranslationActivity always
                // receives a non-null extra.
                if (bean.getMJson() != null) {
                    TranslationActivity.launch(getContext(), bean.getMFormText(), bean.getMJson());
                } else {
                    TranslationActivity.launch(getContext(), bean.getMFormText(), "");
                }
            }
        });


        // Example: 5 stored records, reversed, give indices 0, 1 and 2, so the three records
        // stored last are shown.
        if (list.size() > 3) {
            List<LocalTextBean> temp = new ArrayList<>();
            for (int i = 0; i <= 2; i++) {
                temp.add(list.get(i));
            }
            historyAdapter.setList(temp);
        } else {
            /**
             * 当系统当前无数据时，默认显示说明
             */
            if (list.size() == 0) {
                // These welcome beans are only displayed, never written through TextImpl.
                List<LocalTextBean> temp = new ArrayList<>();
                LocalTextBean bean = new LocalTextBean();
                bean.setMFormText("欢迎来到" + "英文语音翻译");
                bean.setMToText("Welcome to the translation software");
                LocalTextBean bean1 = new LocalTextBean();
                bean1.setMFormText("您可以点击“拍照翻译”，轻松翻译想翻译的内容。");
                bean1.setMToText("You can click \"Photo Translation\" to easily translate the content you want to translate.");
                temp.add(bean);
                temp.add(bean1);
                historyAdapter.setList(temp);
            } else {
                historyAdapter.setList(list);
            }
        }

        TextView allHistory = headerView.findViewById(R.id.tv_launch_all);
        allHistory.setOnClickListener(v -> launch(HistoryActivity.class));
    }

    /**
     * 语种交换
     */
    private void languageFormToChange() {
        // The source may be auto-detect, but it can never become the target, so a swap is refused
        // while the source code is auto, whichever label shows it.
        if ("auto".equals(mLanguageFormType)) {
            showToast("目标语言不能为自动检测！");
            return;
        }
        // The slide distance is the layout width minus 90 dp as converted by dip2px. Example: for
        // a 1080 px layout where dip2px returns 270, each label moves 810 px.
        int left = languageLayout.getWidth() - MyUtils.Custom.dip2px(getContext(), 90);
        int right = languageLayout.getWidth() - MyUtils.Custom.dip2px(getContext(), 90);
        Log.e(TAG, "" + right);
        // translationXBy accumulates, so the direction is chosen by the flag. The first swap moves
        // the source label right and the target label left, and the second returns both to their
        // start.
        mLanguageForm.animate().translationXBy(languageFlag ? -left : left).setDuration(600).start();
        mLanguageTo.animate().translationXBy(languageFlag ? right : -right).setDuration(600).start();


        // Both labels fade out and back over the same 600 ms as the slide, so the text dims while
        // the views cross.
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(mLanguageForm, "alpha", 1, 0, 1);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(mLanguageTo, "alpha", 1, 0, 1);
        alpha1.setDuration(600);
        alpha2.setDuration(600);
        alpha1.start();
        alpha2.start();


        // Codes are swapped and saved, and the stored names are swapped below. No label text is
        // rewritten because the views themselves have traded places.
        String temp = mLanguageFormType;
        mLanguageFormType = mLanguageToType;
        mLanguageToType = temp;

        SPUtil.putString(getContext(), "tran_form_type", mLanguageFormType);
        SPUtil.putString(getContext(), "tran_to_type", mLanguageToType);


        String trans_form_text = SPUtil.getString(getContext(), "tran_form_text", "");
        String trans_to_text = SPUtil.getString(getContext(), "tran_to_text", "英语");

        SPUtil.putString(getContext(), "tran_form_text", trans_to_text);
        SPUtil.putString(getContext(), "tran_to_text", trans_form_text);

        languageFlag = !languageFlag;
    }


    /**
     * Each listed id is wired to this handler by the ViewBinding class.
     */
    @OnClick({R.id.tv_language_from, R.id.tv_language_to, R.id.iv_language_change, R.id.tv_wenzi, R.id.iv_yuyin, R.id.rl_word_tran, R.id.rl_text_ocr,R.id.rl_docu_tran})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_language_from:
                // The request code names the role, not the view: 0 edits the source and 1 the
                // target. After a swap, tapping mLanguageForm edits the target.
                launchForResult(languageFlag ? 1 : 0);
                break;
            case R.id.tv_language_to:
                launchForResult(languageFlag ? 0 : 1);
                break;
            case R.id.iv_language_change:
                languageFormToChange();
                break;
            case R.id.tv_wenzi:
                // An empty string opens the translation screen with no input text.
                TranslationActivity.launch(getContext(), "");
                break;
            case R.id.iv_yuyin:
                AudioPermissions();
                break;
            case R.id.rl_word_tran:
                // The two camera entries differ only in the mode number passed to startCamera.
                CameraActivity.startCamera(getActivity(), 2);
                break;
            case R.id.rl_text_ocr:
                CameraActivity.startCamera(getActivity(), 0);
                break;
            case R.id.rl_docu_tran:
                launch(DocumentActivity.class);
                break;

        }
    }

    private void loadAudioDialog() {
        // The dialog is built once and reused; the show listener is set again on each call.
        if (audioDialog == null) {
            audioDialog = new AudioDialog(getContext());
        }


        lineView.startAnimation(alpha);
        audioDialog.show();
        audioDialog.setShowListener(new AudioDialog.AudioDialogShowListener() {
            @Override
            public void onStartAudio(boolean trans) {

                // Recording also sets the flag, so voice callbacks are handled from this point.
                pageIsShow = true;
                // A new timer is started for each recording and kept so that ending or cancelling
                // can stop it.
                countDownTimer = createCountDownTimer();
                homeActivity.start(trans);
            }

            @Override
            public void onEndAudio() {
                // The timer is cancelled first so its onFinish cannot later call recognizer.stop
                // for a recording already ended.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                recognizer.stop();
            }

            @Override
            public void onCancelAudio() {
                Log.e(TAG, "onCancelAudio: 取消录音");
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                recognizer.cancel();
            }

            @Override
            public void onDismiss() {
                // Stops lineView's blinking started in loadAudioDialog.
                alpha.cancel();
            }
        });

    }

    private CountDownTimer createCountDownTimer() {
        // Counts 59 000 ms with 1 s ticks that do nothing; only the finish matters, where the user
        // is told about the one-minute limit and recognition stops.
        CountDownTimer timer = new CountDownTimer(59 * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                showToast("语音输入目前最长支持1分钟内容");
                recognizer.stop();
            }
        };

        timer.start();
        return timer;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionManager so a request made through it reaches its callback.
        PermissionManager.handleResult(this, requestCode, permissions, grantResults);
    }


    /**
     * 语音权限申请
     */
    private void AudioPermissions() {
        // Agreeing opens the recording dialog. Denial sends the user to the app's permission
        // settings, and requireNonNull throws if the fragment has no context.
        PermissionDialogUtil.requestAudioByDialogForFragment(this, new PermissionDialogCallBack() {
            @Override
            public void onAgree() {
                loadAudioDialog();
            }

            @Override
            public void onDenied() {
                XXPermissions.gotoPermissionSettings(Objects.requireNonNull(getContext()));
            }
        });
    }

    private void launchForResult(int flag) {
        // The side being edited is stored in the static Api.LANGUAGE_CURRENT for LanguageActivity
        // and is also used as the request code read back in onActivityResult.
        Api.LANGUAGE_CURRENT = flag;
        Intent intent = new Intent(getContext(), LanguageActivity.class);
        startActivityForResult(intent, flag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without returned data, such as when the picker closes with nothing chosen, codes, stored
        // names and labels all stay unchanged.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    mLanguageFormType = data.getStringExtra("language_code");
                    SPUtil.putString(getContext(), "tran_form_type", mLanguageFormType);
                    SPUtil.putString(getContext(), "tran_form_text", data.getStringExtra("language"));
                    // The view is chosen by languageFlag with the same mapping as onResume, so the
                    // name lands on whichever label currently sits in the source slot.
                    longNameLogic(languageFlag ? mLanguageTo : mLanguageForm, data.getStringExtra("language"));
                    break;
                case 1:
                    mLanguageToType = data.getStringExtra("language_code");
                    SPUtil.putString(getContext(), "tran_to_type", mLanguageToType);
                    SPUtil.putString(getContext(), "tran_to_text", data.getStringExtra("language"));
                    longNameLogic(languageFlag ? mLanguageForm : mLanguageTo, data.getStringExtra("language"));
                    break;
            }
        }


    }

    /**
     * Shortens names longer than 4 characters to their first 4 plus "...". For example "自动检测" has
     * exactly 4 and is shown whole, while a 5-character name keeps 4. A null name throws.
     */
    public static void longNameLogic(TextView tv, String name) {
        if (name.length() > 4) {
            tv.setText(name.substring(0, 4) + "...");
        } else {
            tv.setText(name);
        }
    }

    @Override
    protected void finishModule() {

    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_home;
    }

}
