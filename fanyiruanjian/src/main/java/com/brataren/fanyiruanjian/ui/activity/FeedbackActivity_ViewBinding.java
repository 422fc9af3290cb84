/*
 * Connects FeedbackActivity's annotated view fields to the views in its layout. It looks each one
 * up by id in a root view and assigns it to the activity. unbind nulls them all again.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.helpContent = Utils.findRequiredViewAsType(source, R.id.help_content, "field 'helpContent'", EditText.class);
    target.tvFeedbackNum = Utils.findRequiredViewAsType(source, R.id.tvFeedbackNum, "field 'tvFeedbackNum'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    target.helpCommit = Utils.findRequiredViewAsType(source, R.id.help_commit, "field 'helpCommit'", TextView.class);
    target.tvSaveQrcode = Utils.findRequiredViewAsType(source, R.id.tvSaveQrcode, "field 'tvSaveQrcode'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.rlBack = null;
    target.helpContent = null;
    target.tvFeedbackNum = null;
    target.etContact = null;
    target.helpCommit = null;
    target.tvSaveQrcode = null;
  }
}
