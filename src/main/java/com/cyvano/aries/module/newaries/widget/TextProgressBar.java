/*
 * Layout holding an inflated ProgressBar with a maximum of 100, and drawing a marker bitmap above
 * it at the progress point. initText pushes the bar down by the bitmap's height with a top margin,
 * so onDraw can draw the marker at y 0 without covering the bar. setProgress updates the bar and
 * redraws the marker.
 */
package com.cyvano.aries.module.newaries.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cyvano.aries.R;

public class TextProgressBar extends LinearLayout {
    private ProgressBar progressBar;
    int proWidth;
    int proHeight;
    int progress;
    String text;
    Paint mPaint;
    private Rect textRect;
    private Bitmap bitmap;

    public TextProgressBar(Context context) {
        super(context);

        initText(context);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText(context);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initText(context);
    }

    private void initText(Context context) {
        View view = View.inflate(context, R.layout.textprogressbar, this);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        // LinearLayout skips onDraw by default; turning this off lets the marker be painted.
        setWillNotDraw(false);
        mPaint = new Paint();
        textRect = new Rect();
        text = "0";
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_progress_point);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) progressBar.getLayoutParams();
        // Casts the bar's layout params to margin params; the top margin is set to the marker's
        // height.
        lp.setMargins(0, bitmap.getHeight(), 0, 0);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The marker is drawn in this layout's onDraw, so the layout redraws as well.
        invalidate();
    }

    public void setText(String str) {
        text = str;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        progress = progressBar.getProgress();
        mPaint.getTextBounds(text, 0, text.length(), textRect);
        proWidth = progressBar.getWidth();
        proHeight = progressBar.getHeight();
        // Centres the marker on the progress point. With the bar's left at 20, a width of 400,
        // progress 50 and a 30 px bitmap: 20 + 200 − 15 = 205.
        int markerX = progressBar.getLeft() + (int) (proWidth * ((progress * 1.0f) / progressBar.getMax())) - bitmap.getWidth() / 2;
        // A negative x snaps to the bar's left edge. An x past the right edge is set so the bitmap
        // ends exactly at the bar's right.
        if (markerX < 0) {
            markerX = progressBar.getLeft();
        }
        if (markerX > progressBar.getRight() - bitmap.getWidth()) {
            markerX = progressBar.getRight() - bitmap.getWidth();
        }
        canvas.drawBitmap(bitmap, markerX, 0, mPaint);
    }

}
