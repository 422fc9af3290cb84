/*
 * Looks up eight views of the history screen by resource id and stores each one in the matching
 * field of a HistoryActivity, then clears the same fields on unbind. The object holds the target
 * between these two calls. unbind succeeds only once, and a binding constructor must run before
 * the activity reads any of these fields.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brataren.fanyiruanjian.R;

public class HistoryActivity_ViewBinding implements Unbinder {
    private HistoryActivity target;

    /**
     * Uses the activity window's decor view as the search root, so every id below must exist
     * somewhere in the activity's inflated layout.
     */
    public HistoryActivity_ViewBinding(HistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes
        // findRequiredViewAsType throw, and the error names the field from the given description.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'",
                TextView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'",
                RelativeLayout.class);
        target.mRightTitle = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mRightTitle'",
                TextView.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tl_history, "field 'mTablayout'",
                TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_history, "field 'mViewPager'",
                ViewPager.class);
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.rl_edit_layout, "field 'editLayout'",
                RelativeLayout.class);
        target.deleteAll = Utils.findRequiredViewAsType(source, R.id.tv_delete_all, "field 'deleteAll'",
                TextView.class);
        target.deleteSet = Utils.findRequiredViewAsType(source, R.id.tv_delete_set, "field 'deleteSet'",
                TextView.class);

    }

    @Override
    public void unbind() {
        HistoryActivity target = this.target;
        // A null target means unbind has already run, so a second call fails instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.rlBack = null;
        target.mRightTitle = null;
        target.mTablayout = null;
        target.mViewPager = null;
        target.editLayout = null;
        target.deleteAll = null;
        target.deleteSet = null;
    }
}
