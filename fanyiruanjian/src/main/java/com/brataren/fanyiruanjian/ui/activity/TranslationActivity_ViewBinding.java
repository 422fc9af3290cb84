/*
 * Connects TranslationActivity to its layout. The constructor finds 18 views by id under the given
 * root, the decor view by default, and writes them into the activity's fields. It attaches
 * debouncing listeners to seven views (back, history, both language labels, swap, sound and copy),
 * and each forwards to onViewClicked. Those seven views are kept here so that unbind, which can
 * run only once, can detach the listeners and clear every field.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;

public class TranslationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value means the bindings are already cleared.
   */
  private TranslationActivity target;

  /**
   * These are the seven click targets kept for listener removal. iv_copy is one of them even
   * though it has no field in the activity.
   */
  private View mBackView;
  private View mHistoryView;
  private View mLanguageFormView;
  private View mLanguageToView;
  private View mChangeView;
  private View mSoundView;
  private View mCopyView;

  public TranslationActivity_ViewBinding(TranslationActivity target) {
    // Searches the whole window's decor view, so every content id is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public TranslationActivity_ViewBinding(final TranslationActivity target, View source) {
    this.target = target;

    View view;
    // Back and history are both fields and click targets: each is found once, cast into its field,
    // and kept raw for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    // The debouncing listener ignores repeat clicks until its posted reset runs, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history, "field 'mHistory' and method 'onViewClicked'");
    target.mHistory = Utils.castView(view, R.id.iv_history, "field 'mHistory'", ImageView.class);
    mHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound without listeners. Each lookup fails if its id is missing or the view
    // in the layout is of another type.
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.et_tran, "field 'mEdit'", EditText.class);
    target.mYuyin = Utils.findRequiredViewAsType(source, R.id.iv_yuyin, "field 'mYuyin'", ImageView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mTop = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTop'", RelativeLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
    // The from-language label is bound into the field named mLanguageForm and also forwards its
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_language_from, "field 'mLanguageForm' and method 'onViewClicked'");
    target.mLanguageForm = Utils.castView(view, R.id.tv_language_from, "field 'mLanguageForm'", TextView.class);
    mLanguageFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_language_to, "field 'mLanguageTo' and method 'onViewClicked'");
    target.mLanguageTo = Utils.castView(view, R.id.tv_language_to, "field 'mLanguageTo'", TextView.class);
    mLanguageToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The iv_language_change view is bound as an ImageView into mChange and sends its clicks
    // through the same onViewClicked switch.
    view = Utils.findRequiredView(source, R.id.iv_language_change, "field 'mChange' and method 'onViewClicked'");
    target.mChange = Utils.castView(view, R.id.iv_language_change, "field 'mChange'", ImageView.class);
    mChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This type must match the androidx ConstraintLayout used in the layout, or the cast fails.
    target.mEditLayout = Utils.findRequiredViewAsType(source, R.id.ll_edit_layout, "field 'mEditLayout'", ConstraintLayout.class);
    // Uses findRequiredView without a type, so viewDivider accepts any kind of View.
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.mTextForm = Utils.findRequiredViewAsType(source, R.id.tv_tran_form, "field 'mTextForm'", TextView.class);
    target.mTextTo = Utils.findRequiredViewAsType(source, R.id.tv_tran_to, "field 'mTextTo'", TextView.class);
    // dict1 to dict3 are all bound as LinearLayouts, so the layout must give each id that type.
    target.dict1 = Utils.findRequiredViewAsType(source, R.id.ll_dict1, "field 'dict1'", LinearLayout.class);
    target.dict2 = Utils.findRequiredViewAsType(source, R.id.ll_dict2, "field 'dict2'", LinearLayout.class);
    target.dict3 = Utils.findRequiredViewAsType(source, R.id.ll_dict3, "field 'dict3'", LinearLayout.class);
    // iv_sound is bound both as the sound field and as a click target.
    view = Utils.findRequiredView(source, R.id.iv_sound, "field 'sound' and method 'onViewClicked'");
    target.sound = Utils.castView(view, R.id.iv_sound, "field 'sound'", ImageView.class);
    mSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_copy is wired only for clicks, so TranslationActivity needs no field for it.
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
    mCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TranslationActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 18 bound fields so the activity stops pointing at its views.
    target.mBack = null;
    target.mHistory = null;
    target.mEdit = null;
    target.mYuyin = null;
    target.mContentLayout = null;
    target.mTop = null;
    target.mRootLayout = null;
    target.mLanguageForm = null;
    target.mLanguageTo = null;
    target.mChange = null;
    target.mEditLayout = null;
    target.viewDivider = null;
    target.mTextForm = null;
    target.mTextTo = null;
    target.dict1 = null;
    target.dict2 = null;
    target.dict3 = null;
    target.sound = null;

    // Detaches each listener, because each anonymous listener holds the activity through target.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mHistoryView.setOnClickListener(null);
    mHistoryView = null;
    mLanguageFormView.setOnClickListener(null);
    mLanguageFormView = null;
    mLanguageToView.setOnClickListener(null);
    mLanguageToView = null;
    mChangeView.setOnClickListener(null);
    mChangeView = null;
    mSoundView.setOnClickListener(null);
    mSoundView = null;
    mCopyView.setOnClickListener(null);
    mCopyView = null;
  }
}
