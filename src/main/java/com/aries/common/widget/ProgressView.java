/*
 * Draws a horizontal progress bar. A rounded track is painted in the attribute color, and a
 * gradient fill is shown only up to the progress fraction. The fill is clipped by compositing a
 * rounded mask bitmap with DST_IN inside an offscreen layer. Nine white dividers cut the fill into
 * ten equal segments. onSizeChanged builds the gradient and bounds that onDraw needs.
 */
package com.aries.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.aries.common.R;
import com.aries.common.util.DensityUtil;

/**
 * Description: 进度条
 */
public class
ProgressView extends View {
    private Paint mDefaultPaint;
    private Paint mLinePaint;
    /**
     * A fraction from 0 to 1, set by setProgress.
     */
    private float mPercent;
    private Paint mBgPaint;
    private Context mContext;
    private RectF mMaskf;
    private RectF mRectf;
    private Shader shader;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.common_study_progressView);
        // The track color falls back to white when the attribute is not set.
        int color = ty.getColor(R.styleable.common_study_progressView_common_pv_bg_color, Color.WHITE);
        ty.recycle();

        mContext = context;
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The red color has no visible effect once onSizeChanged gives this paint a gradient
        // shader.
        mBgPaint.setColor(Color.RED);
        mDefaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDefaultPaint.setColor(color);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStrokeWidth(3f);

        mMaskf = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 200 dp by 8 dp, unless the measure specs force another size.
        int defaultWidth = DensityUtil.dip2px(200);
        int w = resolveSize(defaultWidth, widthMeasureSpec);
        int h = resolveSize(DensityUtil.dip2px(8), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    public void setProgress(float progress) {
        // Takes a value from 0 to 100 and only stores it; 45 becomes 0.45 and is drawn on the next
        // draw pass.
        mPercent = progress / 100f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs along the vertical center from the left edge to the right edge. It is
        // rebuilt on every size change because it depends on the width.
        shader = new LinearGradient(0, getHeight() / 2, getWidth(), getHeight() / 2, Color.parseColor("#61d8bb"), Color.parseColor("#61bac7"), Shader.TileMode.CLAMP);
        mBgPaint.setShader(shader);
        // onDraw uses this rect, so it relies on a size change having happened first.
        mRectf = new RectF(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a width of 400 px and a fraction of 0.45, the mask is 180 px wide.
        mMaskf.set(0, 0, getWidth() * mPercent, getHeight());
        //背景
        canvas.drawRoundRect(mRectf, 100, 100, mDefaultPaint);
        //mask
        int saveLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        //create bottom
        canvas.drawRoundRect(mRectf, 100, 100, mBgPaint);
        // The spacing is a tenth of the width; at 400 px the dividers sit at 40, 80, and so on up
        // to 360.
        int disparity = getWidth() / 10;
        //画分割线
        canvas.save();
        // Each translate adds to the last one, and restore undoes all nine at once.
        for (int i = 0; i < 9; i++) {
            canvas.translate(disparity, 0);
            canvas.drawLine(0, 0, 0, getHeight(), mLinePaint);
        }
        canvas.restore();

        // A new mask bitmap the size of the view is created on each draw.
        Bitmap dstBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas dstCanvas = new Canvas(dstBitmap);
        dstCanvas.drawRoundRect(mMaskf, 100, 100, mBgPaint);
        // DST_IN keeps the layer's gradient and dividers only where the mask is opaque, so the
        // plain track drawn before the layer shows to the right of the progress.
        mBgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(dstBitmap, 0, 0, mBgPaint);
        // The xfermode is cleared so that the next frame draws the gradient normally.
        mBgPaint.setXfermode(null);
        // Composites the masked layer onto the canvas.
        canvas.restoreToCount(saveLayer);
    }
}
