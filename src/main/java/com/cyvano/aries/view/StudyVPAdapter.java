/*
 * A ViewPager that builds its own pages for a course list and loops past the ends. setData
 * prebuilds one view per page into viewList and installs MyAdapter, which only attaches and
 * detaches those stored views. With two or more courses a copy of the last course sits before the
 * first and a copy of the first after the last; the listener added in init jumps without animation
 * from a copy to the real page it mirrors, and getRealPosition maps page indexes back to course
 * indexes for views and listeners. setProgress updates a course and every page that shows it.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.os.Build;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.adapter.StudyVPGridAdapter;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;

import java.util.ArrayList;
import java.util.List;

public class StudyVPAdapter extends ViewPager {

    private List<CourseList.RT.CourseRT> mCourseList;
    private List<String> mGridList;
    /**
     * Views for every page in page order, rebuilt on each accepted setData.
     */
    private List<View> viewList = new ArrayList<>();
    private onImageClickListener mListener;
    private MyAdapter mAdapter;
    /**
     * Page count: 0 for no courses, 1 for one course, the course count plus 2 otherwise.
     */
    private int count;
    private int dataCount;
    /**
     * Last page passed to onPageSelected, read when a drag starts or scrolling settles.
     */
    private int currentItemPosition;

    private OnStudyPageChangeListener onStudyPageChangeListener;

    public StudyVPAdapter(Context context) {
        super(context);
        init();
    }

    public StudyVPAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setData(List<CourseList.RT.CourseRT> mCourseList, onImageClickListener listener, List<String> gridList) {
        // Rebuilds only when no adapter exists yet or isDataChanged reports a change; otherwise
        // the listener and grid list passed in are ignored as well.
        if (mAdapter == null || isDataChanged(this.mCourseList, mCourseList)) {
            this.mListener = listener;
            this.mCourseList = mCourseList;
            this.mGridList = gridList;
            viewList.clear();
            if (mCourseList == null || mCourseList.isEmpty()) {
                this.dataCount = 0;
                count = 0;
            } else {
                dataCount = mCourseList.size();
                if (dataCount == 1) {
                    count = dataCount;
                } else {
                    count = dataCount + 2;
                }
            }
            // With 3 courses count is 5, and pages 0 to 4 are built from courses 2, 0, 1, 2 and 0.
            for (int i = 0; i < count; i++) {
                viewList.add(getItemView(getRealPosition(i), getContext()));
            }
            mAdapter = new MyAdapter();
            setAdapter(mAdapter);
            if (isExpand()) {
                // Starts on page 1, the first real course, instead of the copy at page 0.
                setCurrentItem(1, false);
            }
        }
    }

    /**
     * Maps a page index to a course index. With 3 courses, page 0 gives 2, page 4 gives 0 and page
     * 2 gives 1; without looping the index is returned unchanged.
     */
    public int getRealPosition(int position) {
        if (isExpand()) {
            if (position == 0)
                return dataCount - 1;
            if (position == count - 1) {
                return 0;
            }
            return position - 1;

        } else {
            return position;
        }
    }

    private boolean isExpand() {
        return dataCount > 1;
    }

    public List<CourseList.RT.CourseRT> getData() {
        return mCourseList;
    }

    /**
     * A null or empty new list counts as unchanged, so once an adapter exists setData never clears
     * the pages. Different sizes or any pair failing CourseRT.equals count as changed, and an
     * exception while comparing also forces a rebuild.
     */
    private boolean isDataChanged(List<CourseList.RT.CourseRT> oldList, List<CourseList.RT.CourseRT> newList) {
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
                CourseList.RT.CourseRT bean1 = oldList.get(i);
                if (i >= newList.size()) {
                    return true;
                }
                CourseList.RT.CourseRT bean2 = newList.get(i);
                if (!bean1.equals(bean2)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e("crash", "isDataChanged method");
            return true;
        }
        return false;
    }


    private void init() {
        this.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stored before the copy check so the scroll-state handler can tell that a copy
                // page was reached.
                currentItemPosition = position;
                // Copy pages are not reported; the jump to the real page selects it again and that
                // selection is reported.
                if (isExpand() && (position == 0 || position == count - 1))
                    return;
                if (onStudyPageChangeListener != null) {
                    onStudyPageChangeListener.onPageSelected(getRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (isExpand()) {
                    switch (state) {
                        // State 1 is SCROLL_STATE_DRAGGING: a drag that starts on a copy first
                        // moves to the real page it mirrors, so the drag continues from there.
                        case 1://手势拖动中
                            if (currentItemPosition == dataCount + 1) {
                                setCurrentItem(1, false);
                            } else if (currentItemPosition == 0) {
                                setCurrentItem(dataCount, false);
                            }
                            break;
                        // State 0 is SCROLL_STATE_IDLE: a settle on a copy moves to its real twin,
                        // page 0 to page dataCount and page dataCount + 1 to page 1; with 3
                        // courses, page 0 goes to 3 and page 4 to 1.
                        case 0://空闲中
                            if (currentItemPosition == 0) {
                                setCurrentItem(dataCount, false);
                            } else if (currentItemPosition == dataCount + 1) {
                                setCurrentItem(1, false);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Takes a course index; indexes at or past dataCount are ignored. The stored progress keeps
     * the raw percent, only the shown text is capped. With 3 courses, course 0 updates pages 1 and
     * 4, course 2 updates pages 0 and 3, and course 1 updates page 2.
     */
    public void setProgress(int position, int percent) {
        if (position >= dataCount) {
            return;
        }
        mCourseList.get(position).progress = percent;
        if (isExpand()) {
            if (position == 0) {
                updateProgress(1, percent);
                updateProgress(dataCount + 1, percent);
            } else if (position == dataCount - 1) {
                updateProgress(0, percent);
                updateProgress(dataCount, percent);
            } else {
                updateProgress(position + 1, percent);
            }
        } else {
            updateProgress(position, percent);
        }
    }

    /**
     * Page indexes past the built views are skipped. Zero or below hides the label; above 100
     * shows 100, so 130 reads as 100 while 40 reads as 40.
     */
    private void updateProgress(int position, int percent) {
        View view = null;
        if (position < count) {
            view = viewList.get(position);
        }
        if (view != null) {
            TextView tv_course_percent = (TextView) view.findViewById(R.id.tv_course_percent);
            if (percent <= 0) {
                tv_course_percent.setVisibility(View.GONE);
            } else {
                tv_course_percent.setVisibility(View.VISIBLE);
            }

            if (percent >= 100) {
                percent = 100;
            }
            tv_course_percent.setText(String.format(getContext().getString(R.string.have_learn_progress), percent));
        }
    }

    /**
     * Serves views from viewList by page index instead of inflating; a destroyed page is only
     * detached, so the same view object returns when the page is instantiated again.
     */
    public class MyAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View itemView = viewList.get(position);
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Scales a page between 0.9 and 1.0 by its distance from the centre: the position is clamped
     * to [-1, 1] and scale = 0.9 + 0.1 × (1 − |position|), so 0 gives 1.0, ±0.5 gives 0.95 and ±1
     * or beyond gives 0.9.
     */
    public class ScalePageTransformer implements ViewPager.PageTransformer {
        public static final float MAX_SCALE = 1.0f;
        public static final float MIN_SCALE = 0.9f;

        @Override
        public void transformPage(View view, float position) {

            if (position < -1)
                position = -1;
            else if (position > 1)
                position = 1;
            float tempScale = position < 0 ? 1 + position : 1 - position;
            float slope = (MAX_SCALE - MIN_SCALE) / 1;
            float scaleValue = MIN_SCALE + tempScale * slope;
            view.setScaleX(scaleValue);
            view.setScaleY(scaleValue);
            // Below KitKat the parent is asked to lay out again so the new scale shows.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                view.getParent().requestLayout();
            }
        }
    }

    /**
     * pos is a course index, so a copy page gets its own view built from the same course and
     * reports the same index on click.
     */
    private View getItemView(final int pos, Context mContext) {

        CourseList.RT.CourseRT item = mCourseList.get(pos);
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.adapter_courseimg_item, null, false);

        RoundedImageView courseImg = (RoundedImageView) view.findViewById(R.id.courseImg);
        RelativeLayout rl_course_img = (RelativeLayout) view.findViewById(R.id.rl_course_img);
        TextView tv_course_percent = (TextView) view.findViewById(R.id.tv_course_percent);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        final RelativeLayout rl_grid_view = (RelativeLayout) view.findViewById(R.id.rl_grid_view);

        // When pos is 5 and the grid list has entries, the page shows a 3-column grid of mGridList
        // in place of the course image.
        if (pos == 5 && mGridList != null && mGridList.size() > 0) {
            rl_grid_view.setVisibility(View.VISIBLE);
            rl_course_img.setVisibility(View.GONE);
            StudyVPGridAdapter adapter = new StudyVPGridAdapter(R.layout.adapter_study_more_gird_view);
            recyclerView.setAdapter(adapter);
            adapter.setNewData(mGridList);

            recyclerView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Lifting a finger anywhere on the grid reports pos and consumes the event;
                    // without a listener the touch goes on to the grid.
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
            rl_grid_view.setVisibility(View.GONE);
            rl_course_img.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.verticalCourseImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(courseImg);
        }

        // Set in both branches; in the grid branch the image's container is hidden.
        courseImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onImageClick(pos);
                }
            }
        });

        // Same display rule as updateProgress, but here the cap at 100 is written back into the
        // course item.
        if (item.progress <= 0) {
            tv_course_percent.setVisibility(View.GONE);
        } else {
            tv_course_percent.setVisibility(View.VISIBLE);
            if (item.progress >= 100) {
                item.progress = 100;
            }
            tv_course_percent.setText(String.format(getContext().getString(R.string.have_learn_progress), item.progress));
        }
        return view;
    }


    /**
     * Receives the course index, not the page index.
     */
    public interface onImageClickListener {
        void onImageClick(int pos);
    }

    /**
     * Receives course indexes, and only for real pages.
     */
    public interface OnStudyPageChangeListener {
        void onPageSelected(int position);
    }

    public void setOnStudyPageChangeListener(OnStudyPageChangeListener onStudyPageChangeListener) {
        this.onStudyPageChangeListener = onStudyPageChangeListener;
    }
}
