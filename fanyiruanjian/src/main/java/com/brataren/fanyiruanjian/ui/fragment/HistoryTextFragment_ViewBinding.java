/*
 * Binds the fragment's textList field to the rv_text RecyclerView in the given root view, failing
 * if that view is missing or of another type, and clears the field on unbind.
 */
package com.brataren.fanyiruanjian.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;

public class HistoryTextFragment_ViewBinding implements Unbinder {
  private HistoryTextFragment target;

  public HistoryTextFragment_ViewBinding(HistoryTextFragment target, View source) {
    this.target = target;

    target.textList = Utils.findRequiredViewAsType(source, R.id.rv_text, "field 'textList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryTextFragment target = this.target;
    // Unbinding works only once; the first call nulls the target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textList = null;
  }
}
