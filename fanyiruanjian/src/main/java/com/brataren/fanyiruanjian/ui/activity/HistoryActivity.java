/*
 * Shows text and document history in two ViewPager tabs with an edit mode toggled from the title
 * bar's right text. The mode flag and the delete-selected and delete-all buttons are passed to one
 * HistoryListener registered through setListener(HistoryListener). Turning to another page resets
 * the mode to not editing and hides the edit bar without calling onEditChange.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.ui.fragment.HistoryDocuFragment;
import com.brataren.fanyiruanjian.ui.fragment.HistoryTextFragment;

/*历史记录*/
public class HistoryActivity extends BaseActivity {
  @BindView(R.id.tvTitle) TextView mTitle;
  @BindView(R.id.rlBack) RelativeLayout rlBack;
  @BindView(R.id.tl_history) TabLayout mTablayout;
  @BindView(R.id.vp_history) ViewPager mViewPager;
  @BindView(R.id.tvRight) TextView mRightTitle;
  @BindView(R.id.rl_edit_layout) RelativeLayout editLayout;
  @BindView(R.id.tv_delete_set) TextView deleteSet;
  @BindView(R.id.tv_delete_all) TextView deleteAll;
  /**
   * Created once with the activity and handed out by getItem; index 0 holds the text history and
   * index 1 the document history, matching the tab titles.
   */
  private Fragment[] fragments = {new HistoryTextFragment(), new HistoryDocuFragment()};
  private boolean isEdit;
  /**
   * Must be set before the edit or delete controls are tapped, since their handlers call it
   * directly.
   */
  private HistoryListener listener;

  public interface HistoryListener {
    void onEditChange(boolean isEdit);

    void onDeleteSet();

    void onDeleteAll();
  }

  /*绑定Activity对应的布局文件*/
  @Override protected int bindLayoutId() {
    return R.layout.activity_history;
  }

  /*创建成功后的View*/
  @Override protected void initView() {
    // 添加TabLayout标题
    mTablayout.addTab(mTablayout.newTab());
    // setupWithViewPager later rebuilds the tabs from the adapter.
    mTablayout.addTab(mTablayout.newTab());
  }

  /*创建成功后初始化Toolbar*/
  @Override protected void initToolbar() {
    statusBar(true);
    rlBack.setOnClickListener(view -> finish());
    mTitle.setText("历史记录");
    mRightTitle.setText("编辑");
  }

  /**
   * 初始化数据
   */
  @Override protected void initData() {
    FragmentPagerAdapter fragmentPagerAdapter =
        new FragmentPagerAdapter(getSupportFragmentManager(),
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
          @Override public Fragment getItem(int position) {
            return fragments[position];
          }

          @Override public int getCount() {
            return fragments.length;
          }
        };
    mViewPager.setAdapter(fragmentPagerAdapter);
    mTablayout.setupWithViewPager(mViewPager);
    // Titles are set after setupWithViewPager, since that call replaces the tabs.
    mTablayout.getTabAt(0).setText("文字记录");
    mTablayout.getTabAt(1).setText("文档记录");
    setListener();
  }

  private void setListener() {
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int i, float v, int i1) {}

      // Leaves edit mode on any page change, so the next tap on the right text enters edit mode
      // again.
      @Override public void onPageSelected(int i) {
        mRightTitle.setText("编辑");
        editLayout.setVisibility(View.INVISIBLE);
        isEdit = false;
      }

      @Override public void onPageScrollStateChanged(int i) {}
    });
    mRightTitle.setOnClickListener(v -> {
      // Flips the mode, then updates the label and edit bar to match before notifying the
      // listener.
      isEdit = !isEdit;
      mRightTitle.setText(isEdit ? "完成" : "编辑");
      editLayout.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
      listener.onEditChange(isEdit);
    });
    deleteSet.setOnClickListener(v -> {
      listener.onDeleteSet();
    });
    deleteAll.setOnClickListener(v -> {
      listener.onDeleteAll();
    });
  }

  /**
   * 销毁Activity
   */
  @Override protected void finishModule() {
  }

  /**
   * Distinct from the no-argument setListener above, which wires this screen's own click handlers.
   */
  public void setListener(HistoryListener listener) {
    this.listener = listener;
  }
}
