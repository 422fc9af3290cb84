/*
 * Assigns FileReaderActivity's annotated views, including the two frames and the switch, by
 * looking each id up in a root view. unbind sets every one back to null. A required lookup throws
 * if the id is absent or has the wrong type.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.widget.SwitchButtonView;

public class FileReaderActivity_ViewBinding implements Unbinder {
  private FileReaderActivity target;

  public FileReaderActivity_ViewBinding(FileReaderActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public FileReaderActivity_ViewBinding(FileReaderActivity target, View source) {
    this.target = target;

    target.mFrame =
        Utils.findRequiredViewAsType(source, R.id.fl_reader, "field 'mFrame'", FrameLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTitleRight'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rlRight, "field 'rlRight'", RelativeLayout.class);
    target.flContainer =
        Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.mChange =
        Utils.findRequiredViewAsType(source, R.id.change_file, "field 'mChange'", SwitchButtonView.class);
  }

  @Override
  public void unbind() {
    FileReaderActivity target = this.target;
    // Guards against a second unbind; target is nulled below, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrame = null;
    target.mTitle = null;
    target.rlBack = null;
    target.mTitleRight = null;
    target.rlRight = null;
    target.flContainer = null;
    target.mChange = null;
  }
}
