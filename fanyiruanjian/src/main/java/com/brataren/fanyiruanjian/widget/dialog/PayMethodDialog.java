/*
 * A bottom-sheet picker for the payment method, built on an Android Dialog. The constructor
 * inflates the layout, stretches the window across the bottom of the screen and wires the Alipay
 * and WeChat rows so that a tap on one selects its check image and deselects the other. The caller
 * must call setPbean before show, because show reads the discount price from the stored product to
 * fill both price labels. hideOne cuts the choice down to one method and forces the matching
 * selection. Callers read the selected state of imgAlipay and imgWechat to learn the choice.
 */
package com.brataren.fanyiruanjian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.pay.entity.ProductBean;

/**
 * 选择支付方式弹窗
 */
public class PayMethodDialog {

    private ProductBean.Result pBean;
    private Dialog mDialog;
    private RelativeLayout llAlipay;
    private RelativeLayout llWechat;
    public ImageView imgAlipay;
    public ImageView imgWechat;
    private TextView priceWX;
    private TextView priceALI;
    public LinearLayout mLlOpen;
    private LinearLayout open;


    public PayMethodDialog(Context context) {
        // The style resource is applied as the dialog theme. Cancel-on-back and
        // cancel-on-outside-touch are both enabled just below.
        mDialog = new Dialog(context, R.style.style_bottom);
        View view = View.inflate(context, R.layout.layout_dialog_pay, null);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        Window window = mDialog.getWindow();
        // A full-width window with bottom gravity makes a sheet along the lower edge.
        // setAttributes pushes the edited params back onto the window.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);

        ImageView imgCancel = (ImageView) view.findViewById(R.id.img_cancel);
        llAlipay = (RelativeLayout) view.findViewById(R.id.ll_alipay);
        llWechat = (RelativeLayout) view.findViewById(R.id.ll_wechat);
        imgAlipay = (ImageView) view.findViewById(R.id.img_alipay);
        imgWechat = (ImageView) view.findViewById(R.id.img_wechat);

        priceWX = (TextView) view.findViewById(R.id.price_wx);
        priceALI = (TextView) view.findViewById(R.id.price_ali);

        //设置默认支付 支付宝优先
        imgAlipay.setSelected(true);

        // This listener and the WeChat one toggle the pair, so at most one method image is
        // selected after any tap.
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgAlipay.setSelected(true);
                imgWechat.setSelected(false);
            }
        });

        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgWechat.setSelected(true);
                imgAlipay.setSelected(false);
            }
        });
        // This field is looked up and made public. The class attaches no listener to it.
        mLlOpen = (LinearLayout) view.findViewById(R.id.ll_open);

        //关闭
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void show() {
        // If setPbean was not called first, pBean is null and this call throws
        // NullPointerException. Both labels show the same discount price, so a price of 9.9 shows
        // as "¥9.9".
        priceWX.setText("¥" + pBean.getDiscountPrice());
        priceALI.setText("¥" + pBean.getDiscountPrice());
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }


    /**
     * 隐藏其中一个支付方式
     */

    public void hideOne(String payType) {
        // The match is exact and case-sensitive. Any other value, even "alipay", hides the Alipay
        // row and selects WeChat, and a null payType throws.
        if (payType.equals("ALIPAY")) {
            llWechat.setVisibility(View.GONE);
            imgAlipay.setSelected(true);
            imgWechat.setSelected(false);
        } else {
            llAlipay.setVisibility(View.GONE);
            imgAlipay.setSelected(false);
            imgWechat.setSelected(true);

        }
    }


    public void setPbean(ProductBean.Result pBean) {
        // This only stores the product; the labels change at the next show.
        this.pBean = pBean;

    }
}
