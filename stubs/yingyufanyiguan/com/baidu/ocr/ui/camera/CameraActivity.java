// Stands in for the camera screen of the Baidu OCR UI module (com.baidu.ocr.ui.camera.CameraActivity), a source
// module of the SDK that no registry serves, in the modified form this app's ICameraActivity extends (an open
// onClick, the language bar tvSource/tvTarget). The device camera can't be had: taking a photo copies the image
// file named by the system property stub.camera.image to the extra "outputFilePath", as the camera would write
// its picture there, and returns RESULT_OK.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elnorio.yingyufanyiguan.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CameraActivity extends Activity implements View.OnClickListener {
    protected TextView tvSource;
    protected TextView tvTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ocr_camera);
        tvSource = findViewById(R.id.tv_source);
        tvTarget = findViewById(R.id.tv_target);
        findViewById(R.id.iv_slide).setOnClickListener(this);
        findViewById(R.id.ll_source).setOnClickListener(this);
        findViewById(R.id.iv_switch).setOnClickListener(this);
        findViewById(R.id.ll_target).setOnClickListener(this);
        findViewById(R.id.take_photo_button).setOnClickListener(v -> takePhoto());
    }

    /** Clicks of the top bar (iv_slide, ll_source, iv_switch, ll_target); the subclass acts on them. */
    @Override
    public void onClick(View view) {
    }

    /** An unreadable image is a photo not taken: RESULT_CANCELED. */
    private void takePhoto() {
        try {
            Files.copy(new File(System.getProperty("stub.camera.image")).toPath(),
                    new File(getIntent().getStringExtra("outputFilePath")).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            setResult(RESULT_OK);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
