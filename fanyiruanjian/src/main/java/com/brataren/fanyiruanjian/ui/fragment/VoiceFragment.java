/*
 * Shows a Chinese–English spoken dialogue translator as a list of translated rows kept in a local
 * database through DialogImpl. When the database is empty, two placeholder rows are shown instead.
 * Pressing a speak button asks for audio permission, then touchLogic records the chosen language,
 * opens the listening dialog, starts the host activity's recognizer and starts a 59-second limit
 * timer. The HomeActivity.VoiceListener registered in initData feeds the dialog's waveform and
 * volume and receives the final result, which is translated by RequestMap, stored, and reloaded
 * into the adapter. The fields isZh, pageIsShow, currPos, listenerDialog, count and recognizer
 * carry state between these callbacks, and initData relies on activity having been set by
 * setListener in initView.
 */
package com.brataren.fanyiruanjian.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.permissions.XXPermissions;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.core.base.BaseFragment;
import com.brataren.fanyiruanjian.core.request.RequestMap;
import com.brataren.fanyiruanjian.db.bean.DialogBean;
import com.brataren.fanyiruanjian.db.helper.DialogImpl;
import com.brataren.fanyiruanjian.entity.bean.common.TextTranslateBean;
import com.brataren.fanyiruanjian.entity.bean.common.VoiceBean;
import com.brataren.fanyiruanjian.ui.activity.HomeActivity;
import com.brataren.fanyiruanjian.ui.adapter.DialogAdapter;
import com.brataren.fanyiruanjian.utils.GsonUtils;
import com.brataren.fanyiruanjian.utils.MyUtils;
import com.brataren.fanyiruanjian.utils.PermissionDialogCallBack;
import com.brataren.fanyiruanjian.utils.PermissionDialogUtil;
import com.brataren.fanyiruanjian.utils.audio.MyRecognizer;
import com.brataren.fanyiruanjian.utils.audio.VoiceManager;
import com.brataren.fanyiruanjian.utils.audio.listener.RecogResult;
import com.brataren.fanyiruanjian.utils.times.ThreeTimesEveryDay;
import com.brataren.fanyiruanjian.widget.dialog.AudioListenerDialog;
import com.brataren.fanyiruanjian.widget.dialog.EditDialogPopup;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rebus.permissionutils.PermissionManager;

public class VoiceFragment extends BaseFragment {



    /**
     * Filled in by VoiceFragment_ViewBinding, so these view fields must stay non-private and keep
     * their ids.
     */
    @BindView(R.id.rlRight)
    RelativeLayout rlRight;
    @BindView(R.id.ivRight)
    ImageView rightImg;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView mTitle;
    @BindView(R.id.rv_dialogue)
    RecyclerView dialogList;
    @BindView(R.id.tv_speak_china)
    Button china;
    @BindView(R.id.tv_speak_english)
    Button english;

    private DialogAdapter adapter;
    /**
     * Position of the most recently tapped row child, or -1 before any tap; the popup's delete and
     * copy actions read it.
     */
    private int currPos = -1;
    private EditDialogPopup popup;
    /**
     * Taken from the host activity in initData; stopped when the listening dialog closes or the
     * time limit ends.
     */
    private MyRecognizer recognizer;
    private HomeActivity activity;
    private RequestMap requestMap;
    /**
     * Set true in initData and touchLogic and false in onPause; the recognizer callbacks update
     * the dialog and add results only while it is true.
     */
    private boolean pageIsShow = false;
    /**
     * Translation direction of the latest recording: true means Chinese to English.
     */
    private boolean isZh = true;
    int downTime = 0;
    private AudioListenerDialog listenerDialog;
    /**
     * Limit timer from the latest touchLogic call; the dialog's cancel and dismiss listeners
     * cancel it.
     */
    private CountDownTimer count;
    private boolean isVoice;


