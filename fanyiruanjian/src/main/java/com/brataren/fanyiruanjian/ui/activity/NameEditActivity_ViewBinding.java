/*
 * Binds the title, back, save and nickname views into the activity, and sends taps on the save
 * text and the clear button to onViewClicked through debouncing listeners. Both clickable views
 * are kept so that unbind can detach their listeners after it nulls the activity's fields and
 * drops its target.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;

public class NameEditActivity_ViewBinding implements Unbinder {
  private NameEditActivity target;

  private View tvRightView;

  private View nameClearView;

  public NameEditActivity_ViewBinding(NameEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NameEditActivity_ViewBinding(final NameEditActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    // The save text is both a field and a click source, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", EditText.class);
    // The clear button is only a click source; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.name_clear, "method 'onViewClicked'");
    nameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NameEditActivity target = this.target;
    // Unbinding twice throws, because the target is cleared on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.rlBack = null;
    target.tvRight = null;
    target.mNickName = null;

    // Detaching the listeners stops these views from keeping the activity reachable.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    nameClearView.setOnClickListener(null);
    nameClearView = null;
  }
}
