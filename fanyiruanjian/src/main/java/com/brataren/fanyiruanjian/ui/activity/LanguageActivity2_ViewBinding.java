/*
 * Finds the language list, search field, back container and title in the activity's layout and
 * stores each in the matching activity field, then clears them all again on unbind. The
 * one-argument constructor searches the window's decor view, so the layout must already be set
 * when it runs. Unbind may run only once.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;

public class LanguageActivity2_ViewBinding implements Unbinder {
  private LanguageActivity2 target;

  /**
   * Searching from the decor view reaches any view in the window's content.
   */
  public LanguageActivity2_ViewBinding(LanguageActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageActivity2_ViewBinding(LanguageActivity2 target, View source) {
    this.target = target;

    target.mLanguageList = Utils.findRequiredViewAsType(source, R.id.rv_language, "field 'mLanguageList'", RecyclerView.class);
    target.languageSearch = Utils.findRequiredViewAsType(source, R.id.et_language_search, "field 'languageSearch'", EditText.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LanguageActivity2 target = this.target;
    // A second unbind throws because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLanguageList = null;
    target.languageSearch = null;
    target.rlBack = null;
    target.mTitle = null;
  }
}
