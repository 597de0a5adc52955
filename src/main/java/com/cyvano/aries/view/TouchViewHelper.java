/*
 * Makes an attached view draggable inside its parent by changing its translation instead of its
 * layout position. attach computes translation bounds from the view's current placement in the
 * parent and installs a touch listener. On each move, the listener adds the finger delta to the
 * running offset, clamps it to those bounds, and applies it. attach must run after layout, because
 * it reads sizes and the view's left and top edges.
 */
package com.cyvano.aries.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TouchViewHelper {

    private View attachView;

    private float lastX;
    private float lastY;

    private float minOffsetX;
    private float minOffsetY;

    private float maxOffsetX;
    private float maxOffsetY;

    private float currentOffsetX;
    private float currentOffsetY;

    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Stops the parent, such as a scrolling container, from taking over the
                    // gesture once a drag starts.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // The last position is recorded only on DOWN. Because getX is relative to the
                    // translated view, each MOVE delta is the finger's drift from the grab point
                    // on the view.
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentX = event.getX();
                    float currentY = event.getY();
                    float offsetX = currentX - lastX;
                    float offsetY = currentY - lastY;
                    fixOffset(offsetX, offsetY);
                    move();
                    break;

            }
            return true;
        }
    };


    public void attach(View view) {
        // The method returns before storing the view if there is no parent. If the parent is not a
        // ViewGroup, the view is stored but no listener is installed.
        if (view == null || view.getParent() == null) {
            return;
        }
        attachView = view;
        if (!(view.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parentView = (ViewGroup) view.getParent();
        // For example, with a parent 1000 wide and 20 end padding, and a view at left 100 with
        // width 200, maxOffsetX is 680 and minOffsetX is -100. The parent's start padding is not
        // subtracted.
        maxOffsetX = parentView.getWidth() - parentView.getPaddingEnd() - (view.getMeasuredWidth() + view.getLeft());
        maxOffsetY = parentView.getHeight() - parentView.getPaddingBottom() - (view.getMeasuredHeight() + view.getTop());
        minOffsetX = -view.getLeft();
        minOffsetY = -view.getTop();
        view.setClickable(true);
        view.setOnTouchListener(mOnTouchListener);
    }

    private void move() {
        attachView.setTranslationX(currentOffsetX);
        attachView.setTranslationY(currentOffsetY);
    }

    private void fixOffset(float offsetX, float offsetY) {
        // Clamping to the minimum and then the maximum keeps the accumulated offset inside the
        // bounds, so repeated moves beyond an edge do not build up overshoot.
        currentOffsetX = Math.max(currentOffsetX + offsetX, minOffsetX);
        currentOffsetY = Math.max(currentOffsetY + offsetY, minOffsetY);
        currentOffsetX = Math.min(currentOffsetX, maxOffsetX);
        currentOffsetY = Math.min(currentOffsetY, maxOffsetY);
    }
}
