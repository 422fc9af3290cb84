/*
 * Assigns VipActivity's title, back button, tab layout and pager fields from views found by id.
 * Each lookup throws if the id is missing or has another type. unbind sets all four fields to null
 * and throws if called a second time.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brataren.fanyiruanjian.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  public VipActivity_ViewBinding(VipActivity target) {
    // Searches the window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(VipActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.mTlVip = Utils.findRequiredViewAsType(source, R.id.tl_vip, "field 'mTlVip'", TabLayout.class);
    target.mVpVip = Utils.findRequiredViewAsType(source, R.id.vp_vip, "field 'mVpVip'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlBack = null;
    target.mTlVip = null;
    target.mVpVip = null;
  }
}
