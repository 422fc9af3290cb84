/*
 * Connects UserFragment's annotated fields and click handler to the views inside a given root
 * view, and undoes that in unbind. The constructor finds each required view by id, assigns it into
 * the fragment's fields, and wraps clicks on tvCardNum, rlVipLabel and rl_user_info in debouncing
 * listeners that all call onViewClicked. The three click views are kept so unbind can remove their
 * listeners later. unbind works once, after which target is null.
 */
package com.brataren.fanyiruanjian.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private UserFragment target;

  private View tvCardNumClickView;

  private View vipLabelClickView;

  private View userInfoClickView;

  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tvCardNum, "field 'tvCardNum' and method 'onViewClicked'");
    target.tvCardNum = Utils.castView(view, R.id.tvCardNum, "field 'tvCardNum'", TextView.class);
    tvCardNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.normalFunc = Utils.findRequiredViewAsType(source, R.id.rv_normal_func, "field 'normalFunc'", RecyclerView.class);
    target.haedView = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'haedView'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'nickName'", TextView.class);
    target.tvVipDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'tvVipDesc'", TextView.class);
    target.kuang = Utils.findRequiredViewAsType(source, R.id.img_user_vip, "field 'kuang'", ImageView.class);
    target.tvVipTag1 = Utils.findRequiredViewAsType(source, R.id.tvVipTag1, "field 'tvVipTag1'", TextView.class);
    target.tvVipTag2 = Utils.findRequiredViewAsType(source, R.id.tvVipTag2, "field 'tvVipTag2'", TextView.class);
    target.tvVipJoin = Utils.findRequiredViewAsType(source, R.id.tvVipJoin, "field 'tvVipJoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlVipLabel, "field 'rlVipLabel' and method 'onViewClicked'");
    target.rlVipLabel = Utils.castView(view, R.id.rlVipLabel, "field 'rlVipLabel'", RelativeLayout.class);
    vipLabelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_user_info has no field in the fragment and is bound for clicks only.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
    userInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardNum = null;
    target.normalFunc = null;
    target.haedView = null;
    target.nickName = null;
    target.tvVipDesc = null;
    target.kuang = null;
    target.tvVipTag1 = null;
    target.tvVipTag2 = null;
    target.tvVipJoin = null;
    target.rlVipLabel = null;

    // Removing the listeners and dropping the views stops them from calling back into the fragment
    // after unbind.
    tvCardNumClickView.setOnClickListener(null);
    tvCardNumClickView = null;
    vipLabelClickView.setOnClickListener(null);
    vipLabelClickView = null;
    userInfoClickView.setOnClickListener(null);
    userInfoClickView = null;
  }
}
