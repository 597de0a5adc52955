/*
 * Shows discovery course cards in a ViewPager that pages near-endlessly with two or more courses
 * and shows a single fixed page for one. setData rebuilds the inner MyAdapter only when none
 * exists yet or isDataChanged finds the new list differs, then starts at page 100 so users can
 * also swipe left. Each inflated page fills in the cover image, name, video time and slogan, and
 * draws its own row of position markers with the current one widened. Taps go to both the
 * adapter's listener and the listener set through setOnPageClickListener. ScalePageTransformer can
 * be attached to shrink pages as they move toward the sides.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.adapter.CouseAdapter;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryCourseList;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 精彩视频
 */
public class DiscoveryVPAdapter extends ViewPager {

    private MyAdapter mAdapter;
    private CouseAdapter.OnPageClickListener mListener;
    private List<DiscoveryCourseList.RT.Course> mCourses;
    /**
     * Pixel sizes worked out from dp once in init. The indicator code uses dp3, dp4, dp5 and dp10
     * to size and space the position markers.
     */
    private int dp5;
    private int time = 5 * 1000;
    private int dp4;
    private int dp10;
    private int dp3;

    public DiscoveryVPAdapter(Context context) {
        super(context);
        init();
    }

    public DiscoveryVPAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setData(List<DiscoveryCourseList.RT.Course> mCourseList, OnPageClickListener clickListener) {
        // 如果数据没有发生变化就没必要刷新
        if (mAdapter == null || isDataChanged(mAdapter.getData(), mCourseList)) {
            // The old adapter is kept when the new list is null or empty, or when it equals the
            // old list item by item. In that case the listener passed in is not applied either.
            mAdapter = new MyAdapter(getContext(), mCourseList);
            // Only the adapter's own listener is set here. The click handler's second listener
            // comes from setOnPageClickListener.
            mAdapter.onPageClickListener = clickListener;
            if (mCourseList != null && mCourseList.size() > 0) {
                setAdapter(mAdapter);
                /**
                 * 将初始索引设置为较大的值，这样也可以向左滑动
                 */
                if (getCurrentItem() < 50) {
                    // With a single item getCount is 1, and ViewPager clamps a request past the
                    // end to the last page, so the pager stays on page 0.
                    setCurrentItem(100, false);
                }
            }
        }
        // mCourses takes the new list even when the adapter and its pages are kept.
        mCourses = mCourseList;
    }

    public List getData(){
        List data = null;
        if (mAdapter!=null){
            data = mAdapter.getData();
        }
        return data;
    }

    /**
     * 用于新旧数据比对 如果相同 就没有必要重新比较加载
     *
     * @param old     之前的数据集合
     * @param newData 网络刷新的新数据集合
     */
    private boolean isDataChanged(List<DiscoveryCourseList.RT.Course> old, List<DiscoveryCourseList.RT.Course> newData) {
        try {
            if (newData == null || newData.isEmpty()) {
                return false;
            }
            if (old == null || old.isEmpty()) {
                return true;
            }

            // A different size means a change. Lists of the same size go on to the pairwise equals
            // check.
            if (old.size() != newData.size()) {
                return true;
            }

            for (int i = 0; i < old.size(); i++) {
                DiscoveryCourseList.RT.Course bean = old.get(i);
                if (i >= newData.size()) {
                    return true;
                }
                DiscoveryCourseList.RT.Course newBean = newData.get(i);
                if (!bean.equals(newBean)) {
                    return true;
                }
            }

            return false;
        } catch (Exception e) {
            LogCatUtil.DLog("crash", "isDataChanged method");
            // An exception during the comparison counts as a change, which forces a rebuild.
            return true;
        }
    }

