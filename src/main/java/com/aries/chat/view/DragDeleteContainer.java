/*
 * Turns a long press followed by movement into a drag of the given view, moving it with the finger
 * and springing it back on release, with Callback.onDelete for a far enough downward drop. The
 * listener's fields carry the down point, down time and drag flag between the events of one
 * gesture, and ACTION_DOWN resets them. Until dragging starts, every event returns false, so
 * clicks and scrolling stay with other handlers.
 */
package com.aries.chat.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drag-to-delete for a picture: after a long press the view follows the finger; released more
 * than twice its height below where it started, it is reported as deleted. It always springs back
 * to its place.
 */
public class DragDeleteContainer {

    public interface Callback {
        void onDelete();
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void attach(final View view, final Callback callback) {
        // The drag begins on the first move event at least this long after the down; a finger that
        // never moves never starts it.
        final long longPress = ViewConfiguration.getLongPressTimeout();
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private long downTime;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        downTime = event.getEventTime();
                        dragging = false;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        if (!dragging && event.getEventTime() - downTime >= longPress) {
                            dragging = true;
                            // From here on the parent cannot take the gesture away, for example to
                            // scroll.
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        if (dragging) {
                            // Raw coordinates are screen-based, so moving the view does not shift
                            // the reference: down at y=500 and a move to y=800 give translationY
                            // 300.
                            v.setTranslationX(event.getRawX() - downX);
                            v.setTranslationY(event.getRawY() - downY);
                            return true;
                        }
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (!dragging) return false;
                        dragging = false;
                        // A cancel never deletes. For a view 100 px high, a lift 220 px below the
                        // start gives 220 > 200 and deletes; a lift at 180 px does not.
                        boolean delete = event.getActionMasked() == MotionEvent.ACTION_UP
                                && event.getRawY() - downY > 2 * v.getHeight();
                        // The spring-back animation is started before the callback runs.
                        v.animate().translationX(0).translationY(0).setDuration(150).start();
                        if (delete && callback != null) callback.onDelete();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }
}
