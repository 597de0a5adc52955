/*
 * Implements a looping image carousel as a ViewPager subclass with its own inner PagerAdapter.
 * setData builds one page view per slot up front. With two or more items, it adds a copy of the
 * last item before the first and a copy of the first item after the last. The page-change listener
 * then jumps from those copies to the matching real page without animation, so swiping appears
 * endless. A main-thread Handler reposts mRunnable every five seconds to advance one page;
 * touches, drags and onDestroy clear it, while settling or idle states restart it. Display, clicks
 * and selections are reported through onBannerListener with real data indexes.
 */
package com.aries.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aries.common.R;
import com.aries.common.util.DensityUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图 ViewPager 封装
 */
@SuppressWarnings({"ALL", "unchecked"})
public class CommonBannerVpAdapter<T> extends ViewPager {

    // Pre-built page views indexed by pager slot; instantiateItem attaches these rather than
    // inflating new ones.
    private List<View> viewList = new ArrayList<>();
    private Handler mHandler;
    private Runnable mRunnable;
    private CommonBannerVpAdapter<T>.MyAdapter mAdapter;
    // Auto-advance delay in milliseconds.
    private int time = 5000;
    // Corner radius in pixels for the clip in draw; init sets it to 5dp.
    private int radius = -1;
    // Number of pager slots: dataCount, plus two padding slots when looping.
    private int count; //轮播的总数量
    private int dataCount; //数据的数量
    // Last slot passed to onPageSelected, read when scrolling stops to decide whether to jump.
    private int currentItemPosition = 0;
    private onBannerListener mListener;
    private List<T> mData;

    public CommonBannerVpAdapter(Context context) {
        super(context);
        init();
    }

    public CommonBannerVpAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // Rebuilds every page from mList and restarts the timer. mData is stored before any page is
    // built because getItemView reads it. The listener must be non-null for a non-empty list,
    // since each page calls onDisplayImage at once. A null or empty list builds no pages and
    // leaves the previous views in place.
    @SuppressWarnings({"unchecked"})
    public void setData(final List<T> mList, onBannerListener listener) {
        mAdapter = new MyAdapter(getContext());
        this.mListener = listener;
        this.mData = mList;
        if (mList != null && mList.size() > 0) {
            viewList.clear();
            if (mList != null && !mList.isEmpty()) {
                dataCount = mList.size();
                // A single item gets no padding slots and does not loop; three items give count 5,
                // holding a copy of item 2, then items 0, 1 and 2, then a copy of item 0.
                if (dataCount == 1) {
                    count = dataCount;
                } else {
                    count = dataCount + 2;
                }
            } else {
                count = 0;
                dataCount = 0;
            }
            // getRealPosition maps each slot to its data index, so the padding slots show the same
            // data as the real pages they copy.
            for (int i = 0; i < count; i++) {
                viewList.add(getItemView(getRealPosition(i), getContext()));
            }
            setAdapter(mAdapter);
            // Starts on slot 1, the first real item, rather than on the padding copy at slot 0.
            if (isExpand()) {
                setCurrentItem(1, false);
            }
        }

        if (mList != null && mList.size() > 1) {
            // Clearing every pending callback first keeps a single timer chain, however often
            // setData is called.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(mRunnable, time);
        }
    }

    // Sets the width to the screen width and the height to width divided by the given ratio, for
    // example 1080 / 2.0 = 540. The view must already have layout params when this is called.
    public void initBannerHeight(float height) {
        ViewGroup.LayoutParams lp = this.getLayoutParams();
        lp.width = DensityUtil.getScreenWidth();//宽度
        lp.height = (int) (lp.width / height);//高度
        this.setLayoutParams(lp);
    }

