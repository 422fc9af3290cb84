/*
 * Connects SettingActivity to its layout. The constructor finds each view by id under the given
 * root (the window's decor view by default) and writes it into the activity's fields. For the
 * seven clickable rows it also attaches a debouncing listener that forwards to onViewClicked.
 * Those seven views are kept here so that unbind, which may run only once, can remove the
 * listeners and null every field.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value means the bindings have already been cleared.
   */
  private SettingActivity target;

  /**
   * Keeps the raw clickable views apart from the activity's fields, because unbind nulls those
   * fields but still has to detach these listeners.
   */
  private View mProxyView;
  private View mPrivateView;
  private View mWelcomeView;
  private View mClearCacheView;
  private View mLogoutView;
  private View mInfoView;
  private View mLaunchSettingView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the whole window's decor view as the search root, so any id in the activity's content
    // is found.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view is not a TextView. The quoted text names the field in
    // the error.
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'mVersionName'", TextView.class);
    // Views that are both a field and a click target are found once, cast into the field, and kept
    // raw for the listener.
    view = Utils.findRequiredView(source, R.id.ll_proxy, "field 'mProxy' and method 'onViewClicked'");
    target.mProxy = Utils.castView(view, R.id.ll_proxy, "field 'mProxy'", LinearLayout.class);
    mProxyView = view;
    // A debouncing listener ignores further clicks until its posted reset runs, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private, "field 'mPrivate' and method 'onViewClicked'");
    target.mPrivate = Utils.castView(view, R.id.ll_private, "field 'mPrivate'", LinearLayout.class);
    mPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_welcome, "field 'mWelcome' and method 'onViewClicked'");
    target.mWelcome = Utils.castView(view, R.id.ll_welcome, "field 'mWelcome'", LinearLayout.class);
    mWelcomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups like this one attach no listener, so a click on tv_cache, tvTitle or rlBack
    // never reaches onViewClicked.
    target.mCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'mClearCache' and method 'onViewClicked'");
    target.mClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'mClearCache'", LinearLayout.class);
    mClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mLogout' and method 'onViewClicked'");
    target.mLogout = Utils.castView(view, R.id.tv_logout, "field 'mLogout'", TextView.class);
    mLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'mInfo' and method 'onViewClicked'");
    target.mInfo = Utils.castView(view, R.id.ll_info, "field 'mInfo'", LinearLayout.class);
    mInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_launch_setting has no field in SettingActivity, so only the click reference is stored.
    view = Utils.findRequiredView(source, R.id.ll_launch_setting, "method 'onViewClicked'");
    mLaunchSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer points at views after it is unbound.
    target.mVersionName = null;
    target.mProxy = null;
    target.mPrivate = null;
    target.mWelcome = null;
    target.mCache = null;
    target.mClearCache = null;
    target.mLogout = null;
    target.mTitle = null;
    target.rlBack = null;
    target.mInfo = null;

    // Removes each anonymous listener, because each one holds a reference to the activity through
    // target.
    mProxyView.setOnClickListener(null);
    mProxyView = null;
    mPrivateView.setOnClickListener(null);
    mPrivateView = null;
    mWelcomeView.setOnClickListener(null);
    mWelcomeView = null;
    mClearCacheView.setOnClickListener(null);
    mClearCacheView = null;
    mLogoutView.setOnClickListener(null);
    mLogoutView = null;
    mInfoView.setOnClickListener(null);
    mInfoView = null;
    mLaunchSettingView.setOnClickListener(null);
    mLaunchSettingView = null;
  }
}
