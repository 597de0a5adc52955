/*
 * Shows a text watermark over the video that jumps at a fixed interval to a random cell of a
 * 10-by-10 grid laid over the cover. The constructor fixes the text, the interval and two colors,
 * and binding finds the text view. Attaching or an orientation event measures the cover once after
 * layout and starts one self-reposting handler task. Each tick picks a cell, picks a color, clamps
 * the text inside the cover and places it directly. Unbinding cancels the task.
 */
package com.aries.videoplayer.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.aries.common.manager.UserManager;
import com.dou361.ijkplayer.R;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.Random;

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.ui.cover.BaseCover;

public class WaterMark2BCover extends BaseCover {

    private static final String TAG = "WaterMark2BCover";
    private TextView tvTitle;

    private int delayTimemillions;

    private Handler mHandler;

    /**
     * Grid column and row, each 0 to 9, picked again on every relocation.
     */
    private int currentXPoi;

    private int coverYPoi;

    private Random mRandom;
    /**
     * Pixel offsets of the text inside the cover, recomputed from the grid cell on every
     * relocation.
     */
    private int leftMargin;
    private int topMargin;
    /**
     * 覆盖层的宽
     */
    private int coverWidth;
    /**
     * 覆盖层的高
     */
    private int coverHeight;

    private Context context;

    private int colorAround;
    private int colorCenter;

    private String showData;

    public WaterMark2BCover(Context context, int intervals, String data, String rgba, String rgbaCenter) {
        super(context);
        this.context = context;
        mHandler = new Handler();
        mRandom = new Random();
        // intervals is in seconds, so 3 gives 3000 ms; zero or a negative value falls back to
        // 10000 ms.
        delayTimemillions = intervals > 0 ? intervals * 1000 : 10000;
        // An empty data string falls back to the current user's uid.
        showData = TextUtils.isEmpty(data) ? UserManager.getInstance().getUid() : data;
        if (TextUtils.isEmpty(rgba)) {
            // Default edge color is white at alpha 90; the center default below is white at alpha
            // 40.
            colorAround = Color.argb(90, 255, 255, 255);
        } else {
            // Expects "r,g,b,a" with a as a fraction scaled by 100, so "255,0,0,0.5" gives red at
            // alpha 50; fewer than four fields or non-numeric parts throw here in the constructor.
            String[] temp = rgba.split(",");
            int i = (int) ((Double.parseDouble(temp[3])) * 100);
            colorAround = Color.argb(i, Integer.parseInt(temp[0]), Integer.parseInt(temp[1]), Integer.parseInt(temp[2]));
        }
        if (TextUtils.isEmpty(rgbaCenter)) {
            colorCenter = Color.argb(40, 255, 255, 255);
        } else {
            String[] temp2 = rgbaCenter.split(",");
            int t = (int) ((Double.parseDouble(temp2[3])) * 100);
            colorCenter = Color.argb(t, Integer.parseInt(temp2[0]), Integer.parseInt(temp2[1]), Integer.parseInt(temp2[2]));
        }
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // If attach comes before bind, tvTitle is still null and the refresh does nothing.
        refreshUiOrientationType(isLanscape());
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(showData);
        // Starts in the edge color; each relocation then picks the color for its position.
        tvTitle.setTextColor(colorAround);
    }


    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Stops the repeating task; clearing the field lets a later refresh start a new one.
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;
        LogCatUtil.DLog(TAG, "onReceiverUnBind: hahhh");
    }

    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvTitle.setText(text);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }


    /**
     * 当前是否横屏
     */
    private boolean isLanscape() {
        // Reads the orientation kept in the cover group's shared values.
        boolean isLanscape = getGroupValue().getInt(IjkVideoViewKey.GroupValueKey.Value_VideoView_Orientation_State) == IjkVideoViewKey.OrientationType.Landscape;
        return isLanscape;
    }


    private MyRunnable mRunnable;

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        if (eventCode == IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Video_View_Orientation_Change && bundle != null) {
            // An int_arg1 of 1 counts as landscape; any other value or a missing key counts as
            // portrait.
            int code = bundle.getInt("int_arg1", 0);
            refreshUiOrientationType(code == 1);
        }
    }

    private void refreshUiOrientationType(boolean isLandscape) {
        if (tvTitle == null) {
            return;
        }
        // Portrait hides the text, and it stays hidden until the next relocation tick makes it
        // visible again.
        if (!isLandscape) {
            tvTitle.setVisibility(View.GONE);
        }
        // Records the cover size after the next layout pass; the listener removes itself, so each
        // call measures only once.
        getCoverView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getCoverView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                coverWidth = getCoverView().getWidth();
                coverHeight = getCoverView().getHeight();
                LogCatUtil.DLog(TAG, "reLocateWaterMark: coverWidth=" + coverWidth + "   coverHeight=" + coverHeight);
            }
        });
        // At most one repeating task runs at a time; later orientation changes reuse the running
        // one.
        if (mRunnable == null) {
            mRunnable = new MyRunnable();
            mHandler.postDelayed(mRunnable, delayTimemillions);
        }
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.cover_watermark2b_view, null);
    }

    @Override
    public int getCoverLevel() {
        return COVER_LEVEL_LOW;
    }

    @Override
    public void onGestureEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onVideoEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onUiReceiverEvent(int eventCode, Bundle bundle) {

    }

    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            reLocateWaterMark();
            // Reposts itself, so relocation repeats every interval until unbind removes the
            // callback.
            mHandler.postDelayed(this, delayTimemillions);
        }
    }

    /**
     * 随机选取0~9格的位置重新定位水印
     */
    private void reLocateWaterMark() {
        // Example: with coverWidth 1000, column 7 gives leftMargin 700; column 9 gives 900, and
        // with a text width of 150, 900 + 150 exceeds 1000, so the margin is clamped to 850.
        currentXPoi = mRandom.nextInt(10);
        coverYPoi = mRandom.nextInt(10);

        // The center color is used only off the top row and left column; any clamp below switches
        // back to the edge color.
        if (currentXPoi != 0 && coverYPoi != 0) {
            tvTitle.setTextColor(colorCenter);
        } else {
            tvTitle.setTextColor(colorAround);
        }

        leftMargin = coverWidth * currentXPoi / 10;
        topMargin = coverHeight * coverYPoi / 10;

        if (leftMargin + tvTitle.getMeasuredWidth() > coverWidth) {
            /**
             * 解决右边越界问题：
             */
            leftMargin = coverWidth - tvTitle.getMeasuredWidth();
            tvTitle.setTextColor(colorAround);
        }

        if (topMargin + tvTitle.getMeasuredHeight() > coverHeight) {
            /**
             * 解决下面越界问题：
             */
            topMargin = coverHeight - tvTitle.getMeasuredHeight();
            tvTitle.setTextColor(colorAround);
        }

        LogCatUtil.DLog(TAG, "reLocateWaterMark: currentXPoi=" + currentXPoi + "  coverYPoi=" + coverYPoi + "   leftMargin=" + leftMargin + "   rightMargin=" + topMargin);

        // Places the text by calling layout with its measured size rather than through layout
        // params.
        tvTitle.layout(leftMargin, topMargin, leftMargin + tvTitle.getMeasuredWidth(), topMargin + tvTitle.getMeasuredHeight());
        // Brings the text back after a portrait hide.
        if (tvTitle.getVisibility() != View.VISIBLE) {
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setTextColorAndImg(String rgbaColor, String iconurl) {
    }
}
