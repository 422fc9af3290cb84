/*
 * Attaches the camera screen's views to the fields of a CameraActivity and routes clicks to it,
 * using Butterknife's helpers. The constructor looks up each view by id under a source view,
 * type-checks it, and stores it in the activity. Seven views also get a click listener, and every
 * one of them calls the activity's single onViewClicked, which has to tell them apart by the
 * clicked view's id. unbind undoes all of this, and a second unbind call throws.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.widget.CropImageView;
import com.brataren.fanyiruanjian.widget.TransparentView;
import com.otaliastudios.cameraview.CameraView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value means the bindings have already been
   * cleared.
   */
  private CameraActivity target;

  /**
   * Each view that has a click listener is kept here so that unbind can detach the listener later.
   * The back and close views have no activity field, so these references are the only way to reach
   * them.
   */
  private View flashView;

  private View languageFromView;

  private View languageToView;

  private View changeView;

  private View takePhotoView;

  private View backView;

  private View closeView;

  public CameraActivity_ViewBinding(CameraActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'mCameraView'", CameraView.class);
    target.mTop = Utils.findRequiredViewAsType(source, R.id.ll_language_layout, "field 'mTop'", LinearLayout.class);
    // A view that is both a field and a click target is found once as a plain View, then castView
    // checks its type. The description string names both the field and the method, so a missing id
    // or a wrong type produces an error that points at both.
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'mFlash' and method 'onViewClicked'");
    target.mFlash = Utils.castView(view, R.id.iv_flash, "field 'mFlash'", ImageView.class);
    flashView = view;
    // Butterknife's debouncing listener drops a rapid repeat click, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_language_from, "field 'mLanguageForm' and method 'onViewClicked'");
    target.mLanguageForm = Utils.castView(view, R.id.tv_language_from, "field 'mLanguageForm'", TextView.class);
    languageFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_language_to, "field 'mLanguageTo' and method 'onViewClicked'");
    target.mLanguageTo = Utils.castView(view, R.id.tv_language_to, "field 'mLanguageTo'", TextView.class);
    languageToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_language_change, "field 'mChange' and method 'onViewClicked'");
    target.mChange = Utils.castView(view, R.id.iv_language_change, "field 'mChange'", ImageView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and type-checked in one step.
    target.mCropView = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'mCropView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_take, "field 'mTakePhoto' and method 'onViewClicked'");
    target.mTakePhoto = Utils.castView(view, R.id.iv_take, "field 'mTakePhoto'", ImageView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.tranView = Utils.findRequiredViewAsType(source, R.id.tran_view, "field 'tranView'", TransparentView.class);
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhoto'", ImageView.class);
    target.corpShow = Utils.findRequiredViewAsType(source, R.id.corp_show, "field 'corpShow'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.llLanguage = Utils.findRequiredViewAsType(source, R.id.llLanguage, "field 'llLanguage'", LinearLayout.class);
    target.tvParallel = Utils.findRequiredViewAsType(source, R.id.tvParallel, "field 'tvParallel'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'mImage'", ImageView.class);
    // Back and close only get a listener and are not stored in the activity, so the description
    // mentions only the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // Checking and clearing target first makes any later unbind fail fast instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;
    target.mTop = null;
    target.mFlash = null;
    target.mLanguageForm = null;
    target.mLanguageTo = null;
    target.mChange = null;
    target.mCropView = null;
    target.mTakePhoto = null;
    target.rootLayout = null;
    target.tranView = null;
    target.mPhoto = null;
    target.corpShow = null;
    target.magicIndicator = null;
    target.llLanguage = null;
    target.tvParallel = null;
    target.mImage = null;

    // Removing the listeners means these views no longer hold the anonymous listeners, which
    // capture the activity.
    flashView.setOnClickListener(null);
    flashView = null;
    languageFromView.setOnClickListener(null);
    languageFromView = null;
    languageToView.setOnClickListener(null);
    languageToView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
