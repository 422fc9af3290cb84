/*
 * Shows the signed-in user's avatar, masked phone number and nickname, all read from the shared
 * MyApplication.mApp state, and lets the user change the avatar or nickname or start account
 * cancellation. An avatar change runs from the album picker to callback, then upHead to upload the
 * image, then editInfo to update the profile. A nickname change arrives as an EventBus String
 * event in resultName, which also ends in editInfo. Both paths write the new value into
 * MyApplication.mApp, so screens reading it see the change. EventBus registration in initView must
 * be paired with the unregister in finishModule.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.brataren.fanyiruanjian.MyApplication;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.api.ApiService;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.entity.bean.common.CancelInfoBean;
import com.brataren.fanyiruanjian.entity.params.InfoParams;
import com.brataren.fanyiruanjian.entity.params.UpfileParams;
import com.brataren.fanyiruanjian.utils.GlideEngine;
import com.brataren.fanyiruanjian.utils.GlideUtils;
import com.brataren.fanyiruanjian.utils.RetrofitUtils;
import com.brataren.fanyiruanjian.utils.RxSchedulers;
import com.brataren.fanyiruanjian.utils.SPUtil;
import com.kongzue.dialog.v3.CustomDialog;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTitle;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.iv_edit_head)
    ImageView ivEditHead;
    @BindView(R.id.tv_phone)
    TextView tvUPhone;
    @BindView(R.id.tv_nname)
    TextView nickName;//昵称


    /**
     * Full phone number; it is masked only when written to the label.
     */
    private String mMobile;
    private String mHead;
    /**
     * Display form of the nickname, possibly shortened; the full nickname is what is stored in
     * mApp and sent to the server.
     */
    private String nName;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;


    @Override
    protected void initView() {
        // resultName receives events only between this call and the unregister in finishModule.
        EventBus.getDefault().register(this);
        initInfo();

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initToolbar() {
        statusBar(true);
        rlBack.setOnClickListener(v -> {
            finish();

        });
        mTitle.setText("用户信息");

    }

    @Override
    protected void finishModule() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_user_info;
    }

    private void initInfo() {
        // With no network the views keep their layout defaults and nothing is read from mApp.
        if (!isNetWork()) {
            showToast("无网络连接！");
            return;
        }
        GlideUtils.loadCornersImage(this, MyApplication.mApp.userHead, ivEditHead, 150);
        // Names of 17 or more characters are cut to the first 15 plus "...", so a 20-character
        // name shows as 18 characters; a 16-character name is shown whole.
        if (MyApplication.mApp.nickName.length() >= 17) {
            nName = MyApplication.mApp.nickName.substring(0, 15) + "...";
        } else {
            nName = MyApplication.mApp.nickName;
        }

        mMobile = MyApplication.mApp.mobile;
        mHead = MyApplication.mApp.userHead;
        // Keeps the first three and the last four of eleven digits, e.g. "12345678901" shows as
        // "123****8901"; mobile must have at least 11 characters or substring throws.
        tvUPhone.setText(mMobile.substring(0, 3) + "****" + mMobile.substring(7, 11));
        nickName.setText(nName);

    }

    /**
     * Called by EventBus for String events posted to the default bus, since subscribers are
     * matched by parameter type.
     */
    @Subscribe
    public void resultName(String nickname) {
        UpfileParams reqParams = new UpfileParams(this);
        if (nickname.length() >= 17) {
            nName = nickname.substring(0, 15) + "...";
        } else {
            nName = nickname;
        }
        // The untruncated name is stored and sent; only the label uses the shortened form.
        MyApplication.mApp.nickName = nickname;
        nickName.setText(nName);
        reqParams.setNickname(nickname);
        editInfo(reqParams);

    }

    /**
     * Uploads the picked image and, on success, sends a profile update carrying both the returned
     * image value and the current nickname.
     */
    private void upHead(MultipartBody.Part part) {
        UpfileParams reqParams = new UpfileParams(this);
        RetrofitUtils.getInstance(false).netCreate(ApiService.user.class)
                .REQUEST_HEAD(part, "head", "YINGYUFANYIGUAN_ELNORIO")
                .compose(RxSchedulers.io_main())
                .subscribe(bean -> {
                            if (!bean.isSuccess()) {
                                showToast("头像上传失败");
                                return;
                            }
                            // The server's result string becomes the new head value, both locally
                            // and in mApp, before editInfo reloads the avatar from mApp.
                            mHead = bean.getResult();
                            MyApplication.mApp.userHead = mHead;
                            reqParams.setHeadImg(bean.getResult());
                            reqParams.setNickname(MyApplication.mApp.nickName);
                            editInfo(reqParams);
                        },
                        e -> {
                            Log.e(TAG, e.toString());
                            showToast("头像上传失败");
                        });
    }

    /**
     * Reloads the avatar from mApp.userHead on success, so callers must update userHead first; a
     * response that is not successful gives no message, and errors are only logged.
     */
    private void editInfo(UpfileParams reqParams) {
        RetrofitUtils.getInstance(false).netCreate(ApiService.user.class)
                .EDIT_USER_INFO(reqParams.toBody())
                .compose(RxSchedulers.io_main())
                .subscribe(bean -> {
                            if (bean.isSuccess()) {
                                showToast("修改成功");
                                GlideUtils.loadCornersImage(this, MyApplication.mApp.userHead, ivEditHead, 150);
                            }
                        },
                        e -> Log.e(TAG, e.toString()));
    }

    private SelectCallback callback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
            // Only the first path is read; the album is opened with setCount(1).
            File file = new File(paths.get(0));
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            // The upload endpoint receives the file under the form field "multipartFile" with the
            // file's own name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("multipartFile", file.getName(), requestBody);
            upHead(part);
        }
    };

    @OnClick({R.id.iv_edit_head, R.id.rl_edit_name, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit_head:
                // Opens a single-choice album with cropping and compression; the result goes to
                // callback.
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .isCrop(true)
                        .isCompress(true)
                        .setCount(1)
                        .enableSingleCheckedBack(true)
                        .start(callback);
                break;
            case R.id.rl_edit_name:
                launch(NameEditActivity.class);
                break;
            case R.id.tv_cancel:
                startCancel();
                break;
            default:
                Log.e(TAG, "userinfo_click_default");
        }
    }

    /**
     * Asks the server whether a cancellation application already exists before deciding which
     * screen to show.
     */
    private void startCancel() {
        RetrofitUtils.getInstance(false).netCreate(ApiService.user.class)
                .CANCEL_APPLY_INFO(new InfoParams(this).toBody())
                .compose(RxSchedulers.io_main())
                .subscribe(cancelInfo -> {
                    if (cancelInfo.getSuccess()) {
                        CancelInfoBean.Result result = cancelInfo.getResult();
                        // A missing result or an empty apply time means no pending application, so
                        // the user is first asked to confirm.
                        if (result == null || TextUtils.isEmpty(result.getApplyTime())) {
                            showCancelDialog();
                        } else {
                            // Stores the apply time, the mobile and the result's other time field
                            // in preferences under these keys before CancelActivity opens.
                            SPUtil.putString(this, "canceltime", cancelInfo.getResult().getApplyTime());
                            SPUtil.putString(this, "cancelMobel", cancelInfo.getResult().getMobile());
                            SPUtil.putString(this, "cancelmabey", cancelInfo.getResult().getCanncelTime());
                            CancelActivity.launch(this);
                        }
                    } else {
                        showToast("获取申请注销信息失败");
                    }
                }, e -> Log.e(TAG, "startCancel: " + e.getMessage()));
    }

    private void showCancelDialog() {
        CustomDialog.show(this, R.layout.layout_dialog_cancel, (dialog, v) -> {
            TextView next = v.findViewById(R.id.cancel_next);
            TextView cancel = v.findViewById(R.id.cancel);
            TextView t_v_2 = v.findViewById(R.id.t_v_2);
            SpannableString spannableString = new SpannableString(getString(R.string.app_warm));
            // Characters from index 15 up to, but not including, index 51 of app_warm are painted
            // red without underline; the string must be at least 51 characters long or setSpan
            // throws.
            spannableString.setSpan(new ClickableSpan() {
                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            ds.setUnderlineText(false);
                                            ds.setColor(Color.RED);
                                        }

                                        @Override
                                        public void onClick(View widget) {

                                        }
                                    }, 15,
                    51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            t_v_2.setText(spannableString);
            // LinkMovementMethod is what delivers touches to the ClickableSpan.
            t_v_2.setMovementMethod(LinkMovementMethod.getInstance());
            // Confirming opens CancelActivity and closes the dialog; the cancel button only closes
            // it, and setCancelable lets back or an outside tap close it as well.
            next.setOnClickListener(view -> {
                CancelActivity.launch(this);
                dialog.doDismiss();
            });
            cancel.setOnClickListener(view -> dialog.doDismiss());
        }).setCancelable(true);
    }

}
