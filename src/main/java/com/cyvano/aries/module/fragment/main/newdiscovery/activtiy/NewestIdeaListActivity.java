/*
 * Shows a strip of course tabs above a pager that holds one notes-list fragment per course.
 * initData reads the user id from preferences and the "istudylab" extra, sets the title, and
 * requests either the lab course list (rt.data) or the square list (rt.listMap). On success the
 * list is stored in listCourses and passed to initCourseTile, which builds the tabs and then calls
 * initFragment to build the pages. Tab i and page i both come from listCourses.get(i). A tab click
 * moves the pager, and a page change calls selectTab, which recenters the strip and repaints the
 * tabs. courseSelectIndex carries the selected index between these steps.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.aries.common.bean.IndeaListCourseData;
import com.aries.common.service.OnResultListener;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.api.MainDiscoveryPresenter;
import com.cyvano.aries.module.idea.fragment.adapter.CourseFragmentPagerAdapter;
import com.cyvano.aries.module.newaries.fragment.home_course.StudentsNoteListFragment;
import com.cyvano.aries.view.CourseHorizontalScrollView;
import com.cyvano.aries.view.CourseTextView;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class NewestIdeaListActivity extends BaseActivity {

    @BindView(R.id.mViewPager)
    ViewPager viewPager;
    @BindView(R.id.mCourseHorizontalScrollView)
    CourseHorizontalScrollView courseHorizontalScrollView;
    @BindView(R.id.course_container)
    LinearLayout mCourseContainer;
    @BindView(R.id.shade_left)
    ImageView ivLeftShade;
    @BindView(R.id.shade_right)
    ImageView ivRightShade;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_bottom_ram)
    RelativeLayout rlBootmRam;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Chooses both the title and which course list request is sent.
     */
    private boolean istudylab;
    private String companyId;
    private MainDiscoveryPresenter mPresenter;
    /**
     * Empty when the "user_info_id" preference is absent.
     */
    private String uid;
    /**
     * Set before initCourseTile runs, so initFragment builds its pages from the same list the tabs
     * were built from.
     */
    private List<IndeaListCourseData.IndeaListCourse> listCourses;

    /**
     * Returns the intent without starting it, so the caller decides how to launch it.
     */
    public static Intent createIntent(Context context, boolean istudylab, String companyId) {
        Intent intent = new Intent(context, NewestIdeaListActivity.class);
        intent.putExtra("istudylab", istudylab);
        intent.putExtra("companyId", companyId);
        return intent;
    }

    @Override
    public void initData() {
        uid = PreferenceHelper.getString("user_info_id", "");
        istudylab = getIntent().getBooleanExtra("istudylab", false);
        companyId = getIntent().getStringExtra("companyId");
        mPresenter = new MainDiscoveryPresenter();
        if (istudylab) {
            tvTitle.setText("更多笔记");
            mPresenter.istudylabCourseList(uid, new OnResultListener<IndeaListCourseData>() {
                @Override
                public void onResult(BaseEntity<IndeaListCourseData> result) {
                    // A null or failed result leaves the tab strip and the pager empty, and no
                    // message is shown.
                    if (null != result && null != result.getRt() && "SUCCESS".equals(result.status)) {
                        listCourses = result.getRt().data;
                        initCourseTile(result.getRt().data);
                    }
                }
            });
            //studylab:顶部课程列表
        } else {
            tvTitle.setText("更多想法");
            mPresenter.getSquareCurrentCourseList(uid, new OnResultListener<IndeaListCourseData>() {
                @Override
                public void onResult(BaseEntity<IndeaListCourseData> result) {
                    if (null != result && null != result.getRt() && "SUCCESS".equals(result.status)) {
                        // The non-lab response carries its courses in listMap instead of data.
                        listCourses = result.getRt().listMap;
                        initCourseTile(result.getRt().listMap);
                    }
                }
            });
        }
    }

    /**
     * The tab painted as selected when the tabs are built. It starts at 0, so the first tab is
     * selected, and selectTab updates it.
     */
    private int courseSelectIndex = 0;
    /**
     * Cleared and refilled by initFragment, then handed to the pager adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * 课程导航栏选择
     */
    private void initCourseTile(final List<IndeaListCourseData.IndeaListCourse> listMap) {
        // Old tabs are removed even when listMap is null, and in that case no tabs and no
        // fragments are built.
        mCourseContainer.removeAllViews();
        if (listMap != null) {
            LogCatUtil.DLog("college-tag", "mSelfIdeaInfo = " + listMap.size());
            int count = listMap.size();
            courseHorizontalScrollView.setParam(this, DensityUtil.getScreenWidth(),
                    mCourseContainer, ivLeftShade, ivRightShade);
            for (int i = 0; i < count; i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = 0;
                // The last tab gets a 16dp right margin, and every other tab gets 5dp.
                if (i == count - 1) {
                    layoutParams.rightMargin = DensityUtil.dip2px(16);
                } else {
                    layoutParams.rightMargin = DensityUtil.dip2px(5);
                }
                CourseTextView tvCourse = new CourseTextView(NewestIdeaListActivity.this);
                tvCourse.setGravity(Gravity.CENTER);
                tvCourse.setSingleLine();
                tvCourse.setMaxLines(1);
                // The view id equals the tab's index, but the click handler finds the tab by
                // comparing view objects.
                tvCourse.setId(i);
                tvCourse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvCourse.resetText(listMap.get(i).courseName);
                tvCourse.setTextColor(Color.parseColor("#B3B3B3"));
                if (courseSelectIndex == i) {
                    tvCourse.setSelected(true);
                    tvCourse.setBackgroundResource(R.drawable.bg_tab_daily_course_selector);
                    tvCourse.setTextColor(Color.parseColor("#A69A62"));
                }
                tvCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index j of the clicked child selects page j. This needs the tab
                        // order to match the fragment order, which addView at index i keeps. A
                        // page change from setCurrentItem also reaches onPageSelected and
                        // selectTab.
                        for (int j = 0; j < mCourseContainer.getChildCount(); j++) {
                            TextView textView = (TextView) mCourseContainer.getChildAt(j);
                            if (textView == view) {
                                textView.setSelected(true);
                                viewPager.setCurrentItem(j, false);
                                textView.setBackgroundResource(R.drawable.bg_tab_daily_course_selector);
                                textView.setTextColor(Color.parseColor("#A69A62"));
                            } else {
                                textView.setSelected(false);
                                textView.setBackground(null);
                                textView.setTextColor(Color.parseColor("#B3B3B3"));
                            }
                        }
                    }
                });
                mCourseContainer.addView(tvCourse, i, layoutParams);
            }
            // Runs only after all tabs exist, so every page has a matching tab.
            initFragment();
        }
    }


    private void initFragment() {
        fragments.clear();
        // listCourses is the same list initCourseTile received, and initCourseTile calls this only
        // when that list is not null.
        int fragmentTmpSize = listCourses.size();
        for (int i = 0; i < fragmentTmpSize; i++) {
            StudentsNoteListFragment fragment = new StudentsNoteListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("courseId", listCourses.get(i).courseId);
            // courseType is turned into a string, so 2 becomes "2". Each fragment is also told to
            // load lazily.
            bundle.putString("courseType", listCourses.get(i).courseType + "");
            bundle.putBoolean("isLazyLoad", true);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // A limit equal to the page count keeps every course page alive once it has been created.
        viewPager.setOffscreenPageLimit(fragmentTmpSize);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        CourseFragmentPagerAdapter mTabAdapter = new CourseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mTabAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                // Keeps the tab strip in step with swiping as well as with tab clicks.
                selectTab(position);           //滚动
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Tab选择状态
     */
    private void selectTab(int position) {
        // Stored so that a later rebuild of the tabs paints this index as selected.
        courseSelectIndex = position;
        for (int i = 0; i < mCourseContainer.getChildCount(); i++) {   //滚动tab到中心
            View childView = mCourseContainer.getChildAt(position);
            int width = childView.getMeasuredWidth() / 2;
            // The tab's centre minus half the screen width lines the tab up with the screen
            // centre. For a tab with left 300 and width 120 on a 1080-pixel screen, the result is
            // 300 + 60 - 540 = -180.
            int childLeftX = childView.getLeft() + width - DensityUtil.getScreenWidth() / 2;
            courseHorizontalScrollView.smoothScrollTo(childLeftX, 0);
        }
        // Repaints every tab so that only the tab at position keeps the selected background, color
        // and state.
        for (int j = 0; j < mCourseContainer.getChildCount(); j++) {
            TextView textView = (TextView) mCourseContainer.getChildAt(j);
            boolean selected = false;
            if (j == position) {
                textView.setBackgroundResource(R.drawable.bg_tab_daily_course_selector);
                textView.setTextColor(Color.parseColor("#A69A62"));
                selected = true;
            } else {
                textView.setBackground(null);
                textView.setTextColor(Color.parseColor("#B3B3B3"));
                selected = false;
            }
            textView.setSelected(selected);

        }

    }


    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        // The bottom area is hidden on this screen.
        rlBootmRam.setVisibility(View.GONE);
    }


    @OnClick({R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // rl_back is the only id bound to this handler, and it closes the screen.
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected int doGetLayoutResId() {
        // This layout must contain every view id bound into the fields above.
        return R.layout.activity_self_idea_list;
    }


}
