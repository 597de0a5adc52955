/*
 * Declares a window that is shown or closed, optionally with animators, can be made draggable and
 * resized, and reports show and close through OnWindowListener.
 */
package com.cyvano.aries.view.Window;

import android.animation.Animator;

public interface IWindow {

    int DURATION_ANIMATION = 200;

    int MIN_MOVE_DISTANCE = 20;

    boolean show();

    boolean show(Animator... animators);

    void close();

    void close(Animator... animators);

    void setDragEnable(boolean enable);

    boolean isWindowShow();

    void setOnWindowListener(OnWindowListener listener);

    interface OnWindowListener {

        void onShow();

        void onClose();
    }

    void updateWindowViewLayout(int w, int h);
}
