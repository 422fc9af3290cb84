/*
 * Hosts the main screen, where three fragments share one container and a bottom radio group picks
 * which one is shown. The activity also owns a speech recognizer that callers start through
 * start() and hear back from through a VoiceListener. initView adds all fragments once and
 * initData wires the tab listener; switching tabs only shows, hides and caps lifecycles and never
 * replaces fragments. initToolbar creates the recognizer and routes its final-result, volume and
 * audio callbacks to the listener set through setListener, so that listener must be set before
 * recognition runs. Leaving the app takes two back presses within two seconds.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.api.Api;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.core.request.UpdateModel;
import com.brataren.fanyiruanjian.ui.fragment.HomeFragment;
import com.brataren.fanyiruanjian.ui.fragment.UserFragment;
import com.brataren.fanyiruanjian.ui.fragment.VoiceFragment;
import com.brataren.fanyiruanjian.utils.GsonUtils;
import com.brataren.fanyiruanjian.utils.audio.AutoCheck;
import com.brataren.fanyiruanjian.utils.audio.MyRecognizer;
import com.brataren.fanyiruanjian.utils.audio.listener.IRecogListener;
import com.brataren.fanyiruanjian.utils.audio.listener.RecogResult;
import com.brataren.fanyiruanjian.utils.uuid.UUidUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import rebus.permissionutils.PermissionManager;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.fl_home)
    FrameLayout flHome;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_photo)
    TextView rbPhoto;
    @BindView(R.id.rb_voice)
    RadioButton rbVoice;
    @BindView(R.id.rb_user)
    RadioButton rbUser;
    @BindView(R.id.rg_bottom_tab)
    RadioGroup rgBottomTab;
    private HomeFragment mHomeFragment;
    private VoiceFragment mVoiceFragment;
    private UserFragment mUserFragment;
    private FragmentManager mManager;
    /**
     * Assigned only in voiceListener, while still null, and released in finishModule.
     * getmRecognizer hands this same instance to callers.
     */
    private MyRecognizer mRecognizer;
    /**
     * Receives the forwarded recognizer callbacks. It is set through setListener, and each later
     * call replaces it.
     */
    private VoiceListener listener;

    public MyRecognizer getmRecognizer() {
        return mRecognizer;
    }

    @Override
    protected void initView() {
        //OAID  设备标识符
        Api.UUID = UUidUtils.getOaid(this);
        mHomeFragment = new HomeFragment();
        mVoiceFragment = new VoiceFragment();
        mUserFragment = new UserFragment();

        mManager = getSupportFragmentManager();
        // All three fragments are added in one transaction and stay attached for the activity's
        // life. The hidden ones are capped at STARTED, so only the visible Home fragment reaches
        // onResume; each tab change repeats this pattern.
        mManager.beginTransaction()
                .add(R.id.fl_home, mHomeFragment)
                .add(R.id.fl_home, mVoiceFragment)
                .add(R.id.fl_home, mUserFragment)
                .setMaxLifecycle(mHomeFragment, Lifecycle.State.RESUMED)
                .setMaxLifecycle(mVoiceFragment, Lifecycle.State.STARTED)
                .setMaxLifecycle(mUserFragment, Lifecycle.State.STARTED)
                .show(mHomeFragment)
                .hide(mVoiceFragment)
                .hide(mUserFragment)
                .commit();
    }

    @Override
    protected void initToolbar() {
        statusBar(true);
        getBaiduToken();
        // The photo entry is a plain TextView outside the radio logic, so a tap opens the camera
        // with argument 1 instead of switching tabs.
        rbPhoto.setOnClickListener(view -> CameraActivity.startCamera(this, 1));
        // mRecognizer is assigned only through this call, so start and finishModule need
        // initToolbar to have run first.
        voiceListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to PermissionManager so that requests it made receive their grant
        // outcome.
        PermissionManager.handleResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void initData() {
        // Each checked-id change builds a fresh transaction, updates the tab colours, then shows
        // one fragment and caps the other two at STARTED. An unknown id only logs and commits an
        // empty transaction.
        rgBottomTab.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            FragmentTransaction transaction = mManager.beginTransaction();
            switch (checkedId) {
                case R.id.rb_home:
                    changeBottom(0);
                    transaction.setMaxLifecycle(mHomeFragment, Lifecycle.State.RESUMED)
                            .setMaxLifecycle(mVoiceFragment, Lifecycle.State.STARTED)
                            .setMaxLifecycle(mUserFragment, Lifecycle.State.STARTED)
                            .show(mHomeFragment)
                            .hide(mVoiceFragment)
                            .hide(mUserFragment);
                    break;
                case R.id.rb_voice:
                    // Index 2 in changeBottom marks the voice button as the selected one.
                    changeBottom(2);
                    transaction.setMaxLifecycle(mHomeFragment, Lifecycle.State.STARTED)
                            .setMaxLifecycle(mVoiceFragment, Lifecycle.State.RESUMED)
                            .setMaxLifecycle(mUserFragment, Lifecycle.State.STARTED)
                            .show(mVoiceFragment)
                            .hide(mHomeFragment)
                            .hide(mUserFragment);
                    break;
                case R.id.rb_user:
                    changeBottom(3);
                    transaction.setMaxLifecycle(mHomeFragment, Lifecycle.State.STARTED)
                            .setMaxLifecycle(mVoiceFragment, Lifecycle.State.STARTED)
                            .setMaxLifecycle(mUserFragment, Lifecycle.State.RESUMED)
                            .show(mUserFragment)
                            .hide(mVoiceFragment)
                            .hide(mHomeFragment);
                    break;
                default:
                    Log.e(TAG, "radiogroup_default");
                    break;
            }
            transaction.commit();
        });
    }

    /**
     * Recolours and checks the radio buttons so that the one matching position 0, 2 or 3 is
     * selected. A value outside 0 to 3 changes nothing.
     */
    private void changeBottom(int position) {
        switch (position) {
            case 0:
                viewStatusChange(rbHome, true);
                viewStatusChange(rbVoice, false);
                viewStatusChange(rbUser, false);
                break;
            case 1:
                viewStatusChange(rbHome, false);
                viewStatusChange(rbVoice, false);
                viewStatusChange(rbUser, false);
                break;
            case 2:
                viewStatusChange(rbHome, false);
                viewStatusChange(rbVoice, true);
                viewStatusChange(rbUser, false);
                break;
            case 3:
                viewStatusChange(rbHome, false);
                viewStatusChange(rbVoice, false);
                viewStatusChange(rbUser, true);
                break;
        }
    }

    //处理不同tab的点击状态
    private void viewStatusChange(RadioButton radioButton, boolean typeSelect) {
        // Selected text uses color_101010 and the others use textColor; setChecked keeps the
        // checked state in line with the colour.
        radioButton.setTextColor(getResources().getColor(typeSelect ? R.color.color_101010 : R.color.textColor));
        radioButton.setChecked(typeSelect);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void finishModule() {
        // Frees the recognizer that voiceListener obtained.
        mRecognizer.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs a version check on every resume, including returns from the camera or other
        // screens, passing false as the second argument.
        new UpdateModel().checkVersion(this, false);
    }

    /**
     * 语音识别
     */
    private void voiceListener() {
        Log.e(TAG, "bbbbbbbbbbbb: zhixing");
        // The null check keeps one recognizer per activity even if this method runs again, but
        // each call still replaces its event listener.
        if (mRecognizer == null) {
            mRecognizer = MyRecognizer.getInstance(this);
        }
        // Most callbacks only log. Final results, volume and raw audio are passed on to listener,
        // which must be non-null by the time recognition produces them.
        mRecognizer.setEventListener(new IRecogListener() {
            @Override
            public void onAsrReady() {
                Log.e(TAG, "onAsrReady: ");
            }

            @Override
            public void onAsrBegin() {
                Log.e(TAG, "onAsrBegin: ");
            }

            @Override
            public void onAsrEnd() {
                Log.e(TAG, "onAsrEnd: ");
            }

            @Override
            public void onAsrPartialResult(String[] results, RecogResult recogResult) {
                Log.e(TAG, "onAsrPartialResult: " + GsonUtils.toJson(recogResult));

            }

            @Override
            public void onAsrOnlineNluResult(String nluResult) {
                Log.e(TAG, "onAsrOnlineNluResult: " + nluResult);
            }

            @Override
            public void onAsrFinalResult(String[] results, RecogResult recogResult) {
                Log.e(TAG, "onAsrFinalResult: " + GsonUtils.toJson(recogResult));
                listener.onAsrFinalResult(results, recogResult);

            }

            @Override
            public void onAsrFinish(RecogResult recogResult) {
                Log.e(TAG, "onAsrFinish: " + GsonUtils.toJson(recogResult));
            }

            @Override
            public void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, RecogResult recogResult) {
                Log.e(TAG, "onAsrFinishError: " + recogResult.toString());
            }

            @Override
            public void onAsrLongFinish() {
                Log.e(TAG, "onAsrLongFinish: ");
            }

            @Override
            public void onAsrVolume(int volumePercent, int volume) {
                Log.e(TAG, "onAsrVolume: " + volume);
                listener.onAsrVolume(volumePercent, volume);
            }

            @Override
            public void onAsrAudio(byte[] data, int offset, int length) {
                Log.e(TAG, "onAsrAudio: " + length);
                listener.onAsrAudio(data, offset, length);
            }

            @Override
            public void onAsrExit() {
                Log.e(TAG, "onAsrExit: ");
            }

            @Override
            public void onOfflineLoaded() {
                Log.e(TAG, "onOfflineLoaded: ");
            }

            @Override
            public void onOfflineUnLoaded() {
                Log.e(TAG, "onOfflineUnLoaded: ");
            }
        });
    }

    /**
     * 点击开始录音
     *
     * @param isOnline
     */
    public void start(boolean isOnline) {
        // The volume and audio-data flags switch on the callbacks that feed onAsrVolume and
        // onAsrAudio, and vad is set to touch.
        HashMap<String, Object> params = new HashMap();
        params.put("accept-audio-volume", true);
        params.put("accept-audio-data", true);

        params.put("vad", "touch");
        // isOnline picks between two fixed pid values: 1537 when true and 17372 otherwise.
        params.put("pid", isOnline ? 1537 : 17372);
        params.put("disable-punctuation", true);


        Log.i(TAG, "设置的start输入参数：" + params);

        // 自动检测错误
        new AutoCheck(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == AutoCheck.MSG_CHECKED) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        Log.e("AutoCheckMessage", message);
                    }
                }
            }
        }, false).checkAsr(params);
        // Recognition starts whatever the check finds, and its events reach the listener installed
        // in voiceListener.
        mRecognizer.start(params);
    }

    public void setListener(VoiceListener listener) {
        this.listener = listener;
    }

    /**
     * The three recognizer callbacks that HomeActivity forwards. All other recognizer events stay
     * inside the activity as log lines.
     */
    public interface VoiceListener {
        void onAsrFinalResult(String[] results, RecogResult recogResult);

        void onAsrVolume(int volumePercent, int volume);

        void onAsrAudio(byte[] data, int offset, int length);
    }

    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * takes the toast branch.
     */
    private long exitTime;

    @Override
    public void onBackPressed() {
        // For example, a press at 10000 ms sets exitTime. A second press at 11500 ms differs by
        // 1500, which is not over 2000, so the app exits; a press at 12500 ms would show the toast
        // again and restart the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            // Tells the analytics agent the process is ending before finishAffinity closes this
            // activity and those below it in the task.
            MobclickAgent.onKillProcess(this);
            finishAffinity();
        }
    }
}
