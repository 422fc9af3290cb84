/*
 * Lets the user crop an image and send the cropped part to text recognition. launch passes a file
 * path, and the view setup decodes that file into a bitmap, which the data step then puts into the
 * crop view. Back and reset both close the screen, and rotate turns the crop view by 90 degrees.
 * OCR sends the cropped bitmap with "auto_detect", joins the recognized lines, and shows them in a
 * dialog that closes the screen when dismissed through its listener.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.core.request.RequestMap;
import com.brataren.fanyiruanjian.entity.bean.fun.TextRecognitionBean;
import com.brataren.fanyiruanjian.widget.CropImageView;
import com.brataren.fanyiruanjian.widget.dialog.OcrDialog;

/**
 * Describe:裁剪图片
 */
public class CutActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_language_layout)
    LinearLayout mTop;
    @BindView(R.id.crop_view)
    CropImageView mCrop;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.iv_spin)
    ImageView iv_spin;
    /**
     * Kept as a field so that onPause can dismiss a dialog that is still open.
     */
    private OcrDialog dialog;
    /**
     * Flips between 0 and 1 on each rotate press, recording whether the number of 90-degree turns
     * is odd; three presses leave it at 1.
     */
    private int currentAngle=0;
    private Bitmap mBitmap;

    public static void launch(Context context, String path) {
        Intent intent = new Intent(context, CutActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_cut;
    }

    @Override
    protected void initView() {
        currentAngle = 0;
        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        if (path != null && !path.isEmpty()) {
            // decodeFile gives null when the file can't be decoded, and initData then shows an
            // error toast instead of an image.
            mBitmap = BitmapFactory.decodeFile(path);
        }else {
            Log.e(TAG, "initView: kkkkkkkkkkk" );
        }
    }

    @Override
    protected void initToolbar() {
        statusBar(true);
        paddingTop(this, mTop);
    }

    @Override
    protected void initData() {
        // With no bitmap, the crop view stays empty; OCR can still be pressed.
        if (mBitmap == null) {
            showToast("异常！！");
        } else {
            mCrop.setImageBitmap(mBitmap);
        }
    }

    @Override
    protected void finishModule() {

    }

    @OnClick({R.id.iv_back, R.id.tv_reset,R.id.iv_ocr,R.id.iv_spin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reset:
                finish();
                break;
            case R.id.iv_ocr:
                textOcr();
                break;
            case R.id.iv_spin:
                // Rotation is done by the crop view itself; this activity doesn't touch mBitmap.
                mCrop.rotateBitmap(90.0f);
                if(currentAngle==0){
                    currentAngle=1;
                }else {
                    currentAngle=0;
                }
                break;
            default:
                break;
        }
    }
    /**
     * 文字识别
     */
    private void textOcr() {
        // The loading indicator opened here is hidden in both the success and the failure
        // callbacks.
        showLoading("正在识别…");
        new RequestMap(this)
                .textOcr(mCrop.getCroppedBitmap(), "auto_detect", new RequestMap.OCRListener() {
                    @Override
                    public void onOcr(TextRecognitionBean bean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                StringBuilder builder=new StringBuilder();
                                // Each recognized entry is followed by a newline; for example,
                                // entries "A" and "B" give "A\nB\n".
                                for (TextRecognitionBean.WordsResultBean entity:bean.getWords_result()){
                                    builder.append(entity.getWords()).append("\n");
                                }
                                dialog = new OcrDialog(CutActivity.this);
                                // The dialog's listener closes the screen, returning the user to
                                // where the crop started.
                                dialog.setListener(() -> finish());
                                dialog.setText(builder.toString());
                                hideLoading();
                            }
                        });

                    }

                    @Override
                    public void onFail(String errarMessage) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                Log.e(TAG, "accept: " + errarMessage);
                                showToast(errarMessage);
                            }
                        });

                    }
                });
    }


    /**
     * Makes a rotated copy with a rotation matrix and recycles the source bitmap, so the caller
     * must not use the bitmap it passed in afterward. A null input gives null.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);

        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);

        // Free the memory of the original bitmap
        bitmap.recycle();

        return rotatedBitmap;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the dialog when the activity leaves the foreground so it doesn't stay attached
        // to a window that is going away.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.clear();
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentAngle = 0;
    }

    /**
     * Doesn't call super, so this overload saves nothing in either bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }
}
