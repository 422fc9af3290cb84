/*
 * Finds the login screen's toolbar, phone and code fields, send-code button and agreement
 * checkbox, and stores them in the activity. Taps on the send-code and login buttons are routed to
 * onViewClicked through debouncing listeners. The two clickable views are kept in fields so that
 * unbind can remove their listeners after it nulls the activity's view fields.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View sendCodeView;

  private View loginStartView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.login_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'mCode'", EditText.class);
    // The send-code view is both a field and a click source, so it is found once, cast to
    // TextView, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = Utils.castView(view, R.id.send_code, "field 'mSendCode'", TextView.class);
    sendCodeView = view;
    // The debouncing listener drops repeat taps made in quick succession, so a double tap does not
    // fire two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.login_check, "field 'mCheck'", CheckBox.class);
    // The login button has no field in the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.login_start, "method 'onViewClicked'");
    loginStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhone = null;
    target.mCode = null;
    target.mSendCode = null;
    target.mCheck = null;

    // Removing the listeners drops the references they hold to the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    loginStartView.setOnClickListener(null);
    loginStartView = null;
  }
}
