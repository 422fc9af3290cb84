/*
 * Attaches CutActivity's views to its fields and routes clicks from four views to its single
 * onViewClicked, which picks the action from the clicked view's id. The constructor uses
 * Butterknife's helpers, which throw with the field's name if an id is missing or a view has the
 * wrong type. unbind clears the fields and removes every listener, and a second call throws.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.widget.CropImageView;

public class CutActivity_ViewBinding implements Unbinder {
  private CutActivity target;

  /**
   * These references let unbind remove the listeners later. The OCR view has no activity field, so
   * ocrView is the only handle to it.
   */
  private View backView;

  private View resetView;

  private View spinView;

  private View ocrView;

  public CutActivity_ViewBinding(CutActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CutActivity_ViewBinding(final CutActivity target, View source) {
    this.target = target;

    View view;
    target.mTop = Utils.findRequiredViewAsType(source, R.id.ll_language_layout, "field 'mTop'", LinearLayout.class);
    // The view is found once, used as the field after a type check, and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // The debouncing listener drops a rapid repeat click, so for example a double tap on OCR
    // starts only one recognition request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCrop = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'mCrop'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'onViewClicked'");
    target.tv_reset = Utils.castView(view, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_spin, "field 'iv_spin' and method 'onViewClicked'");
    target.iv_spin = Utils.castView(view, R.id.iv_spin, "field 'iv_spin'", ImageView.class);
    spinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The OCR button only gets a listener and is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.iv_ocr, "method 'onViewClicked'");
    ocrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CutActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTop = null;
    target.iv_back = null;
    target.mCrop = null;
    target.tv_reset = null;
    target.iv_spin = null;

    // Detaching the listeners stops these views from holding listeners that capture the activity.
    backView.setOnClickListener(null);
    backView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    spinView.setOnClickListener(null);
    spinView = null;
    ocrView.setOnClickListener(null);
    ocrView = null;
  }
}
