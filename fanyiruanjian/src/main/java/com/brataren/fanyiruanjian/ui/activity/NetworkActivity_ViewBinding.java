/*
 * Binds NetworkActivity's title TextView, back RelativeLayout and WebView by id when constructed,
 * and clears those three fields on unbind. Each lookup is required, so a layout that lacks any of
 * the three ids makes construction fail.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;

public class NetworkActivity_ViewBinding implements Unbinder {
  private NetworkActivity target;

  public NetworkActivity_ViewBinding(NetworkActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NetworkActivity_ViewBinding(NetworkActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.load_network, "field 'mWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    NetworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the exception above instead of
    // repeating silently.
    this.target = null;

    target.mTitle = null;
    target.rlBack = null;
    target.mWeb = null;
  }
}
