/*
 * Shows a fixed list of five feedback categories. Tapping any row opens FeedbackActivity, and the
 * chosen category is not passed along. The adapter reads straight from a local array captured in
 * initData.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.core.base.BaseActivity;

/**
 * 用于帮助
 */
public class HelpActivity extends BaseActivity {

  @BindView(R.id.tvTitle) TextView mTitle;
  @BindView(R.id.rlBack) RelativeLayout rlBack;
  @BindView(R.id.help_list) ListView helpList;

  /*绑定Activity对应的布局文件*/
  @Override protected int bindLayoutId() {
    return R.layout.activity_help;
  }

  /*创建成功后的View*/
  @Override protected void initView() {
    statusBar(true);
    rlBack.setOnClickListener(view -> finish());
    mTitle.setText("帮助与反馈");
  }

  /*创建成功后初始化Toolbar*/
  @Override protected void initToolbar() {

  }

  /**
   * 初始化数据
   */
  @Override protected void initData() {
    statusBar(true);
    // The array length sets getCount, and a row's position indexes it.
    String[] categories = new String[]{"界面问题", "功能问题", "内容问题", "其他问题", "产品建议"};
    helpList.setAdapter(new BaseAdapter() {
      @Override public int getCount() {
        return categories.length;
      }

      @Override public Object getItem(int i) {
        return categories[i];
      }

      @Override public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
      }

      @Override public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call and ignores the recycled view passed in.
        view = View.inflate(HelpActivity.this, R.layout.layout_item_help, null);
        TextView text = view.findViewById(R.id.help_text);
        text.setText(categories[i]);
        return view;
      }
    });
    helpList.setOnItemClickListener((adapterView, view, i, l) -> {
      // Every row opens the same form; the position and id are not used.
      FeedbackActivity.launch(HelpActivity.this);
    });
  }

  /**
   * 销毁Activity
   */
  @Override protected void finishModule() {
  }
}
