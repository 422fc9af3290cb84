/*
 * A SwipeRecyclerView whose touch interception is steered by a gesture detector and a canEditState
 * flag. Each event reaching onInterceptTouchEvent is fed to the detector first; a horizontal drag
 * of more than 10 pixels is claimed by the list itself when canEditState is true, and otherwise
 * the event falls through to SwipeRecyclerView's own interception. stopSlideMenu and openSlideMenu
 * flip the flag, and closeMenu smoothly shuts a swipe menu that is open.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CollectionRecyclerView extends SwipeRecyclerView {

    /**
     * Gesture logic
     */
    private GestureDetector mGestureDetector;

    /**
     * Whether the state can be edited
     */
    private boolean canEditState;

    public CollectionRecyclerView(Context context) {
        super(context);
        // The flag starts false in every constructor, so until stopSlideMenu is called no drag is
        // intercepted by the detector.
        canEditState = false;
        initGestureDetector();
    }

    public CollectionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        canEditState = false;
        initGestureDetector();
    }

    public CollectionRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        canEditState = false;
        initGestureDetector();
    }

    private void initGestureDetector() {
        mGestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The drag distance is measured from the down event e1 to the current event e2.
                // For example, x1 = 100 and x2 = 85 gives 15 > 10, so the result is canEditState;
                // x2 = 95 gives only 5 and returns false whatever the flag.
                int x1 = (int) e1.getX();
                int x2 = (int) e2.getX();
                if(x1-x2>10) return canEditState;
                else if(x2-x1>10) return canEditState;
                else return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }

    /**
     * What happens when you stop sliding the menu
     *
     */
    public void stopSlideMenu() {
        // Once true, horizontal drags over 10 pixels make onInterceptTouchEvent return true.
        canEditState = true;
    }

    /**
     * What happens when you open the menu
     *
     */
    public void openSlideMenu() {
        canEditState = false;
    }

    /**
     * close menu
     */
    public void closeMenu() {
        // mOldSwipedLayout is inherited from SwipeRecyclerView; the null check covers the case
        // where no swiped item is recorded.
        if(mOldSwipedLayout != null && mOldSwipedLayout.isMenuOpen()) {
            mOldSwipedLayout.smoothCloseMenu();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true here skips the superclass's interception and routes the rest of the
        // gesture to this view instead of its children.
        if(mGestureDetector.onTouchEvent(ev)) return true;
        return super.onInterceptTouchEvent(ev);
    }

}
