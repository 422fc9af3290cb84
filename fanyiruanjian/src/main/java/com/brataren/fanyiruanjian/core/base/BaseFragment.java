/*
 * Gives fragments the same helper contract as BaseActivity: onCreateView inflates the subclass
 * layout and binds it with ButterKnife, onViewCreated runs initView then initToolbar, and
 * onDestroyView unbinds and calls finishModule. Unlike the activity, initData runs in onResume, so
 * it repeats each time the fragment comes back to the front. Login, VIP and times state are read
 * from the same SPUtil keys the activity writes.
 */
package com.brataren.fanyiruanjian.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bun.miitmdid.content.ContextKeeper;
import com.gyf.immersionbar.ImmersionBar;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.ui.activity.VipActivity;
import com.brataren.fanyiruanjian.utils.NetUtils;
import com.brataren.fanyiruanjian.utils.SPUtil;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment implements BaseApp {
    //声明全局变量标识
    protected String TAG = this.getClass().getSimpleName();
    private Unbinder bind;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(bindLayoutId(), container, false);
        bind = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initToolbar();
    }

    @Override
    public void statusBar(boolean fontBlack) {//黑色就是true，白色就是false
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(fontBlack)
                .init();
    }

    /**
     * 设置状态栏的高度
     */
    public void paddingTop(Fragment fragment, View view) {
        // Replaces all existing padding, so left, right and bottom become 0.
        view.setPadding(0, ImmersionBar.getStatusBarHeight(fragment), 0, 0);
    }

    @Override
    public void loadFailureOrEmpty() {
        showToast("请检查您的网络是否可用");
    }

    @Override
    public void launch(Class cls) {
        startActivity(new Intent(getContext(), cls));
    }

    @Override
    public void launch(Class cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showLoading(String msg) {
        // The host activity has to be an AppCompatActivity, or this cast throws.
        WaitDialog.show((AppCompatActivity) getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public boolean isNetWork() {
        return NetUtils.isAvailable(getContext());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here matches the view's lifetime; the fragment can outlive its view and gets a
        // new binding in the next onCreateView.
        bind.unbind();
        finishModule();
    }

    protected abstract int bindLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initToolbar();

    protected abstract void finishModule();

    public void showVipDialog() {

        // The cast needs the fragment to be attached to an AppCompatActivity.
        CustomDialog customDialog = CustomDialog.show((AppCompatActivity)getContext(), R.layout.layout_dialog_vip2, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {

                TextView start_vip = v.findViewById(R.id.start_vip);
                ImageView iv_close = v.findViewById(R.id.iv_close);

                start_vip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VipActivity.launch(getContext(),true);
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
     * 是否vip
     */
    public boolean isVip() {
        // Same rule as BaseActivity.isVip: only TYPE_ONE counts.
        return SPUtil.getString(getContext(),"vip_type", "NORMAL").equals("TYPE_ONE");
    }

    public int getTimes() {
        return SPUtil.getInt(getContext(),"times", 0);
    }


    public void showToast(String msg) {
        // Uses the application context from ContextKeeper; unlike BaseActivity it does not post to
        // the UI thread, so call it from the main thread.
        Toast.makeText(ContextKeeper.getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * 是否登陆
     */
    public boolean isLogin() {
        return !SPUtil.getToken(getContext()).equals("token_null");
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData runs on every resume, after the view and initView already exist.
        initData();

        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }
}
