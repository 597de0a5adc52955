/*
 * Shows the user's joined self-study courses as a horizontal pager with a bar indicator, the
 * course name and up to five learner avatars, falling back to an error or empty layout. loadData
 * asks StudyPresenter for the courses of the current uid, and the callback built in initData picks
 * one of the three layouts, reports the count through courseInterface and, for a non-empty list,
 * runs updateList. updateList builds the bars, fills the pager through initViewPager and shows the
 * first course. Page changes in initView restyle the bars and heading; a sixth page, present only
 * with more than five courses, stands for the full list. presenter is created in initData, so that
 * must run before loadData.
 */
package com.cyvano.aries.module.fragment.main.study;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseFragment;
import com.aries.common.bean.JoinCourseListBean;
import com.aries.common.event.AddCourseSuccessEvent;
import com.aries.common.event.PaySuccessEvent;
import com.aries.common.event.SelfCourseChangeEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.activity.GridSelfCourseListActivity;
import com.cyvano.aries.module.fragment.main.study.callback.CourseInterface;
import com.cyvano.aries.module.fragment.main.study.callback.StudyInterface;
import com.cyvano.aries.module.fragment.main.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.fragment.main.study.mvp.StudyPresenter;
import com.cyvano.aries.view.SelfStudyViewPager;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.DisplayUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

/**
 * Receives page selections and image taps from SelfStudyViewPager and answers StudyInterface calls
 * for the count, opening the full list, login and logout.
 */
