/*
 * Shows a list of courses as ViewPager pages, each inflated fresh with a cover image, name, video
 * time, slogan and its own row of page-indicator bars. initData swaps in a new list, and the
 * overridden notifyDataSetChanged records the page count so that getItemPosition forces every page
 * already built to be discarded and rebuilt from the new list. Each page's root forwards taps to
 * an optional OnPageClickListener with that course's url, name, slogan and cover image.
 */
package com.cyvano.aries.module.fragment.main.discovery.adapter;

import android.content.Context;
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
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryCourseList;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class CouseAdapter extends PagerAdapter {

    /**
     * 存放课程列表
     */
    private List<DiscoveryCourseList.RT.Course> mList;

    /**
     * Number of upcoming getItemPosition calls that should still answer POSITION_NONE; it is
     * reloaded from getCount on each notifyDataSetChanged and counted down to zero.
     */
    private int mChildCount = 0;

    private Context mContext;

    private OnPageClickListener mListener;

    private ViewPager viewPager;

    /**
     * Indicator sizes in pixels, converted once in the constructor: bars are dp4 wide and dp3
     * tall, the current bar is widened to dp10, and dp5 is the right margin between bars.
     */
    private int dp3;

    private int dp4;

    private int dp10;

    private int dp5;


    public CouseAdapter(Context context, ViewPager viewPager) {
        this.mContext = context;
        this.viewPager = viewPager;
        dp3 = DensityUtil.dip2px(3f);
        dp4 = DensityUtil.dip2px(4f);
        dp10 = DensityUtil.dip2px(10f);
        dp5 = DensityUtil.dip2px(5f);
    }

    /**
     * 初始化数据
     */
    public void initData(List<DiscoveryCourseList.RT.Course> list) {
        // Stores the caller's list reference, not a copy; the notifyDataSetChanged call here is
        // the overridden one, which arms the page rebuild.
        this.mList = list;
        notifyDataSetChanged();
        LogCatUtil.DLog("college-tag", "initData----");
    }

    /**
     * 获取所有数据
     */
    public List<DiscoveryCourseList.RT.Course> getData() {
        return mList;
    }

    @Override
    public int getCount() {
        // A null list, before initData, counts as zero pages.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the page View itself as the key object, so removal casts it back
        // to a View and isViewFromObject compares by identity.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // Capture the count before ViewPager reacts, so the following getItemPosition calls know
        // how many pages to invalidate.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // ViewPager calls this once per live page after a data change; answering POSITION_NONE
        // makes it destroy and re-instantiate that page, where the default POSITION_UNCHANGED
        // would keep the old view. Example: after loading three courses mChildCount is 3, the
        // first three calls return NONE, and later calls fall back to the default.
        if (mChildCount > 0) {
            mChildCount--;
            return PagerAdapter.POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LogCatUtil.DLog("college-tag", "------------instantiateItem");
        // A new view is inflated for every page rather than reused; destroyItem drops it when the
        // page leaves the pager's window.
        View view = View.inflate(mContext, R.layout.adapter_discovery_course_item, null);
        RelativeLayout rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
        RoundedImageView iv_course_avatar = (RoundedImageView) view.findViewById(R.id.iv_course_avatar);
        iv_course_avatar.setScaleType(ImageView.ScaleType.FIT_XY);
        TextView tv_courseName = (TextView) view.findViewById(R.id.tv_courseName);
        TextView tv_video_count = (TextView) view.findViewById(R.id.tv_video_count);
        TextView tv_course_slogan = (TextView) view.findViewById(R.id.tv_course_slogan);
        DiscoveryCourseList.RT.Course course = mList.get(position);
        // Each field is set only when non-empty, otherwise the layout's own content stays; the
        // video time gets a fixed minutes suffix appended.
        if (!StringUtils.isEmpty(course.verticalCourseImage)) {
            Glide.with(mContext)
                    .load(course.verticalCourseImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_course_avatar);
        }
        if (!StringUtils.isEmpty(course.courseName)) {
            tv_courseName.setText(course.courseName);
        }
        if (!StringUtils.isEmpty(course.videoTotalTime)) {
            tv_video_count.setText(course.videoTotalTime + "分钟精致视频");
        }
        if (!StringUtils.isEmpty(course.courseSlogan)) {
            tv_course_slogan.setText(course.courseSlogan);
        }
        LinearLayout ll_bottom_index = (LinearLayout) view.findViewById(R.id.ll_bottom_index);
        // Every page draws the full indicator with its own position highlighted, so the highlight
        // appears to move as pages swipe; a single course hides the indicator.
        int size = mList.size();
        if (size == 1) {
            ll_bottom_index.setVisibility(View.GONE);
        } else {
            ll_bottom_index.removeAllViews();
            for (int i = 0; i < size; i++) {
                View viewIndex = new View(mContext);
                LinearLayout.LayoutParams viewIndexLayoutParams = new LinearLayout.LayoutParams(dp4, dp3);
                viewIndexLayoutParams.rightMargin = dp5;
                viewIndex.setLayoutParams(viewIndexLayoutParams);
                viewIndex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray));
                ll_bottom_index.addView(viewIndex);
            }
            // Highlight the bar at this page's index: with three courses and position 1, the
            // second bar becomes dp10 wide with the bg_tag background while the others stay dp4
            // and gray. The layout params are reapplied so the new width takes effect.
            if (ll_bottom_index.getChildCount() > 0) {
                View childAt = ll_bottom_index.getChildAt(position);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                layoutParams.width = dp10;
                childAt.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tag));
                childAt.setLayoutParams(layoutParams);
            }
        }
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is fixed when the page is built, but mList is read at tap time, so the
                // course comes from whatever list is current then; with no listener set, taps do
                // nothing.
                if (mListener != null)
                    mListener.onPageClick(mList.get(position).url, mList.get(position).courseName, mList.get(position).courseSlogan, mList.get(position).verticalCourseImage);
            }
        });
        container.addView(view);
        return view;
    }


    public void setOnPageClickListener(OnPageClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the tapped course's fields as plain strings, passed through unchecked, so any may
     * be null or empty.
     */
    public interface OnPageClickListener {
        void onPageClick(String url, String courseName, String courseSlogan, String verticalCourseImage);
    }
}
