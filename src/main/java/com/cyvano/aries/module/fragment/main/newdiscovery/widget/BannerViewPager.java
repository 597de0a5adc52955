/*
 * A ViewPager banner that loops without end and auto-advances every five seconds. With more than
 * one item it pads the pages with a copy of the last item at the front and of the first at the
 * end. When scrolling settles on a copy, it jumps silently to the matching real page. setData
 * builds every page view at once through the caller's onBannerListener, and BannerAdapter only
 * attaches and detaches those prebuilt views. A main-thread Handler reposts the advance Runnable.
 * Touches, drags, empty data, toggleAnim(false) and onDestroy clear it.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aries.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * mHandler, mRunnable, count, dataCount and viewList are shared by the adapter, the Runnable and
 * the page listener. setData is the only place that rebuilds them.
 */
public class BannerViewPager<T> extends ViewPager {
    private Handler mHandler;
    private Runnable mRunnable;
    private static final int INTERVAL = 5000;

    private BannerAdapter mAdapter;
    private List<T> dataList;
    private onBannerListener<T> bannerListener;
    /**
     * dataCount is the number of real items; count is the number of pages, which is dataCount + 2
     * when looping and otherwise equal to dataCount.
     */
    private int dataCount;
    private int currentItemPosition;
    private int count;
    private List<View> viewList = new ArrayList<>();

    public BannerViewPager(Context context) {
        super(context);
        init();
    }

    public BannerViewPager(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    /**
     * With a non-exact height, such as wrap_content, each child is measured with unlimited height
     * and the tallest one becomes an exact height. If no child reports a height, the spec is
     * passed through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) {
                    height = h;
                }
            }
            if (height != 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 初始化设置轮播高度
     */
    public void initBannerHeight(float scale) {
        final RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) getLayoutParams();
        final int width = DensityUtil.getScreenWidth();
        float height = width / scale;
        param.width = width;
        param.height = (int) height;
        setLayoutParams(param);
    }

