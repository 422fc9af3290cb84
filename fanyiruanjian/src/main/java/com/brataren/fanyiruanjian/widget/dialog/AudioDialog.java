/*
 * Bottom sheet for hold-to-talk voice input. It maps the press, drag and release of the start
 * button to start, cancel and end calls on an AudioDialogShowListener, and switches the hints,
 * wave view and button label to match. The caller sets that listener before the first touch and
 * feeds sound data back through setWaveData while recording. The language picked in
 * CheckAudioLanguagePopup is kept in languageFlag and passed with each start. Closing through the
 * close icon, the keyboard icon or dismiss reports onDismiss first.
 */
package com.brataren.fanyiruanjian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.ui.activity.TranslationActivity;
import com.brataren.fanyiruanjian.widget.AudioView;

public class AudioDialog {

    private final Dialog mDialog;
    private Context mContext;
    private View mLayout;
    private AudioView mAudio;
    private ImageView mKeyBroad;
    private ImageView mClose;
    private Button mStartBtn;
    private TextView hint,hint2,changeLanguage;
    private AudioDialogShowListener showListener;
    private boolean languageFlag = true;//true:中文：false:英语
    /**
     * Set once the current recording has been cancelled, so a gesture sends at most one cancel and
     * no end after it.
     */
    private boolean cancelled;

    public AudioDialog(Context context) {
        this.mContext = context;
        // The order matters: initDialog inflates mLayout, initView looks up every view inside
        // mLayout, and setListener runs last so every view it wires is already assigned.
        mDialog = new Dialog(context, R.style.style_bottom);
        initDialog(context);
        initView();
        setListener();
    }

    /** Cancels the current recording and puts the dialog back to its waiting state. */
    private void cancelRecording() {
        cancelled = true;
        showListener.onCancelAudio();//取消录音
        hint2.setVisibility(View.VISIBLE);
        hint.setVisibility(View.INVISIBLE);
        mAudio.setVisibility(View.INVISIBLE);
        mStartBtn.setText("长按识别");
    }

    private void setListener() {
        mClose.setOnClickListener(v -> dismiss());
        mKeyBroad.setOnClickListener(v -> {
            // Opens TranslationActivity with an empty string, then closes this sheet, which also
            // sends onDismiss to the listener.
            TranslationActivity.launch(mContext,"");
            dismiss();
        });
        mStartBtn.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: //按下
                    Log.e("longClick", "setListener: down");
                    cancelled = false;
                    // languageFlag is read on each press, so a language picked between gestures
                    // applies from the next press on.
                    showListener.onStartAudio(languageFlag);
                    hint2.setVisibility(View.INVISIBLE);
                    hint.setVisibility(View.VISIBLE);
                    mAudio.setVisibility(View.VISIBLE);
                    mStartBtn.setText("松开翻译");
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The first move outside the button cancels the recording; cancelled keeps later
                    // moves from cancelling it again.
                    if (!cancelled && isTouchPointOutView(mStartBtn, motionEvent.getX(), motionEvent.getY())) {
                        cancelRecording();
                        // Returning false leaves this move event unconsumed by the listener, so
                        // the button's own touch handling receives it.
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_UP: //松开
                    // A release outside the button, or after the recording was cancelled, sends no
                    // end. The cancel sent from the move branch covers that gesture.
                    if (!cancelled && !isTouchPointOutView(mStartBtn, motionEvent.getX(), motionEvent.getY())) {
                        Log.e("longClick", "setListener: up");
                        showListener.onEndAudio();
                        hint2.setVisibility(View.VISIBLE);
                        hint.setVisibility(View.INVISIBLE);
                        mAudio.setVisibility(View.INVISIBLE);
                        mStartBtn.setText("长按识别");
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A gesture taken away by a parent or the system cancels the recording too.
                    if (!cancelled) {
                        cancelRecording();
                    }
                    break;
                default:
                    Log.e("longClick", "audio-OnTouchListener-"+"default");
            }
            // Returning true for the down event keeps the rest of the gesture coming to this
            // listener.
            return true;
        });

        changeLanguage.setOnClickListener(v -> {
            CheckAudioLanguagePopup popup = new CheckAudioLanguagePopup(mContext);
            popup.setClickListener(result -> {
                changeLanguage.setText(result);
                // Any result other than the exact string 中文 selects English. The popup only sends
                // 中文 or 英语.
                languageFlag = "中文".equals(result);
                popup.dismiss();
            });
            popup.showUp(changeLanguage);
        });
    }

    private void initDialog(Context context) {
        mLayout = View.inflate(context, R.layout.layout_dialog_audio, null);
        mDialog.setContentView(mLayout);
        // Neither back nor a tap outside closes the sheet, so it closes only through the close or
        // keyboard icon or a caller's dismiss.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window is as wide as the screen, as tall as its content, and pinned to the bottom
        // edge.
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
    }

    private void initView() {
        mKeyBroad = mLayout.findViewById(R.id.iv_key_broad);
        mClose = mLayout.findViewById(R.id.iv_close);
        mAudio = mLayout.findViewById(R.id.audio_view);
        mStartBtn = mLayout.findViewById(R.id.btn_start_audio);
        hint = mLayout.findViewById(R.id.tv_hint);
        hint2 = mLayout.findViewById(R.id.tv_hint2);
        changeLanguage = mLayout.findViewById(R.id.tv_change_language);

        mAudio.setStyle(AudioView.ShowStyle.STYLE_ALL, AudioView.ShowStyle.STYLE_ALL);
    }

    /**
     * Takes coordinates relative to the view, as MotionEvent.getX and getY give for the button's
     * own events, and tests them against the measured size with inclusive edges. For a 200 by 80
     * view, the point (200, 80) counts as inside, while (-1, 40) or (100, 81) counts as outside.
     */
    private boolean isTouchPointOutView(View view, float x, float y) {
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        boolean isInView = x >= 0 && y >= 0;
        if (isInView) {
            isInView = x <= width;
            if (isInView) {
                isInView = y <= height;
            }
        }
        return !isInView;
    }

    public void setKeyBroadShow(boolean show) {
        // INVISIBLE keeps the icon's space in the layout, so hiding it does not shift the other
        // views.
        mKeyBroad.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Forwards one chunk of sound data to the wave view; nothing happens if the layout had no
     * audio_view.
     */
    public void setWaveData(byte[] data) {
        if (mAudio != null)
            mAudio.setWaveData(data);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        // The listener is told before the dialog closes, and the call is skipped when no listener
        // was set.
        if (showListener != null) {
            showListener.onDismiss();
        }
        mDialog.dismiss();
    }

    public void setShowListener(AudioDialogShowListener showListener) {
        this.showListener = showListener;
    }

    public interface AudioDialogShowListener {
        void onDismiss();
        void onStartAudio(boolean languageFlag);
        void onEndAudio();
        void onCancelAudio();
    }


}