    private void init() {
        // DensityUtil converts dp to pixels for the current screen density.
        dp3 =   DensityUtil.dip2px( 3);
        dp4 =  DensityUtil.dip2px( 4);
        dp10 =   DensityUtil.dip2px( 10);
        dp5 =  DensityUtil.dip2px( 5);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (mCourses != null) {
                mCourses.size();
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.onInterceptTouchEvent(ev);
    }

    public void onDestroy() {
    }

    public void setOnPageClickListener(CouseAdapter.OnPageClickListener listener) {
        this.mListener = listener;
    }

    public interface OnPageClickListener {
        void onPageClick(DiscoveryCourseList.RT.Course course);
    }


    public class MyAdapter extends PagerAdapter implements View.OnClickListener {

        private List<DiscoveryCourseList.RT.Course> mList;
        private Context mContext;
        public OnPageClickListener onPageClickListener;


        public MyAdapter(Context context, List<DiscoveryCourseList.RT.Course> list) {
            mList = list;
            mContext = context;
        }

        @Override
        public int getCount() {
            if (mList != null && (!mList.isEmpty())) {
                // One item gives a count of 1, so the single card cannot be swiped onto copies of
                // itself. Two or more items give Integer.MAX_VALUE for endless paging.
                if (mList.size() == 1) {
                    return 1;
                } else {
                    return Integer.MAX_VALUE;
                }
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void onClick(View v) {
            if (mList != null) {
                int size = mList.size();
            }

            // Dispatches only when the clicked view's tag is a Course. Any other tag, or none, is
            // ignored.
            if (v.getTag() instanceof DiscoveryCourseList.RT.Course) {
                DiscoveryCourseList.RT.Course course = (DiscoveryCourseList.RT.Course) v.getTag();
                if (onPageClickListener != null) {
                    onPageClickListener.onPageClick(course);
                }
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Example: with 3 items, position 100 maps to index 100 % 3 = 1.
            int index = position % mList.size();
            //当item 只有一个的时候 index 只能为0   所以position 任何数 %1 =0
            if (index >= 0 && index < mList.size()) {

                final DiscoveryCourseList.RT.Course course = mList.get(index);

                View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_discovery_course_item, container, false);

                RelativeLayout rl_root = inflate.findViewById(R.id.rl_root);
                RoundedImageView iv_course_avatar = inflate.findViewById(R.id.iv_course_avatar);
                // FIT_XY stretches the cover to fill the view without keeping its aspect ratio.
                iv_course_avatar.setScaleType(ImageView.ScaleType.FIT_XY);
                TextView tv_courseName = inflate.findViewById(R.id.tv_courseName);
                TextView tv_video_count = inflate.findViewById(R.id.tv_video_count);
                TextView tv_course_slogan = inflate.findViewById(R.id.tv_course_slogan);

                if (!StringUtils.isEmpty(course.verticalCourseImage)) {
                    Glide.with(mContext).load(course.verticalCourseImage).placeholder(R.mipmap.common_ic_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_course_avatar);
                }
                // Each text field is only set when its value is non-empty. Otherwise the layout's
                // own text stays.
                if (!StringUtils.isEmpty(course.courseName)) {
                    tv_courseName.setText(course.courseName);
                }
                if (!StringUtils.isEmpty(course.videoTotalTime)) {
                    // The localized label is appended directly after videoTotalTime, with no
                    // separator in between.
                    tv_video_count.setText(course.videoTotalTime +DiscoveryVPAdapter.this.getContext().getString(R.string.discovery_wonderful_video));
                }
                if (!StringUtils.isEmpty(course.courseSlogan)) {
                    tv_course_slogan.setText(course.courseSlogan);
                }

                //标记
                LinearLayout ll_bottom_index = inflate.findViewById(R.id.ll_bottom_index);
                if (mList.size() == 1) {   //只有一个item 时不显示指示器
                    ll_bottom_index.setVisibility(GONE);
                } else {
                    // Each page builds its own marker row, so the row is cleared first. It then
                    // adds one marker per list item, dp4 wide and dp3 high, with a dp5 right
                    // margin.
                    ll_bottom_index.removeAllViews();
                    for (int i = 0; i < mList.size(); i++) {
                        View view = new View(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp4, dp3);

                        layoutParams.rightMargin = dp5;
                        view.setLayoutParams(layoutParams);
                        view.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray));
                        ll_bottom_index.addView(view);
                    }
                    View currentView = null;
                    if (ll_bottom_index.getChildCount() > 0) {
                        // The marker at this page's index is widened to dp10 and given the
                        // highlight background. For example, with 4 items at position 102 the
                        // third marker (index 2) is highlighted.
                        currentView = ll_bottom_index.getChildAt(index);
                    }
                    if (currentView != null) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) currentView.getLayoutParams();
                        layoutParams.width = dp10;  //这个画布的大小
                        currentView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tag));
                        currentView.setLayoutParams(layoutParams);
                    }

                }

                rl_root.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPageClickListener != null) {
                            onPageClickListener.onPageClick(course);
                        }
                        // Both listeners fire on the same tap. The second gets the course's url,
                        // name, slogan and cover image instead of the Course object.
                        if (mListener != null) {
                            mListener.onPageClick(course.url, course.courseName, course.courseSlogan, course.verticalCourseImage);
                        }
                    }
                });

                // The inflated view is returned as the page key, matched by identity in
                // isViewFromObject.
                container.addView(inflate);

                return inflate;
            } else {
                return null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages that leave the off-screen window are removed, then inflated again, markers
            // included, when paged back in.
            container.removeView((View) object);
        }

        public List<DiscoveryCourseList.RT.Course> getData() {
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
            // Pages more than one width away are clamped and sit at the minimum scale of 0.9.
            // Position 0.25 gives 0.9 + 0.75 × 0.1 = 0.975.
            float tempScale = position < 0 ? 1 + position : 1 - position; //[0,1]
            float slope = (MAX_SCALE - MIN_SCALE) / 1;//根据公式 Y=K*X+B，(X代表靠近中心的程度，Y代表缩放的比例)
            //一般情况下 K>0;
            //B=MIN_SCALE;
            //X=0时Y=MIN_SCALE，说明页面处于两侧，这个时候我们把页面缩到最小
            //X=1时Y=MAX_SCALE，说明页面处于中心，这个时候我们把页面放到最大
            float scaleValue = MIN_SCALE + tempScale * slope; //y=kx+b
            page.setScaleX(scaleValue);
            page.setScaleY(scaleValue);

            // Below API 19 the parent is asked to lay out again so the new scale is applied.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                page.getParent().requestLayout();
            }


        }
    }
}
