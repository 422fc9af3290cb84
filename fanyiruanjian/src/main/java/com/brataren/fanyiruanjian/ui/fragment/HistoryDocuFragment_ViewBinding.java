/*
 * Binds the fragment's docuList field to the rv_document RecyclerView in the given root view,
 * failing if that view is absent or of another type, and clears the field on unbind.
 */
package com.brataren.fanyiruanjian.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;

public class HistoryDocuFragment_ViewBinding implements Unbinder {
  private HistoryDocuFragment target;

  public HistoryDocuFragment_ViewBinding(HistoryDocuFragment target, View source) {
    this.target = target;

    target.docuList = Utils.findRequiredViewAsType(source, R.id.rv_document, "field 'docuList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryDocuFragment target = this.target;
    // Unbinding works only once; after the first call the target is null and a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.docuList = null;
  }
}
