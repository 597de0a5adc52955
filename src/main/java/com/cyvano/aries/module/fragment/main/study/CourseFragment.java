/*
 * Drives the study tab, switching between a storage-permission guide, a login prompt, an
 * empty-course view and course content. For a logged-in user with permission, loadData first asks
 * whether the user has courses; that callback calls startRequest, which sends five independent
 * requests. Each of their callbacks sets one slot of result, and whichever callback finds every
 * slot set renders through onCourseListResult. onCourseListResult saves course ids and course rows
 * locally, and updateList then publishes the lists to the CourseDateLoader singleton and swaps in
 * a child fragment. EventBus events and later resumes set forceRequest so that the next pass
 * fetches again instead of reusing the lists it already has.
 */
package com.cyvano.aries.module.fragment.main.study;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseFragment;
import com.aries.common.bean.JoinCourseListBean;
import com.aries.common.event.AddCourseSuccessEvent;
import com.aries.common.event.PaySuccessEvent;
import com.aries.common.event.SelfCourseChangeEvent;
import com.aries.common.event.StorgePermissionEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.model.RankResult;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.activity.ClassFragment;
import com.cyvano.aries.module.classes.bean.CourseLiveInfoList;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.module.download.manger.DownloadManager;
import com.cyvano.aries.module.fragment.main.discovery.activity.MyCourseListActivity;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.callback.CourseInterface;
import com.cyvano.aries.module.fragment.main.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.fragment.main.study.mvp.StudyPresenter;
import com.cyvano.aries.module.fragment.main.study.video.CourseListFragment;
import com.cyvano.aries.service.MyIntentService;
import com.cyvano.aries.utils.MPermissionUtils;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class CourseFragment extends BaseFragment implements CourseInterface {

    @BindView(R.id.id_course_title)
    ConstraintLayout rlTitle;//头部布局

    @BindView(R.id.id_course_container)
    FrameLayout courseContainer;   //容器

    @BindView(R.id.rl_empty)
    RelativeLayout rlUnLogin; //未登录情况下的view

    @BindView(R.id.id_group_study)
    TextView groupStudyBtn;//团队学习
    @BindView(R.id.id_self_study)
    TextView selfStudyBtn;//个人学习

    @BindView(R.id.rl_permission_guide)
    RelativeLayout rlPermissionGuide;//没有权限view

    @BindView(R.id.rl_empty_course)
    RelativeLayout rlEmptyCourse;  //空列表

    @BindView(R.id.fl_shimmer)
    View fl_shimmer;

    @BindView(R.id.iv_switch)
    ImageView switchIv;

    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    @BindView(R.id.tv_rank_text)
    TextView tvRankText;

    private StudyPresenter presenter;
    private ClassPresenter classPresenter;
    private String uid;

    private CourseList courseList;
    private ClassFragment classFragment;

    private boolean isGroupStudy = true;
    /**
     * Stays true until the first onResume; initView has already run checkPermission and
     * updateView, so that first resume is skipped to avoid loading twice.
     */
    private boolean first = true;

    private boolean isHasPermission;
    /**
     * Set by login, logout, payment and course-change events and after cached data is shown. It
     * makes startRequest bypass its early returns, and it is cleared once a new round of requests
     * is sent.
     */
    private boolean forceRequest = false;
    /**
     * When true, loadData draws cached responses at once and then forces a network refresh; it is
     * reset after a single use.
     */
    private boolean showCache = false;
    /**
     * One flag per request: 0 learner courses, 1 coach courses, 2 joined courses, 3 SaaS joined
     * courses, 4 live info.
     */
    private final boolean[] result = new boolean[5];

    private int hitCount;

    private ArrayList<CourseList.RT.CourseRT> mTeachCourseList = new ArrayList<>();//老师课程表 - 老师
    private ArrayList<CourseList.RT.CourseRT> mLearnCourseList = new ArrayList<>();//普通课程 - 学生
    private ArrayList<CourseList.RT.CourseRT> mCourseList = new ArrayList<>();//团队学习课程
    private ArrayList<CourseList.RT.CourseRT> mTotalCourseList = new ArrayList<>();//课程列表
    private ArrayList<JoinCourseListBean.SelfCourse> joinCourseList = new ArrayList<>();//2C课程列表
    private ArrayList<JoinCourseListBean.SelfCourse> joinSaasCourseList = new ArrayList<>();//SaaS课程列表
    private ArrayList<CourseLiveInfoList.CourseLiveInfo> liveList;

    /**
     * Holds -1 until queryUserHasCourse succeeds, then the server's hasCourse value; updateList
     * opens the single-course view only when this equals 1.
     */
    private Integer hasCourse = -1;

    private boolean currentRankShow = false;

    private CourseListFragment courseListFragment; // 课程列表

    public static CourseFragment newInstance() {
        CourseFragment courseFragment = new CourseFragment();
        return courseFragment;
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_course;
    }

    @Override
    public void initData() {
        isGroupStudy = true;
        first = true;
    }

    @Override
    public void initView() {
        // The permission has to be known before updateView decides which view to show.
        checkPermission();
        updateView();
    }

    @Override
    public void initListener() {
    }


    @OnClick({R.id.tv_login, R.id.bt_login, R.id.tv_open_permission, R.id.tv_to_course_list})
    public void onViewClick(View v) {

        switch (v.getId()) {
            case R.id.bt_login:
            case R.id.tv_login:
                AManager.getInstance().startLoginActivity(getActivity(), "");
                break;
            case R.id.tv_open_permission:
                MPermissionUtils.startAppSettings(getActivity());
                break;
            case R.id.tv_to_course_list:
                startActivity(new Intent(getActivity(), MyCourseListActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Later resumes recheck permission first, then reload when forced or when the permission has
     * changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (first) {
            first = false;
        } else {
            // The old value is taken before checkPermission overwrites isHasPermission, so a grant
            // or revoke made in system settings is detected.
            boolean hadPermission = isHasPermission;
            checkPermission();
            if (forceRequest || hadPermission != isHasPermission)
                updateView();
        }
    }

    /**
     * Only the branch with permission and a logged-in user loads data; the other branches show a
     * guide view and hide the shimmer. When the storage permission is missing, the login state is
     * not checked.
     */
    private void updateView() {
        if (isHasPermission) {
            //未登录
            if (StringUtils.isEmpty(UserManager.getInstance().getUid())) {
                rlPermissionGuide.setVisibility(View.GONE);
                rlUnLogin.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
                courseContainer.setVisibility(View.GONE);
                rlEmptyCourse.setVisibility(View.GONE);
                hideShimmerLayout();
            } else {
                //已登录
                rlPermissionGuide.setVisibility(View.GONE);
                rlUnLogin.setVisibility(View.GONE);
                DownloadManager.getInstance();
                loadData(true);
            }
        } else {
            //无权限读取
            rlPermissionGuide.setVisibility(View.VISIBLE);
            rlUnLogin.setVisibility(View.GONE);
            rlTitle.setVisibility(View.GONE);
            courseContainer.setVisibility(View.GONE);
            hideShimmerLayout();
        }
    }

    private void loadData(boolean isFirst) {
        // The shimmer and progress dialog are shown before any request starts.
        fl_shimmer.setVisibility(View.VISIBLE);
        pd.show();
        uid = UserManager.getInstance().getUid();
        classPresenter = new ClassPresenter(null);
        if (null == presenter) {
            // The presenter and its callbacks are built only once and reused on later loads,
            // whereas classPresenter is rebuilt on every call.
            presenter = new StudyPresenter(new AbstractStudyContract() {

                @Override
                public void onCourseList(CourseList result) {
                    // The slot is marked even on failure or a non-SUCCESS status, so a failed
                    // request cannot block rendering; the previous learner list is kept in that
                    // case.
                    CourseFragment.this.result[0] = true;
                    if (result != null && "SUCCESS".equals(result.status)) {
                        if (result.getCourseList() != null) {
                            mLearnCourseList = result.getCourseList();
                        }
                    }
                    if (hasAllData()) onCourseListResult();
                }

                @Override
                public void onCoachCourseList(CourseList.RT result, boolean isSuccess) {
                    CourseFragment.this.result[1] = true;
                    // On failure the teacher list is left as it was, but the slot still counts as
                    // reported.
                    if (!isSuccess) {
                        if (hasAllData()) onCourseListResult();
                        return;
                    }
                    // A successful reply with no body or no list empties the teacher list instead
                    // of keeping the old one.
                    mTeachCourseList = result == null || result.courseList == null ? new ArrayList<>() : result.courseList;
                    if (hasAllData()) onCourseListResult();
                }

                @Override
                public void onQueryJoinCourseList(BaseEntity<JoinCourseListBean> result, String response) {
                    CourseFragment.this.result[2] = true;
                    if (result != null && "SUCCESS".equals(result.status) && result.getRt() != null && result.getRt().joinCourseList != null) {
                        joinCourseList = result.getRt().joinCourseList;
                        // The empty view is hidden as soon as joined courses arrive, before the
                        // other requests finish.
                        if (joinCourseList.size() > 0) {
                            rlEmptyCourse.setVisibility(View.GONE);
                        }
                    }
                    if (hasAllData()) onCourseListResult();
                }

                @Override
                public void onQueryJoinSaasCourseList(BaseEntity<JoinCourseListBean> result, String response) {
                    super.onQueryJoinSaasCourseList(result, response);
                    CourseFragment.this.result[3] = true;
                    if (result != null && "SUCCESS".equals(result.status) && result.getRt() != null && result.getRt().joinCourseList != null) {
                        joinSaasCourseList = result.getRt().joinCourseList;
                    }
                    if (hasAllData()) onCourseListResult();
                }

                @Override
                public void onQueryUserHasCourse(BaseEntity<Map<String, Integer>> result, String response) {
                    super.onQueryUserHasCourse(result, response);
                    if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                        Map<String, Integer> map = result.getRt();
                        hasCourse = map.get("hasCourse");
                    }
                    // Called whether or not the query succeeded, so the five course requests
                    // always follow; on failure hasCourse keeps its earlier value.
                    startRequest();
                }
            });
        }
        if (showCache) {
            // Each cache key is a fixed prefix plus uid, which keeps the cached responses of
            // different users apart.
            BaseEntity<JoinCourseListBean> cacheSaasJoinCourseData = (BaseEntity<JoinCourseListBean>) AriesApplication.getInstance().mACache.getAsObject("queryjoinsaascourselist" + uid);
            BaseEntity<JoinCourseListBean> cacheJoinCourseData = (BaseEntity<JoinCourseListBean>) AriesApplication.getInstance().mACache.getAsObject("queryjoincourselist" + uid);
            BaseEntity<CourseList.RT> cacheTeachCourseList = (BaseEntity<CourseList.RT>) AriesApplication.getInstance().mACache.getAsObject("coachCourseList" + uid);
            CourseList cacheLearnCourseList = (CourseList) AriesApplication.getInstance().mACache.getAsObject("Course_List" + uid);
            if (cacheSaasJoinCourseData != null && cacheSaasJoinCourseData.getRt() != null && cacheSaasJoinCourseData.getRt().joinCourseList != null) {
                joinSaasCourseList = cacheSaasJoinCourseData.getRt().joinCourseList;
            }
            if (cacheJoinCourseData != null && cacheJoinCourseData.getRt() != null && cacheJoinCourseData.getRt().joinCourseList != null) {
                joinCourseList = cacheJoinCourseData.getRt().joinCourseList;
            }
            if (cacheTeachCourseList != null && cacheTeachCourseList.getRt() != null) {
                mTeachCourseList = cacheTeachCourseList.getRt().courseList == null ? new ArrayList<>() : cacheTeachCourseList.getRt().courseList;
            }
            if (cacheLearnCourseList != null && cacheLearnCourseList.getCourseList() != null) {
                mLearnCourseList = cacheLearnCourseList.getCourseList();
            }
            // Draws the cached data immediately; forceRequest then makes the startRequest that
            // follows fetch from the network even though the lists are filled.
            onCourseListResult();
            forceRequest = true;
            showCache = false;
        }
        // Starts the request chain; its callback, onQueryUserHasCourse, calls startRequest.
        presenter.queryUserHasCourse(uid);//查询该用户是否有课程

    }

    /**
     * True only when all five requests have reported. Whichever callback finds this true
     * triggers rendering.
     */
    private boolean hasAllData() {
        for (boolean b : result) {
            if (!b) {
                return false;
            }
        }
        return true;
    }

    private void startRequest() {
        // Both guards let a fragment that has already loaded skip the network unless forceRequest
        // is set. The second guard checks mTotalCourseList and also closes the progress dialog.
        if (mCourseList != null && mCourseList.size() > 0 && !forceRequest) { //如果数据不为空 & 不需要强制刷新，则不请求
            return;
        }

        if (!forceRequest && mTotalCourseList != null && mTotalCourseList.size() > 0) { //如果不需要强制刷新,且已有课程列表,则不请求
            pd.dismiss();
            return;
        }

        // All flags are cleared before sending, so onCourseListResult waits for every reply of
        // this round.
        for (int i = 0; i < result.length; i++) {
            result[i] = false;
        }
        // forceRequest is cleared here, so the next load reuses the data unless another event sets
        // it again.
        forceRequest = false;
        presenter.getCourseList(uid);//获取普通课程
        presenter.coachCourseList(uid);//获取老师课程
        // The SaaS company id is turned into a string by concatenating it with "".
        presenter.queryJoinSaasCourseList(uid, "" + UserManager.getInstance().getSaasCompanyId());//获取Saas课程
        presenter.queryJoinCourseList(uid);//获取2C课程

        classPresenter.getRecentColumnInfoByUid(uid, new OnResultListener<CourseLiveInfoList>() {
            @Override
            public void onResult(BaseEntity<CourseLiveInfoList> response) {
                CourseFragment.this.result[4] = true;
                if (response != null && response.getRt() != null && "SUCCESS".equals(response.status)) {
                    // The live list is replaced only on SUCCESS, and a TOAST status shows the
                    // server message; in every case the slot is marked.
                    liveList = (ArrayList<CourseLiveInfoList.CourseLiveInfo>) response.getRt().getDate();
                } else if (response != null && "TOAST".equals(response.status)) {
                    ToastUtils.show(getActivity(), response.getMessage(), Toast.LENGTH_SHORT);
                }
                if (hasAllData()) onCourseListResult();
            }
        });
    }

    private void onCourseListResult() {
        // Ids are saved before the empty check, so an empty learner list stores an empty value and
        // drops any earlier ids.
        saveCourseList(mLearnCourseList);
        //初始化&赋值
        courseList = new CourseList(mLearnCourseList);
        //判断是否有课程
        if (mLearnCourseList.size() == 0 && joinCourseList.size() == 0 && mTeachCourseList.size() == 0 && joinSaasCourseList.size() == 0) {
            rlEmptyCourse.setVisibility(View.VISIBLE);
            courseContainer.setVisibility(View.GONE);
            hideShimmerLayout();
            if (pd != null) {
                pd.dismiss();
            }
            return; //无课程不进行下一步
        }

        //有课程
        mCourseList = courseList.rt.courseList;
        //保存课程
        for (CourseList.RT.CourseRT courseRT : mCourseList) {
            MyIntentService.updateDBFormNet(courseRT, 1);
        }

        for (JoinCourseListBean.SelfCourse selfCourse : joinCourseList) {
            MyIntentService.update2cDBFormNet(selfCourse, 2);
        }

        for (JoinCourseListBean.SelfCourse selfCourse : joinSaasCourseList) {
            MyIntentService.update2cSaasDBFormNet(selfCourse, 3);
        }

        hitCount = mCourseList.size();
        updateList();
    }

    /**
     * Stores the courses' recruit ids as one comma-separated string under uid + "2BCourseList".
     * For example, ids 12 and 34 build "12,34,", and the substring drops the last comma to give
     * "12,34".
     */
    private void saveCourseList(ArrayList<CourseList.RT.CourseRT> courseList) {
        String key = uid + "2BCourseList";
        if (CollectionsUtil.isListEmpty(courseList)) {
            PreferenceHelper.setString(key, "");
        } else {
            StringBuilder idArray = new StringBuilder();
            for (CourseList.RT.CourseRT course : courseList) {
                idArray.append(course.recruitId);
                idArray.append(",");
            }
            PreferenceHelper.setString(key, idArray.substring(0, idArray.length() - 1));
        }
    }

    private void updateList() {
        Log.d("CourseFragment", "团队学习课程个数:" + mCourseList.size());
        Log.d("CourseFragment", "个人学习课程个数:" + joinCourseList.size());
        int courseSize = mCourseList.size();
        if (courseContainer != null) {
            courseContainer.setVisibility(View.VISIBLE);
        }
        if (rlEmptyCourse != null) {
            rlEmptyCourse.setVisibility(View.GONE);
        }

        // Empties whatever the loader held before the current lists are published, so code
        // elsewhere can read them through getInstance.
        CourseDateLoader.getInstance().reset();
        CourseDateLoader.getInstance().setCourseList(mCourseList);
        CourseDateLoader.getInstance().setTeachCourseList(mTeachCourseList);
        CourseDateLoader.getInstance().setJoinCourseList(joinCourseList);
        CourseDateLoader.getInstance().setJoinSaasCourseList(joinSaasCourseList);
        // liveList may be null if the live request failed; the loader ignores null, so in that
        // case it keeps the list it has just cleared.
        CourseDateLoader.getInstance().setLiveCourseList(liveList);

        //如果仅参加了一门课程且没有老师课程, 直接进入课程概览
        if (mCourseList.size() == 1 && (1 == hasCourse) && mTeachCourseList.size() == 0) {
            //直接进入课程概览
            Bundle bundle = new Bundle();
            bundle.putSerializable("INTENT_CLASS_BEAN", mCourseList.get(0));
            classFragment = new ClassFragment();
            classFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.id_course_container, classFragment)
                    .commitAllowingStateLoss();
            // The shimmer is hidden here only in this branch; in the list branch it stays visible
            // until hideShimmerLayout is called.
            fl_shimmer.setVisibility(View.GONE);
        } else {
            courseListFragment = CourseListFragment.newInstance(false);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.id_course_container, courseListFragment)
                    .commitAllowingStateLoss();
        }
        if (pd != null) {
            pd.dismiss();
        }
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // Asks the PackageManager whether this package holds WRITE_EXTERNAL_STORAGE; the result is
        // only stored, and the views are not updated here.
        isHasPermission = getActivity().getPackageManager().checkPermission(
                "android.permission.WRITE_EXTERNAL_STORAGE", getActivity().getPackageName()) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStorgePermissionEvent(StorgePermissionEvent msg) {
        // Without a uid the view is redrawn through errorUidEmpty; with a uid only the flag is
        // taken from the event, and nothing is redrawn until a later updateView.
        if (StringUtils.isEmpty(UserManager.getInstance().getUid())) {
            errorUidEmpty();
        } else {
            isHasPermission = (boolean) msg.getData();
        }
    }

    @Override
    public void errorUidEmpty() {
        updateView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        if (StringUtils.isEmpty(message)) {
            return;
        }
        switch (message) {
            case "USER_LOGIN_OUT":
                // Clearing mCourseList and setting forceRequest make the next startRequest fetch
                // again. Neither login event redraws now; the next onResume sees forceRequest and
                // calls updateView.
                forceRequest = true;
                mCourseList.clear();
                break;
            case "USER_LOGIN_SUCCESS":
                int flag = messageEvent.getFlag();
                // Only flag 1 forces a refresh; a login success with any other flag changes
                // nothing.
                if (flag == 1) {
                    forceRequest = true;
                }
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        forceRequest = true;
        // A payment goes through updateView, so the permission and login state are checked again
        // before loading.
        updateView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCourseSuccessEvent(AddCourseSuccessEvent event) {
        forceRequest = true;
        // A course change goes straight to loadData, without the permission and login checks in
        // updateView.
        loadData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseChangeEvent(SelfCourseChangeEvent event) {
        forceRequest = true;
        loadData(false);
    }

    @Override
    public void updateItemCount(boolean isGroup, int count) {
        // Counts for the mode not currently shown are ignored. The switch icon appears only for
        // more than one item: a count of 1 hides it and 2 shows it.
        if (isGroupStudy == isGroup) {
            switchIv.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateRank(boolean forceHide, RankResult rankResult) {
        // Rank updates are ignored outside group study, and a null result without forceHide leaves
        // the rank view unchanged. A negative change shows the down icon with dark text, zero
        // hides the icon, and a positive change shows the up icon with the rank-up color.
        if (isGroupStudy) {
            if (!forceHide) {
                if (null == rankResult) {
                    return;
                }
                currentRankShow = true;
                llRank.setVisibility(View.VISIBLE);
                if (rankResult.getRankChange() < 0) {
                    ivRank.setVisibility(View.VISIBLE);
                    ivRank.setImageResource(R.mipmap.ic_study_rank_down);
                    tvRankText.setTextColor(getResources().getColor(R.color.common_font_dark));
                } else if (rankResult.getRankChange() == 0) {
                    ivRank.setVisibility(View.GONE);
                    tvRankText.setTextColor(getResources().getColor(R.color.common_font_dark));
                } else {
                    ivRank.setVisibility(View.VISIBLE);
                    ivRank.setImageResource(R.mipmap.ic_study_rank_up);
                    tvRankText.setTextColor(getResources().getColor(R.color.color_rank_up));
                }
                tvRankText.setText(getString(R.string.rank_no, rankResult.getRank()));
            } else {
                currentRankShow = false;
                llRank.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is still null if loadData never ran, for example when the user lacked
        // permission or was not logged in.
        if (null != presenter) {
            presenter.destroy();
        }
    }

    public void hideShimmerLayout() {
        fl_shimmer.setVisibility(View.GONE);
    }
}
