/*
 * Membership purchase screen with two tabs that page between VipFragment1 and VipFragment2.
 * doProduct fetches products through PayManager and splits them by type into a membership list and
 * a card list. It then passes both lists to the one PriceListener registered through setListener.
 * The launch flag picks which tab is shown first.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import com.brataren.fanyiruanjian.pay.entity.ProductBean;
import com.brataren.fanyiruanjian.pay.listener.ChannelListener;
import com.brataren.fanyiruanjian.pay.manager.PayManager;
import com.brataren.fanyiruanjian.ui.fragment.VipFragment1;
import com.brataren.fanyiruanjian.ui.fragment.VipFragment2;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends BaseActivity {

  @BindView(R.id.rlBack)
  RelativeLayout rlBack;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.tl_vip)
  TabLayout mTlVip;
  @BindView(R.id.vp_vip)
  ViewPager mVpVip;
  /**
   * Cleared and refilled on each successful fetch, so listeners always get the same list
   * instances.
   */
  private List<ProductBean.Result> vipList = new ArrayList<>();
  private List<ProductBean.Result> cardList = new ArrayList<>();
  /**
   * Created once per activity and returned by position from the adapter; the tab titles set in
   * initData assume exactly two entries.
   */
  private Fragment[] fragments = {new VipFragment1(), new VipFragment2()};
  private PriceListener listener;

  /**
   * sign true opens the membership tab, false opens the card tab.
   */
  public static void launch(Context context, boolean sign) {
    Intent intent = new Intent(context, VipActivity.class);
    intent.putExtra("flag", sign);
    context.startActivity(intent);
  }

  @Override
  protected void initView() {
    tvTitle.setText("开通会员");
    mTlVip.addTab(mTlVip.newTab());
    mTlVip.addTab(mTlVip.newTab());
    doProduct();
  }


  public void doProduct() {
    PayManager.getInstance(this).getPayChannel(new ChannelListener() {
      @Override
      public void onSuccess(String vipInfo, int vipStatus, List<ProductBean.Result> res) {
        vipList.clear();
        cardList.clear();
        List<ProductBean.Result> result = res;
        for (ProductBean.Result re : result) {
          // Types WEEK, MONTH and FOREVER go to vipList; every other type, including null, goes to
          // cardList.
          if (TextUtils.equals(re.getType(), "WEEK") || TextUtils.equals(re.getType(), "MONTH") || TextUtils.equals(re.getType(), "FOREVER")) {
            vipList.add(re);
          } else {
            cardList.add(re);
          }
        }
        // listener is used without a null check, so setListener must be called before the channel
        // result arrives; cards are delivered before memberships, both with the same info and
        // status.
        listener.onCard(vipInfo, vipStatus, cardList);
        listener.onVip(vipInfo, vipStatus, vipList);
      }

      @Override
      public void onError(String msg) {
        // On error the lists keep their previous contents and listeners are not called.
        Log.e(TAG, "onError: --->" + msg);

      }
    });
  }


  @Override
  protected void initToolbar() {
    statusBar(true);
    rlBack.setOnClickListener(view -> finish());
  }

  @Override
  protected void finishModule() {

  }

  @Override
  protected int bindLayoutId() {
    return R.layout.activity_vip;
  }

  @Override
  protected void initData() {
    // With this behavior only the visible fragment is moved to the resumed state.
    mVpVip.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
      @Override
      public Fragment getItem(int position) {
        return fragments[position];
      }

      @Override
      public int getCount() {
        return fragments.length;
      }
    });
    mTlVip.setupWithViewPager(mVpVip);
    // Titles are set after setupWithViewPager because it rebuilds the tabs from the adapter, which
    // supplies no page titles.
    mTlVip.getTabAt(0).setText("vip会员");
    mTlVip.getTabAt(1).setText("翻译卡");
    Intent intent = getIntent();
    if (intent != null) {
      // A missing extra defaults to true, which selects the membership tab.
      boolean showVip = intent.getBooleanExtra("flag", true);
      mTlVip.getTabAt(showVip ? 0 : 1).select();
    }
  }

  private void animate(View view, float draggable) {
    view.animate().scaleX(draggable).scaleY(draggable).setDuration(200).start();
  }


  public void setListener(PriceListener priceListener) {
    this.listener = priceListener;
  }

  /**
   * Callback through which the pages receive their product lists along with the message and status
   * code from the payment channel.
   */
  public interface PriceListener {
    void onVip(String msg, int code, List<ProductBean.Result> vipList);

    void onCard(String msg, int code, List<ProductBean.Result> cardList);

  }

}