    @Override
    protected void initView() {

        dialogList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DialogAdapter(null);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty_voice, null, false);
        adapter.setEmptyView(emptyView);
        // Only these child ids reach the child-click listener; img_en and img_zh fall through to
        // the popup branch there.
        adapter.addChildClickViewIds(R.id.tv_form_voice_zh, R.id.tv_to_voice_zh, R.id.tv_form_voice_en, R.id.tv_to_voice_en, R.id.img_en, R.id.img_zh);
        dialogList.setAdapter(adapter);
        List<DialogBean> list = DialogImpl.queryAll(getContext());
        // With no stored rows, placeholders are shown instead; they are not written to the
        // database.
        if (list.size()==0){
            addDefaultData();
        }else {
            adapter.setList(list);
        }
        if (popup == null)
            popup = new EditDialogPopup(getContext());
        setListener();




    }

    /**
     * Both placeholders get id -6, which onDeleteClick treats as not stored, so deleting one only
     * removes it from the adapter's list.
     */
    private void addDefaultData() {
        List<DialogBean> list = new ArrayList<>();
        DialogBean dialogBean = new DialogBean();
        DialogBean dialogBean1 = new DialogBean();
        dialogBean.setItemType(0);
        dialogBean.setId(-6L);
        dialogBean.setFormText("尝试说几句话，目前仅支持中英互译");
        dialogBean.setToText("Try to say a few words. At present, only Chinese-English translation is supported");
        dialogBean1.setItemType(1);
        dialogBean1.setId(-6L);
        dialogBean1.setFormText("Click the button to start talking");
        dialogBean1.setToText("点击按钮开始说话吧");
        list.add(dialogBean);
        list.add(dialogBean1);
        adapter.setList(list);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_voice;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionManager can deliver it to its pending request
        // callbacks.
        PermissionManager.handleResult(this, requestCode, permissions, grantResults);
    }

    private void setListener() {
        // Assumes the host is a HomeActivity; initData later uses this reference for the
        // recognizer and callbacks.
        activity = (HomeActivity) getActivity();
        popup.setClickListener(new EditDialogPopup.ResultPopupClickListener() {
            @Override
            public void onDeleteClick() {

                popup.dismiss();

                // currPos is valid here because the popup is shown only from the child-click
                // listener, which sets it first.
                DialogBean bean = adapter.getData().get(currPos);
                if (bean == null)
                    return;
                Long id = bean.getId();
                List<DialogBean> list = new ArrayList<>();
                list.clear();

                // -6 marks a placeholder row, which exists only in the adapter's data, so it is
                // removed in memory rather than from the database.
                if (id == -6) {
                    list = adapter.getData();
                    list.remove(bean);
                    adapter.setList(list);
                } else {
                    // A stored row is deleted by id and the list is reloaded, so the adapter
                    // always mirrors the database.
                    DialogImpl.deleteByid(getContext(), id);
                    list = DialogImpl.queryAll(getContext());
                    adapter.setList(list);
                }
                // The clear-all button stays visible only while rows remain.
                if (list == null || list.size() == 0) {
                    rlRight.setVisibility(View.GONE);
                } else {
                    rlRight.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onCopyClick() {

                popup.dismiss();
                if (currPos != -1) {
                    // Copies the translated side of the row, not the spoken text.
                    MyUtils.copyText(getContext(), adapter.getData().get(currPos).getToText());
                    showToast("已复制文本到粘贴板");
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                currPos = position;
                String formVoice = VoiceFragment.this.adapter.getData().get(position).getFormVoice();
                String toVoice = VoiceFragment.this.adapter.getData().get(position).getToVoice();
                // A from-voice icon plays the row's recorded URL; when the row has none, a bundled
                // clip is played, chosen by whether the tapped icon is the zh or en one.
                if (view.getId() == R.id.tv_form_voice_zh || view.getId() == R.id.tv_form_voice_en) {
                    if (formVoice == null) {
                        VoiceManager.getInstance().start(getContext(), view.getId() == R.id.tv_form_voice_zh ? R.raw.voice_zh_1 : R.raw.voice_en_2, (ImageView) view, false);
                    } else {
                        doVoice(formVoice, view);
                    }
                } else if (view.getId() == R.id.tv_to_voice_zh || view.getId() == R.id.tv_to_voice_en) {
                    if (toVoice == null) {
                        // Same fallback for the translated side: zh icon plays voice_zh_2, en icon
                        // plays voice_en_1.
                        VoiceManager.getInstance().start(getContext(), view.getId() == R.id.tv_to_voice_zh ? R.raw.voice_zh_2 : R.raw.voice_en_1, (ImageView) view, false);
                    } else {
                        doVoice(toVoice, view);
                    }
                } else {
                    // The remaining registered ids, img_en and img_zh, open the delete/copy popup
                    // anchored at the tapped view.
                    popup.showUp(view);
                }

            }
        });
        // Confirmation dialog for clearing all rows; setCancelable(false) means only its two
        // buttons can close it.
        rlRight.setOnClickListener(view -> CustomDialog.show((AppCompatActivity) getContext(), R.layout.layout_dialog_message, (dialog, contentView) -> {
            View sure = contentView.findViewById(R.id.tv_sure);
            View cancel = contentView.findViewById(R.id.tv_cancel);
            TextView title_text = (TextView) contentView.findViewById(R.id.tv_title);
            TextView content_text = (TextView) contentView.findViewById(R.id.tv_content);
            title_text.setText("提示");
            content_text.setText("确定要清空全部对话翻译记录吗?");
            sure.setOnClickListener(v -> {
                // The table is dropped and re-queried, and the placeholders are not re-added here,
                // so the list shows the adapter's empty view.
                DialogImpl.deleteTable(getContext());
                List<DialogBean> list = DialogImpl.queryAll(getContext());
                adapter.setList(list);
                // As after deleting the last row, the clear-all button is hidden.
                rlRight.setVisibility(View.GONE);

                dialog.doDismiss();
            });
            cancel.setOnClickListener(v -> dialog.doDismiss());
        }).setCancelable(false));
        // Grant starts a Chinese recording; denial sends the user to the app's permission
        // settings.
        china.setOnClickListener(view -> PermissionDialogUtil.requestAudioByDialogForFragment(VoiceFragment.this, new PermissionDialogCallBack() {
            @Override
            public void onAgree() {
                touchLogic(true);
            }

            @Override
            public void onDenied() {
                XXPermissions.gotoPermissionSettings(Objects.requireNonNull(getContext()));
            }
        }));
        // Same flow as the Chinese button but records English, translating to Chinese.
        english.setOnClickListener(view -> PermissionDialogUtil.requestAudioByDialogForFragment(VoiceFragment.this, new PermissionDialogCallBack() {
            @Override
            public void onAgree() {
                touchLogic(false);
            }

            @Override
            public void onDenied() {
                XXPermissions.gotoPermissionSettings(Objects.requireNonNull(getContext()));
            }
        }));
    }

    /**
     * One short haptic pulse marking the start of a recording.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {0, 10};//第0毫秒启动，持续10毫秒后中断
        vibrator.vibrate(pattern, -1);// -1 只震动一次
    }

    /**
     * Null or empty URLs only show a toast; otherwise VoiceManager plays the audio, using the
     * tapped icon as its animated view.
     */
    private void doVoice(String url, View view) {
        if (url == null || url.isEmpty()) {
            showToast("无音频资源");
            return;
        }
        VoiceManager.getInstance().start(getContext(), url, (ImageView) view, false);
    }

    /**
     * Sets isZh first so the limit timer and the final-result callback use this press's direction.
     * Each call creates a new timer and re-registers the dialog's cancel and dismiss listeners,
     * replacing those from earlier presses. Always returns true.
     */
    private boolean touchLogic(boolean isZh) {
        this.isZh = isZh;
        if (listenerDialog == null)
            listenerDialog = new AudioListenerDialog(getContext());
        vibrate();
        listenerDialog.setClickORtouch(true);
        count = createCountDownTimer();
        pageIsShow = true;
        listenerDialog.setZhORen(isZh);
        listenerDialog.setmStatus(AudioListenerDialog.VoiceStatus.LISTENER);

        // Click mode was just set above, so recognition starts in the chosen language and the
        // dialog is shown.
        if (listenerDialog.getClickOrTouch()) {
            activity.start(isZh);
            listenerDialog.show();
        }
        // A user cancel stops both the timer and the recognizer so no final result follows.
        listenerDialog.getmDialog().setOnCancelListener(di -> {
            if (listenerDialog.getClickOrTouch()) {
                if (count != null)
                    count.cancel();
                recognizer.stop();
            }
        });

        // Dismissal, whether after a final result, at timeout or by cancel, also stops the timer
        // and recognizer, so stop may run more than once per recording.
        listenerDialog.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (count != null)
                    count.cancel();

                recognizer.stop();
            }
        });

        return true;
    }

    private void setBg(Button button, int resid) {
        // Replaces the button's background with the drawable of the given resource id.
        button.setBackground(getContext().getDrawable(resid));
    }

    @Override
    protected void initToolbar() {
        // Title plus a delete icon for clear-all; back is made invisible but keeps its layout
        // space.
        mTitle.setText("中英对话");
        rightImg.setImageResource(R.mipmap.ic_delete);
        rlBack.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops, releases and clears the shared player in that order so playback does not outlive
        // the visible fragment.
        VoiceManager.getInstance().stop();
        VoiceManager.getInstance().release();
        VoiceManager.getInstance().to_null();

    }

    @Override
    protected void initData() {
        pageIsShow = true;
        // Requires activity, assigned in setListener during initView.
        recognizer = activity.getmRecognizer();
        activity.setListener(new HomeActivity.VoiceListener() {
            @Override
            public void onAsrAudio(byte[] buffer, int offset, int length) {
                if (pageIsShow) {
                    // The waveform is updated only while the page is visible.
                    listenerDialog.setWave(buffer);
                }
            }

            @Override
            public void onAsrFinalResult(String[] results, RecogResult recogResult) {
                // VIP users always get a translation. Others spend one of the daily "dialog_tran"
                // uses; when none are left the VIP dialog is shown and the result is dropped.
                // debugCheckTimes runs for every non-VIP result.
                if (isVip()) {
                    vFinish(recogResult);
                } else {
                    if (ThreeTimesEveryDay.consumeTimes(getContext(), "dialog_tran")) {
                        vFinish(recogResult);
                    } else {
                        showVipDialog();
                    }
                    ThreeTimesEveryDay.debugCheckTimes(getContext());
                }
            }

            // Closes the dialog, parses the recognizer's JSON into a VoiceBean, resets the wave
            // with a short all-zero buffer, then translates the best result.
            private void vFinish(RecogResult recogResult) {
                if (pageIsShow) {
                    listenerDialog.dismiss();
                    VoiceBean voiceBean = GsonUtils.formJson(recogResult.getOrigalJson(), VoiceBean.class);
                    byte[] emptyAudio = new byte[]{0, 0, 0, 0, 0, 0};
                    listenerDialog.setWave(emptyAudio);
                    // Created lazily on the first result and reused afterwards.
                    if (requestMap == null)
                        requestMap = new RequestMap(getContext());
                    // The direction follows the button pressed: isZh true translates zh to en,
                    // false translates en to zh. It is kept for the reply, as isZh may change
                    // before it arrives.
                    final boolean zh = isZh;
                    requestMap.startTranslation(voiceBean.getBest_result(), zh ? "zh" : "en", !zh ? "zh" : "en", new RequestMap.TranslationListener() {
                        @Override
                        public void onTran(TextTranslateBean bean) {
                            // Rows spoken in English get item type 1 and Chinese rows get 0, built
                            // from the first trans_result entry with its text and TTS URLs.
                            // Reloading from the database after the insert replaces any
                            // placeholders with stored rows.
                            DialogBean dialogBean = new DialogBean(!zh ? 1 : 0,
                                    bean.getTrans_result().get(0).getSrc(),
                                    bean.getTrans_result().get(0).getDst(),
                                    bean.getTrans_result().get(0).getSrc_tts(),
                                    bean.getTrans_result().get(0).getDst_tts());
                            DialogImpl.insertFile(getContext(), dialogBean);
                            adapter.setList(DialogImpl.queryAll(getContext()));
                            rlRight.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFail(String error) {
                            // On failure nothing is stored and the list is unchanged.
                            Log.e(TAG, "onFail: " + error);
                            showToast("翻译失败了，请稍后重试！");
                        }
                    }, false);
                }
            }


            @Override
            public void onAsrVolume(int volumePercent, int volume) {
                // Applies only on a visible page, outside the OUT_TOUCH_CANCEL status and in touch
                // mode: volume 15 switches the dialog to VOICE_NO, while 21 leaves it unchanged.
                if (pageIsShow)
                    if (listenerDialog.getmStatus() != AudioListenerDialog.VoiceStatus.OUT_TOUCH_CANCEL) {
                        if (!listenerDialog.getClickOrTouch()) {
                            if (volume <= 20) {
                                listenerDialog.setmStatus(AudioListenerDialog.VoiceStatus.VOICE_NO);
                            }
                        }
                    }
            }

        });
    }


    @Override
    public void onPause() {
        // Cleared first so recognizer callbacks stop touching the dialog once the page is hidden.
        pageIsShow = false;
        super.onPause();

        if (VoiceManager.getInstance().isPlay()) {
            VoiceManager.getInstance().pause(getContext(), false);

        }
    }

    @Override
    protected void finishModule() {

    }

    /**
     * The result depends only on y: true when y ≤ 0, so y = -5 gives true and y = 3 gives false.
     */
    private boolean isTouchPointTopView(View view, float x, float y) {

        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();

        return !(y > 0);
    }

    private CountDownTimer createCountDownTimer() {
        // 59000 ms total with 1000 ms ticks that do nothing; only onFinish acts.
        CountDownTimer count = new CountDownTimer(59000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {/* 不计算间隔 */}

            @Override
            public void onFinish() {
                // If the dialog is still open at the limit, it closes and a notice appears in the
                // language of the current recording; the recognizer is stopped either way.
                if (listenerDialog.isShow()) {
                    listenerDialog.dismiss();
                    if (isZh)
                        showRemindDialog("提示", "语音输入目前最长支持1分钟内容");
                    else
                        showRemindDialog("TIP", "Voice input currently supports up to 1 minute of content");
                }
                recognizer.stop();
            }
        };
        // The timer runs from creation, and the caller keeps the returned reference so it can
        // cancel it.
        count.start();
        return count;
    }

    private void showRemindDialog(String title, String content) {
        // A non-cancelable notice that closes only through its cancel button.
        CustomDialog.show(activity, R.layout.layout_dialog_message2, (dialog, view) -> {
            View cancel = view.findViewById(R.id.tv_cancel);
            TextView title_text = (TextView) view.findViewById(R.id.tv_title);
            TextView content_text = (TextView) view.findViewById(R.id.tv_content);
            title_text.setText(title);
            content_text.setText(content);
            cancel.setOnClickListener(v -> {
                dialog.doDismiss();
            });
        }).setCancelable(false);
    }
}
