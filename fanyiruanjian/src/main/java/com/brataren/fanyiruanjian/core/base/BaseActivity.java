/*
 * Serves as the shared base for the app's activities: onCreate sets the subclass layout, binds
 * views with ButterKnife, then calls initView, initToolbar and initData in that order, and
 * onDestroy unbinds and calls finishModule. Login and membership state live in SPUtil preferences,
 * not in fields: isLogin, isVip and getTimes read the token, vip_type and times keys that getInfo,
 * getNewAcc and phoneNumberLogin write. One-tap login runs goToLogin, then openLoginActivity, then
 * phoneNumberLogin, which stores the session and refreshes the profile through getInfo. The other
 * members are helpers for toasts, loading and VIP dialogs, language-picker launches and Umeng page
 * statistics.
 */
package com.brataren.fanyiruanjian.core.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.brataren.fanyiruanjian.MyApplication;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.api.Api;
import com.brataren.fanyiruanjian.api.ApiService;
import com.brataren.fanyiruanjian.entity.bean.common.OneClickInviteLoginParams;
import com.brataren.fanyiruanjian.entity.bean.common.OneClickLoginResult;
import com.brataren.fanyiruanjian.entity.bean.user.UserInfoBean;
import com.brataren.fanyiruanjian.entity.params.InfoParams;
import com.brataren.fanyiruanjian.entity.params.NewTokenParams;
import com.brataren.fanyiruanjian.ui.activity.LanguageActivity;
import com.brataren.fanyiruanjian.ui.activity.LanguageActivity2;
import com.brataren.fanyiruanjian.ui.activity.LoginActivity;
import com.brataren.fanyiruanjian.ui.activity.VipActivity;
import com.brataren.fanyiruanjian.utils.ConfigUtils;
import com.brataren.fanyiruanjian.utils.NetUtils;
import com.brataren.fanyiruanjian.utils.RetrofitUtils;
import com.brataren.fanyiruanjian.utils.RetrofitUtils2;
import com.brataren.fanyiruanjian.utils.RxSchedulers;
import com.brataren.fanyiruanjian.utils.SPUtil;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public abstract class BaseActivity extends AppCompatActivity implements BaseApp {


    //声明全局变量标识
    protected String TAG = this.getClass().getSimpleName();
    /**
     * Set in onCreate and released in onDestroy, so onDestroy relies on onCreate having bound it.
     */
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks up the annotated views in
        // it; initView runs after binding so subclasses can already use those fields.
        setContentView(bindLayoutId());
        bind = ButterKnife.bind(this);
        initView();
        initToolbar();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding before finishModule clears the bound view fields, so finishModule should not
        // touch them.
        bind.unbind();
        finishModule();
    }

    protected abstract int bindLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initToolbar();

    protected abstract void finishModule();

    /**
     * 是否vip
     */
    public boolean isVip() {
        // Only the exact value TYPE_ONE counts; a missing key falls back to NORMAL and gives
        // false. getInfo writes TYPE_ONE whenever the user has two or more VIP groups.
        return SPUtil.getString(BaseActivity.this,"vip_type", "NORMAL").equals("TYPE_ONE");
    }

    public int getTimes() {
        // Returns the count getInfo last stored, or 0 if none was ever stored.
        return SPUtil.getInt(this,"times", 0);
    }

    /**
     * 是否登陆
     */
    public boolean isLogin() {
        // Treats the value token_null as logged out; any other value read for the token counts as
        // logged in, and getNewAcc's removeToken makes this false again.
        return !SPUtil.getToken(BaseActivity.this).equals("token_null");
    }


    @Override
    public void showToast(String msg) {
        // Posting to the UI thread lets network callbacks and other threads call this; the
        // application context keeps the toast from holding on to this activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showLoading(String msg) {
        WaitDialog.show(this, msg);
    }

    public void hideLoading() {
        WaitDialog.dismiss();
    }

    public void getBaiduToken() {
        // Requests a client-credentials access token and stores its access_token under
        // baidu_ai_token; on error nothing is written, so any earlier token stays in place.
        String url = "https://aip.baidubce.com/" + "/oauth/2.0/token" + "?grant_type=client_credentials&" +
                "client_id=" + "YOUR_BAIDU_CLIENT_ID"  + "&" +
                "client_secret=" + "YOUR_BAIDU_CLIENT_SECRET" ;

        ApiService.user apiService = RetrofitUtils2.getInstance().netCreate(ApiService.user.class);
        apiService.GET_TOKEN(url).compose(RxSchedulers.io_main())
                .subscribe(t -> {
                    SPUtil.putString(BaseActivity.this, "baidu_ai_token",t.getAccess_token());
                },throwable -> {

                });

    }

    public void getInfo(InfoUpdateListener listener) {
        // Without a network it only toasts and returns, so the listener receives neither onUpdate
        // nor onFiled.
        if (isNetWork() == false){
            showToast("无网络连接");
            return;
        }

        // When logged out the method also returns without a request or a listener call.
        if(!SPUtil.getToken(BaseActivity.this).equals("token_null")){
            ApiService.user apiService = RetrofitUtils.getInstance(false).netCreate(ApiService.user.class);
            apiService.USER_INFO(new InfoParams(this).toBody())
                    .compose(RxSchedulers.io_main())
                    .subscribe(bean -> {

                        if (bean.getSuccess()){

                            // times is only overwritten when the server sends it; a null keeps the
                            // previous count.
                            if (bean.getResult().getTimes()!=null){
                                SPUtil.putInt(this,"times",bean.getResult().getTimes());
                            }
                            // vip_type becomes NORMAL with no groups, the group's own type with
                            // exactly one, and TYPE_ONE with two or more; for example a single
                            // group whose type is not TYPE_ONE makes isVip return false.
                            if (bean.getResult().getVipGroupInfos().size()!=0){
                                if (bean.getResult().getVipGroupInfos().size()==1){
                                    //开通了一个
                                    SPUtil.putString(this,"vip_type",bean.getResult().getVipGroupInfos().get(0).getGroupType());
                                }else {

                                    SPUtil.putString(this,"vip_type","TYPE_ONE");
                                }
                            }else {
                                SPUtil.putString(this,"vip_type","NORMAL");
                            }

                            // Profile fields go into the application singleton so other screens
                            // can read them; vipTime is only replaced when the server sends a
                            // value.
                            MyApplication.mApp.mobile = bean.getResult().getMobile();
                            MyApplication.mApp.nickName = bean.getResult().getNickname();
                            MyApplication.mApp.userHead = bean.getResult().getHeadImg();

                            //vip到期时间
                            if (bean.getResult().getVipExpireTime()!= null){
                                MyApplication.mApp.vipTime = bean.getResult().getVipExpireTime();
                            }

                            // listener may be null, as phoneNumberLogin passes; it is called only
                            // after all values above are stored.
                            if (listener!=null) {
                                listener.onUpdate(bean);
                            }

                        }else {

                            // The check is a substring match on the error code; on this branch and
                            // the logging branch the listener is not called.
                            if (bean.getErrorCode().contains("9990")){
                                getNewAcc();
                            }else {
                                Log.e(TAG, "getInfo: ");
                            }



                        }

                    }, throwable -> {

                        // Transport errors reach the listener with the throwable's message.
                        if (listener!=null) {
                            listener.onFiled(throwable.getMessage());
                        }

                        Log.e("throeable",throwable.getMessage());
                    });
        }

    }

    /**
     * Requests a fresh account id for the stored token and saves it with putAssId. An error code
     * containing 9991 opens LoginActivity, clears the token so isLogin turns false, and asks the
     * user to log in again; other server failures do nothing and transport errors are only logged.
     */
    private void getNewAcc() {
        ApiService.user apiService = RetrofitUtils.getInstance(false).netCreate(ApiService.user.class);
        apiService.GET_NEW_ACCOUNT(new NewTokenParams(this).toBody())
                .compose(RxSchedulers.io_main())
                .subscribe(bean -> {

                    if (bean.isSuccess()){
                        //赋值assid
                        SPUtil.putAssId(this,bean.getResult());
                    }else {
                        if (bean.getErrorCode().contains("9991")){
                            launch( LoginActivity.class);
                            SPUtil.removeToken(this);
                            showToast("用户信息失效，请重新登录～");
                        }
                    }

                }, throwable -> {

                    Log.e("throeable",throwable.getMessage());
                });



    }


    /**
     * Prefetches the phone number through the one-key login SDK. Code 1022 opens the one-tap
     * authorization page themed by ConfigUtils; otherwise a stored pre_code of 1022 (6666 when
     * absent) still opens it, and any other value closes any open auth page and falls back to
     * LoginActivity.
     */
    public void goToLogin() {
        OneKeyLoginManager.getInstance().getPhoneInfo((code, result) -> {
            Log.e("VVV", "预取号： code==$code   result==$result");

            if (code == 1022) {
                OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(getApplicationContext()));
                openLoginActivity();
            } else {

                int preCode = SPUtil.getInt(BaseActivity.this, "pre_code", 6666);
                if (preCode == 1022){
                    OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(getApplicationContext()));
                    openLoginActivity();
                }else {

                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    launch(LoginActivity.class);
                }

            }

        });
    }


    public void showPermission(PermissionListener permissionListener) {

      // premission_time holds the earliest time the dialog may show again, written by permission.
      // A value of 0 shows it at once; otherwise it shows once the current time reaches that value
      // minus 100 ms, and before that nothing happens and the listener is not called.
      long premissionTime = SPUtil.getLong(BaseActivity.this, "premission_time", 0);

        if (premissionTime==0){

            permission(permissionListener);

        }else if (premissionTime - 100 <= System.currentTimeMillis()) {
            //保存的时间已到，再次弹出
            permission(permissionListener);

        }

    }


    /**
     * The next allowed time is saved before the dialog opens, so the two-day pause applies whether
     * the user confirms or cancels: 1000*60*60*24*2 = 172,800,000 ms, which still fits in an int.
     */
    private void permission(PermissionListener permissionListener) {
        //两天内不再弹出
        SPUtil.putLong(BaseActivity.this, "premission_time",  System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 2));

        CustomDialog customDialog = CustomDialog.show(this, R.layout.layout_dialog_message_audio, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {

                View sure =  v.findViewById(R.id.tv_sure);
                View cancel =  v.findViewById(R.id.tv_cancel);
                TextView title  =  v.findViewById(R.id.tv_title);
                title.setText("权限申请");
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Only the confirm button calls onSuccess; cancel just closes, and
                        // setCancelable(false) below blocks the back key and outside taps, so the
                        // user has to choose one of the two buttons.
                        permissionListener.onSuccess();
                        dialog.doDismiss();

                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.doDismiss();

                    }
                });

            }
        });
        customDialog.setCancelable(false);

    }




    private void openLoginActivity() {

        // The first callback only logs whether the auth page opened; the second handles the user's
        // action on that page.
        OneKeyLoginManager.getInstance().openLoginAuth(false, (_code, _result) -> {
            if (1000 == _code) {
                //拉起授权页成功
                Log.e("VVV", "拉起授权页成功： _code==" + _code + "   _result==" + _result);
            } else {
                //拉起授权页失败
                Log.e("VVV", "拉起授权页失败： _code==" + _code + "   _result==" + _result);
            }
        }, (_code, _result) -> {
            // 1011 ends the flow without a login request. Only 1000 reaches phoneNumberLogin;
            // the failure codes logged below end the flow too.
            if (1011 == _code) {
                return;
            }
            if (1000 == _code) {
                //用户点击登录获取token成功
                Log.e("VVV", "用户点击登录获取token成功： _code==" + _code + "   _result==" + _result);
            } else {
                //用户点击登录获取token失败
                Log.e("VVV", "用户点击登录获取token失败： _code==" + _code + "   _result==" + _result);
                return;
            }

            // For code 1000 the result string is parsed as JSON into OneClickLoginResult, and its
            // token is what the server exchanges for a session.
            Gson gson = new Gson();
            OneClickLoginResult oneClickLoginResult = gson.fromJson(_result, OneClickLoginResult.class);
            //点击登录处理事件
            phoneNumberLogin(oneClickLoginResult.getToken());
        });

    }

    /**
     * Exchanges the one-tap token for an app session. A server-side failure shows its message and
     * leaves the auth page open; on success the token and account id are stored before getInfo,
     * which reads the token to decide whether to request at all.
     */
    protected void phoneNumberLogin(String token) {

        OneClickInviteLoginParams invatePar = new OneClickInviteLoginParams(token, this);
        RequestBody body = invatePar.convert2RequestBody();

        ApiService.login service = RetrofitUtils.getInstance(false).netCreate(ApiService.login.class);
        service.QUICK_LOGIN(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {

                    if (!t.getSuccess()) {
                        showToast(t.getErrorMsg());
                        return;
                    }
                    showToast("登录成功");
                    SPUtil.putToken(BaseActivity.this, t.getResult().getToken());
                    SPUtil.putAssId(BaseActivity.this, t.getResult().getAccountId());

                    getInfo(null);

                    // The auth page is closed and all SDK listeners removed on success and on
                    // transport error, not when the server reports a failure.
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    OneKeyLoginManager.getInstance().removeAllListener();

                }, throwable -> {
                    showToast("快速登录失败，请手动登录");
                    launch(LoginActivity.class);
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    OneKeyLoginManager.getInstance().removeAllListener();
                });
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // The caller's flag is ignored and true is always passed, so the task moves back even when
        // this activity is not its root.
        return super.moveTaskToBack(true);
    }

    @Override
    public void statusBar(boolean fontBlack) {//黑色就是true，白色就是false
        // fitsSystemWindows(false) lets content draw under the status bar; paddingTop pushes a
        // view down by the bar height so it stays visible.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(fontBlack)
                .init();
    }

    @Override
    public void loadFailureOrEmpty() {
        showToast("请检查您的网络是否可用");
    }

    /**
     * 设置状态栏的高度
     */
    public void paddingTop(Activity activity, View view) {
        // Replaces all existing padding: left, right and bottom become 0.
        view.setPadding(0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
    }

    public boolean isNetWork() {
        return NetUtils.isAvailable(this);
    }

    @Override
    public void launch(Class cls) {
        startActivity(new Intent(this, cls));
    }

    public void launchForResult(int requestCode) {

        // The request code goes into the static Api.LANGUAGE_CURRENT before the picker starts;
        // each launch overwrites the previous value.
        Api.LANGUAGE_CURRENT = requestCode;

        startActivityForResult(new Intent(this, LanguageActivity.class), requestCode);
    }

    public void launchForResult2(int requestCode) {

        Api.LANGUAGE_CURRENT = requestCode;

        startActivityForResult(new Intent(this, LanguageActivity2.class), requestCode);
    }

    public void launchForResult(int requestCode, boolean isOcr) {

        Api.LANGUAGE_CURRENT = requestCode;
        Intent intent = new Intent(this, LanguageActivity.class);
        // Same as launchForResult(int) except for the isOcr extra on the intent.
        intent.putExtra("isOcr", isOcr);

        startActivityForResult(intent, requestCode);
    }




    @Override
    public void launch(Class cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // Copies the bundle's entries into the intent as extras.
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Non-cancelable dialog: the start button opens VipActivity with true and closes the dialog,
     * the close icon only closes it.
     */
    public void showVipDialog() {

        CustomDialog customDialog = CustomDialog.show(BaseActivity.this, R.layout.layout_dialog_vip2, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {

                TextView start_vip = v.findViewById(R.id.start_vip);
                ImageView iv_close = v.findViewById(R.id.iv_close);

                start_vip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VipActivity.launch(BaseActivity.this,true);
                        dialog.doDismiss();
                    }
                });

                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.doDismiss();
                    }
                });


            }
        });

        customDialog.setCancelable(false);


    }


    /**
     * Differs from showVipDialog() only in passing false to VipActivity.launch.
     */
    public void showVipDialog(boolean isOcr) {

        CustomDialog customDialog = CustomDialog.show(BaseActivity.this, R.layout.layout_dialog_vip2, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {

                TextView start_vip = v.findViewById(R.id.start_vip);
                ImageView iv_close = v.findViewById(R.id.iv_close);

                start_vip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VipActivity.launch(BaseActivity.this,false);
                        dialog.doDismiss();
                    }
                });

                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.doDismiss();
                    }
                });


            }
        });

        customDialog.setCancelable(false);


    }




    /**
     * Callback for getInfo: onUpdate after the profile values are stored, onFiled with the error
     * message when the request itself fails.
     */
    public interface InfoUpdateListener {
        void onUpdate(UserInfoBean loginBean);
        void onFiled(String msg);
    }

    /**
     * Called only when the user confirms the permission dialog.
     */
    public interface PermissionListener {
        void onSuccess();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page statistics expect onResume and onPause to be paired for each activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
