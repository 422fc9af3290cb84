/*
 * Attaches CancelActivity's seven views to its fields, looking each one up by id and checking its
 * type with Butterknife's helpers. None of them gets a click listener here, because the activity
 * sets its own. unbind clears every field, and calling it a second time throws.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;

public class CancelActivity_ViewBinding implements Unbinder {
  private CancelActivity target;

  public CancelActivity_ViewBinding(CancelActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CancelActivity_ViewBinding(CancelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.cancel_phone, "field 'mPhone'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.cancel_time, "field 'mTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel_but, "field 'mCancel'", TextView.class);
    target.mabey = Utils.findRequiredViewAsType(source, R.id.mabey, "field 'mabey'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelActivity target = this.target;
    // Clearing target before the fields makes a second unbind call fail instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mTime = null;
    target.mTitle = null;
    target.rlBack = null;
    target.tvRight = null;
    target.mCancel = null;
    target.mabey = null;
  }
}
