/*
 * Bottom sheet that asks the user to confirm a document translation and shows the source and
 * target language labels. Building it also shows it, because initDialog calls show. The buttons
 * are wired afterwards in initView. Confirm closes the sheet and then calls onTranslation. The
 * swap icon calls onChangeLanguage and leaves the sheet open, so the caller refreshes the labels
 * through setLanguage. Cancel just closes it. Set the DocumentListener before the user can tap a
 * button.
 */
package com.brataren.fanyiruanjian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataren.fanyiruanjian.R;

/**
 * @desc: 文件翻译弹窗
 */
public class DocumentTranslationDialog {
    private Context mContext;
    private final Dialog mDialog;
    private View mLayout;
    private TextView form,to;
    private DocumentListener documentListener;

    /**
     * initDialog must run before initView, because initView looks up views in the mLayout that
     * initDialog inflates.
     */
    public DocumentTranslationDialog(Context context) {
        mDialog = new Dialog(context, R.style.style_bottom);
        mContext = context;
        initDialog(context);
        initView();
    }

    private void initView() {
        Button enter = mLayout.findViewById(R.id.btn_sure);
        Button cancel = mLayout.findViewById(R.id.btn_cancel);
        form = mLayout.findViewById(R.id.tv_show_form);
        to = mLayout.findViewById(R.id.tv_show_to);
        ImageView change = mLayout.findViewById(R.id.file_check);


        change.setOnClickListener(v -> {
            //切换语言
            documentListener.onChangeLanguage();
        });

        cancel.setOnClickListener(v -> dismiss());
        enter.setOnClickListener(v -> {
            dismiss();//发起翻译
            documentListener.onTranslation();
        });
    }

    private void initDialog(Context context) {
        mLayout = View.inflate(context, R.layout.layout_dialog_document, null);
        mDialog.setContentView(mLayout);
        mDialog.setCancelable(true);
        // Unlike the voice sheets, back or a tap outside closes this one, without any callback to
        // the listener.
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        // The sheet is visible from construction on, so the caller does not need to call show.
        show();
    }

    /**
     * The labels are plain text. Calling this before construction has finished cannot happen,
     * since form and to are set in the constructor.
     */
    public void setLanguage(String formTemp, String toTemp) {
        form.setText(formTemp);
        to.setText(toTemp);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void setDocumentListener(DocumentListener documentListener) {
        this.documentListener = documentListener;
    }

    public interface DocumentListener {
        void onTranslation();
        void onChangeLanguage();


    }
}
