/*
 * Looks up the home screen's container, bottom tab buttons and radio group by resource id and
 * stores them in the matching HomeActivity fields. unbind nulls those fields again. The target is
 * kept between these calls, and unbind can succeed only once.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brataren.fanyiruanjian.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target) {
        // Searches from the window's decor view, so each id must be present in the activity's
        // inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // A missing view or one of another type makes the lookup throw, naming the field.
        target.flHome = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'flHome'",
                FrameLayout.class);
        target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'",
                RadioButton.class);
        target.rbPhoto = Utils.findRequiredViewAsType(source, R.id.rb_photo, "field 'rbPhoto'",
                TextView.class);
        target.rbVoice = Utils.findRequiredViewAsType(source, R.id.rb_voice, "field 'rbVoice'",
                RadioButton.class);
        target.rbUser = Utils.findRequiredViewAsType(source, R.id.rb_user, "field 'rbUser'",
                RadioButton.class);
        target.rgBottomTab = Utils.findRequiredViewAsType(source, R.id.rg_bottom_tab, "field 'rgBottomTab'",
                RadioGroup.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A null target shows the bindings were already cleared, so a repeat call fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flHome = null;
        target.rbHome = null;
        target.rbPhoto = null;
        target.rbVoice = null;
        target.rbUser = null;
        target.rgBottomTab = null;
    }
}
