/*
 * A base for popups that put a PopupWindow around a content view the subclass builds. The
 * constructor asks the subclass, in order, for the content view, the view to animate, the view
 * that closes on click and then the show and exit animations, and keeps them in final fields.
 * showPopupWindow opens the window and starts the show animation and animator on the animated
 * view. dismiss plays the exit animation first and closes the window only when it ends, while
 * isExitAnimaPlaying blocks a second dismiss; callDismissAtOnce closes at once and clears that
 * state.
 */
package com.aries.common.widget.basepopup_lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * 弹窗基类：子类在 onCreatePopupView 中给出弹窗内容（构造时即调用），initAnimaView 给出播放动画的 View，
 * getClickToDismissView 给出点击即关闭的 View（通常是半透明背景）。显示时对动画 View 播放
 * initShowAnimation / initShowAnimator，关闭时先播放 initExitAnimation 再关闭窗口。
 */
public abstract class BasePopupWindow implements BasePopup, PopupController {

    /**
     * Duration of the scale and alpha helpers; the translate helpers take theirs as an argument.
     */
    private static final int DEFAULT_DURATION = 300;

    private final Activity mContext;
    private final PopupWindow mPopupWindow;
    private final View mPopupView;
    private final View mAnimaView;
    private final Animation mShowAnimation;
    private final Animation mExitAnimation;
    private final Animator mShowAnimator;
    private int offsetX;
    private int offsetY;
    /**
     * true from the start of the exit animation until the window closes; dismiss returns early
     * while it is set.
     */
    private boolean isExitAnimaPlaying;

