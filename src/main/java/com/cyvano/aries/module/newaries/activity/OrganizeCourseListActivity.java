/*
 * Lists an organization's courses as a scrollable row of title tabs above a pager that holds one
 * page per course. initData sets the screen title from courseListType and requests the course
 * list. On SUCCESS it stores the courses and calls initCourseTile, which builds one tab per course
 * and then calls initFragment to build one page per course in the same order. Because of that
 * shared order, a tab's index is also its page index. Tapping a tab moves the pager, and a page
 * change calls selectTab, which restyles the tabs and scrolls the selected one to the middle.
 * courseSelectIndex records which tab is highlighted across rebuilds.
 */
package com.cyvano.aries.module.newaries.activity;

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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.meetcircle.OrganizeCourseList;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.CompanyPresenter;
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomAriescoachFragment;
import com.cyvano.aries.module.idea.fragment.adapter.CourseFragmentPagerAdapter;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;
import com.cyvano.aries.module.newaries.fragment.organize.StarPersonalWorkListFragment;
import com.cyvano.aries.module.newaries.fragment.schoolbag.TeamHomeworkListFragment;
import com.cyvano.aries.view.CourseHorizontalScrollView;
import com.cyvano.aries.view.CourseTextView;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class OrganizeCourseListActivity extends BaseActivity {
    private static final String SUCCESS = "SUCCESS";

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

    @BindView(com.dordenex.college.R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.rl_bottom_ram)
    RelativeLayout rlBootmRam;

    @BindView(com.necer.R.id.tv_title)
    TextView tvTitle;

    /**
     * Index of the highlighted tab. initCourseTile applies it when building tabs, and selectTab
     * updates it.
     */
    private int courseSelectIndex = 0;

    /**
     * Holds one page per course, in listCourses order. initFragment clears it before refilling.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private CompanyPresenter mPresenter;

    private List<OrganizeCourseList.OrganizeCourseInfo> listCourses;

    /**
     * Read once when the activity object is created; appending "" turns the value into a String.
     */
    private String companyId = UserManager.getInstance().getSaasCompanyId() + "";
    /**
     * Set in initData from the "user_info_id" preference, defaulting to an empty string.
     */
    private String uid;

    /**
     * courseListType picks both the title and the kind of page built for each course.
     */
    public  static Intent createIntent(Context context,int courseListType){
        Intent intent = new Intent(context,OrganizeCourseListActivity.class);
        intent.putExtra("courseListType",courseListType);
        return intent;
    }

    private int courseListType;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_self_idea_list;
    }

    @Override
    public void initData() {
        uid = PreferenceHelper.getString("user_info_id", "");
        courseListType = getIntent().getIntExtra("courseListType",0);
        mPresenter = new CompanyPresenter();
        // 1 gives star personal homework, 2 gives coach-says, and any other value, including the
        // default 0, gives star team homework.
        if(courseListType == 1){
            tvTitle.setText("星级个人作业");
        }else if(courseListType ==2 ){
            tvTitle.setText("知识教练说");
        }else {
            tvTitle.setText("星级团队作业");
        }
        // Any status other than SUCCESS or TOAST, or a null entity, does nothing, so the tab row
        // and the pager stay empty.
        mPresenter.courseListForOrganization(UserManager.getInstance().getUid(), companyId, "26", new OnResultListener<OrganizeCourseList>() {
            @Override
            public void onResult(BaseEntity<OrganizeCourseList> entity) {
                if (entity != null && entity.getRt() != null && SUCCESS.equals(entity.status)) {
                    listCourses = entity.getRt().getCourses();
                    initCourseTile();
                } else if (entity != null && "TOAST".equals(entity.status)) {//提示用户信息
                    ToastUtils.show(OrganizeCourseListActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void initCourseTile() {
        // Clearing first means a second call does not duplicate tabs. A null list leaves the row
        // empty and builds no pages.
        mCourseContainer.removeAllViews();
        if(listCourses!=null){
            LogCatUtil.DLog("college-tag", "mSelfIdeaInfo = " + listCourses.size());
            final int size = listCourses.size();
            // 设置课程标题
            courseHorizontalScrollView.setParam(this, DensityUtil.getScreenWidth(), mCourseContainer, ivLeftShade, ivRightShade);
            for (int i = 0; i < size; i++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = 0;
                // With three courses, the right margins are 5dp, 5dp and 16dp, so only the last
                // tab gets the wider end gap.
                if (i == size - 1) {
                    lp.rightMargin = DensityUtil.dip2px(16);
                } else {
                    lp.rightMargin = DensityUtil.dip2px(5);
                }

                CourseTextView textView = new CourseTextView(this);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();
                textView.setMaxLines(1);
                // The tab's view id is its index in the list.
                textView.setId(i);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.resetText(listCourses.get(i).getCourseName());
                textView.setTextColor(Color.parseColor("#B3B3B3"));

                // At first build this highlights index 0.
                if (courseSelectIndex == i) {
                    textView.setSelected(true);
                    textView.setBackgroundResource(R.mipmap.iv_my_idea_course_head_bg);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The inner i shadows the outer one and is the child's position, which is
                        // also the page index. Moving the pager then fires onPageSelected, which
                        // calls selectTab as well.
                        for (int i = 0; i < mCourseContainer.getChildCount(); i++) {
                            TextView childTextView = (TextView) mCourseContainer.getChildAt(i);
                            if (childTextView != v) {
                                childTextView.setSelected(false);
                                childTextView.setBackground(null);
                                childTextView.setTextColor(Color.parseColor("#B3B3B3"));
                            } else {
                                childTextView.setSelected(true);
                                viewPager.setCurrentItem(i, false);
                                childTextView.setBackgroundResource(R.mipmap.iv_my_idea_course_head_bg);
                                childTextView.setTextColor(Color.parseColor("#ffffff"));
                            }
                        }
                    }
                });
                // Adding at index i keeps the child order equal to the course order, which the
                // click handler and selectTab rely on.
                mCourseContainer.addView(textView, i, lp);
            }

            // Pages are built only after the tabs exist, so both share the course order.
            initFragment();
        }

    }

    private void initFragment() {
        fragments.clear();
        StringBuilder builder;
        final int size = listCourses.size();
        for (int i = 0; i < size; i++) {
            builder = new StringBuilder();
            // Joins the class ids with commas. For ids {3, 8} the builder holds "3,8," and the
            // step below trims it to "3,8". An empty array leaves "".
            for(int j = 0;j<listCourses.get(i).getClassIds().length;j++){
                builder.append(listCourses.get(i).getClassIds()[j]).append(",");
            }
            if (builder.length() > 1) {
                builder.deleteCharAt(builder.length() - 1);
            }
            // Type 2 pages show the course's coach-says; type 1 its star personal works and any
            // other type its star team works, as the organization home opens them.
            if(courseListType ==2 ){
                ClassroomAriescoachFragment ariescoachFragment = ClassroomAriescoachFragment.newInstance(""+listCourses.get(i).getCourseId(),""+listCourses.get(i).getCourseType(),"",builder.toString(),"");
                fragments.add(ariescoachFragment);
            } else {
                // Builds a schoolbag course bean from the course fields. The page reads it as
                // "courseData", with isStar set to 1.
                HomeSchoolbagCourseList.SchoolbagCourseBean skuCourse = new HomeSchoolbagCourseList.SchoolbagCourseBean();
                skuCourse.setCourseType(listCourses.get(i).getCourseType());
                skuCourse.setCourseName(listCourses.get(i).getCourseName());
                skuCourse.setCourseId(String.valueOf(listCourses.get(i).getCourseId()));
                skuCourse.setClassIds(builder.toString());
                Bundle bundle = new Bundle();
                bundle.putSerializable("courseData", skuCourse);
                bundle.putInt("isStar", 1);
                // Type 1 uses the personal work list; any other type uses the team homework list.
                Fragment workFragment = courseListType == 1 ? new StarPersonalWorkListFragment() : new TeamHomeworkListFragment();
                workFragment.setArguments(bundle);
                fragments.add(workFragment);
            }
        }
        // Keeps every course page alive, so switching tabs does not rebuild pages.
        viewPager.setOffscreenPageLimit(size);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        CourseFragmentPagerAdapter mDiscoveryTabPagerAdapter = new CourseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mDiscoveryTabPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab row in step with the page, whether the change came from a swipe or
                // a tab tap.
                viewPager.setCurrentItem(position);
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Records the position, then scrolls and restyles the tab row to match the given page.
     */
    private void selectTab(int position) {
        courseSelectIndex = position;
        // 将选中的标签滚动到屏幕中间
        for (int i = 0; i < mCourseContainer.getChildCount(); i++) {
            View view = mCourseContainer.getChildAt(position);
            int width = view.getMeasuredWidth();
            // Centres the tab on screen. For example, a tab with left 600 and width 100 on a
            // 1080-pixel screen gives 600 + 50 - 540 = 110.
            int x = view.getLeft() + width / 2 - DensityUtil.getScreenWidth() / 2;
            courseHorizontalScrollView.smoothScrollTo(x, 0);
        }
        // The selected tab gets the highlight background and white text; all others lose the
        // background and turn grey.
        for (int i = 0; i < mCourseContainer.getChildCount(); i++) {
            TextView childTextView = (TextView) mCourseContainer.getChildAt(i);
            boolean isPositionTextView;
            if (i == position) {
                childTextView.setBackgroundResource(R.mipmap.iv_my_idea_course_head_bg);
                childTextView.setTextColor(Color.parseColor("#ffffff"));
                isPositionTextView = true;
            } else {
                childTextView.setBackground(null);
                childTextView.setTextColor(Color.parseColor("#B3B3B3"));
                isPositionTextView = false;
            }
            childTextView.setSelected(isPositionTextView);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Hides the bottom layout for this screen.
        rlBootmRam.setVisibility(View.GONE);
    }

    @OnClick({com.dordenex.college.R.id.rl_back})
    public void onViewClicked(View view) {
        // Only the back layout is routed to this method, through the click binding.
        if (view.getId() == com.dordenex.college.R.id.rl_back) {
            this.finish();
        }
    }
}
