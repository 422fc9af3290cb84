/*
 * A SlidingPaneLayout that can refuse drag gestures. While prohibitSideslip is true, both
 * onInterceptTouchEvent and onTouchEvent return false for ACTION_MOVE before reaching
 * SlidingPaneLayout, so drags cannot slide the pane. Every other action, such as down and up,
 * still goes to the superclass. The flag starts true in each constructor and is changed through
 * setProhibitSideslip.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public class PagerEnabledSlidingPaneLayout extends SlidingPaneLayout {

    /**
     * Whether move events are ignored, which disables sliding the pane.
     */
    private boolean prohibitSideslip;

    public PagerEnabledSlidingPaneLayout(Context context) {
        super(context, null);
        // Blocking is the default, so sliding by drag stays off until setProhibitSideslip(false)
        // is called.
        prohibitSideslip = true;
    }

    public PagerEnabledSlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        prohibitSideslip = true;
    }

    public PagerEnabledSlidingPaneLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        prohibitSideslip = true;
    }

    /**
     * Whether to prohibit sideslip
     */
    public boolean getProhibitSideslip() {
        return prohibitSideslip;
    }

    /**
     * Set whether to prohibit sideslip
     */
    public void setProhibitSideslip(boolean prohibitSideslip) {
        this.prohibitSideslip = prohibitSideslip;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        // Not intercepting a move leaves the drag with the child views, so the layout never takes
        // over a horizontal swipe.
        if(action == MotionEvent.ACTION_MOVE && prohibitSideslip) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        // Returning false means the layout does not consume the move, so SlidingPaneLayout never
        // sees the drag distance it needs to move the pane.
        if(action == MotionEvent.ACTION_MOVE && prohibitSideslip) return false;
        return super.onTouchEvent(ev);
    }


}
