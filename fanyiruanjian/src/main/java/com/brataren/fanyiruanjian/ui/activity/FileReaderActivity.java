/*
 * Shows a document inside a TbsReaderView and switches between two file paths given at launch.
 * Path1 is shown by default and path2 when the switch status is 1. Every switch, and every restart
 * after onStop, stops the current reader and builds a new one for the selected path. A file type
 * the reader cannot pre-open gets an empty-result layout instead. The share button always shares
 * path1.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.entity.bean.common.EventMessageInfo;
import com.brataren.fanyiruanjian.utils.FileUtils;
import com.brataren.fanyiruanjian.utils.ShareUtil;
import com.brataren.fanyiruanjian.widget.SwitchButtonView;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class FileReaderActivity extends BaseActivity {
  @BindView(R.id.fl_reader) FrameLayout mFrame;
  @BindView(R.id.tvTitle) TextView mTitle;
  @BindView(R.id.rlBack) RelativeLayout rlBack;
  @BindView(R.id.tvRight) TextView mTitleRight;
  @BindView(R.id.rlRight) RelativeLayout rlRight;
  @BindView(R.id.flContainer) FrameLayout flContainer;
  @BindView(R.id.change_file) SwitchButtonView mChange;
  private TbsReaderView mTbsReaderView;
  private File mFile;
  /**
   * Filled from the "path1" and "path2" intent extras in initView.
   */
  private String path1, path2;

  public void init() {
  }

  /*启动当前Activity的方法*/
  public static void launch(Context context, String path1, String path2) {
    Intent intent = new Intent(context, FileReaderActivity.class);
    intent.putExtra("path1", path1);
    intent.putExtra("path2", path2);
    context.startActivity(intent);
    // Posted on the default EventBus right after the start request, every time the reader is
    // launched.
    EventBus.getDefault().post(new EventMessageInfo("updateDocuList"));
  }

  /*绑定Activity对应的布局文件*/
  @Override protected int bindLayoutId() {
    return R.layout.activity_file_reader;
  }

  /*创建成功后的View*/
  @Override protected void initView() {
    path1 = getIntent().getStringExtra("path1");
    path2 = getIntent().getStringExtra("path2");
    addTbsReaderView(path1);
    // 点击查看原文与译文切换
    mChange.setOnStatusChangedListener(status -> {
      if (mTbsReaderView != null) {
        // Stops the reader that is showing before addTbsReaderView replaces it.
        mTbsReaderView.onStop();
      }
      // Status 1 selects path2; any other value selects path1.
      if (status != 1) {
        addTbsReaderView(path1);
      } else {
        addTbsReaderView(path2);
      }
    });
  }

  private void addTbsReaderView(String path) {
    // Each call builds a new reader view and puts it in mFrame in place of the earlier one.
    mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
      //功能按钮的回调
      @Override public void onCallBackAction(Integer integer, Object o, Object o2) {

      }
    });
    mFile = new File(path);
    mFrame.removeAllViews();
    mFrame.addView(mTbsReaderView);
    String fileType = FileUtils.getFileType(mFile.getPath());
    // A false result means the reader cannot handle this file type, so openFile is skipped.
    boolean open = mTbsReaderView.preOpen(fileType, false);
    if (!open) {// 若不支持打开的文档类型
      // The empty layout goes into flContainer, not mFrame, so the reader view just added stays in
      // mFrame.
      flContainer.removeAllViews();
      View emptyView =
          LayoutInflater.from(this).inflate(R.layout.layout_list_empty_doc_result, null);
      flContainer.addView(emptyView);
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("filePath", mFile.getPath());
      // Gives the reader a cache directory from FileUtils to use as its temp path.
      bundle.putString("tempPath", FileUtils.createCachePath(this));
      mTbsReaderView.openFile(bundle);
    }
  }

  @Override protected void onRestart() {
    super.onRestart();
    // onStop stopped the reader, so coming back rebuilds it for whichever side the switch shows.
    if (mChange.getmStatus() != 1) {
      addTbsReaderView(path1);
    } else {
      addTbsReaderView(path2);
    }
  }

  /**
   * 销毁Activity
   */
  @Override protected void finishModule() {
  }

  /*创建成功后初始化Toolbar*/
  @Override protected void initToolbar() {
    statusBar(true);
    rlBack.setOnClickListener(view -> finish());
    mTitle.setText("翻译结果");
    mTitleRight.setText("分享");
    rlRight.setOnClickListener(v -> {
      // Shares path1 whichever side is currently displayed.
      ShareUtil.shareDoc(FileReaderActivity.this, path1);
    });
  }

  /**
   * 初始化数据
   */
  @Override protected void initData() {
    init();
  }

  @Override protected void onStop() {
    if (mTbsReaderView != null) {
      // Each reader is stopped on onStop and rebuilt on onRestart.
      mTbsReaderView.onStop();
      Log.e(TAG, "onDestroy: stop");
    }
    super.onStop();
  }
}
