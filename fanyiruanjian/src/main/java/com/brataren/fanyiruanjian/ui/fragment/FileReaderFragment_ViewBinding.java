/*
 * Wires the fragment's mLayout field to the fl_container RelativeLayout found in the given root
 * view and drops that reference again on unbind, so the fragment keeps no view after teardown.
 */
package com.brataren.fanyiruanjian.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;

public class FileReaderFragment_ViewBinding implements Unbinder {
  private FileReaderFragment target;

  public FileReaderFragment_ViewBinding(FileReaderFragment target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FileReaderFragment target = this.target;
    // Unbinding works only once, because the first call nulls the target and a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
  }
}
