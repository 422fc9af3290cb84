/*
 * Shows the user center screen: a profile header, a VIP banner, a translation-card count and a
 * list of common functions that open other screens or a customer-service dialog. The base fragment
 * calls bindLayoutId, initView and initData; initView builds the function list adapter and the
 * request maps, and initData fills the header either from the host activity's user-info callback
 * or with logged-out defaults. Clicks reach the code through the list adapter's item listener and
 * through onViewClicked for the banner, the header row and the card count. Several paths cast the
 * host, so it must be both a BaseActivity and an AppCompatActivity.
 */
package com.brataren.fanyiruanjian.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brataren.fanyiruanjian.MyApplication;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.api.Api;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.core.base.BaseFragment;
import com.brataren.fanyiruanjian.entity.bean.user.UserInfoBean;
import com.brataren.fanyiruanjian.ui.activity.FeedbackActivity;
import com.brataren.fanyiruanjian.ui.activity.HistoryActivity;
import com.brataren.fanyiruanjian.ui.activity.SettingActivity;
import com.brataren.fanyiruanjian.ui.activity.UserInfoActivity;
import com.brataren.fanyiruanjian.ui.activity.VipActivity;
import com.brataren.fanyiruanjian.ui.adapter.NormalFuncAdapter;
import com.brataren.fanyiruanjian.utils.DataFactory;
import com.brataren.fanyiruanjian.utils.GlideUtils;
import com.brataren.fanyiruanjian.utils.MyUtils;
import com.brataren.fanyiruanjian.utils.SPUtil;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.HashMap;

/**
 * 用户中心页
 */
public class UserFragment extends BaseFragment {

