/*
 * A LinearLayout that shows a document file inside a TbsReaderView. The reader view is created and
 * added lazily on the first show call, then reused. stop only forwards to the reader view once it
 * exists, and reader callbacks are ignored.
 */
package com.brataren.fanyiruanjian.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class FileReaderView extends LinearLayout implements TbsReaderView.ReaderCallback{
    private TbsReaderView mTbsReaderView;

    /**
     * Context from whichever constructor ran; it is used when the reader view is created.
     */
    private Context context;

    public FileReaderView(Context context) {
        super(context);
        init(context);
    }

    public FileReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FileReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FileReaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    private void init(Context context) {
        this.context = context;
    }
    /**
     * 增加视图
     */
    private void addView(Context context) {
        // Private overload taking a Context; the inner addView call resolves to ViewGroup's
        // addView(View, LayoutParams), so the reader fills the layout.
        mTbsReaderView = getTbsReaderView(context);
        addView(mTbsReaderView, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    private TbsReaderView getTbsReaderView(Context context) {
        return new TbsReaderView(context, this);
    }

    /**
     * 通过路径显示文件
     */
    public void show(String path) {
        // A null or empty path only logs an error and shows nothing.
        if (!TextUtils.isEmpty(path)) {
            // 获取文件
            File file = new File(path);
            Bundle bundle = new Bundle();
            // openFile reads the filePath and tempPath keys; tempPath points at the cache
            // directory from FileUtils.createCachePath.
            bundle.putString("filePath", file.getPath());
            // 建议使用应用程序自己配置的cache目录
            bundle.putString("tempPath", FileUtils.createCachePath(getContext()));
            // 增加视图
            if (mTbsReaderView == null)
                addView(context);
            // preOpen checks the type returned by FileUtils.getFileType; the file is opened only
            // when preOpen returns true, otherwise nothing is shown.
            boolean result = mTbsReaderView.preOpen(FileUtils.getFileType(file.getPath()), false);
            if (result)
            // 加载文件
            mTbsReaderView.openFile(bundle);
        } else {
            Log.e("TAG","文件路径无效！");
        }
    }

    /**
     * 停止显示
     */
    public void stop() {
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }
}