    public BasePopupWindow(Activity context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The subclass hooks run inside this super constructor, before any field the subclass declares
     * is assigned, so they can use only the context and what they build themselves.
     */
    public BasePopupWindow(Activity context, int width, int height) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, width, height, true);
        // A transparent background which, with outside touch on, lets a tap outside the window
        // close it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 窗口被系统关闭（如返回键）时退出动画不会结束，这里复位
                if (isExitAnimaPlaying) {
                    isExitAnimaPlaying = false;
                    mAnimaView.clearAnimation();
                }
            }
        });
        // For a wrap-content size the window's own width or height stays negative, so getWidth and
        // getHeight fall back to this early measurement.
        if (mPopupView != null && (width == ViewGroup.LayoutParams.WRAP_CONTENT || height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            // 先测量，显示前即可取到宽高（用于计算偏移）
            mPopupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // 动画 View 在关闭区域之内时，点在内容上不关闭
            if (mAnimaView != null && isDescendant(mAnimaView, dismissView)) {
                // A clickable view consumes its own touches, so a tap on the content never reaches
                // the click listener of dismissView.
                mAnimaView.setClickable(true);
            }
        }
        // The animations are built last, so their hooks can already reach the content through
        // findViewById.
        mShowAnimation = initShowAnimation();
        mShowAnimator = initShowAnimator();
        mExitAnimation = initExitAnimation();
    }

    protected abstract Animation initShowAnimation();

    public abstract View getClickToDismissView();

    protected Animation initExitAnimation() {
        return null;
    }

    public Animator initShowAnimator() {
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public View findViewById(int id) {
        return mPopupView == null ? null : mPopupView.findViewById(id);
    }

    protected View createPopupById(int resId) {
        // No root is passed, so the layout params on the inflated view's root element are dropped;
        // resource id 0 gives null.
        return resId == 0 ? null : LayoutInflater.from(mContext).inflate(resId, null);
    }

    public int getWidth() {
        int width = mPopupWindow.getWidth();
        // A positive window width is returned as set; MATCH_PARENT (-1) and WRAP_CONTENT (-2) fall
        // back to the measured width. For example, a wrap-content popup measured at 320 returns
        // 320, and a view never measured gives 0.
        return width > 0 ? width : mPopupView == null ? 0 : mPopupView.getMeasuredWidth();
    }

    public int getHeight() {
        int height = mPopupWindow.getHeight();
        return height > 0 ? height : mPopupView == null ? 0 : mPopupView.getMeasuredHeight();
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * true 时弹窗可以盖住状态栏
     */
    public void setPopupWindowFullScreen(boolean fullScreen) {
        // With clipping off the window may extend past the screen bounds, which is how it can
        // cover the status bar.
        mPopupWindow.setClippingEnabled(!fullScreen);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * 在 Activity 窗口上显示（位置由 offsetX/offsetY 给出）
     */
    public void showPopupWindow() {
        // A finishing activity or a popup already showing makes this a no-op, so repeated calls
        // still open one window.
        if (mContext == null || mContext.isFinishing() || isShowing()) return;
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.NO_GRAVITY, offsetX, offsetY);
        startShow();
    }

    /**
     * 显示在 anchor 下方，偏移 offsetX/offsetY
     */
    public void showPopupWindow(View anchor) {
        if (mContext == null || mContext.isFinishing() || isShowing()) return;
        mPopupWindow.showAsDropDown(anchor, offsetX, offsetY);
        startShow();
    }

    /**
     * With no animated view neither the show animation nor the animator runs; clearAnimation makes
     * a repeated show start from the beginning.
     */
    private void startShow() {
        if (mAnimaView == null) return;
        if (mShowAnimation != null) {
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(mShowAnimation);
        }
        if (mShowAnimator != null) {
            mShowAnimator.start();
        }
    }

    public void dismiss() {
        // Returns without closing while an exit animation runs or when onBeforeDismiss returns
        // false, which lets a subclass veto the close.
        if (!isShowing() || isExitAnimaPlaying || !onBeforeDismiss()) return;
        if (mExitAnimation != null && mAnimaView != null) {
            isExitAnimaPlaying = true;
            // The window closes only from onAnimationEnd; if the system closes it first, the
            // dismiss listener clears the flag instead.
            mExitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    callDismissAtOnce();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(mExitAnimation);
        } else {
            callDismissAtOnce();
        }
    }

    @Override
    public boolean onBeforeDismiss() {
        return true;
    }

    @Override
    public boolean callDismissAtOnce() {
        // Clearing the flag first lets a later dismiss run again; any exception from
        // PopupWindow.dismiss is printed and the method still returns true.
        isExitAnimaPlaying = false;
        if (mShowAnimator != null && mShowAnimator.isRunning()) {
            mShowAnimator.cancel();
        }
        try {
            mPopupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 自上而下滑入
     */
    protected Animation getTranslateAnimation(int duration) {
        // Values are fractions of the popup's own height: -1 starts it one full height above its
        // place.
        return translate(-1f, 0f, duration);
    }

    /**
     * 向上滑出
     */
    protected Animation getExitAnimation(int duration) {
        return translate(0f, -1f, duration);
    }

    /**
     * 自下而上滑入
     */
    protected Animation getBottomTranslateAnimation(int duration) {
        return translate(1f, 0f, duration);
    }

    /**
     * 向下滑出
     */
    protected Animation getBottomExitAnimation(int duration) {
        return translate(0f, 1f, duration);
    }

    protected Animation getScaleAnimation(float fromX, float toX, float fromY, float toY,
                                          int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        ScaleAnimation scale = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        scale.setDuration(DEFAULT_DURATION);
        scale.setFillAfter(true);
        return scale;
    }

    protected AlphaAnimation getDefaultAlphaAnimation() {
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(DEFAULT_DURATION);
        return alpha;
    }

    /**
     * Moves along Y only, in multiples of the view's own height; fillAfter holds the end position,
     * so an exit slide stays out of sight until the window closes.
     */
    private static Animation translate(float fromY, float toY, int duration) {
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        translate.setDuration(duration);
        translate.setFillAfter(true);
        return translate;
    }

    /**
     * Walks up the parent chain from child; child itself is not counted, so passing the same view
     * twice gives false.
     */
    private static boolean isDescendant(View child, View ancestor) {
        ViewParent parent = child.getParent();
        while (parent instanceof View) {
            if (parent == ancestor) return true;
            parent = parent.getParent();
        }
        return false;
    }
}
