/*
 * Shows the user's own ideas grouped by course. A list of per-course idea records arrives in the
 * launching Intent. Each record becomes a tab label in a horizontally scrolling strip and a page
 * fragment in a ViewPager, and both lists share the same index. Tapping a label or swiping a page
 * applies the same highlight styling and hands that course's record to the page's fragment through
 * updateView. courseSelectIndex, set in selectTab, decides which fragment receives edit, like and
 * delete events from the event bus.
 */
package com.cyvano.aries.module.idea.activity;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.event.DeleteIdeaEvent;
import com.aries.common.event.EditIdeaInfoEvent;
import com.aries.common.event.IdeaRaiseEvent;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.bean.CourseItem;
import com.cyvano.aries.module.idea.bean.SelfIdeaByCourseInfo;
import com.cyvano.aries.module.idea.fragment.CourseIdeaFragment;
import com.cyvano.aries.module.idea.fragment.adapter.CourseFragmentPagerAdapter;
import com.cyvano.aries.view.CourseHorizontalScrollView;
import com.cyvano.aries.view.CourseTextView;
import com.lantalio.audio.bean.EditIdeaInfo;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

public class SelfIdeaListActivity extends BaseActivity {
    @BindView(R.id.shade_left)
    ImageView ivLeftShade;
    @BindView(R.id.shade_right)
    ImageView ivRightShade;
    @BindView(R.id.mCourseHorizontalScrollView)
    CourseHorizontalScrollView courseHorizontalScrollView ;//课程
    @BindView(R.id.course_container)
    LinearLayout mCourseContainer;//容器
    @BindView(R.id.mViewPager)
    ViewPager viewPager;//拖动离散视图
    @BindView(com.dordenex.college.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_bottom_ram)
    RelativeLayout rlBootmRam;
    /**
     * Index of the shown page and highlighted tab. It starts at 0, so the first tab is styled as
     * selected when the strip is built, and the event handlers use it to find the fragment to
     * update.
     */
    private int courseSelectIndex = 0;//当前页面索引
    /**
     * One CourseItem per entry of mSelfIdeaInfo, at the same index, rebuilt from scratch by
     * initCourseTile.
     */
    private  ArrayList<CourseItem> courseList = new ArrayList<>();//课程列表
    /**
     * Page fragments kept index-aligned with courseList and the tab views, so position j addresses
     * tab j, fragment j and record j.
     */
    private  ArrayList<Fragment> fragments = new ArrayList<>();//碎片列表
    /**
     * Read from the Intent. When it is null, no tabs or pages are built.
     */
    private ArrayList<SelfIdeaByCourseInfo> mSelfIdeaInfo;//思考列表
    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        // Unchecked cast of the serializable extra. A missing extra yields null, which
        // initCourseTile checks for.
        mSelfIdeaInfo = (ArrayList<SelfIdeaByCourseInfo>) getIntent().getSerializableExtra("self_course_idea_info");
        initCourseTile();//创建课程标题
    }

    @Override
    protected void initView() {
        rlBootmRam.setVisibility(View.GONE);
    }
    //创建课程标题
    private void initCourseTile() {
        // Clearing the container and list first keeps tabs from doubling if this method runs
        // again.
        mCourseContainer.removeAllViews();
        courseList.clear();
        if (mSelfIdeaInfo != null){
            LogCatUtil.DLog("college-tag", "mSelfIdeaInfo = " + mSelfIdeaInfo.size());
            for (int i = 0; i < mSelfIdeaInfo.size(); i++) {
                // The list index is passed as the item's first argument and the record's
                // courseName as its name. The third argument is 1 for every course.
                courseList.add(new CourseItem(i, mSelfIdeaInfo.get(i).courseName, 1));
            }
            final int size = courseList.size();//列表的大小

            // The scroll view gets the screen width, the tab container and both shade images
            // before any tab is added.
            courseHorizontalScrollView.setParam(this, DensityUtil.getScreenWidth(),
                    mCourseContainer,ivLeftShade,ivRightShade);
            for (int i = 0; i < size; i++) {
                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = 0;
                // Only the last tab gets the wider right margin. With three courses, tabs 0 and 1
                // get 5dp and tab 2 gets 16dp, converted to pixels by dip2px.
                if (i == (size - 1)) {
                    lp.rightMargin = DensityUtil.dip2px(16);
                } else {
                    lp.rightMargin = DensityUtil.dip2px(5);
                }
                final CourseTextView courseTextView = new CourseTextView(this);
                courseTextView.setGravity(Gravity.CENTER);
                courseTextView.setSingleLine();
                courseTextView.setMaxLines(1);
                // The view id equals the tab's index, so ids run from 0 to size-1.
                courseTextView.setId(i);
                courseTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                courseTextView.resetText(courseList.get(i).getCourseName());//导入课程名字
                courseTextView.setTextColor(Color.parseColor("#B3B3B3"));
                // Only the tab at courseSelectIndex starts highlighted. The others keep grey text
                // and no background.
                if (courseSelectIndex == i) {//当前选中的课程
                    courseTextView.setSelected(true);
                    courseTextView.setBackgroundResource(R.mipmap.iv_my_idea_course_head_bg);
                    courseTextView.setTextColor(Color.parseColor("#ffffff"));
                }
                courseTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击某一课程
                        for (int j = 0; j < mCourseContainer.getChildCount(); j++) {
                            final TextView textView = (TextView) mCourseContainer.getChildAt(j);
                            if (textView != v) {
                                textView.setSelected(false);
                                textView.setBackground(null);
                                textView.setTextColor(Color.parseColor("#B3B3B3"));
                            } else {
                                textView.setSelected(true);
                                ((CourseIdeaFragment)fragments.get(j)).updateView(mSelfIdeaInfo.get(j));
                                viewPager.setCurrentItem(j,false);
                                textView.setBackgroundResource(R.mipmap.iv_my_idea_course_head_bg);
                                textView.setTextColor(Color.parseColor("#ffffff"));
                            }
                        }
                    }
                });
                // Adding at index i keeps child order equal to course order, which both the click
                // handler and selectTab rely on.
                mCourseContainer.addView(courseTextView, i, lp);
            }
            // Pages are built after the tabs from the same courseList, so both have the same
            // count.
            initFragment();
        }
    }
    //创建离散碎片
    private void initFragment() {
        fragments.clear();
        int size = courseList.size();//课程列表
        for (int i = 0;i<size;i++){
            CourseIdeaFragment fragment = new CourseIdeaFragment();
            fragments.add(fragment);
        }
        // A page limit equal to the course count keeps every page's fragment alive instead of
        // letting off-screen ones be destroyed.
        viewPager.setOffscreenPageLimit(size);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        CourseFragmentPagerAdapter adapter = new CourseFragmentPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {//切换到离散某一页
                viewPager.setCurrentItem(position);
                selectTab(position);
                CourseIdeaFragment fragment = (CourseIdeaFragment)fragments.get(position);
                // The position is clamped to the last record before reading: with three records,
                // position 3 becomes 2. The fragment itself was already fetched with the unclamped
                // position.
                if (position >= mSelfIdeaInfo.size()){
                    position = mSelfIdeaInfo.size()-1;
                }
                fragment.updateView(mSelfIdeaInfo.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not fire onPageSelected for the initial page when an adapter is set, so
        // the first page is filled here. With no records there are no fragments and this is
        // skipped.
        if (!fragments.isEmpty()) {
            ((CourseIdeaFragment) fragments.get(0)).updateView(mSelfIdeaInfo.get(0));
        }
    }

    private void selectTab(int position) {//选择当前页面
        courseSelectIndex = position;
        //课程切换到中间位置
        for (int i = 0; i <  mCourseContainer.getChildCount(); i++) {
            // Centres the selected tab by scrolling to its midpoint minus half the screen width.
            // For example, a tab at left 800 px and 120 px wide on a 1080 px screen gives 860 -
            // 540 = 320. The measured width is 0 before layout.
            final View child =  mCourseContainer.getChildAt(position);//找到当前页面
            int loc = child.getMeasuredWidth();//获取当前宽度
            int moveX = (child.getLeft() + loc / 2) - DensityUtil.getScreenWidth() / 2;//更新当前X位置
            courseHorizontalScrollView.smoothScrollTo(moveX, 0);
        }
        //更新课程标题的选中状态
        for (int j = 0; j < mCourseContainer.getChildCount(); j++) {
            final TextView textView = (TextView) mCourseContainer.getChildAt(j);
            if (j != position) {
                textView.setSelected(false);
                textView.setBackground(null);
                textView.setTextColor(Color.parseColor("#B3B3B3"));
            } else {
                textView.setSelected(true);
                textView.setBackgroundResource(R.mipmap.iv_my_idea_course_head_bg);
                textView.setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditIdeaInfo(EditIdeaInfoEvent event) {
        // Both bounds checks ignore the event when the index is past the pages or the records, for
        // example when the list is empty. Otherwise the current fragment reloads itself through
        // onRefresh.
        if (courseSelectIndex >= fragments.size()){
            return;
        }
        CourseIdeaFragment fragment = (CourseIdeaFragment) fragments.get(courseSelectIndex);
        if (courseSelectIndex >= mSelfIdeaInfo.size()){
            return;
        }
        fragment.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdeaRaiseEvent(IdeaRaiseEvent event) {//得到点赞的思考
        // The payload is cast to EditIdeaInfo, and a null payload is only logged.
        EditIdeaInfo editIdeaInfo = (EditIdeaInfo) event.getData();
        if (null!=editIdeaInfo){
            if (courseSelectIndex >= fragments.size()){
                return;
            }
            CourseIdeaFragment fragment = (CourseIdeaFragment) fragments.get(courseSelectIndex);
            if (courseSelectIndex >= mSelfIdeaInfo.size()){
                return;
            }
            // Only the currently shown fragment gets the like update. Other pages are left
            // unchanged.
            fragment.updateData(editIdeaInfo);//更新点赞思考信息
            LogCatUtil.DLog("college-tag", "courseIdeaAdapter.... IdeaRaiseEvent");
        }else {
            LogCatUtil.DLog("college-tag", "editIdeaInfo1 is null");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdeaDeletedEvent(DeleteIdeaEvent event) {
        //得到信息
        if (null!=event){
            EditIdeaInfo editIdeaInfo = (EditIdeaInfo) event.getData();
            if (null!=editIdeaInfo){
                if (courseSelectIndex >= fragments.size()){
                    return;
                }
                CourseIdeaFragment fragment = (CourseIdeaFragment) fragments.get(courseSelectIndex);
                if (courseSelectIndex >= mSelfIdeaInfo.size()){
                    return;
                }
                fragment.deleteIdea(editIdeaInfo);//删除我的思考
                LogCatUtil.DLog("college-tag", "courseIdeaAdapter.... IdeaRaiseEvent");
            }else {
                LogCatUtil.DLog("college-tag", "editIdeaInfo2 is null");
            }
        }
    }
    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_self_idea_list;
    }

    /**
     * Only the back button is routed here, and it closes the screen.
     */
    @OnClick({com.dordenex.college.R.id.rl_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case com.dordenex.college.R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }
}
