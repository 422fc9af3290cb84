// Stands in for ShanYanUIConfig of the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk), which no
// registry serves: the look of the one-key auth page. That page never opens with this stand-in (see
// OneKeyLoginManager), so the builder takes the settings the app makes and keeps none of them.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class ShanYanUIConfig {

    public static class Builder {
        public Builder setLogoImgPath(Drawable logo) { return this; }
        public Builder setLogoHeight(int height) { return this; }
        public Builder setLogoWidth(int width) { return this; }
        public Builder setLogoOffsetY(int offsetY) { return this; }
        public Builder setActivityTranslateAnim(String enterAnim, String exitAnim) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavText(String text) { return this; }
        public Builder setNavReturnBtnWidth(int width) { return this; }
        public Builder setNavReturnBtnHeight(int height) { return this; }
        public Builder setNavReturnBtnOffsetX(int offsetX) { return this; }
        public Builder setAuthBGImgPath(Drawable background) { return this; }
        public Builder setDialogDimAmount(float dimAmount) { return this; }
        public Builder setNavReturnImgPath(Drawable image) { return this; }
        public Builder setFullScreen(boolean fullScreen) { return this; }
        public Builder setStatusBarHidden(boolean hidden) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumFieldOffsetY(int offsetY) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setNumFieldHeight(int height) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnImgPath(Drawable image) { return this; }
        public Builder setLogBtnTextSize(int size) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setLogBtnOffsetY(int offsetY) { return this; }
        public Builder setLogBtnWidth(int width) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }
        public Builder setPrivacyText(String one, String two, String three, String four, String five) { return this; }
        public Builder setPrivacyOffsetBottomY(int offsetBottomY) { return this; }
        public Builder setPrivacyState(boolean checked) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setSloganHidden(boolean hidden) { return this; }
        public Builder setCheckBoxHidden(boolean hidden) { return this; }
        public Builder setCheckedImgPath(Drawable image) { return this; }
        public Builder setUncheckedImgPath(Drawable image) { return this; }
        public Builder setShanYanSloganTextColor(int color) { return this; }
        public Builder setLoadingView(View view) { return this; }
        public Builder addCustomView(View view, boolean finishAuth, boolean inTitleBar, ShanYanCustomInterface listener) { return this; }

        /**
         * Returns a new empty config whatever was set, so views and listeners given to
         * addCustomView never show or fire; in the SDK the built config carries these settings to
         * the auth page it styles.
         */
        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
