/*
 * Builds the ShanYanUIConfig that lays out the one-key login authorization page: logo, number
 * field, login button, privacy agreements, checkbox images, a hidden loading view and an extra
 * custom view. getCJSConfig inflates the two layouts, sizes and positions them, and wires the
 * custom view through otherLogin before passing everything to the builder. Each call therefore
 * produces fresh views bound to the given context. Tapping the custom view's text closes the
 * authorization page and opens LoginActivity instead.
 */
package com.brataren.fanyiruanjian.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.ui.activity.LoginActivity;

/**
 * <p> Description : 定制页面工具 </p>
 */
public class ConfigUtils {

    /**
     * 初始化闪验SDK自定义授权界面参数
     */
    public static ShanYanUIConfig getCJSConfig(Context context) {

        // 自定义授权界面正常竖屏
        //授权页背景
        Drawable bgDrawable = context.getResources().getDrawable(R.drawable.shanyan_demo_auth_no_bg);
        //导航栏返回按钮
        Drawable returnBgDrawable = context.getResources().getDrawable(R.mipmap.ic_page_back2);
        // Full-size overlay handed to the SDK as its loading view; it starts GONE, so none of it
        // shows until it is made visible.
        RelativeLayout mRelativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.shanyan_demo_dialog_layout, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mRelativeLayout.setLayoutParams(layoutParams);
        mRelativeLayout.setVisibility(View.GONE);

        // Custom view sized to its content and centered horizontally, with its top margin taken
        // from MyUtils.Custom.dip2px(context, 360).
        RelativeLayout customView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.custom_other_login, null);
        RelativeLayout.LayoutParams otherLoginParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherLoginParams.setMargins(0, MyUtils.Custom.dip2px(context, 360), 0, 0);
        otherLoginParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        customView.setLayoutParams(otherLoginParams);
        // Wires the tv_other_login text inside this view; the inflated layout must contain that
        // id, or findViewById returns null and setting the listener throws.
        otherLogin(context, customView);

        // The builder receives plain numbers for sizes and offsets: the logo is 88 by 88 at offset
        // 72, the number field sits at 170, and the button, 256 wide and 42 high, sits at 298. The
        // second privacy entry's address gets the app name substituted into its %s placeholder
        // through String.format.
        return new ShanYanUIConfig.Builder()
                .setLogoImgPath(ContextCompat.getDrawable(context, R.mipmap.ic_login_logo))
                .setLogoHeight(88)
                .setLogoWidth(88)
                .setLogoOffsetY(72)
                .setActivityTranslateAnim("shanyan_demo_fade_in_anim", "shanyan_dmeo_fade_out_anim")
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setNavReturnBtnWidth(13)
                .setNavReturnBtnHeight(20)
                .setNavReturnBtnOffsetX(16)
                .setAuthBGImgPath(bgDrawable)
                .setDialogDimAmount(0f)
                .setNavReturnImgPath(returnBgDrawable)
                .setFullScreen(false)
                .setStatusBarHidden(false)
                .setNumberColor(Color.parseColor("#000000"))
                .setNumFieldOffsetY(170)
                .setNumberSize(20)
                .setNumFieldHeight(50)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath(ContextCompat.getDrawable(context, R.drawable.shape_china))
                .setLogBtnTextSize(15)
                .setLogBtnHeight(42)
                .setLogBtnOffsetY(298)
                .setLogBtnWidth(256)
                .setAppPrivacyOne("用户协议","file:///android_asset/network.html")
                .setAppPrivacyTwo("隐私政策", String.format("http://static.privacy-host.example/html/privacy/privacy_yyfyg.html?appName=%s", context.getString(R.string.app_name)))
                .setAppPrivacyColor(Color.parseColor("#ffffff"), Color.parseColor("#60C4FC"))
                .setPrivacyText("同意","授权\n登录代表您已同意","&","&","")
                .setAppPrivacyColor(Color.parseColor("#999999"),Color.parseColor("#157EFB"))
                .setPrivacyOffsetBottomY(22)
                .setPrivacyState(false)
                .setPrivacyTextSize(10)
                .setSloganHidden(true)
                .setCheckBoxHidden(false)
                .setCheckedImgPath(ContextCompat.getDrawable(context, R.mipmap.ic_login_check_t))
                .setUncheckedImgPath(ContextCompat.getDrawable(context, R.mipmap.ic_login_check_f))
                .setShanYanSloganTextColor(Color.parseColor("#ffffff"))
                .setLoadingView(mRelativeLayout)
                .addCustomView(customView, false, false, null)
                .build();
    }

    /**
     * Looks up tv_other_login in the custom view and makes a tap close the SDK's authorization
     * activity, then start LoginActivity.
     */
    private static void otherLogin(final Context context, RelativeLayout relativeLayout) {
        TextView textView = (TextView) relativeLayout.findViewById(R.id.tv_other_login);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneKeyLoginManager.getInstance().finishAuthActivity();
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when context is not an
                // Activity, such as an application context.
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