    /**
     * Replaces the adapter on every call. The listener must be stored before the page views are
     * built, because getItemView inflates and binds through it.
     */
    public void setData(List<T> mList, onBannerListener<T> bannerListener) {
        mAdapter = new BannerAdapter();
        this.bannerListener = bannerListener;
        this.dataList = mList;
        if (mList != null && mList.size() > 0) {
            viewList.clear();

            if (mList.isEmpty()) {
                dataCount = 0;
                this.count = 0;
            } else {
                dataCount = mList.size();
                if (dataCount == 1) {
                    this.count = dataCount;
                } else {
                    // Three items give five pages, laid out as item 2, 0, 1, 2, 0.
                    this.count = dataCount + 2;
                }
            }

            for (int i = 0; i < count; i++) {
                final View view = getItemView(getRealPosition(i), getContext());
                viewList.add(view);
            }

            setAdapter(mAdapter);
            if (isExpand()) {
                // Page 0 is the padded copy of the last item, so the banner opens on page 1, the
                // first real item.
                setCurrentItem(1, false);
            }
        } else {
            // Null or empty data stops autoplay and installs an adapter with zero pages.
            mHandler.removeCallbacksAndMessages(null);
            viewList.clear();
            dataCount = 0;
            this.count = 0;
            setAdapter(mAdapter);
        }

        // Autoplay starts only when there is something to loop, more than one item.
        if (mList != null && mList.size() > 1) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(mRunnable, INTERVAL);
        }
    }

    private View getItemView(final int pos, Context context) {
        final View itemView = LayoutInflater.from(context).inflate(bannerListener.getItemLayoutRes(), this, false);
        bannerListener.displayItemView(itemView, dataList.get(pos));
        return itemView;
    }

    /**
     * Maps a page index to a data index. With three items and five pages, page 0 gives 2, page 4
     * gives 0, and pages 1 to 3 give 0 to 2. Without looping the index passes through.
     */
    public int getRealPosition(int position) {
        if (isExpand()) {
            if (position == 0) {
                return dataCount - 1;
            } else if (position == count - 1) {
                return 0;
            } else {
                return position - 1;
            }
        } else {
            return position;
        }
    }

    private boolean isExpand() {
        return dataCount > 1;
    }

    public List<T> getData() {
        if (mAdapter != null) {
            return mAdapter.getData();
        }
        return null;
    }

    /**
     * Has no effect until setData has supplied non-empty data. Otherwise true restarts the
     * five-second timer from now and false cancels it.
     */
    public void toggleAnim(boolean isAnim) {
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            if (isAnim) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(mRunnable, INTERVAL);
            } else {
                mHandler.removeCallbacksAndMessages(null);
            }
        }

    }

    private void init() {
        mHandler = new Handler(Looper.getMainLooper());
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // On the last page it wraps to page 0 with animation. When looping, page 0 is the
                // padded copy, which the idle handler then swaps for the real page.
                int currentItem = getCurrentItem();
                if (mAdapter.getCount() > 0) {
                    if (currentItem == mAdapter.getCount() - 1) {
                        setCurrentItem(0, true);
                    } else {
                        setCurrentItem(currentItem + 1, true);
                    }

                    // Each run schedules the next, so autoplay continues until some path clears
                    // the handler's callbacks.
                    if (mHandler != null) {
                        mHandler.postDelayed(mRunnable, INTERVAL);
                    }
                }
            }
        };
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentItemPosition = position;
                if (isExpand()) {
                    // The padded pages are skipped so onPageSelect fires only for real items, once
                    // the silent jump lands on the real page.
                    if (position == 0 || position == count - 1) {
                        return;
                    }
                }

                if (bannerListener != null) {
                    bannerListener.onPageSelect(getRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // At idle or at the start of a drag, a padded page is swapped with no animation
                // for its real twin. Page 0 goes to dataCount and page dataCount + 1 goes to page
                // 1, so the user never reaches an edge.
                if (isExpand()) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            if (currentItemPosition == 0) {
                                setCurrentItem(dataCount, false);
                            } else if (currentItemPosition == dataCount + 1) {
                                setCurrentItem(1, false);
                            }
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            if (currentItemPosition == dataCount + 1) {
                                setCurrentItem(1, false);
                            } else if (currentItemPosition == 0) {
                                setCurrentItem(dataCount, false);
                            }
                            break;
                    }
                }
                // Dragging pauses autoplay; every other state restarts the full five-second wait.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mHandler.removeCallbacksAndMessages(null);
                } else {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(mRunnable, INTERVAL);
                }
            }
        });
        // Keeps neighbouring pages attached so the prebuilt views are not detached right away. The
        // 12dp margin leaves a gap between pages that the scale transform makes visible.
        setOffscreenPageLimit(3);
        this.setPageMargin(DensityUtil.dip2px(12));
        setPageTransformer(true, new ScalePageTransformer());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // A finger going down cancels autoplay before the pager decides whether to take the
        // gesture.
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacksAndMessages(null);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The owner should call this when the banner goes away, so no queued advance runs later.
     */
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setOnPageClickListener(onBannerListener<T> listener) {
        this.bannerListener = listener;
    }

    public class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final View view = viewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        public List<T> getData() {
            return dataList;
        }
    }

    /**
     * Scales page height only. The centred page is at 1.0, a page half off-screen is at 0.95, and
     * anything at or past one page away stays at 0.9.
     */
    public static class ScalePageTransformer implements ViewPager.PageTransformer {

        public static final float MIN_SCALE = 0.9f;

        @Override
        public void transformPage(@NonNull View page, float position) {
            if (position < -1) {
                page.setScaleY(MIN_SCALE);
            } else if (position <= 1) { // [-1,1]
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                page.setScaleY(scaleFactor);
            } else { // (1,+Infinity]
                page.setScaleY(MIN_SCALE);
            }
        }
    }

    /**
     * getItemLayoutRes is inflated once per page, displayItemView binds one data item to it, and
     * onPageSelect receives the real data index rather than the page index.
     */
    public interface onBannerListener<T> {
        int getItemLayoutRes();

        void displayItemView(View itemView, T data);

        void onPageSelect(int pos);
    }
}
