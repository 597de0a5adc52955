/*
 * Shows one page per course in a ViewPager that wraps around. With more than one course, a copy of
 * the last course sits before the first and a copy of the first after the last. When scrolling
 * settles on a copy, the pager jumps without animation to the matching real page. setData builds
 * every page view up front, and getRealPosition maps pager slots back to course indices for both
 * click and selection callbacks. setData rebuilds only when no adapter exists or the course list
 * differs; clear resets the state so the next setData rebuilds.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aries.common.bean.JoinCourseListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.adapter.StudyVPGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：自定义可前进、后退、循环播放的ViewPager
 **/
public class SelfStudyViewPager extends ViewPager {

    //总个数
    private int dataCount;
    /**
     * Number of pager slots: dataCount + 2 when the wrap copies exist, otherwise dataCount (0 or
     * 1).
     */
    private int count;

    private onImageClickListener mListener;

    //ViewPager所需的ViewList
    private List<View> viewList = new ArrayList<>();

    /**
     * Last selected slot, read when scrolling stops or starts to decide whether to jump off a
     * copy.
     */
    private int currentItemPosition;

    //创建适配器
    private MyAdapter mAdapter;

    private List<String> mGridList;
    private List<JoinCourseListBean.SelfCourse> mCourseList;

    public SelfStudyViewPager(Context context) {
        super(context);
        init();
    }

