/*
 * Notice dialog in DialogTheme that shows the dialog_file_length layout and closes when its
 * tv_right view is tapped. There is no callback, so the caller learns nothing beyond the dialog
 * closing.
 */
package com.brataren.fanyiruanjian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.brataren.fanyiruanjian.R;

public class FileLengthDialog extends Dialog {

    public FileLengthDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is inflated in onCreate, so the view lookup below works only once the dialog
        // is being created.
        setContentView(R.layout.dialog_file_length);
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
