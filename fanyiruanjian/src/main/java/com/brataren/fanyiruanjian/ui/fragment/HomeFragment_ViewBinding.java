/*
 * Connects HomeFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view, fills the fragment's five view fields, and routes
 * clicks on eight views to onViewClicked through debouncing listeners. The clicked views are kept
 * in fields so that unbind can clear their listeners and null both the fragment's fields and its
 * own references.
 */
package com.brataren.fanyiruanjian.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds it null and throws.
   */
  private HomeFragment target;

  /**
   * This and the seven fields below hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view7f080367;

  private View view7f080369;

  private View view7f080171;

  private View view7f08039c;

  private View view7f080187;

  private View view7f08026c;

  private View view7f08026a;

  private View view7f080266;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.tv_language_from, "field 'mLanguageForm' and method 'onViewClicked'");
    target.mLanguageForm = Utils.castView(view, R.id.tv_language_from, "field 'mLanguageForm'", TextView.class);
    view7f080367 = view;
    // The debouncing listener drops a click that arrives while another is still being handled, so
    // a double tap does not call onViewClicked twice.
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
    // These three views are assigned to fields but get no click listener.
    target.historyList = Utils.findRequiredViewAsType(source, R.id.rv_home_history, "field 'historyList'", RecyclerView.class);
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.languageLayout = Utils.findRequiredViewAsType(source, R.id.language_layout, "field 'languageLayout'", RelativeLayout.class);
    // From here on, views are looked up only to attach the click handler, and no fragment field is
    // set for them.
    view = Utils.findRequiredView(source, R.id.iv_language_change, "method 'onViewClicked'");
    view7f080171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wenzi, "method 'onViewClicked'");
    view7f08039c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yuyin, "method 'onViewClicked'");
    view7f080187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_word_tran, "method 'onViewClicked'");
    view7f08026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_ocr, "method 'onViewClicked'");
    view7f08026a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_docu_tran, "method 'onViewClicked'");
    view7f080266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The reference is copied and cleared before the fields are touched, so a repeated unbind
    // fails fast instead of running twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLanguageForm = null;
    target.mLanguageTo = null;
    target.historyList = null;
    target.lineView = null;
    target.languageLayout = null;

    // Clearing each listener drops the view's link to the fragment, so the views no longer hold it
    // once unbound.
    view7f080367.setOnClickListener(null);
    view7f080367 = null;
    view7f080369.setOnClickListener(null);
    view7f080369 = null;
    view7f080171.setOnClickListener(null);
    view7f080171 = null;
    view7f08039c.setOnClickListener(null);
    view7f08039c = null;
    view7f080187.setOnClickListener(null);
    view7f080187 = null;
    view7f08026c.setOnClickListener(null);
    view7f08026c = null;
    view7f08026a.setOnClickListener(null);
    view7f08026a = null;
    view7f080266.setOnClickListener(null);
    view7f080266 = null;
  }
}