    public SelfStudyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Dropping the adapter forces the next setData to rebuild even with an equal list;
     * notifyDataSetChanged runs first so the pager sees zero pages.
     */
    public void clear() {
        currentItemPosition = 0;
        count = 0;
        dataCount = 0;
        if (mGridList != null) mGridList.clear();
        if (mCourseList != null) mCourseList.clear();
        if (viewList != null) viewList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mAdapter = null;
        }
    }

    public void setData(List<JoinCourseListBean.SelfCourse> courseList, onImageClickListener listener, List<String> gridList) {
        // isDataChanged is false for a null or empty new list, so once an adapter exists an empty
        // list leaves the old pages in place; clear must run first to empty it.
        if (mAdapter == null || isDataChanged(mCourseList, courseList)) {
            mListener = listener;
            mCourseList = new ArrayList<>(courseList);
            mGridList = gridList;
            //清空各个集合，方便再次添加数据
            viewList.clear();
            if (courseList.isEmpty()) {
                dataCount = 0;
                count = 0;
            } else {
                dataCount = courseList.size();
                if (dataCount == 1) {
                    count = dataCount;
                } else {
                    count = dataCount + 2;
                }
            }


            //将所有View添加到一个图片集合中
            for (int i = 0; i < count; i++) {
                // Each slot inflates its own view, so a copy and the page it repeats are separate
                // views showing the same course.
                viewList.add(getItemView(getRealPosition(i), getContext()));
            }
            // A new adapter is set on each rebuild; with copies present, the pager then starts at
            // slot 1, the first real course, so a backward swipe can reach the copy at slot 0.
            mAdapter = new MyAdapter();
            setAdapter(mAdapter);
            //默认选中item第二个
            if (isExpand()) setCurrentItem(1, false);
        }
    }

    /**
     * Example with 3 courses (count 5): slot 0 maps to 2, slot 4 to 0, and slots 1–3 to 0–2. With
     * 0 or 1 course, slots map to themselves.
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

    public List<JoinCourseListBean.SelfCourse> getData() {
        return mCourseList;
    }

    /**
     * Compares element by element with SelfCourse.equals; any exception during the comparison is
     * logged and treated as a change, which forces a rebuild.
     */
    private boolean isDataChanged(List<JoinCourseListBean.SelfCourse> oldList, List<JoinCourseListBean.SelfCourse> newList) {
        try {
            if (newList == null || newList.isEmpty()) {
                return false;
            }
            if (oldList == null || oldList.isEmpty()) {
                return true;
            }
            if (oldList.size() != newList.size()) {
                return true;
            }
            for (int i = 0; i < oldList.size(); i++) {
                JoinCourseListBean.SelfCourse join1 = oldList.get(i);
                if (i >= newList.size()) {
                    return true;
                }
                JoinCourseListBean.SelfCourse join2 = newList.get(i);
                boolean result = join1.equals(join2);
                if (!result) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Log.e("crash", "isDataChanged method");
            return true;
        }

    }

    private void init() {
        //监听事件
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Stored before the early return so that onPageScrollStateChanged still sees a
                // selection that landed on a copy.
                currentItemPosition = i;
                // A selection on a copy is not reported; the jump to the real slot fires its own
                // selection, and that one is reported.
                if (isExpand() && (i == 0 || i == count - 1)) {
                    return;
                }
                if (mSelectListener != null)
                    mSelectListener.onPageSelected(getRealPosition(i));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (isExpand()) {
                    switch (state) {
                        // State 0 is idle: a stop on slot 0 jumps to slot dataCount (last real
                        // course), and a stop on slot dataCount + 1 jumps to slot 1. With 3
                        // courses, slot 0 goes to 3 and slot 4 goes to 1.
                        case 0://No operation(无操作)
                            //currentItemPosition=0这时为初始位置，ViewPager设置其位置为倒数第二个
                            if (currentItemPosition == 0) {
                                setCurrentItem(dataCount, false);
                            } else if (currentItemPosition == dataCount + 1) {
                                setCurrentItem(1, false);
                            }
                            break;

                        // State 1 is a drag starting; making the same jump here lets a drag that
                        // begins on a copy continue from the real page.
                        case 1://start Sliding (起始位置滑动)
                            if (currentItemPosition == dataCount + 1) {
                                setCurrentItem(1, false);
                            } else if (currentItemPosition == 0) {
                                setCurrentItem(dataCount, false);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private View getItemView(final int pos, Context mContext) {
        // pos is a course index from getRealPosition, so it stays within mCourseList.
        final JoinCourseListBean.SelfCourse course = mCourseList.get(pos);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_courseimg_item, null, false);
        RoundedImageView item_image = contentView.findViewById(R.id.courseImg);
        RelativeLayout layout = contentView.findViewById(R.id.rl_course_img);
        TextView tx_percent = contentView.findViewById(R.id.tv_course_percent);
        RecyclerView recommendCourseListView = contentView.findViewById(R.id.recycleView);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        recommendCourseListView.setLayoutManager(manager);


        RelativeLayout rl_grid_view = contentView.findViewById(R.id.rl_grid_view);
        // Only data index 5, and only with a non-empty grid list, shows the three-column grid in
        // place of the cover image.
        if (pos == 5 && mGridList != null && mGridList.size() > 0) {
            rl_grid_view.setVisibility(VISIBLE);
            layout.setVisibility(GONE);
            StudyVPGridAdapter adapter = new StudyVPGridAdapter(R.layout.adapter_study_more_gird_view);
            recommendCourseListView.setAdapter(adapter);
            adapter.setNewData(mGridList);
            // When a listener is set, lifting a finger anywhere on the grid reports this page's
            // index as an image click and consumes the lift; otherwise the event passes on to the
            // grid.
            recommendCourseListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //抬起事件
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (mListener != null) {
                            mListener.onImageClick(pos);
                            return true;
                        }
                    }
                    return false;
                }
            });
        } else {
            rl_grid_view.setVisibility(GONE);
            layout.setVisibility(VISIBLE);
            // DiskCacheStrategy.ALL keeps both the source and the transformed image in Glide's
            // disk cache.
            Glide.with(mContext).load(course.verticalCourseImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(item_image);
        }

        // Clicks report the real course index, so a copy and its original report the same value.
        item_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onImageClick(pos);
            }
        });
        tx_percent.setVisibility(GONE);
        return contentView;
    }

    public void setOnStudyPageChangeListener(OnStudyPageChangeListener listener) {
        mSelectListener = listener;
    }

    private OnStudyPageChangeListener mSelectListener;

    public interface OnStudyPageChangeListener {
        void onPageSelected(int position);
    }

    public interface onImageClickListener {
        void onImageClick(int position);
    }

    public class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Matches the size of viewList, since setData fills both together.
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views are built ahead of time, so this only attaches the stored view for the slot;
            // destroyItem detaches it but leaves it in viewList for reuse.
            View inflate = viewList.get(position);
            //将当前View添加到ViewGroup容器中
            container.addView(inflate);
            return inflate;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }
}
