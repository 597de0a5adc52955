/*
 * ViewPager whose height follows the current page. onMeasure measures the attached child whose
 * page position matches getCurrentItem and takes that child's height, unless the height spec is
 * exact. A page-change listener added in the constructor records the new position and requests
 * layout, so the pager measures again for the new page.
 */
package com.cyvano.aries.module.newaries.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ScrollViewPager extends ViewPager {
    @SuppressWarnings("unused")
    private static final String TAG = "CustomViewPager";
    private int position = 0;
    private ListenCurrentItem listenCurrentItem;

    public interface ListenCurrentItem {
        public void ListenCurrentItemMethod(int position);
    }

    public ScrollViewPager(Context context) {
        this(context, null);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                ScrollViewPager.this.position = position;
                requestLayout();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call measures the children and sets the width; the height it sets is then
        // overwritten.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only pages near the current one are attached, in the order they were made, so the child
        // is found by the page position the pager keeps in its layout params.
        View mChildrenView = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (pageOf(getChildAt(i)) == getCurrentItem()) mChildrenView = getChildAt(i);
        }
        if (null != mChildrenView) {
            //获取到每一个child的高，根据当前位置获取到当前高度
            mChildrenView.measure(widthMeasureSpec, heightMeasureSpec);
        }
        int h = measureHeight(heightMeasureSpec, mChildrenView);

        int w = getMeasuredWidth();
        setMeasuredDimension(w, h);
    }

    private static int pageOf(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // Decor views are not pages, and -1 never equals a current item.
        if (lp.isDecor) return -1;
        try {
            // Reads the private position field of ViewPager.LayoutParams by reflection. If it
            // cannot be read, -1 means no child matches, and the height falls back to 0 or to the
            // exact spec.
            Field position = LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(lp);
        } catch (Exception e) {
            return -1;
        }
    }

    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int height;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY keeps the given size. AT_MOST caps the child's height, so a child of 800 with a
        // limit of 600 gives 600. UNSPECIFIED uses the child's height as it is.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (view != null) height = view.getMeasuredHeight();
            else height = 0;
            if (specMode == MeasureSpec.AT_MOST) result = Math.min(height, specSize);
            else result = height;
        }
        return result;
    }

    public void addListenCurrentItem(ListenCurrentItem listenCurrentItem) {
        this.listenCurrentItem = listenCurrentItem;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
// 那个里面的固定好他们的高度 给他们二次测量 取到当前位置的viewpage的具体高度
