/*
 * Shows a list of DiscoveryHeader banners in a ViewPager that pages near-endlessly and moves
 * itself forward every five seconds. setData builds the inner MyAdapter and jumps to page 100 so
 * users can swipe both ways. It also starts the auto-advance runnable on a main-thread Handler
 * when there are two or more items. That one Handler is shared by the runnable, the page-change
 * listener, touch interception and the per-page click handlers. Each of these clears all pending
 * callbacks before posting again, and onDestroy or toogleAnim(false) stops the timer.
 */
package com.cyvano.aries.view;

import android.content.Context;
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
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aries.common.util.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryHeader;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;

import java.util.Date;
import java.util.List;

public class DiscoveryHeaderVpAdapter extends ViewPager {

    private MyAdapter mAdapter;
    private List<DiscoveryHeader> mCourses;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Delay between automatic page advances, in milliseconds (5000 = five seconds).
     */
    private int time = 5 * 1000;
    /**
     * Fallback listener stored by setOnPageClickListener. setData only uses it when passed a null
     * listener, so it has to be set before setData to have any effect.
     */
    private onShareContentListener mListener;

    public DiscoveryHeaderVpAdapter(Context context) {
        super(context);
        init();
    }

    public DiscoveryHeaderVpAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setData(List<DiscoveryHeader> mCourseList, onShareContentListener clickListener) {
        // Every call builds a fresh adapter, so all pages are inflated again even when the data is
        // the same.
        mAdapter = new MyAdapter(getContext(), mCourseList);
        mAdapter.onPageClickListener = clickListener != null ? clickListener : mListener;
        if (mCourseList != null && mCourseList.size() > 0) {
            // With a null or empty list the new adapter is not attached, and the pager keeps
            // whatever adapter it had before.
            setAdapter(mAdapter);
            // Starts at page 100 so there are pages to the left. With 4 items, page 100 shows item
            // 100 % 4 = 0. A pager already at 50 or beyond keeps its position across refreshes.
            if (getCurrentItem() < 50) {
                setCurrentItem(100, false);
            }
        }
        mCourses = mCourseList;
        // Auto-advance only runs for two or more items. Clearing the handler first means repeated
        // setData calls do not stack up runnables.
        if (mCourseList != null && mCourseList.size() > 1) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(mRunnable, time);
        }
    }

    public List<DiscoveryHeader> getData() {
        List<DiscoveryHeader> data = null;
        if (mAdapter != null) {
            data = mAdapter.getData();
        }
        return data;
    }

    /**
     * Starts (true) or stops (false) auto-advance. It does nothing until an adapter with at least
     * one item exists, and unlike setData it will also start with a single item.
     */
    public void toogleAnim(boolean isStart) {
        if (mAdapter != null) {
            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                if (isStart) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(mRunnable, time);
                } else {
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        }
    }

    /**
     * 用于新旧数据比对 如果相同 就没有必要重新比较加载
     *
     * @param old     之前的数据集合
     * @param newData 网络刷新的新数据集合
     */
    private boolean isDataChanged(List<DiscoveryHeader> old, List<DiscoveryHeader> newData) {
        try {
            // A null or empty new list counts as unchanged, so it can never replace existing data.
            // An empty old list with real new data always counts as a change.
            if (newData == null || newData.isEmpty()) {
                return false;
            }
            if (old == null || old.isEmpty()) {
                return true;
            }

            if (old.size() != newData.size()) {
                return true;
            }

            for (int i = 0; i < old.size(); i++) {
                DiscoveryHeader bean = old.get(i);
                if (i >= newData.size()) {
                    return true;
                }
                DiscoveryHeader newBean = newData.get(i);
                // Items are compared pairwise, in order, with DiscoveryHeader.equals, and the
                // first mismatch reports a change.
                if (!bean.equals(newBean)) {
                    return true;
                }
            }

            return false;
        } catch (Exception e) {
            LogCatUtil.DLog("crash", "isDataChanged method");
            // Any exception during the comparison is reported as a change, which leads to a reload
            // rather than keeping the old pages.
            return true;
        }
    }

    private void init() {
        // Bound to the main looper, so the runnable's setCurrentItem calls touch views on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
        mRunnable = new Runnable() {
            @Override
            public void run() {
                int currentItem = getCurrentItem();
                if (mAdapter.getCount() > 0) {
                    // getCount is Integer.MAX_VALUE for any non-empty list, so the wrap to 0 only
                    // happens at the very last position. Normally the pager just moves one page to
                    // the right with a smooth scroll.
                    if ((currentItem == mAdapter.getCount() - 1)) {
                        setCurrentItem(0, true);
                    } else {
                        setCurrentItem(currentItem + 1, true);
                    }
                    if (mHandler != null) {
                        // The runnable posts itself again, so a single post keeps the carousel
                        // turning until something clears the handler.
                        mHandler.postDelayed(mRunnable, time);
                    }
                }
            }
        };

        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any state other than dragging, whether settling or idle, restarts the full
                // five-second wait. A page therefore stays visible for five seconds after the user
                // lets go.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {  //拖动的时候停止轮播
                    mHandler.removeCallbacksAndMessages(null);
                } else {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(mRunnable, time);
                }
            }
        });
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A touch down pauses auto-advance before the pager decides whether to intercept. It
        // resumes through the scroll-state listener or a page click handler.
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            //按下时停止轮播
            mHandler.removeCallbacksAndMessages(null);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setOnPageClickListener(onShareContentListener listener) {
        this.mListener = listener;
    }

    public interface onShareContentListener {
        void onShareClick(DiscoveryHeader course);

        void onBgClick(DiscoveryHeader course);
    }


    public class MyAdapter extends PagerAdapter {

        /**
         * Receives both the share-text tap and the background tap for every page built by this
         * adapter.
         */
        public onShareContentListener onPageClickListener;
        private List<DiscoveryHeader> mList;
        private Context mContext;


        public MyAdapter(Context context, List<DiscoveryHeader> list) {
            mList = list;
            mContext = context;
        }

        @Override
        public int getCount() {
            if (mList != null && (mList.size() > 0)) {
                // A huge count gives a near-endless pager, and instantiateItem maps positions back
                // onto the list by modulo. An empty or null list reports 0, so no page is ever
                // requested.
                return Integer.MAX_VALUE;
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Example: with 3 items, position 101 maps to index 101 % 3 = 2.
            int index = position % mList.size();
            if (index >= 0 && index < mList.size()) {
                final DiscoveryHeader course = mList.get(index);

                View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_discovery_top_header_item, container, false);

                // Each page view is tagged with the item it shows, so the bound DiscoveryHeader
                // can be read back from the view.
                inflate.setTag(course);
                ImageView iv_top_bg1 = inflate.findViewById(R.id.iv_top_bg);

                RelativeLayout rl_top = inflate.findViewById(R.id.ll_top);
                RelativeLayout rl_share_content = inflate.findViewById(R.id.rl_share_content);
                TextView tv_daily_content = inflate.findViewById(R.id.tv_daily_content);
                TextView tv_time_month = inflate.findViewById(R.id.tv_time_month);
                TextView tv_time_day = inflate.findViewById(R.id.tv_time_day);
                /**
                 * 没有每日一句内容或不展示时 就View不显示
                 * */
                if(StringUtils.isEmpty(course.content) || course.isShowDailySentence==0) {
                    rl_share_content.setVisibility(View.GONE);
                }else{
                    rl_share_content.setVisibility(View.VISIBLE);

                    tv_daily_content.setText(course.content);
                    // course.date is used as epoch milliseconds. A value of 0 means no date, and
                    // today's month and day are shown instead.
                    if(course.date != 0){
                        tv_time_month.setText(DateUtils.getMonthEng(new Date(course.date)));
                        tv_time_day.setText(DateUtils.getDay(new Date(course.date)));
                    }else {
                        tv_time_month.setText(DateUtils.getMonthEng(new Date(System.currentTimeMillis())));
                        tv_time_day.setText(DateUtils.getDay(new Date(System.currentTimeMillis())));
                    }
                }

                // Without a bgPic URL the image view keeps its layout default. Glide shows the
                // placeholder while loading, and DiskCacheStrategy.ALL keeps both the source and
                // the resized image on disk.
                if (!StringUtils.isEmpty(course.bgPic)) {
                    Glide.with(mContext).load(course.bgPic).placeholder(R.mipmap.common_ic_default_horizontal).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_top_bg1);
                }

                tv_daily_content.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //当点击之后重新发送消息 也就相当于  重新记时了
                        if (mList != null && mList.size()>1) {  //当item 大于1个才重新计时
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler.postDelayed(mRunnable, time);
                        }
                        onPageClickListener.onShareClick(course);
                    }
                });

                rl_top.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //当点击之后重新发送消息 也就相当于  重新记时了
                        if (mList != null && mList.size()>1) {  //当item 大于1个才重新计时
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler.postDelayed(mRunnable, time);
                        }
                        onPageClickListener.onBgClick(course);
                    }
                });

                // The returned view is itself the page key, matched by identity in
                // isViewFromObject.
                container.addView(inflate, 0);

                return inflate;
            } else {
                return null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Off-screen pages are removed and inflated again, with their click handlers, when
            // paged back in.
            container.removeView((View) object);
        }

        public List<DiscoveryHeader> getData() {
            return mList;
        }
    }

    public class ScalePageTransformer implements ViewPager.PageTransformer {
        public static final float MIN_SCALE = 0.9f;                 // 最小缩放倍数设为0.9f
        public static final float MAX_SCALE = 1f;

        @Override
        public void transformPage(View page, float position) {
            //设置Page在VEwPage显示的比例
            if (position < -1) { //[-Infinity, -1)
                //这里说明页面已经划出界面，我们把它缩放到最小
                position = -1;
            } else if (position > 1) { //(1, +Infinity]
                //和上面同理，不过这里是往另一个方向滑出界面
                position = 1;
            }
            // Worked values: position -0.5 gives tempScale 0.5 and a scale of 0.9 + 0.5 × 0.1 =
            // 0.95. Position 0 gives 1.0, and position ±1 gives 0.9.
            float tempScale = position < 0 ? 1 + position : 1 - position; //[0,1]
            float slope = (MAX_SCALE - MIN_SCALE) / 1;//根据公式 Y=K*X+B，(X代表靠近中心的程度，Y代表缩放的比例)
            //一般情况下 K>0;
            //B=MIN_SCALE;
            //X=0时Y=MIN_SCALE，说明页面处于两侧，这个时候我们把页面缩到最小
            //X=1时Y=MAX_SCALE，说明页面处于中心，这个时候我们把页面放到最大
            float scaleValue = MIN_SCALE + tempScale * slope; //y=kx+b
            page.setScaleX(scaleValue);
            page.setScaleY(scaleValue);

            // Below API 19 the parent is asked to lay out again after the scale change.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                page.getParent().requestLayout();
            }
        }
    }
}
