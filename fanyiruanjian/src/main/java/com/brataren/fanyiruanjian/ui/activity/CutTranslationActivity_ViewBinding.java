/*
 * Binds CutTranslationActivity's view fields to views found in a layout and routes their clicks to
 * onViewClicked. The constructor looks up each view by id under source, casts it and stores it on
 * the target; views that get a click listener are also held in this class's View fields so unbind
 * can detach them. unbind clears the target's view fields and every listener, and may run only
 * once.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.widget.CropImageView;

public class CutTranslationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private CutTranslationActivity target;

  /**
   * Each of the eight View fields holds one clicked view, kept only so unbind can remove its
   * listener.
   */
  private View view7f080367;

  private View view7f080369;

  private View view7f080171;

  private View view7f08015b;

  private View view7f080382;

  private View view7f080181;

  private View view7f080173;

  private View view7f080334;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public CutTranslationActivity_ViewBinding(CutTranslationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CutTranslationActivity_ViewBinding(final CutTranslationActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field, and the method when there is one, for the error
    // raised if the view is absent from the layout.
    target.mTop = Utils.findRequiredViewAsType(source, R.id.ll_language_layout, "field 'mTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_language_from, "field 'mLanguageForm' and method 'onViewClicked'");
    target.mLanguageForm = Utils.castView(view, R.id.tv_language_from, "field 'mLanguageForm'", TextView.class);
    view7f080367 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous one is still
    // pending, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_language_to, "field 'mLanguageTo' and method 'onViewClicked'");
    target.mLanguageTo = Utils.castView(view, R.id.tv_language_to, "field 'mLanguageTo'", TextView.class);
    view7f080369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_language_change, "field 'mChange' and method 'onViewClicked'");
    target.mChange = Utils.castView(view, R.id.iv_language_change, "field 'mChange'", ImageView.class);
    view7f080171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f08015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The crop view is bound as a field only and gets no click listener.
    target.mCropView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'mCropView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'onViewClicked'");
    target.tv_reset = Utils.castView(view, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    view7f080382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_spin, "field 'iv_spin' and method 'onViewClicked'");
    target.iv_spin = Utils.castView(view, R.id.iv_spin, "field 'iv_spin'", ImageView.class);
    view7f080181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three layouts are bound without listeners; the activity toggles their visibility after
    // a translation.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.llTranslation = Utils.findRequiredViewAsType(source, R.id.llTranslation, "field 'llTranslation'", LinearLayout.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    // The OCR and retry views get click listeners but no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_ocr, "method 'onViewClicked'");
    view7f080173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'onViewClicked'");
    view7f080334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CutTranslationActivity target = this.target;
    // A second call fails here, so unbind must be paired with one successful construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to the views after unbinding.
    target.mTop = null;
    target.mLanguageForm = null;
    target.mLanguageTo = null;
    target.mChange = null;
    target.iv_back = null;
    target.mCropView = null;
    target.tv_reset = null;
    target.iv_spin = null;
    target.rootLayout = null;
    target.llTranslation = null;
    target.rlRetry = null;

    // Listeners are removed so the views no longer call back into the activity once it is unbound.
    view7f080367.setOnClickListener(null);
    view7f080367 = null;
    view7f080369.setOnClickListener(null);
    view7f080369 = null;
    view7f080171.setOnClickListener(null);
    view7f080171 = null;
    view7f08015b.setOnClickListener(null);
    view7f08015b = null;
    view7f080382.setOnClickListener(null);
    view7f080382 = null;
    view7f080181.setOnClickListener(null);
    view7f080181 = null;
    view7f080173.setOnClickListener(null);
    view7f080173 = null;
    view7f080334.setOnClickListener(null);
    view7f080334 = null;
  }
}
