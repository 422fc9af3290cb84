/*
 * Binds VoiceFragment's annotated view fields to views looked up by id in the given root view. The
 * constructor assigns each required view with its expected type, and findRequiredViewAsType throws
 * if one is missing or has the wrong type. unbind clears those same fields afterwards.
 */
package com.brataren.fanyiruanjian.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;

public class VoiceFragment_ViewBinding implements Unbinder {
  private VoiceFragment target;

  @UiThread
  public VoiceFragment_ViewBinding(VoiceFragment target, View source) {
    this.target = target;

    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rlRight, "field 'rlRight'", RelativeLayout.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'rightImg'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
    target.dialogList = Utils.findRequiredViewAsType(source, R.id.rv_dialogue, "field 'dialogList'", RecyclerView.class);
    target.china = Utils.findRequiredViewAsType(source, R.id.tv_speak_china, "field 'china'", Button.class);
    target.english = Utils.findRequiredViewAsType(source, R.id.tv_speak_english, "field 'english'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceFragment target = this.target;
    // Unbinding twice fails, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the fragment no longer holds views from the
    // old layout.
    target.rlRight = null;
    target.rightImg = null;
    target.rlBack = null;
    target.mTitle = null;
    target.dialogList = null;
    target.china = null;
    target.english = null;
  }
}
