// Stand-in for zhpan IndicatorView (io.github.zhpanvip:viewpagerindicator), not served here: a row
// of dots, one per page of a ViewPager2, the current one in the checked color. It follows the pager
// (and its adapter's item count) once setupWithViewPager is called. Indicator style 0 draws
// circles, any other rounded bars; slide mode 0 jumps between dots, any other slides the checked
// dot along with the page scroll.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {

    private int normalColor = Color.parseColor("#8C18171C");
    private int checkedColor = Color.parseColor("#8C6C6D72");
    private int sliderWidth;
    private int sliderHeight;
    private int slideMode;
    private int indicatorStyle;
    private final int sliderGap;

    private ViewPager2 viewPager;
    private RecyclerView.Adapter<?> adapter;
    private int pageCount;
    private int currentPage;
    private float pageOffset;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPage = position;
            pageOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            if (slideMode == 0) {
                currentPage = position;
                pageOffset = 0;
                invalidate();
            }
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refreshCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshCount();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshCount();
        }
    };

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        sliderWidth = (int) (8 * density);
        sliderHeight = (int) (8 * density);
        sliderGap = (int) (8 * density);
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setSliderWidth(int sliderWidth) {
        this.sliderWidth = sliderWidth;
        requestLayout();
    }

    public void setSliderHeight(int sliderHeight) {
        this.sliderHeight = sliderHeight;
        requestLayout();
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
        invalidate();
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        invalidate();
    }

    public void setupWithViewPager(ViewPager2 pager) {
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(pageCallback);
        }
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        viewPager = pager;
        adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        pager.registerOnPageChangeCallback(pageCallback);
        currentPage = pager.getCurrentItem();
        pageOffset = 0;
        refreshCount();
    }

    private void refreshCount() {
        pageCount = adapter == null ? 0 : adapter.getItemCount();
        if (currentPage >= pageCount) {
            currentPage = Math.max(0, pageCount - 1);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageCount == 0 ? 0 : pageCount * sliderWidth + (pageCount - 1) * sliderGap;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(sliderHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 1) {
            return;
        }
        float total = pageCount * sliderWidth + (pageCount - 1) * sliderGap;
        float left = (getWidth() - total) / 2f;
        float top = (getHeight() - sliderHeight) / 2f;
        paint.setColor(normalColor);
        for (int i = 0; i < pageCount; i++) {
            drawSlider(canvas, left + i * (sliderWidth + sliderGap), top);
        }
        // Any non-zero slide mode only moves the checked dot by the scroll offset in this stub,
        // whereas the library's worm, scale and color modes each draw the move in their own way.
        float checked = currentPage + (slideMode == 0 ? 0 : pageOffset);
        paint.setColor(checkedColor);
        drawSlider(canvas, left + checked * (sliderWidth + sliderGap), top);
    }

    private void drawSlider(Canvas canvas, float x, float y) {
        rect.set(x, y, x + sliderWidth, y + sliderHeight);
        // Any non-zero style draws a bar with rounded ends in this stub, whereas the library draws
        // its dash style with square corners and rounds only its round-rect style.
        if (indicatorStyle == 0) {
            canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(sliderWidth, sliderHeight) / 2f, paint);
        } else {
            float r = sliderHeight / 2f;
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
