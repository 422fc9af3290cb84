/*
 * Binds VipFragment1's views: the constructor looks up llContainer and the pay button by id,
 * failing with an exception if either is missing or of the wrong type, and routes the button's
 * clicks through a debouncing listener to onViewClicked. unbind reverses this by nulling the
 * fields and detaching the listener, and throws if called a second time.
 */
package com.brataren.fanyiruanjian.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;

public class VipFragment1_ViewBinding implements Unbinder {
  private VipFragment1 target;

  /**
   * Keeps the pay button view so unbind can detach its click listener after the fragment's fields
   * are nulled.
   */
  private View view2131230853;

  public VipFragment1_ViewBinding(final VipFragment1 target, View source) {
    this.target = target;

    View view;
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_start_pay, "field 'btnStartPay' and method 'onViewClicked'");
    target.btnStartPay = Utils.castView(view, R.id.btn_start_pay, "field 'btnStartPay'", Button.class);
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.btnStartPay = null;

    view2131230853.setOnClickListener(null);
    view2131230853 = null;
  }
}
