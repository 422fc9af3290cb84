/*
 * Launch screen that chooses between a consent flow and a timed jump to HomeActivity, based on the
 * stored "isShowPrivacy" flag. While consent is pending it resets the ThreeTimesEveryDay counter
 * and shows an agreement dialog whose text carries two clickable spans. Accepting initialises the
 * SDKs, opens HomeActivity and stores the flag as false. Declining opens a second dialog that can
 * either close the app or go back to the agreement. After consent, the screen posts a 2-second
 * delayed launch on its own handler, and onDestroy removes it.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.brataren.fanyiruanjian.MyApplication;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.utils.MyUtils;
import com.brataren.fanyiruanjian.utils.SDKInit;
import com.brataren.fanyiruanjian.utils.SPUtil;
import com.brataren.fanyiruanjian.utils.times.ThreeTimesEveryDay;
import com.kongzue.dialog.v3.CustomDialog;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends BaseActivity {

    /**
     * Built in showSplash and read later by the dialog's bind callback.
     */
    private SpannableString sString;
    /**
     * customDialog is kept in a field so that the exit button of offDialog can dismiss both
     * dialogs.
     */
    private CustomDialog customDialog, offDialog;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Makes the window draw behind a transparent status bar, and is applied before the base
        // onCreate runs.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Defaults to true, so a fresh install always sees the agreement. Only the accept button
        // writes false.
        boolean isShowAgreement = SPUtil.getBoolean(this, "isShowPrivacy", true);
        if (isShowAgreement) {
            ThreeTimesEveryDay.resetTimes(this);
            showSplash();
        } else {
            // Posted on the handler field rather than on a view, so that onDestroy can cancel the
            // 2000 ms launch.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    launch(HomeActivity.class);
                    finish();
                }
            }, 2000);
        }
    }

    private void showSplash() {
        // The span offsets 224–230 and 231–237 are character positions in the user_deal string. If
        // that text is edited, the offsets must move with it, and setSpan throws if the string is
        // shorter than 237 characters.
        String content = getString(R.string.user_deal);
        sString = new SpannableString(content);
        // make the two agreement links inside the privacy text clickable
        sString.setSpan(MyUtils.getClickSpan(this, 0), 224, 230, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sString.setSpan(MyUtils.getClickSpan(this, 1), 231, 237, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        customDialog = CustomDialog.show(SplashActivity.this, R.layout.layout_dialog_splash, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView fTextView = (TextView) v.findViewById(R.id.splash_dialog_f);
                TextView tTextView = (TextView) v.findViewById(R.id.splash_dialog_t);
                TextView sTextView = (TextView) v.findViewById(R.id.splash_dialog_content);
                sTextView.setText(sString);
                // Without a movement method the TextView would not pass taps to the spans.
                sTextView.setMovementMethod(LinkMovementMethod.getInstance());
                fTextView.setOnClickListener(view -> showDialogOff());
                tTextView.setOnClickListener(view -> {
                    // SDK init runs only after consent and before HomeActivity opens. The flag is
                    // stored after the launch call and before the dialog closes.
                    SDKInit.getInstance().init(SplashActivity.this);
                    launch(HomeActivity.class);
                    SPUtil.putBoolean(SplashActivity.this, "isShowPrivacy", false);
                    customDialog.doDismiss();
                    finish();
                });
            }
        }).setCancelable(false);
    }

    private void showDialogOff() {
        offDialog = CustomDialog.show(SplashActivity.this, R.layout.layout_dialog_splash_off, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView fTextView = (TextView) v.findViewById(R.id.splash_dialog_f);
                TextView tTextView = (TextView) v.findViewById(R.id.splash_dialog_t);
                // Quits: dismisses both dialogs, notifies the analytics agent, then closes every
                // activity in this task.
                fTextView.setOnClickListener(view -> {
                    customDialog.doDismiss();
                    offDialog.doDismiss();
                    MobclickAgent.onKillProcess(SplashActivity.this);
                    finishAffinity();
                });
                // Closes only the second dialog, so the agreement dialog beneath it is still
                // showing.
                tTextView.setOnClickListener(view -> offDialog.doDismiss());
            }
        }).setCancelable(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initToolbar() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
        // Loads the saved "UUID_STR" into the app-wide oaid field, or an empty string if nothing
        // is stored.
        MyApplication.mApp.oaid = SPUtil.getString(this, "UUID_STR", "");
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void finishModule() {

    }

    @Override
    protected void onDestroy() {
        // Leaving before the delay ends cancels the launch of HomeActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
