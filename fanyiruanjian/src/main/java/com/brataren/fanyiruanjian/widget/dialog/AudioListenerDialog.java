/*
 * Bottom sheet that shows one of four panels for a voice session: listening, release to cancel, no
 * voice heard, or recording too long. The caller drives it by passing a VoiceStatus to setmStatus.
 * Each panel method makes its own panel the only visible one and fills its texts in Chinese or
 * English according to zhORen. Wave data goes to the AudioView through setWave. The OK button only
 * closes the sheet.
 */
package com.brataren.fanyiruanjian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.widget.AudioView;

public class AudioListenerDialog {
    private Dialog mDialog;
    private View mLayout;
    /**
     * True picks the Chinese texts and false the English ones. A change is only seen the next time
     * a panel is drawn.
     */
    private boolean zhORen = true;
    private boolean clickORtouch = true;
    private ConstraintLayout listener,cancel,longL,no;
    private TextView mTitle,mOk,cancelTitle,longTitle,longTitle2,noTitle,noTitle2,tv_desc;
    private AudioView mAudio;
    /**
     * The current panel. It is compared in setmStatus to skip redrawing a panel that is already
     * showing.
     */
    private VoiceStatus mStatus = VoiceStatus.LISTENER;

    /**
     * Exposes the underlying Dialog so callers can use Dialog methods that this wrapper does not
     * cover.
     */
    public Dialog getmDialog() {
        return mDialog;
    }

    public AudioListenerDialog(Context context) {
        mDialog = new Dialog(context, R.style.style_bottom);
        initDialog(context);
        initView();
        setListener();
    }

    public VoiceStatus getmStatus() {
        return mStatus;
    }

    private void initDialog(Context context) {
        mLayout = View.inflate(context, R.layout.layout_dialog_voicel, null);
        mDialog.setContentView(mLayout);
        // Back and outside taps cannot close the sheet. It closes through the OK button or a
        // caller's dismiss.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
    }

    private void setListener() {

    }

    private void initView() {
        mAudio = mLayout.findViewById(R.id.av_view);
        mAudio.setStyle(AudioView.ShowStyle.STYLE_ALL, AudioView.ShowStyle.STYLE_ALL);
        listener = mLayout.findViewById(R.id.cl_listener);
        mTitle = mLayout.findViewById(R.id.tv_title);
        mOk = mLayout.findViewById(R.id.tvOk);
        cancel = mLayout.findViewById(R.id.cl_cancel);
        cancelTitle = mLayout.findViewById(R.id.tv_cancel_title);
        longL = mLayout.findViewById(R.id.cl_long);
        longTitle = mLayout.findViewById(R.id.tv_long_title);
        longTitle2 = mLayout.findViewById(R.id.tv_long_title2);
        no = mLayout.findViewById(R.id.cl_no);
        noTitle = mLayout.findViewById(R.id.tv_no_title);
        noTitle2 = mLayout.findViewById(R.id.tv_no_title2);
        tv_desc = mLayout.findViewById(R.id.tv_desc);

        mOk.setOnClickListener(v -> dismiss());
    }

    public void show() {
        if (null != mDialog) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (null != mDialog)
            mDialog.dismiss();
    }

    public boolean isShow(){
        return mDialog.isShowing();
    }

    /**
     * LISTENER is redrawn on every call, so repeated calls refresh its texts. The other three
     * states are redrawn only when the status actually changes. For example, calling VOICE_NO
     * twice draws the no-voice panel once, while calling LISTENER twice draws it twice.
     */
    public void setmStatus(VoiceStatus status) {
        boolean same = mStatus == status;
        mStatus = status;
        switch (mStatus) {
            case LISTENER:
                listenerShow();
                break;
            case OUT_TOUCH_CANCEL:
                if (!same) {
                    cancelShow();
                }
                break;
            case VOICE_NO:
                if (!same)
                    noShow();
                break;
            case VOICE_LONG:
                if (!same)
                    longShow();
                break;
            default:
                // Unreachable while VoiceStatus has only these four constants; it only logs.
                Log.e("AudioListenerDialog", "setmStatus: "+"default" );
        }
    }

    /**
     * Only a real change re-applies the current status. Because setmStatus then sees the same
     * status, only the LISTENER panel is actually redrawn.
     */
    public void setClickORtouch(boolean clickORtouch) {
        if (clickORtouch != this.clickORtouch) {
            this.clickORtouch = clickORtouch;
            setmStatus(mStatus);
        }
    }

    public boolean getClickOrTouch(){
        return clickORtouch;
    }


    /**
     * Does not redraw. Call setmStatus afterwards to show the panel in the new language.
     */
    public void setZhORen(boolean zhORen) {
        this.zhORen = zhORen;
    }

    public void setWave(byte[] new_data) {
        mAudio.setWaveData(new_data);
    }

    /**
     * The panel states setmStatus can switch between. The Chinese notes read: recording, recording
     * cancelled, no audio captured, and recording too long.
     */
    public enum VoiceStatus {
        /**
         * 正在录音
         */
        LISTENER,
        /**
         * 取消录音
         */
        OUT_TOUCH_CANCEL,
        /**
         * 未录到音频
         */
        VOICE_NO,
        /**
         * 录音时长过长
         */
        VOICE_LONG
    }

    /**
     * Shows the listening panel and hides the other three. Its title, hint and OK label follow
     * zhORen.
     */
    private void listenerShow() {
        listener.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.INVISIBLE);
        longL.setVisibility(View.INVISIBLE);
        no.setVisibility(View.INVISIBLE);
        mTitle.setText(zhORen?"请说中文":"Please speak English");
        tv_desc.setText(zhORen?"再次点击按钮停止识别":"Click again to stop recognition");
        mOk.setText(zhORen?"立即结束":"Over");
    }

    private void cancelShow() {
        listener.setVisibility(View.INVISIBLE);
        cancel.setVisibility(View.VISIBLE);
        longL.setVisibility(View.INVISIBLE);
        no.setVisibility(View.INVISIBLE);
        // Only the title is set here. The rest of the cancel panel comes from the layout as
        // inflated.
        cancelTitle.setText(zhORen?"松开手指 取消翻译":"Release to cancel");
    }

    private void longShow() {
        listener.setVisibility(View.INVISIBLE);
        cancel.setVisibility(View.INVISIBLE);
        longL.setVisibility(View.VISIBLE);
        no.setVisibility(View.INVISIBLE);
        longTitle.setText(zhORen?"提示":"Tips");
        longTitle2.setText(zhORen?"语言输入目前最多支持一分钟内容":"voice input currently supports up to one minute of content");
    }

    private void noShow() {
        listener.setVisibility(View.INVISIBLE);
        cancel.setVisibility(View.INVISIBLE);
        longL.setVisibility(View.INVISIBLE);
        no.setVisibility(View.VISIBLE);
        noTitle.setText(zhORen?"未检测到声音":"No voice detected");
        noTitle2.setText(zhORen?"请说话大声或换个安静的环境试试":"please speak louder or try it in a quiet place");
    }
}