    private View getItemView(final int pos, Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_banner_item, null, false);
        // Tags the page with its data element.
        view.setTag(mData.get(pos));
        RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.iv_top_bg);
        RelativeLayout ll_top = (RelativeLayout) view.findViewById(R.id.ll_top);
        mListener.onDisplayImage(imageView, mData.get(pos));
        ll_top.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click restarts the full five-second countdown, so the banner does not advance
                // right after the tap.
                if (mData != null && mData.size() > 1) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(mRunnable, time);
                }
                int realPos = pos;
                // pos is already the real data index, because setData passes getRealPosition(i).
                mListener.onBannerClick(realPos, mData.get(pos));
            }
        });
        return view;
    }

    /**
     * 获取真实的位置
     */
    public int getRealPosition(int position) {
        // In loop mode, slot 0 maps to the last item, slot count - 1 maps to the first, and any
        // other slot n maps to n - 1; with dataCount 3, slots 0 to 4 give 2, 0, 1, 2, 0.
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

    /**
     * 是否允许扩大 大于1的时候才使用
     */
    private boolean isExpand() {
        // Looping needs at least two items; this reads dataCount, so it reflects the last setData
        // call that built pages.
        if (dataCount > 1) {
            return true;
        } else {
            return false;
        }
    }

    public List<T> getData() {
        if (mAdapter != null) {
            return mAdapter.getData();
        } else {
            return null;
        }
    }

    public void toogleAnim(boolean isVisable) {
        // Does nothing until data with at least one item has been set.
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() <= 0)
            return;
        if (isVisable) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(mRunnable, time);
        } else {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void init() {
        radius = DensityUtil.dip2px(5);
        // Bound to the main looper so that mRunnable calls setCurrentItem on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        mRunnable = new Runnable() {
            @Override
            public void run() {
                int currentItem = getCurrentItem();
                if (mAdapter.getCount() > 0) {
                    // After the last slot the pager wraps to slot 0; otherwise it advances one
                    // page with animation.
                    if (currentItem == mAdapter.getCount() - 1) {
                        setCurrentItem(0, true);
                    } else {
                        setCurrentItem(currentItem + 1, true);
                    }
                    // Reposts itself, so a single post keeps the carousel cycling until the
                    // callbacks are removed.
                    if (mHandler != null) {
                        mHandler.postDelayed(mRunnable, time);
                    }
                }
            }
        };

        this.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentItemPosition = position;
                // Selections of padding slots are not reported; the jump that follows reports the
                // real page instead.
                if (!isExpand() || !(position == 0 || position == count - 1)) {

                    if (mListener != null) {
                        mListener.onPageSelect(getRealPosition(position), mData.get(getRealPosition(position)));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (isExpand()) {
                    // Once scrolling stops on a padding slot, the pager jumps without animation to
                    // the real page it copies: slot 0 goes to slot dataCount, and slot dataCount +
                    // 1 goes to slot 1.
                    if (state == 0) {//当前无滑动
                        if (currentItemPosition == 0) {
                            //滑到最前页  跳到最后一个真实页
                            setCurrentItem(dataCount, false);
                        } else if (currentItemPosition == dataCount + 1) {
                            setCurrentItem(1, false);
                        }
                    } else if (state == 1) {//正在拖动
                        // Also jumps when a drag begins on a padding slot, so every drag starts
                        // from a real page.
                        if (currentItemPosition == dataCount + 1) {
                            //当前滑到了最后一页 跳到第一个真实页
                            setCurrentItem(1, false);
                        } else if (currentItemPosition == 0) {
                            //滑到最前页  跳到最后一个真实页
                            setCurrentItem(dataCount, false);
                        }

                    }
                }


                // Dragging (state 1) pauses auto-advance; the idle and settling states restart the
                // full delay.
                if (state == 1) {
                    mHandler.removeCallbacksAndMessages(null);
                } else {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(mRunnable, time);
                }

            }
        });
    }

    public class ScalePageTransformer implements ViewPager.PageTransformer {
        public static final float MAX_SCALE = 1.0f;
        public static final float MIN_SCALE = 0.9f;

        @Override
        public void transformPage(View page, float position) {
            // Clamps position to the range -1 to 1, so pages further away keep the minimum scale.
            if (position < -1) {
                position = -1;
            } else if (position > 1) {
                position = 1;
            }
            // Scale grows linearly as the page nears the centre: position 0 gives 1.0, ±0.5 gives
            // 0.95, and ±1 gives 0.9.
            float tempScale = position < 0 ? 1 + position : 1 - position;
            float slope = (MAX_SCALE - MIN_SCALE) / 1;
            float scaleValue = MIN_SCALE + tempScale * slope;
            page.setScaleX(scaleValue);
            page.setScaleY(scaleValue);
            // Only on releases before KitKat is the parent also asked for a new layout pass.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                page.getParent().requestLayout();
            }
        }

    }

    public class MyAdapter extends PagerAdapter {
        private Context mContext;

        public MyAdapter(Context pContext) {
            this.mContext = pContext;
        }

        @Override
        public int getCount() {
            // This count includes the padding slots.
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough here.
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = viewList.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in viewList and is reattached when that page
            // returns.
            container.removeView((View) object);
        }

        public List<T> getData() {
            return mData;
        }
    }

    /**
     * 重写事件的分发 拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A touch down pauses auto-advance; onPageScrollStateChanged restarts it when scrolling
        // settles or goes idle.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //停止轮播
            mHandler.removeCallbacksAndMessages(null);
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public void draw(Canvas canvas) {
        Path path = new Path();
        // ViewPager scrolls its own content, so the clip rectangle is offset by scrollX to stay
        // over the visible area.
        float x = this.getScrollX();
        RectF rect = new RectF(x, 0, x + this.getWidth(), this.getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipping before super.draw gives the children and their images the rounded corners.
        canvas.clipPath(path);
        super.draw(canvas);
    }

    public void onDestroy() {
        // Removes any pending runs so the handler stops driving this view.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setOnPageClickListener(onBannerListener listener) {
        // Replaces the listener used for clicks and selections; page click handlers read this
        // field at tap time, so already-built pages pick up the change too.
        this.mListener = listener;
    }

    // Carousel callbacks for a click, for loading an image into a page, and for the selection of a
    // real page.
    public interface onBannerListener<T> {
        void onBannerClick(int position, T t);

        void onDisplayImage(ImageView convertView, T t);

        void onPageSelect(int position, T t);
    }

}
