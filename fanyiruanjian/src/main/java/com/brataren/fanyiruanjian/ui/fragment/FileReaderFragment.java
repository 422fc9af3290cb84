/*
 * Adds a full-size FileReaderView to the fl_container layout, shows the document whose path comes
 * in the "path" argument, and stops the reader when the module finishes. initView must run before
 * finishModule, because finishModule uses the view that initView creates.
 */
package com.brataren.fanyiruanjian.ui.fragment;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.core.base.BaseFragment;
import com.brataren.fanyiruanjian.utils.FileReaderView;

/**
 * 在 fl_container 中显示参数 "path" 指定的文档
 */
public class FileReaderFragment extends BaseFragment {

    @BindView(R.id.fl_container)
    RelativeLayout mLayout;

    private FileReaderView mReaderView;

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_file_reader;
    }

    @Override
    protected void initView() {
        mReaderView = new FileReaderView(getContext());
        mLayout.addView(mReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Without arguments the reader is added but shows nothing; arguments lacking a "path" key
        // pass null to show.
        if (getArguments() != null) {
            mReaderView.show(getArguments().getString("path"));
        }
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void finishModule() {
        mReaderView.stop();
    }
}
