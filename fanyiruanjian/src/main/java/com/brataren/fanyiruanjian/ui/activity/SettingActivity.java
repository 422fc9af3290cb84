/*
 * Builds the settings screen: it shows the app version and the current cache size, and sends each
 * tapped row to its own action. The row actions are proxy, privacy, welcome, clearing the cache,
 * user info, system settings and logout. SettingActivity_ViewBinding fills the view fields and
 * routes every bound click into onViewClicked, which switches on the view id. Logging out takes
 * three steps: the tv_logout click opens a confirmation dialog, its confirm button starts the
 * server request, and only a successful response clears the stored token and profile and leaves
 * the screen.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brataren.fanyiruanjian.MyApplication;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.api.ApiService;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.entity.params.LoginOutParams;
import com.brataren.fanyiruanjian.utils.CacheUtil;
import com.brataren.fanyiruanjian.utils.MyUtils;
import com.brataren.fanyiruanjian.utils.RetrofitUtils;
import com.brataren.fanyiruanjian.utils.RxSchedulers;
import com.brataren.fanyiruanjian.utils.SPUtil;
import com.kongzue.dialog.v3.CustomDialog;

public class SettingActivity extends BaseActivity {

    /**
     * SettingActivity_ViewBinding assigns these fields directly, so they must stay non-private and
     * keep the view types the binding casts to.
     */
    @BindView(R.id.version_name)
    TextView mVersionName;
    @BindView(R.id.ll_proxy)
    LinearLayout mProxy;
    @BindView(R.id.ll_private)
    LinearLayout mPrivate;
    @BindView(R.id.ll_welcome)
    LinearLayout mWelcome;
    @BindView(R.id.tv_cache)
    TextView mCache;
    @BindView(R.id.ll_clear_cache)
    LinearLayout mClearCache;
    @BindView(R.id.tv_logout)
    TextView mLogout;
    @BindView(R.id.tvTitle)
    TextView mTitle;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.ll_info)
    LinearLayout mInfo;
    @Override
    protected int bindLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        // INVISIBLE keeps the logout text's space in the layout, while mInfo below uses GONE and
        // collapses its row when nobody is logged in.
        mLogout.setVisibility(isLogin() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initView() {
        mInfo.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initToolbar() {
        statusBar(true);
        mTitle.setText("设置");
        rlBack.setOnClickListener(v -> {
            finish();
        });
        mVersionName.setText("版本号:" + MyUtils.getAppVersionName(SettingActivity.this));
        // Fills the cache label when the screen opens, so it shows the size before any clearing.
        setSize();
    }


    /**
     * Every id in this list must have a matching click binding; ll_launch_setting has a listener
     * but no field.
     */
    @OnClick({R.id.ll_proxy, R.id.ll_private, R.id.ll_welcome, R.id.ll_clear_cache, R.id.tv_logout,R.id.ll_info,R.id.ll_launch_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_info:
                if (isLogin()) {
                    launch(UserInfoActivity.class);
                } else {
                    goToLogin();
                }
                break;
            case R.id.ll_proxy:
                NetworkActivity.launch(this, 0);
                break;
            case R.id.ll_private:
                NetworkActivity.launch(this, 1);
                break;
            case R.id.ll_welcome:
                MyUtils.praiseWelcome(SettingActivity.this);
                break;
            case R.id.ll_clear_cache:
                try {
                    // Compares against the formatted text from CacheUtil, and "0K" is also what
                    // setSize shows when the size can't be read. If reading or clearing throws,
                    // the trace is printed and no toast appears.
                    if (CacheUtil.getTotalCacheSize(this).equals("0K")) {
                        setSize();
                        Toast.makeText(this,"已经是最棒的状态了",Toast.LENGTH_SHORT).show();
                    } else {
                        CacheUtil.clearAllCache(this);
                        Toast.makeText(this,"已清理应用垃圾缓存",Toast.LENGTH_LONG).show();
                        // The label is refreshed after clearing, so it shows whatever size
                        // CacheUtil reports once the clear has returned.
                        setSize();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_logout:
                showLoginOutDialog();
                break;
            case R.id.ll_launch_setting:
                MyUtils.toSelfSetting(this);
                break;
            default:
                // Reached only if a listed id fails to match a case, for example after an id is
                // added to @OnClick without a case here.
                Log.e(TAG, "setting_click_default");
                break;
        }
    }

    /**
     * Writes the CacheUtil size text into mCache and falls back to "0K" on any exception, so the
     * label is never left stale after a failed read.
     */
    private void setSize() {
        try {
            String cacheSize = CacheUtil.getTotalCacheSize(this);
            mCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
            mCache.setText("0K");
        }
    }

    /**
     * The dialog can't be cancelled, so only the two buttons close it. Confirm dismisses it first
     * and then starts the request; cancel only dismisses it.
     */
    private void showLoginOutDialog() {
        CustomDialog.show(this, R.layout.layout_dialog_message, (dialog, v) -> {
            View tv_sure = v.findViewById(R.id.tv_sure);
            View tv_cancel = v.findViewById(R.id.tv_cancel);
            TextView tv_title = v.findViewById(R.id.tv_title);
            TextView tv_content = v.findViewById(R.id.tv_content);
            tv_title.setText("提示");
            tv_content.setText("确定要退出登录吗?");
            tv_sure.setOnClickListener(view -> {
                dialog.doDismiss();
                loginOut();
            });
            tv_cancel.setOnClickListener(view -> dialog.doDismiss());
        }).setCancelable(false);

    }

    /**
     * Sends LoginOutParams to LOGIN_OUT through the io_main scheduler transformer. Any successful
     * response clears the association id, the token, the cached mobile, nickname, head and vip
     * time, resets vip_type to "NORMAL" and times to 0, and finishes the screen. Its content is
     * never checked.
     */
    private void loginOut() {
        RetrofitUtils.getInstance(false)
            .netCreate(ApiService.login.class)
            .LOGIN_OUT(new LoginOutParams(this).toBody())
            .compose(RxSchedulers.io_main())
            .subscribe(
                loginOutBean -> {
                    goToLogin();
                    SPUtil.removeAssId(this);
                    SPUtil.removeToken(this);
                    MyApplication.mApp.mobile = "";
                    MyApplication.mApp.nickName = "";
                    MyApplication.mApp.userHead = "";
                    MyApplication.mApp.vipTime = "";
                    SPUtil.putString(this, "vip_type", "NORMAL");
                    SPUtil.putInt(SettingActivity.this, "times", 0);
                    finish();
                },
                throwable -> {
                    // On failure nothing local is cleared, so the user stays logged in and can try
                    // again.
                    showToast("服务器开小差了，请稍后重试～");
                }
            );
    }

    @Override
    protected void finishModule() {

    }


}
