/*
 * Connects UserInfoActivity's annotated fields to the views with matching ids in its layout, and
 * sends clicks on the avatar, the nickname row and the cancel label to onViewClicked. The clicks
 * pass through debouncing listeners that ignore rapid repeated taps. The required lookups throw if
 * an id is missing or the view has a different type, so the layout and the fields must stay in
 * step. unbind undoes every field assignment and listener, and it can run only once.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View ivEditHeadView;

  private View tvCancelView;

  private View rlEditNameView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_head, "field 'ivEditHead' and method 'onViewClicked'");
    target.ivEditHead = Utils.castView(view, R.id.iv_edit_head, "field 'ivEditHead'", ImageView.class);
    // Kept here only so unbind can detach the listener later.
    ivEditHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvUPhone'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.tv_nname, "field 'nickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_name, "method 'onViewClicked'");
    // The nickname row has no field in the activity, so this reference is its only handle.
    rlEditNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.rlBack = null;
    target.ivEditHead = null;
    target.tvUPhone = null;
    target.nickName = null;
    target.tv_cancel = null;

    ivEditHeadView.setOnClickListener(null);
    ivEditHeadView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    rlEditNameView.setOnClickListener(null);
    rlEditNameView = null;
  }
}
