/*
 * Bottom sheet that shows recognised OCR text in a scrolling view and lets the user copy it.
 * Building it also shows it, because initDialog calls show. The caller then fills the text with
 * setText. Copy puts non-empty text on the clipboard through MyUtils.copyText and shows a toast
 * either way. The take-again button only calls CloseListener.onClose and leaves closing the sheet
 * to the caller. A tap outside or back also closes it.
 */
package com.brataren.fanyiruanjian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.utils.MyUtils;

/**
 * @desc:OCR识别的弹框
 */
public class OcrDialog {
    private Context mContext;
    private Dialog mDialog;
    private View mLayout;
    private TextView mContent;
    private CloseListener listener;

    public OcrDialog(Context context) {
        this.mContext = context;
        mDialog = new Dialog(context, R.style.style_bottom);
        // initDialog inflates mLayout and shows the sheet, and initView then looks up its views,
        // so this order is required.
        initDialog();
        initView();
    }

    private void initDialog() {
        mLayout = View.inflate(mContext, R.layout.layout_dialog_ocr, null);
        mDialog.setContentView(mLayout);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        show();
    }

    private void initView() {
        mContent = mLayout.findViewById(R.id.tv_ocr_content);
        // Lets long recognised text scroll inside the TextView instead of stretching the sheet.
        mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView mCopy = mLayout.findViewById(R.id.tv_copy);
        TextView mClose = mLayout.findViewById(R.id.tv_take_again);


        mCopy.setOnClickListener(v -> {
            // An empty text, including one never set, shows the failure toast instead of copying.
            if (!mContent.getText().toString().isEmpty()) {
                MyUtils.copyText(mContext, mContent.getText().toString());
                Toast.makeText(mContext, "复制成功！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "识别内容为空或失败！", Toast.LENGTH_SHORT).show();
            }
        });
        // Does not dismiss the sheet. The listener must be set before this tap and decides what
        // happens next.
        mClose.setOnClickListener(v -> listener.onClose());
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * The null check covers a lookup that found no tv_ocr_content. The text otherwise replaces
     * whatever was shown before.
     */
    public void setText(String text) {
        if (null != mContent) {
            mContent.setText(text);
        }
    }

    public void setListener(CloseListener listener) {
        this.listener = listener;
    }

    public interface CloseListener {
        void onClose();
    }


}
