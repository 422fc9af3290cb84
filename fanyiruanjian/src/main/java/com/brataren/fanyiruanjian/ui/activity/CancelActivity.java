/*
 * Shows the status of a pending account-deletion request and lets the user withdraw it. When the
 * view is set up, it asks the server for the request's phone number, application time and expected
 * deletion time. If the server says no, it uses values stored under local keys instead. The
 * withdraw button is shown only once more than a day has passed since the application time, or
 * when that time can't be parsed. Pressing the button sends the withdraw request, and on success a
 * non-cancellable dialog appears whose button closes the screen.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.api.ApiService;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.entity.bean.common.CommonBean;
import com.brataren.fanyiruanjian.entity.params.InfoParams;
import com.brataren.fanyiruanjian.utils.RetrofitUtils;
import com.brataren.fanyiruanjian.utils.RxSchedulers;
import com.brataren.fanyiruanjian.utils.SPUtil;
import com.kongzue.dialog.v3.CustomDialog;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Describe:注销账号
 */
public class CancelActivity extends BaseActivity {

    @BindView(R.id.cancel_phone)
    TextView mPhone;
    @BindView(R.id.cancel_time)
    TextView mTime;
    @BindView(R.id.tvTitle)
    TextView mTitle;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.cancel_but)
    TextView mCancel;
    @BindView(R.id.mabey)
    TextView mabey;

    /**
     * Starts the screen with no extras; everything it shows comes from the network call or from
     * local storage.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, CancelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_cancel;
    }

    @Override
    protected void initView() {
        // Fetches the deletion status as soon as the views are set up, so the labels fill in only
        // after the response arrives.
        cancelUser();
    }

    @Override
    protected void initToolbar() {
        statusBar(true);
        rlBack.setOnClickListener(view -> finish());
        mTitle.setText("账号注销");
    }

    @Override
    protected void initData() {
        // The button withdraws the pending deletion rather than starting one.
        mCancel.setOnClickListener(view -> cancelCancel());
    }

    @Override
    protected void finishModule() {

    }

    /**
     * 注销账号
     */
    private void cancelUser() {
        // Sends the user info built by InfoParams as the request body to the account-deletion
        // endpoint.
        RetrofitUtils.getInstance(false).netCreate(ApiService.user.class)
                .CANCEL_ACCOUNT(new InfoParams(CancelActivity.this).toBody())
                .compose(RxSchedulers.io_main())
                .subscribe(bean -> {
                    if (bean.getSuccess()) {
                        mPhone.setText("注销账号：" + bean.getResult().getMobile());
                        mTime.setText("注销申请时间：" + bean.getResult().getApplyTime());
                        mabey.setText("预计注销时间：" + bean.getResult().getCanncelTime());
                        // Compares elapsed milliseconds with 86,400,000 (24*60*60*1000). Say the
                        // application time parses to T: at T + 90,000,000 the button is shown, and
                        // at T + 3,600,000 it stays hidden.
                        long time = System.currentTimeMillis();
                        try {
                            if (time - stringToLong(bean.getResult().getApplyTime(), "yyyy-MM-dd HH:mm:ss") > 24 * 60 * 60 * 1000) {
                                mCancel.setVisibility(View.VISIBLE);
                            } else {
                                mCancel.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mCancel.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Falls back to locally stored values under the keys "cancelMobel",
                        // "canceltime" and "cancelmabey", with "" as the default.
                        mPhone.setText("注销账号：" + SPUtil.getString(CancelActivity.this,"cancelMobel",""));
                        mTime.setText("注销申请时间：" + SPUtil.getString(CancelActivity.this,"canceltime",""));
                        mabey.setText("预计注销时间："+SPUtil.getString(CancelActivity.this,"cancelmabey",""));
                        long time = System.currentTimeMillis();
                        try {
                            // If no time is stored, parsing "" throws ParseException, so the catch
                            // below makes the button visible.
                            if (time - stringToLong(SPUtil.getString(CancelActivity.this,"canceltime",""), "yyyy-MM-dd HH:mm:ss") > 24 * 60 * 60 * 1000) {
                                mCancel.setVisibility(View.VISIBLE);
                            } else {
                                mCancel.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mCancel.setVisibility(View.VISIBLE);
                        }
                    }
                }, throwable -> {
                    Log.e(TAG, "cancelUser: "+throwable);
                    showToast("服务器开小差了，请稍后重试～");
                });
    }

    /**
     * @param time   需要转换的字符串
     * @param format 时间格式
     * @return 返回long类型
     * @throws ParseException
     */
    public static long stringToLong(String time, String format) throws ParseException {
        // Converts the parsed date to epoch milliseconds, the unit that System.currentTimeMillis
        // uses.
        Date date = stringToDate(time, format);
        if (date == null) {
            return 0;
        } else {
            return date.getTime();
        }
    }

    public static Date stringToDate(String time, String format) throws ParseException {
        // A new formatter is made on each call, using the device's default locale and time zone,
        // so the time string is read as local time.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.parse(time);
    }

    private void cancelCancel() {
        RetrofitUtils.getInstance(false).netCreate(ApiService.user.class)
                .CANCEL_ACCOUNT_CANCEL(new InfoParams(CancelActivity.this).toBody())
                .compose(RxSchedulers.io_main())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean commonBean) throws Exception {
                        // Only a successful response shows the dialog; an unsuccessful one gives
                        // the user no feedback.
                        if (commonBean.getSuccess()) {
                            // setCancelable(false) forces the user to press the dialog's button,
                            // which dismisses the dialog and then closes this screen.
                            CustomDialog.show(CancelActivity.this, R.layout.layout_dialog_cancel2, (dialog, v) -> {
                                Button cancel = v.findViewById(R.id.cancel);
                                cancel.setOnClickListener(view -> {
                                    dialog.doDismiss();
                                    finish();
                                });

                            }).setCancelable(false);
                        }
                    }
                }, throwable -> showToast("服务器开小差了，请稍后重试～"));
    }
}