public class SelfStudyFragment extends BaseFragment implements StudyInterface, SelfStudyViewPager.onImageClickListener {
    @BindView(R.id.iv_right_index)
    ImageView ivRightIndex;
    @BindView(R.id.iv_students_five)
    CircleImageView ivStudyStudentFive;
    @BindView(R.id.iv_students_four)
    CircleImageView ivStudyStudentFour;
    @BindView(R.id.iv_students_one)
    CircleImageView ivStudyStudentOne;
    @BindView(R.id.iv_students_three)
    CircleImageView ivStudyStudentThree;
    @BindView(R.id.iv_students_two)
    CircleImageView ivStudyStudentTwo;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.ll_study_index)
    LinearLayout llStudyIndex;
    @BindView(R.id.rl_commpany_peoples_bg)
    LinearLayout rlCommpanyPeoplesBg;
    @BindView(R.id.rl_course_list)
    RelativeLayout rlCourseList;
    @BindView(R.id.rl_empty_course)
    RelativeLayout rlEmptyCourse;
    @BindView(com.necer.R.id.viewPager)
    SelfStudyViewPager selfStudyViewPager;
    @BindView(R.id.tv_courseName)
    TextView tvCourseName;
    @BindView(R.id.tvstudy_count)
    TextView tvStudyCount;
    /**
     * Supplied through newInstance; every load result and the empty-uid case call it without a
     * null check.
     */
    private CourseInterface courseInterface;
    /**
     * Full list from the last successful response; null before the first load and after loginOut,
     * so getItemCount reports 0 then.
     */
    private ArrayList<JoinCourseListBean.SelfCourse> joinCourseList;

    /**
     * Selected page, reset to 0 whenever the list is rebuilt.
     */
    private int currentPageIndex = 0;
    //viewPage中显示的课程集合
    private ArrayList<JoinCourseListBean.SelfCourse> pagerJoinCourseList;
    private StudyPresenter presenter;

    /**
     * Stores the callback in a field of the new instance, where every load result is reported.
     */
    public static SelfStudyFragment newInstance(CourseInterface courseInterface) {
        SelfStudyFragment fragment = new SelfStudyFragment();
        fragment.courseInterface = courseInterface;
        return fragment;
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_self_study;
    }

    @Override
    public void initData() {
        // The callback sets the pager, error view and empty view together on every path so only
        // one of them shows. Each path reports a count to courseInterface with false as the first
        // argument.
        presenter = new StudyPresenter(new AbstractStudyContract() {
            @Override
            public void onQueryJoinCourseList(BaseEntity<JoinCourseListBean> data, String errorMsg) {
                // Reload shows pd before loading, so it is dismissed here when set.
                if (pd != null) {
                    pd.dismiss();
                }
                // A null entity or any status other than SUCCESS counts as failure: the error view
                // shows and the count is 0; errorMsg is not used.
                if (data == null || !"SUCCESS".equals(data.status)) {
                    rlCourseList.setVisibility(View.GONE);
                    llErrorView.setVisibility(View.VISIBLE);
                    rlEmptyCourse.setVisibility(View.GONE);
                    courseInterface.updateItemCount(false, 0);
                    return;
                }
                // A successful response with no body or no list is treated like an empty list.
                if (data.getRt() == null || data.getRt().joinCourseList == null) {
                    rlCourseList.setVisibility(View.GONE);
                    llErrorView.setVisibility(View.GONE);
                    rlEmptyCourse.setVisibility(View.VISIBLE);
                    courseInterface.updateItemCount(false, 0);
                    return;
                }
                joinCourseList = data.getRt().joinCourseList;
                // For example, 3 courses show the pager and report 3, while 0 courses show the
                // empty view and report 0.
                if (joinCourseList.size() > 0) {
                    llErrorView.setVisibility(View.GONE);
                    rlEmptyCourse.setVisibility(View.GONE);
                    rlCourseList.setVisibility(View.VISIBLE);
                    updateList();
                    courseInterface.updateItemCount(false, joinCourseList.size());
                } else {
                    rlCourseList.setVisibility(View.GONE);
                    llErrorView.setVisibility(View.GONE);
                    rlEmptyCourse.setVisibility(View.VISIBLE);
                    courseInterface.updateItemCount(false, 0);
                }

            }
        });
    }

    /**
     * 更新课程列表
     */
    private void updateList() {
        // Old bars are removed first so a reload never keeps bars from the previous list.
        llStudyIndex.removeAllViews();
        // With no courses the indicator stays empty and the pager keeps whatever it held.
        if (joinCourseList == null || joinCourseList.size() <= 0) {
            return;
        }
        tvCourseName.setText(joinCourseList.get(0).courseName);
        // Records in preferences that a course list has been loaded; nothing here sets it back to
        // false.
        PreferenceHelper.setBoolean("is_has_course_list", true);
        // A single course needs no indicator.
        if (joinCourseList.size() == 1) {
            llStudyIndex.setVisibility(View.GONE);
        } else {
            llStudyIndex.setVisibility(View.VISIBLE);
        }
        View view;
        LinearLayout.LayoutParams param;
        int showImageCount = joinCourseList.size();
        // More than five courses give six pages: five course pages plus one for the full list. For
        // example, 8 courses give 6 bars and 6 pages, and 4 courses give 4 of each.
        if (showImageCount > 5) {
            showImageCount = 6;
        }
        for (int i = 0; i < showImageCount; i++) {
            view = new View(getActivity());
            param = new LinearLayout.LayoutParams(DensityUtil.dip2px(15), DensityUtil.dip2px(3));
            param.rightMargin = DensityUtil.dip2px(5);
            view.setLayoutParams(param);
            view.setBackgroundColor(Color.parseColor("#E6E6E6"));
            llStudyIndex.addView(view);
        }
        // The bars are built before the pager is filled because the selection code here and in
        // onPageSelected indexes bars by page position.
        initViewPager(showImageCount);
        currentPageIndex = 0;
        // The first page is always a course page, so ivRightIndex, used by the full-list page,
        // starts hidden.
        ivRightIndex.setVisibility(View.GONE);
        // The list holds at least one course here, so bar 0 exists to be highlighted.
        llStudyIndex.getChildAt(currentPageIndex).setBackgroundColor(Color.parseColor("#61D8BB"));
        // Shows the first course's avatars and learner count to match the first page.
        initAvatart(joinCourseList.get(0).studiedStudentCount, joinCourseList.get(0).avatarList);
    }

    /**
     * Copies the first showImageCount courses into pagerJoinCourseList and hands them to the pager
     * with this fragment as image listener. showImageCount never exceeds the list size for any
     * value updateList passes.
     */
    private void initViewPager(int showImageCount) {
        // Created once and reused across reloads.
        if (pagerJoinCourseList == null) {
            pagerJoinCourseList = new ArrayList<>();
        }
        pagerJoinCourseList.clear();
        for (int i = 0; i < showImageCount; i++) {
            JoinCourseListBean.SelfCourse joinCourseBean = joinCourseList.get(i);
            pagerJoinCourseList.add(joinCourseBean);
        }
        List<String> verticalImages = new ArrayList<>();
        // Vertical images are passed only when the sixth page exists, taken from at most the first
        // nine courses. For example, 12 courses pass 9, 7 pass 7 and 5 pass none.
        if (joinCourseList != null && joinCourseList.size() > 5) {
            int size = joinCourseList.size();
            if (size > 9) {
                size = 9;
            }
            for (int i = 0; i < size; i++) {
                verticalImages.add(joinCourseList.get(i).verticalCourseImage);
            }
        }
        selfStudyViewPager.setData(pagerJoinCourseList, this,verticalImages);
    }

    @Override
    public void onImageClick(int position) {
        // Position 5 is the sixth page, which exists only with more than five courses, so it opens
        // the full list. Other positions open that course's study screen, indexing joinCourseList
        // directly because the pager holds its first entries in the same order.
        if (position == 5) {
            clickSwitch();
        } else {
            AManager.getInstance().startCourseStudyActivity(getActivity(), joinCourseList.get(position).courseId);
        }
    }

    @Override
    public void initView() {
        // Fixes the pager height at 255dp in pixels; the cast expects the pager's parent to be a
        // LinearLayout.
        int viewPagerHeight = DisplayUtil.getInstance().dip2px(255);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) selfStudyViewPager.getLayoutParams();
        param.height = viewPagerHeight;
        selfStudyViewPager.setLayoutParams(param);
        selfStudyViewPager.setOnStudyPageChangeListener(new SelfStudyViewPager.OnStudyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentPageIndex in step with the pager, then resets every bar before
                // highlighting this one.
                currentPageIndex = position;
                JoinCourseListBean.SelfCourse bean = pagerJoinCourseList.get(position);
                resetIndexView();
                llStudyIndex.getChildAt(currentPageIndex).setBackgroundColor(Color.parseColor("#61D8BB"));
                // Pages 0 to 4 show their own name, avatars and count in the larger black title.
                // Page 5 hides the avatars, shows ivRightIndex and titles itself with the full
                // course count, e.g. 8 though only 6 pages exist.
                if (currentPageIndex < 5) {
                    rlCommpanyPeoplesBg.setVisibility(View.VISIBLE);
                    initAvatart(bean.studiedStudentCount, bean.avatarList);
                    tvCourseName.setText(bean.courseName);
                    tvCourseName.setTextColor(Color.parseColor("#000000"));
                    tvCourseName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    ivRightIndex.setVisibility(View.GONE);
                } else {
                    ivRightIndex.setVisibility(View.VISIBLE);
                    rlCommpanyPeoplesBg.setVisibility(View.GONE);
                    tvCourseName.setTextColor(Color.parseColor("#666666"));
                    tvCourseName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tvCourseName.setText(getString(R.string.view_all_course, joinCourseList.size()));
                }
            }
        });
    }

    /**
     * 设置除当前选中的索引之外其他索引样式重置为未选中的样式
     */
    public void resetIndexView() {
        // Relies on the pager's data count matching the bar count, since both come from
        // showImageCount in updateList; with no data nothing is reset.
        if (selfStudyViewPager.getData() == null || selfStudyViewPager.getData().size() <= 0) {
            return;
        }
        for (int i = 0; i < selfStudyViewPager.getData().size(); i++) {
            llStudyIndex.getChildAt(i).setBackgroundColor(Color.parseColor("#E6E6E6"));
        }
    }

    /**
     * A null list returns early and leaves the previous avatars and row visibility unchanged,
     * while an empty list hides the whole row.
     */
    private void initAvatart(String studiedCount, final List<String> avatarList) {
        if (avatarList == null) {
            return;
        }
        // There are five avatar views, so 7 URLs show only the first 5.
        final int avatarCount = avatarList.size() > 5 ? 5 : avatarList.size();
        if (avatarCount > 0) {
            rlCommpanyPeoplesBg.setVisibility(View.VISIBLE);
            // All five are hidden first so a course with fewer avatars than the previous one does
            // not keep stale ones visible.
            ivStudyStudentOne.setVisibility(View.GONE);
            ivStudyStudentTwo.setVisibility(View.GONE);
            ivStudyStudentThree.setVisibility(View.GONE);
            ivStudyStudentFour.setVisibility(View.GONE);
            ivStudyStudentFive.setVisibility(View.GONE);
            // Each slot loads its URL through Glide with full disk caching, or shows the default
            // avatar when the URL is empty.
            for (int i = 0; i < avatarCount; i++) {
                switch (i) {
                    case 0:
                        ivStudyStudentOne.setVisibility(View.VISIBLE);
                        if (StringUtils.isEmpty(avatarList.get(i))) {
                            ivStudyStudentOne.setImageResource(R.mipmap.common_ic_default_avatar);
                        } else {
                            Glide.with(getActivity()).load(avatarList.get(i)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivStudyStudentOne);
                        }
                        break;
                    case 1:
                        ivStudyStudentTwo.setVisibility(View.VISIBLE);
                        if (StringUtils.isEmpty(avatarList.get(i))) {
                            ivStudyStudentTwo.setImageResource(R.mipmap.common_ic_default_avatar);
                        } else {
                            Glide.with(getActivity()).load(avatarList.get(i)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivStudyStudentTwo);
                        }
                        break;
                    case 2:
                        ivStudyStudentThree.setVisibility(View.VISIBLE);
                        if (StringUtils.isEmpty(avatarList.get(i))) {
                            ivStudyStudentThree.setImageResource(R.mipmap.common_ic_default_avatar);
                        } else {
                            Glide.with(getActivity()).load(avatarList.get(i)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivStudyStudentThree);
                        }
                        break;
                    case 3:
                        ivStudyStudentFour.setVisibility(View.VISIBLE);
                        if (StringUtils.isEmpty(avatarList.get(i))) {
                            ivStudyStudentFour.setImageResource(R.mipmap.common_ic_default_avatar);
                        } else {
                            Glide.with(getActivity()).load(avatarList.get(i)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivStudyStudentFour);
                        }
                        break;
                    case 4:
                        ivStudyStudentFive.setVisibility(View.VISIBLE);
                        if (StringUtils.isEmpty(avatarList.get(i))) {
                            ivStudyStudentFive.setImageResource(R.mipmap.common_ic_default_avatar);
                        } else {
                            Glide.with(getActivity()).load(avatarList.get(i)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivStudyStudentFive);
                        }
                        break;
                }
            }
            // studiedCount is inserted as given because it is already a String.
            tvStudyCount.setText(String.format("%s人正在学习", studiedCount));
        } else {
            rlCommpanyPeoplesBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initLoad() {
        super.initLoad();
        // Starts the first load once BaseFragment's initLoad has run.
        loadData(true);
    }

    /**
     * 加入课程成功 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCourseSuccessEvent(AddCourseSuccessEvent event) {
        loadData(false);
    }

    /**
     * Course changes and successful payments reload the list on the main thread, as joining a
     * course does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseChangeEvent(SelfCourseChangeEvent event) {
        loadData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        loadData(false);
    }

    /**
     * An empty uid is reported through errorUidEmpty and no request is made; otherwise the result
     * arrives in the callback set up in initData.
     */
    public void loadData(boolean isInitAnimation) {
        String uid = UserManager.getInstance().getUid();
        if (StringUtils.isEmpty(uid)) {
            courseInterface.errorUidEmpty();
        } else {
            presenter.queryJoinCourseList(uid);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is cancelled before super.onDestroyView runs.
        if (presenter != null) {
            presenter.cancel();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.tv_courseName, R.id.tv_reload})
    public void onViewClicked(View view) {
        // Tapping the course name opens the full list. Reload requests data only when the network
        // is connected; otherwise it shows the error view and a toast.
        switch (view.getId()) {
            case R.id.tv_courseName:
                clickSwitch();
                break;
            case R.id.tv_reload:
                if (NetUtils.isConnected(getActivity())) {
                    pd.show();
                    loadData(true);
                } else {
                    llErrorView.setVisibility(View.VISIBLE);
                    rlEmptyCourse.setVisibility(View.GONE);
                    rlCourseList.setVisibility(View.GONE);
                    showToast("网络异常，请检查网络重试");
                }
                break;
        }
    }

    @Override
    public void clickSwitch() {
        Intent intent = new Intent(getActivity(), GridSelfCourseListActivity.class);
        // joinCourseList is passed as is and is null before the first load or after loginOut.
        intent.putExtra("self_course_list_info", joinCourseList);
        startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Counts the full list, not the pages, so 8 courses give 8.
        return joinCourseList == null ? 0 : joinCourseList.size();
    }

    @Override
    public void login() {
        // Login reloads the list for the new uid.
        loadData(false);
    }

    @Override
    public void loginOut() {
        // Empties both lists and then nulls joinCourseList so getItemCount returns 0 and no old
        // course can be opened.
        if (pagerJoinCourseList != null) {
            pagerJoinCourseList.clear();
        }
        if (joinCourseList != null) {
            joinCourseList.clear();
        }
        joinCourseList = null;
        if (presenter != null) {
            presenter.cancel();
        }
        // The pager is null-checked because logout can arrive while the views are not bound.
        if (selfStudyViewPager != null) {
            selfStudyViewPager.removeAllViews();
            selfStudyViewPager.clear();
        }
    }
}
