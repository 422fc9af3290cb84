/*
 * Binds DocumentActivity's view fields to views found in a layout and routes clicks on six of them
 * to the same onViewClicked method. The constructor looks up each view by id under source, casts
 * it to its field type and stores it on the target; each clicked view is also kept in this class
 * so unbind can remove its listener. unbind then clears the target's fields and listeners and may
 * be called only once.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;

public class DocumentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings cleared.
   */
  private DocumentActivity target;

  /**
   * The six View fields each hold one clicked view so its listener can be detached in unbind.
   */
  private View view7f08015b;

  private View view7f080329;

  private View view7f080367;

  private View view7f080369;

  private View view7f080086;

  private View view7f080171;

  /**
   * Searches from the window's decor view, covering the activity's whole content.
   */
  @UiThread
  public DocumentActivity_ViewBinding(DocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentActivity_ViewBinding(final DocumentActivity target, View source) {
    this.target = target;

    View view;
    // Back, the choose view, both language labels, the start button and the swap button all send
    // their clicks to onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    view7f08015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChoose, "field 'tvChoose' and method 'onViewClicked'");
    target.tvChoose = Utils.castView(view, R.id.tvChoose, "field 'tvChoose'", TextView.class);
    view7f080329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top layout, the document list and the text view are bound as fields without click
    // listeners.
    target.mTop = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_language_from, "field 'mLanguageForm' and method 'onViewClicked'");
    target.mLanguageForm = Utils.castView(view, R.id.tv_language_from, "field 'mLanguageForm'", TextView.class);
    view7f080367 = view;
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
    // The list is bound as a RecyclerView; its adapter and items are set up outside this class.
    target.documentList = Utils.findRequiredViewAsType(source, R.id.rv_document, "field 'documentList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_tran, "field 'startTran' and method 'onViewClicked'");
    target.startTran = Utils.castView(view, R.id.btn_start_tran, "field 'startTran'", Button.class);
    view7f080086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textShow = Utils.findRequiredViewAsType(source, R.id.show_text, "field 'textShow'", TextView.class);
    // The language swap view gets a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_language_change, "method 'onViewClicked'");
    view7f080171 = view;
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
    DocumentActivity target = this.target;
    // Calling unbind a second time throws, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvChoose = null;
    target.mTop = null;
    target.mLanguageForm = null;
    target.mLanguageTo = null;
    target.documentList = null;
    target.startTran = null;
    target.textShow = null;

    // Each stored view loses its listener before the reference is dropped, so no click can reach
    // the unbound activity.
    view7f08015b.setOnClickListener(null);
    view7f08015b = null;
    view7f080329.setOnClickListener(null);
    view7f080329 = null;
    view7f080367.setOnClickListener(null);
    view7f080367 = null;
    view7f080369.setOnClickListener(null);
    view7f080369 = null;
    view7f080086.setOnClickListener(null);
    view7f080086 = null;
    view7f080171.setOnClickListener(null);
    view7f080171 = null;
  }
}