    //常用功能列表
    @BindView(R.id.rv_normal_func)
    RecyclerView normalFunc;
    @BindView(R.id.img_user)
    ImageView haedView;
    @BindView(R.id.tv_user_name)
    TextView nickName;
    @BindView(R.id.tv_vip_desc)
    TextView tvVipDesc;
    @BindView(R.id.img_user_vip)
    ImageView kuang;
    @BindView(R.id.tvCardNum)
    TextView tvCardNum;
    @BindView(R.id.tvVipTag1)
    TextView tvVipTag1;
    @BindView(R.id.tvVipTag2)
    TextView tvVipTag2;
    @BindView(R.id.tvVipJoin)
    TextView tvVipJoin;
    @BindView(R.id.rlVipLabel)
    RelativeLayout rlVipLabel;
    /**
     * Header values for a request, filled once by initMap with app name, device data, channel,
     * uuid and app version.
     */
    private HashMap<String, Object> headMap;
    /**
     * Body values: the stored account id, a timestamp taken when initMap runs, and vs fixed at 0.
     */
    private HashMap<String, Object> bodyMap;
    /**
     * Kept as a field so initData can refresh one row later; initData checks it for null before
     * use.
     */
    private NormalFuncAdapter funcAdapter;

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_user2;
    }

    @Override
    protected void initView() {
        // Builds the list and stores funcAdapter before the request maps are filled.
        normalAdapter();
        initMap();
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initData() {
        // The cast needs the host to be a BaseActivity, since getInfo and goToLogin are called on
        // it.
        BaseActivity activity = (BaseActivity) getActivity();
        if (isLogin()) {
            // getInfo reports through onUpdate or onFiled, so every header change for a logged-in
            // user happens inside this callback.
            activity.getInfo(new BaseActivity.InfoUpdateListener() {
                @Override
                public void onUpdate(UserInfoBean bean) {
                    // An unsuccessful bean falls back to the logged-out look even though isLogin
                    // returned true.
                    if (bean.getSuccess()) {
                        GlideUtils.loadCornersImage(getContext(), bean.getResult().getHeadImg(), haedView, 150);
                        StringBuilder copyBuilder = new StringBuilder();
                        String phoneNum = MyApplication.mApp.mobile;
                        // Masks the middle four digits, e.g. a mobile of "13800001234" becomes
                        // "138****1234"; both substrings need the mobile to be at least 11
                        // characters long.
                        copyBuilder.append(phoneNum.substring(0, 3));
                        copyBuilder.append("****");
                        copyBuilder.append(phoneNum.substring(7, 11));
                        nickName.setText(copyBuilder.toString());
                        //VIP用户
                        if (isVip()) {
                            // A null expiry is shown as permanent membership; otherwise only the
                            // first ten characters of the expiry string are shown, which needs it
                            // to be at least ten long.
                            if (bean.getResult().getVipExpireTime() == null) {
                                tvVipDesc.setText("会员永久有效");
                            } else {
                                tvVipDesc.setText("会员有效期至" + bean.getResult().getVipExpireTime().substring(0, 10));
                            }
                            tvVipDesc.setVisibility(View.VISIBLE);
                            kuang.setVisibility(View.VISIBLE);
                            // The crown drawable is laid over the avatar only here; the non-VIP
                            // and logged-out branches set the foreground back to null.
                            haedView.setForeground(getResources().getDrawable(R.drawable.icon_huangguan1));
                            tvVipTag1.setText("您已经成为我们的一员");
                            tvVipTag2.setText("加入VIP,立享5项超值特权益");
                            tvVipJoin.setText("您已开通");
                            rlVipLabel.setBackgroundResource(R.mipmap.ic_bg_user_vip_gray);
                        } else {//非会员用户
                            kuang.setVisibility(View.INVISIBLE);
                            haedView.setForeground(null);
                            tvVipTag1.setText("您还未开启会员特权");
                            tvVipTag2.setText("加入VIP,立享5项超值特权益");
                            tvVipJoin.setText("立即开通");
                            rlVipLabel.setBackgroundResource(R.mipmap.ic_bg_user_vip_yellow);
                        }
                    } else {
                        GlideUtils.loadCornersImage(getContext(), R.mipmap.default_head, haedView, 150);
                        nickName.setText("点击登录");
                        tvVipDesc.setVisibility(View.GONE);
                        kuang.setVisibility(View.INVISIBLE);
                        haedView.setForeground(null);
                        tvVipTag1.setText("您还未开启会员特权");
                        tvVipTag2.setText("加入VIP,立享5项超值特权益");
                        tvVipJoin.setText("立即开通");
                        rlVipLabel.setBackgroundResource(R.mipmap.ic_bg_user_vip_yellow);
                    }
                    // Rebinds row 2 of the function list so it matches the new login and VIP
                    // state.
                    if (funcAdapter != null) funcAdapter.notifyItemChanged(2);
                    // The card count comes from the "times" preference with a default of 0, while
                    // the logged-out branch always shows 0.
                    tvCardNum.setText("翻译卡" + SPUtil.getInt(getContext(), "times", 0) + "张");

                }

                @Override
                public void onFiled(String message) {

                }
            });
        } else {
            // Logged-out defaults: default avatar, a login prompt as the name, hidden VIP
            // description and frame, and the yellow banner.
            GlideUtils.loadCornersImage(getContext(), R.mipmap.default_head, haedView, 150);
            nickName.setText("点击登录");
            tvVipDesc.setVisibility(View.GONE);
            kuang.setVisibility(View.INVISIBLE);
            haedView.setForeground(null);
            if (funcAdapter != null) funcAdapter.notifyItemChanged(2);
            tvCardNum.setText("翻译卡" + 0 + "张");
            tvVipTag1.setText("您还未开启会员特权");
            tvVipTag2.setText("加入VIP,立享5项超值特权益");
            tvVipJoin.setText("立即开通");
            rlVipLabel.setBackgroundResource(R.mipmap.ic_bg_user_vip_yellow);
        }


    }

    @Override
    protected void finishModule() {
    }

    /**
     * 常用功能列表适配器
     */
    private void normalAdapter() {
        // Rows come from DataFactory.getFunctionData in order, and the switch below maps
        // positions, not items, so reordering that data changes which screen each row opens.
        normalFunc.setLayoutManager(new LinearLayoutManager(getContext()));
        funcAdapter = new NormalFuncAdapter(R.layout.item_more2, DataFactory.getFunctionData());
        normalFunc.setAdapter(funcAdapter);
        funcAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Position 0 opens history, 1 and 2 open the VIP screen with true and false, 3 opens
            // feedback only after login, 4 shows the service dialog, 5 opens settings and 6 calls
            // praiseWelcome; any other position is only logged.
            switch (position) {
                case 0:
                    launch(HistoryActivity.class);
                    break;
                case 1:
                    VipActivity.launch(getContext(), true);
                    break;
                case 2:
                    VipActivity.launch(getContext(), false);
                    break;
                case 3:
                    if (isLogin()) {
                        FeedbackActivity.launch(getContext());
                    } else {
                        ((BaseActivity) getActivity()).goToLogin();
                    }
                    break;
                case 4:
                    serviceDialog();
                    break;
                case 5:
                    launch(SettingActivity.class);
                    break;
                case 6:
                    MyUtils.praiseWelcome(getActivity());
                    break;
                default:
                    Log.e(TAG, "normalFunc_default");
                    break;
            }

        });

    }

    /**
     * 初始化请求头和请求体
     */
    private void initMap() {
        // The timestamp is read once here, so it reflects when the view was set up rather than
        // when a request is sent.
        bodyMap = new HashMap<>(4);
        bodyMap.put("accountId", SPUtil.getAssId(getContext()));
        bodyMap.put("timestamp", MyUtils.timeStampDate(System.currentTimeMillis(), null));
        bodyMap.put("vs", 0);
        headMap = new HashMap<>(8);
        headMap.put("appName", "YINGYUFANYIGUAN_ELNORIO");
        headMap.put("brand", Api.BRAND);
        headMap.put("channel", Api.getChannel(getContext()));
        headMap.put("deviceModel", Api.DEVICE_MODEL);
        headMap.put("deviceType", "ANDROID");
        headMap.put("uuid", Api.UUID);
        headMap.put("version", MyUtils.getAppVersionName(getContext()));

    }


    private void serviceDialog() {

        // The context must be an AppCompatActivity; the callback finds the dialog's two service
        // rows and close button in the inflated layout and wires their clicks.
        CustomDialog customDialog = CustomDialog.show((AppCompatActivity) getContext(), R.layout.layout_dialog_services, (dialog, v) -> {
            ConstraintLayout weixinService = v.findViewById(R.id.weixin_service);
            ConstraintLayout qqService = v.findViewById(R.id.qq_service);
            ImageView close = v.findViewById(R.id.close);

            close.setOnClickListener((View view) -> dialog.doDismiss());
            weixinService.setOnClickListener((View view) -> joinWechat());
            qqService.setOnClickListener((View view) -> joinQQ());
        });
        // With cancelable off, back presses and outside touches do not close the dialog; only the
        // close button does.
        customDialog.setCancelable(false);

    }

    /**
     * 添加微信号
     */
    private void joinWechat() {
        // The copy happens before the try, so the id stays on the clipboard even when the app
        // launch fails.
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData mClipData = ClipData.newPlainText("Label", "example_service");
        cm.setPrimaryClip(mClipData);

        try {
            Toast.makeText(getContext(), "微信号已复制", Toast.LENGTH_SHORT).show();
            // An explicit MAIN/LAUNCHER intent targets the launcher activity of package
            // com.tencent.mm, and NEW_TASK starts it in its own task; if that activity is missing,
            // the catch shows a download hint after the first toast has already appeared.
            Intent intent = new Intent("android.intent.action.MAIN");
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            getActivity().startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "已复制，请下载微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds "?appName=YINGYUFANYIGUAN_ELNORIO" and adds "&aid=<id>" only when the stored account ID
     * is not the "accountId_null" sentinel.
     */
    private StringBuffer spliteStr() {

        // For example, a stored id of 42 yields "?appName=YINGYUFANYIGUAN_ELNORIO&aid=42".
        StringBuffer query = new StringBuffer();
        query.append("?");
        query.append("appName=");
        query.append("YINGYUFANYIGUAN_ELNORIO");
        //用户已登录则拼接aid
        if (!SPUtil.getAssId(getContext()).equals("accountId_null")) {
            query.append("&");
            query.append("aid=");
            query.append(SPUtil.getAssId(getContext()));
        }
        return query;
    }

    /**
     * 联系QQ客服
     */
    public void joinQQ() {
        try {
            // Opens a chat through the mqqwpa scheme with ACTION_VIEW; any exception, not only a
            // missing handler, falls through to copying the number and a download hint.
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "100000001")));
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            e.printStackTrace();
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", "100000001");
            cm.setPrimaryClip(mClipData);
            Toast.makeText(getContext(), "已复制，请下载QQ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clicks on the banner, the user info row and the card count all arrive here and are told
     * apart by view id.
     */
    @OnClick({R.id.rlVipLabel, R.id.rl_user_info, R.id.tvCardNum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlVipLabel:
                // Logged-in members get no action from the banner; only logged-in non-members open
                // the VIP screen, and logged-out users go to login.
                if (isLogin()) {
                    if (!isVip()) VipActivity.launch(getContext(), true);
                } else {
                    ((BaseActivity) getActivity()).goToLogin();
                }

                break;
            case R.id.rl_user_info:
                if (isLogin()) {
                    launch(UserInfoActivity.class);
                } else {
                    ((BaseActivity) getActivity()).goToLogin();
                }
                break;
            case R.id.tvCardNum:
                // Opens the VIP screen with false without checking login, unlike the other two
                // cases.
                VipActivity.launch(getContext(), false);
                break;
        }
    }
}
