/*
 * Shows one shared, non-cancelable loading dialog, reached through getInstance: a rounded panel
 * with a message. initView inflates the layout and finds the views, and onViewCreated paints the
 * background and text from the color and text fields. setTextContent works before or after the
 * view exists. Closing with dismiss puts the default message back, so a caller that wants its own
 * text sets it before each show.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.Unbinder;

import com.elnorio.yingyufanyiguan.R;
import com.elnorio.yingyufanyiguan.utils.DrawableUtils;
import com.example.core_framwork.di.component.AppComponent;
import com.example.core_framwork.view.fragment.BaseDialogFragment;

import java.util.HashMap;

public class NormalProgressLoading extends BaseDialogFragment {
    TextView tvMessage;
    LinearLayout llBackground;
    ProgressBar progressBar;
    /**
     * Color resource IDs, not color values; onViewCreated resolves them through
     * ContextCompat.getColor.
     */
    private int backColor = R.color.black333333;
    private int barColor = R.color.colorWhite;
    private int textColor = R.color.colorWhite;
    private String textContent = "加载中...";
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy the system restores with a recreated screen stands for no request under way, and
        // dismiss reaches only the shared instance: the copy goes at once.
        if (this != getInstance()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.progress_loading, null);
        tvMessage = view.findViewById(R.id.tv_message);
        llBackground = view.findViewById(R.id.ll_background);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fill and the 1-pixel stroke both use backColor, so the border blends into the panel;
        // the corners round by 5 pixels.
        llBackground.setBackground(DrawableUtils.buildGradientDrawable(ContextCompat.getColor(mContext, backColor), ContextCompat.getColor(mContext, backColor), 5, 1));
        tvMessage.setTextColor(ContextCompat.getColor(mContext, textColor));
        tvMessage.setText(textContent);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    public NormalProgressLoading setTextContent(String textContent) {
        this.textContent = textContent;
        // Before the view is built tvMessage is null and only the field changes; onViewCreated
        // applies it later.
        if (tvMessage != null) {
            tvMessage.setText(textContent);
        }
        return this;
    }

    private NormalProgressLoading initTextContent() {
        this.textContent = "加载中...";
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The reset runs after the dialog closes, so the next show starts from the default text
        // unless setTextContent is called again.
        initTextContent();
    }

    @Override
    public void setData(Object data) {
        // Any other value, null included, reaches setTheViewStyle as null.
        if (data instanceof HashMap) {
            setTheViewStyle((HashMap) data);
        } else {
            setTheViewStyle(null);
        }
    }

    private void setTheViewStyle(HashMap data) {
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Set before every show, so back presses and outside touches can't close the dialog; only
        // a dismiss call does.
        setCancelable(false);
        super.show(manager, tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The holder class is loaded on the first call, and the JVM initializes it once, so every
     * caller gets the same instance.
     */
    public static NormalProgressLoading getInstance() {
        return NormalProgressLoading.SingletonInstance.INSTANCE;
    }

    // Public, so the system can make the copy it restores with a recreated screen.
    public NormalProgressLoading() {
    }

    private static class SingletonInstance {
        private static final NormalProgressLoading INSTANCE = new NormalProgressLoading();
    }

}
