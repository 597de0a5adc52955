/*
 * Shows the user's courses in five stacked sections, named after their views: live, group, self,
 * SaaS and teacher. Each section is a RecyclerView with a title, and both are hidden whenever its
 * list is empty. initData fills the sections from lists held by the CourseDateLoader singleton and
 * builds the presenters. A swipe refresh runs startRequest, which fires five requests; each
 * callback stores its reply and sets one slot of the result flag array. When the last flag is set,
 * onCourseListResult writes the lists back to the loader and reruns initData to redraw, while
 * EventBus subscribers update course progress and the idea count without reloading the lists.
 */
package com.cyvano.aries.module.fragment.main.study.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseFragment;
import com.aries.common.bean.JoinCourseListBean;
import com.aries.common.event.DbProgressListEvent;
import com.aries.common.event.DbVideoProgressEvent;
import com.aries.common.event.DeleteIdeaEvent;
import com.aries.common.event.EditIdeaInfoEvent;
import com.aries.common.event.UpdateCourseProgressEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.db.ProgressInfo;
import com.cyvano.aries.module.classes.activity.ClassNewActivity;
import com.cyvano.aries.module.classes.bean.CourseLiveInfoList;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.module.fragment.main.meet.bean.UploadDataResult;
import com.cyvano.aries.module.fragment.main.study.CourseDateLoader;
import com.cyvano.aries.module.fragment.main.study.CourseFragment;
import com.cyvano.aries.module.fragment.main.study.algorithm.AlgorithmUtil;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.bean.UserIdeaNum;
import com.cyvano.aries.module.fragment.main.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.fragment.main.study.mvp.StudyPresenter;
import com.cyvano.aries.module.fragment.main.study.video.adapter.CourseGroupListAdapter;
import com.cyvano.aries.module.fragment.main.study.video.adapter.CourseLiveListAdapter;
import com.cyvano.aries.module.fragment.main.study.video.adapter.CourseSelfListAdapter;
import com.cyvano.aries.module.fragment.main.study.video.adapter.CourseTeacherListAdapter;
import com.cyvano.aries.module.idea.activity.SelfIdeaListActivity;
import com.cyvano.aries.module.idea.bean.SelfIdeaByCourseInfo;
import com.cyvano.aries.service.MyIntentService;
import com.lantalio.audio.R;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Must be created through newInstance, because initData calls getBoolean on getArguments(), which
 * would be null for an instance built without an arguments Bundle.
 */
public class CourseListFragment extends BaseFragment {
    @BindView(com.cyvano.aries.R.id.rv_live)
    RecyclerView rv_live;
    @BindView(com.cyvano.aries.R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(com.cyvano.aries.R.id.rv_self)
    RecyclerView rvSelf;
    @BindView(com.cyvano.aries.R.id.rv_saas)
    RecyclerView rvSaas;
    @BindView(com.cyvano.aries.R.id.rv_teacher)
    RecyclerView rvTeacher;
    @BindView(com.cyvano.aries.R.id.tv_group_title)
    TextView tvGroupTitle;
    @BindView(com.cyvano.aries.R.id.tv_self_title)
    TextView tvSelfTitle;
    @BindView(com.cyvano.aries.R.id.tv_saas_title)
    TextView tvSaasTitle;
    @BindView(com.cyvano.aries.R.id.tv_teacher_title)
    TextView tvTeacherTitle;
    @BindView(com.cyvano.aries.R.id.tv_idea_count)
    TextView tvIdeaCount;
    @BindView(com.cyvano.aries.R.id.tv_live_title)
    TextView tvLiveTitle;
    @BindView(com.cyvano.aries.R.id.common_swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Each of these five lists backs one section; a request replaces its list only on a successful
     * reply, so a failed request leaves the previous list on screen after the redraw.
     */
    private ArrayList<CourseList.RT.CourseRT> mCourseList;
    private ArrayList<JoinCourseListBean.SelfCourse> joinCourseList;
    private ArrayList<JoinCourseListBean.SelfCourse> joinSaasCourseList;
    private ArrayList<CourseList.RT.CourseRT> teacherList;
    private ArrayList<CourseLiveInfoList.CourseLiveInfo> liveList;
    private CourseLiveListAdapter liveListAdapter;
    private CourseGroupListAdapter groupListAdapter;
    private CourseSelfListAdapter selfListAdapter;
    private CourseTeacherListAdapter teacherListAdapter;
    private CourseSelfListAdapter saasListAdapter;
    /**
     * classPresenter serves only the live list request, while presenter serves the other four list
     * requests and the idea count, and its callbacks are where flags 0 to 3 get set.
     */
    private ClassPresenter classPresenter;
    private StudyPresenter presenter;

    /**
     * Read from the arguments in initData; when true, the back arrow finishes the host activity,
     * and tapping the only group course finishes it too.
     */
    private boolean fromClass;

    private String uid;
    private Context mContext;

    /**
     * Stores the flag under the key fromClass, the same key initData reads back with a default of
     * false.
     */
    public static CourseListFragment newInstance(boolean fromClass) {
        CourseListFragment listFragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromClass", fromClass);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    /**
     * Caches the user id that every request and the saved preference key use, and keeps the
     * activity as mContext for the layout managers and the study screens started from clicks.
     */
    @Override
    public void initView() {
        uid = UserManager.getInstance().getUid();
        mRefreshLayout.setColorSchemeColors(getResources().getColor(com.cyvano.aries.R.color.common_main_color));
        mContext = getActivity();
        rvGroup.setFocusable(false);
        rvSelf.setFocusable(false);
        rvSaas.setFocusable(false);
        rvTeacher.setFocusable(false);
        if (fromClass) {
            iv_back.setVisibility(View.VISIBLE);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Builds the adapter, layout manager and click listener only on the first non-empty load;
     * later loads call replaceData on the same adapter, so the RecyclerView keeps one adapter
     * instance across refreshes.
     */
    private void fabricateTeacherAdapter() {
        if (teacherListAdapter == null) {
            teacherListAdapter = new CourseTeacherListAdapter(com.cyvano.aries.R.layout.adapter_course_teacher_list, teacherList);
            rvTeacher.setLayoutManager(new LinearLayoutManager(mContext));
            rvTeacher.setAdapter(teacherListAdapter);
            teacherListAdapter.setOnItemClickListener((adapter, view, position) -> {
                CourseList.RT.CourseRT bean = (CourseList.RT.CourseRT) adapter.getData().get(position);
            });
        } else {
            teacherListAdapter.replaceData(teacherList);
        }
    }

    /**
     * Same create-once pattern as the teacher section, with no click handling for live items.
     */
    private void fabricateLiveAdapter() {
        if (liveListAdapter == null) {
            liveListAdapter = new CourseLiveListAdapter(com.cyvano.aries.R.layout.adapter_course_live_list, liveList);
            rv_live.setLayoutManager(new LinearLayoutManager(mContext));
            rv_live.setAdapter(liveListAdapter);
        } else {
            liveListAdapter.replaceData(liveList);
        }
    }

    /**
     * Create-once pattern again; the click handler opens ClassNewActivity for the tapped course,
     * marked with fromList true.
     */
    private void fabricateGroupAdapter() {
        if (groupListAdapter == null) {
            groupListAdapter = new CourseGroupListAdapter(com.cyvano.aries.R.layout.adapter_course_group_list, mCourseList);
            rvGroup.setLayoutManager(new LinearLayoutManager(mContext));
            rvGroup.setAdapter(groupListAdapter);
            groupListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // With a single course and fromClass true, the host activity is finished, yet the
                // detail screen is still started with the tapped course right after.
                if (adapter.getData().size() == 1) {
                    if (fromClass) {
                        getActivity().finish();
                    }
                }
                Intent intent = new Intent(getActivity(), ClassNewActivity.class);
                intent.putExtra("INTENT_CLASS_BEAN", (CourseList.RT.CourseRT) adapter.getData().get(position));
                intent.putExtra("fromList", true);
                startActivity(intent);
            });
        } else {
            groupListAdapter.replaceData(mCourseList);
        }
    }

    /**
     * Tapping a self-enrolled course opens its study screen by courseId through AManager; the SaaS
     * section uses the same adapter class but opens the company study screen instead.
     */
    private void fabricateSelfAdapter() {
        if (selfListAdapter == null) {
            selfListAdapter = new CourseSelfListAdapter(com.cyvano.aries.R.layout.adapter_course_self_list, joinCourseList);
            rvSelf.setLayoutManager(new LinearLayoutManager(mContext));
            rvSelf.setAdapter(selfListAdapter);
            selfListAdapter.setOnItemClickListener((adapter, view, position) -> {
                JoinCourseListBean.SelfCourse bean = (JoinCourseListBean.SelfCourse) adapter.getData().get(position);
                AManager.getInstance().startCourseStudyActivity(mContext, bean.courseId);
            });
        } else {
            selfListAdapter.replaceData(joinCourseList);
        }
    }

    @Override
    public void initListener() {
        // Pull to refresh leads into startRequest; the spinner is stopped at the end of initData,
        // which runs again only after all five replies are in.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void loadData() {
        startRequest();
    }

    /**
     * Reply flags: index 0 course list, 1 teacher list, 2 joined list, 3 SaaS list, 4 live list. A
     * refresh counts as done only when all five are true, whether each reply succeeded or failed.
     */
    private final boolean[] result = new boolean[5];

    /**
     * Every flag is cleared before any request is sent, so the first reply of this round cannot
     * find a full set left from the previous round and trigger the merge early.
     */
    private void startRequest() {
        result[0] = false;
        result[1] = false;
        result[2] = false;
        result[3] = false;
        result[4] = false;
        // 课程列表
        presenter.getCourseList(uid);
        // 教师课程列表
        presenter.coachCourseList(uid);
        // The SaaS company id is turned into a string by concatenation before it is sent with the
        // uid.
        presenter.queryJoinSaasCourseList(uid, UserManager.getInstance().getSaasCompanyId() + "");
        // 自由报名
        presenter.queryJoinCourseList(uid);
        // 获取直播课程的列表
        classPresenter.getRecentColumnInfoByUid(uid, new OnResultListener<CourseLiveInfoList>() {
            @Override
            public void onResult(BaseEntity<CourseLiveInfoList> bean) {
                // The flag is set before the status check, so a failed reply still counts as
                // answered. The merge runs once all five flags are set, whichever reply is last.
                result[4] = true;
                if (bean != null && bean.getRt() != null && "SUCCESS".equals(bean.status)) {
                    liveList = (ArrayList<CourseLiveInfoList.CourseLiveInfo>) bean.getRt().getDate();
                } else if (bean != null && "TOAST".equals(bean.status)) {
                    ToastUtils.show(mContext, bean.getMessage(), Toast.LENGTH_SHORT);
                }
                if (hasAllData()) {
                    onCourseListResult();
                }
            }
        });
    }

    /**
     * Returns true only when every slot is set; for example flags {true, true, false, true, true}
     * give false, because the joined-list reply is still outstanding.
     */
    private boolean hasAllData() {
        for (boolean b : result) {
            if (!b) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called from whichever callback sets the last of the five flags, so the order in which
     * replies arrive does not matter.
     */
    private void onCourseListResult() {
        pd.dismiss();
        saveCourseList(mCourseList);
        // The lists must reach the loader before initData, because initData reassigns every field
        // from the loader; without these calls the redraw would show the previous round's data.
        CourseDateLoader.getInstance().setCourseList(mCourseList);
        CourseDateLoader.getInstance().setJoinCourseList(joinCourseList);
        CourseDateLoader.getInstance().setJoinSaasCourseList(joinSaasCourseList);
        CourseDateLoader.getInstance().setTeachCourseList(teacherList);
        CourseDateLoader.getInstance().setLiveCourseList(liveList);
        initData();
        // After the redraw, each course in the new list is handed to MyIntentService with the
        // fixed argument 1.
        for (CourseList.RT.CourseRT courseRT : mCourseList) {
            MyIntentService.updateDBFormNet(courseRT, 1);
        }
    }

    /**
     * Stores the recruitIds as one comma-joined string under uid plus 2BCourseList; for ids r1 and
     * r2 the builder holds r1,r2, and substring drops the trailing comma to give r1,r2. A list
     * that isListEmpty reports as empty stores an empty string.
     */
    private void saveCourseList(ArrayList<CourseList.RT.CourseRT> mLearnCourseList) {
        String key = uid + "2BCourseList";
        if (CollectionsUtil.isListEmpty(mLearnCourseList)) {
            PreferenceHelper.setString(key, "");
        } else {
            StringBuilder builder = new StringBuilder();
            for (CourseList.RT.CourseRT bean : mLearnCourseList) {
                builder.append(bean.recruitId).append(",");
            }
            PreferenceHelper.setString(key, builder.substring(0, builder.length() - 1));
        }
    }

    /**
     * 生成以逗号分隔的 recruitId 列表
     */
    private String generateRecruid(List<CourseList.RT.CourseRT> mCourseList) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < mCourseList.size(); i++) {
            String inquircode = mCourseList.get(i).recruitId;
            // The comma is left out after the last element instead of trimmed afterwards; for an
            // empty list the loop never runs and the result is an empty string.
            if (i == mCourseList.size() - 1) {
                result.append(inquircode);
            } else {
                result.append(inquircode).append(",");
            }
        }
        return result.toString();
    }

    /**
     * Runs at setup and again after each completed refresh; it reloads every field from
     * CourseDateLoader, sorts the course list in place, creates the study presenter only on the
     * first call, then shows or hides each section.
     */
    @Override
    public void initData() {
        Bundle arguments = getArguments();
        mCourseList = CourseDateLoader.getInstance().getCourseList();
        // 按招生开始时间倒序排列
        Collections.sort(mCourseList, new Comparator<CourseList.RT.CourseRT>() {
            @Override
            public int compare(CourseList.RT.CourseRT o1, CourseList.RT.CourseRT o2) {
                // Subtracting o1's value from o2's makes the result positive when o2's value is
                // larger, which puts o2 first; if getTime7 gives 5 for o1 and 9 for o2, compare
                // returns 4 and the o2 course comes first.
                return DateUtils.getTime7(new Date(o2.recruitStartTime)) - (DateUtils.getTime7(new Date(o1.recruitStartTime)));
            }
        });
        joinCourseList = CourseDateLoader.getInstance().getJoinCourseList();
        joinSaasCourseList = CourseDateLoader.getInstance().getJoinSaasCourseList();
        teacherList = CourseDateLoader.getInstance().getTeachCourseList();
        liveList = CourseDateLoader.getInstance().getLiveList();
        fromClass = arguments.getBoolean("fromClass", false);
        // A new ClassPresenter with a null view is made on every call, including after each
        // refresh, unlike the study presenter below.
        classPresenter = new ClassPresenter(null);
        if (presenter == null) {
            presenter = new StudyPresenter(new AbstractStudyContract() {
                @Override
                public void onUserIdeaNum(Object o) {
                    if (o instanceof UserIdeaNum) {
                        UserIdeaNum userIdeaNum = (UserIdeaNum) o;
                        // The text is set only for a positive num; a count of zero leaves whatever
                        // text the view already shows.
                        if (userIdeaNum.rt != null && userIdeaNum.rt.num > 0) {
                            String html = "我发表的想法<font color='#FC7F29'>" + userIdeaNum.rt.num + "</font>条";
                            if (tvIdeaCount != null) {
                                tvIdeaCount.setText(Html.fromHtml(html));
                            }
                        }
                    }

                }

                /**
                 * 教师课程列表
                 */
                @Override
                public void onCoachCourseList(CourseList.RT courseList, boolean success) {
                    result[1] = true;
                    if (success) {
                        // On success a null list object becomes an empty list, so the teacher
                        // section hides; on failure teacherList keeps its earlier value.
                        teacherList = courseList == null ? new ArrayList<>() : courseList.courseList;
                    }
                    if (hasAllData()) {
                        onCourseListResult();
                    }
                }

                @Override
                public void onCourseList(CourseList bean) {
                    result[0] = true;
                    // Any status other than "SUCCESS" keeps the previous mCourseList.
                    if (bean != null && "SUCCESS".equals(bean.status)) {
                        mCourseList = bean.getCourseList();
                    }
                    if (hasAllData()) {
                        onCourseListResult();
                    }
                }

                /**
                 * 已加入的课程列表
                 */
                @Override
                public void onQueryJoinCourseList(BaseEntity<JoinCourseListBean> bean, String result1) {
                    // This reply and the SaaS one dismiss the progress dialog themselves, even if
                    // the other replies have not arrived yet.
                    if (pd != null) pd.dismiss();
                    result[2] = true;
                    // The list is taken only when the status is SUCCESS and rt and joinCourseList
                    // are both present; otherwise the earlier list stays.
                    if (bean != null && "SUCCESS".equals(bean.status) && bean.getRt() != null && bean.getRt().joinCourseList != null) {
                        joinCourseList = bean.getRt().joinCourseList;
                    }
                    if (hasAllData()) {
                        onCourseListResult();
                    }
                }

                @Override
                public void onQueryJoinSaasCourseList(BaseEntity<JoinCourseListBean> bean, String result1) {
                    super.onQueryJoinSaasCourseList(bean, result1);
                    if (pd != null) pd.dismiss();
                    result[3] = true;
                    if (bean != null && "SUCCESS".equals(bean.status) && bean.getRt() != null && bean.getRt().joinCourseList != null) {
                        joinSaasCourseList = bean.getRt().joinCourseList;
                    }
                    if (hasAllData()) {
                        onCourseListResult();
                    }
                }
            });
        }

        // Every section follows the same rule: a list that isListEmpty reports as empty hides both
        // title and RecyclerView, otherwise both are shown and the adapter is built or refreshed.
        if (CollectionsUtil.isListEmpty(teacherList)) {
            tvTeacherTitle.setVisibility(View.GONE);
            rvTeacher.setVisibility(View.GONE);
        } else {
            tvTeacherTitle.setVisibility(View.VISIBLE);
            rvTeacher.setVisibility(View.VISIBLE);
            fabricateTeacherAdapter();
        }
        if (CollectionsUtil.isListEmpty(liveList)) {
            tvLiveTitle.setVisibility(View.GONE);
            rv_live.setVisibility(View.GONE);
        } else {
            tvLiveTitle.setVisibility(View.VISIBLE);
            rv_live.setVisibility(View.VISIBLE);
            fabricateLiveAdapter();
        }
        if (CollectionsUtil.isListEmpty(mCourseList)) {
            tvGroupTitle.setVisibility(View.GONE);
            rvGroup.setVisibility(View.GONE);
        } else {
            tvGroupTitle.setVisibility(View.VISIBLE);
            rvGroup.setVisibility(View.VISIBLE);
            fabricateGroupAdapter();
            // The idea count is requested only when there are group courses, since its request
            // carries their recruitIds.
            updateIdeaNum();
        }
        if (CollectionsUtil.isListEmpty(joinCourseList)) {
            tvSelfTitle.setVisibility(View.GONE);
            rvSelf.setVisibility(View.GONE);
        } else {
            tvSelfTitle.setVisibility(View.VISIBLE);
            rvSelf.setVisibility(View.VISIBLE);
            fabricateSelfAdapter();
        }
        if (CollectionsUtil.isListEmpty(joinSaasCourseList)) {
            tvSaasTitle.setVisibility(View.GONE);
            rvSaas.setVisibility(View.GONE);
        } else {
            tvSaasTitle.setVisibility(View.VISIBLE);
            rvSaas.setVisibility(View.VISIBLE);
            fabricateSaasAdapter();
        }
        // Stops the pull-to-refresh spinner and, when this fragment is nested in CourseFragment,
        // hides that parent's shimmer placeholder.
        mRefreshLayout.setRefreshing(false);
        Fragment fragment = getParentFragment();
        if (fragment instanceof CourseFragment) {
            ((CourseFragment) fragment).hideShimmerLayout();
        }
    }

    /**
     * Same create-once pattern as the self section, fed by the SaaS list; clicks open the company
     * study screen by courseId.
     */
    private void fabricateSaasAdapter() {
        if (saasListAdapter == null) {
            saasListAdapter = new CourseSelfListAdapter(com.cyvano.aries.R.layout.adapter_course_self_list, joinSaasCourseList);
            rvSaas.setLayoutManager(new LinearLayoutManager(mContext));
            rvSaas.setAdapter(saasListAdapter);
            saasListAdapter.setOnItemClickListener((adapter, view, position) -> {
                JoinCourseListBean.SelfCourse bean = (JoinCourseListBean.SelfCourse) adapter.getData().get(position);
                AManager.getInstance().startCompanyCourseStudyActivity(mContext, bean.courseId);
            });
        } else {
            saasListAdapter.replaceData(joinSaasCourseList);
        }
    }

    private void getProgress() {
        for (CourseList.RT.CourseRT courseRT : mCourseList) {
            MyIntentService.getProgressList(courseRT.courseId, courseRT.recruitId);
        }
    }

    /**
     * Runs on an EventBus background thread; it reads the course and recruit ids from the event's
     * UploadDataResult and asks MyIntentService for that course's progress list.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onProgressEvent(UpdateCourseProgressEvent event) {
        UploadDataResult data = (UploadDataResult) event.getData();
        MyIntentService.getProgressList(data.getCourseId(), data.getRecruitId());
    }

    /**
     * The list and video database progress events both feed the same handler, which moves the work
     * to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDbProgressEvent(DbProgressListEvent event) {
        List<ProgressInfo> result = (List<ProgressInfo>) event.getData();
        handleProgress(result);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDbProgressEvent(DbVideoProgressEvent event) {
        List<ProgressInfo> result = (List<ProgressInfo>) event.getData();
        handleProgress(result);
    }

    /**
     * Edits, deletions and the audio_publish_idea message all refresh the idea count shown in
     * tvIdeaCount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditIdeaInfo(EditIdeaInfoEvent event) {
        updateIdeaNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdeaDeletedEvent(DeleteIdeaEvent event) {
        if (event != null) {
            updateIdeaNum();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        String msg = event.getMessage();
        if (!StringUtils.isEmpty(msg)) {
            // Only the audio_publish_idea message is acted on; any other non-empty message is
            // ignored.
            switch (msg) {
                case "audio_publish_idea":
                    updateIdeaNum();
                    break;
            }
        }
    }

    /**
     * Called from an event-bus background thread. It posts to the UI thread, where it updates the
     * progress fields of mCourseList in place and redraws.
     */
    private void handleProgress(List<ProgressInfo> result) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getCoursePosition yields the indexes in mCourseList that the progress rows
                // match; a null return skips the loop, but the adapter is still redrawn.
                List<Integer> position = AlgorithmUtil.getCoursePosition(mCourseList, 0, result);
                if (position != null) {
                    for (int i = 0; i < position.size(); i++) {
                        int index = position.get(i);
                        int progress = AlgorithmUtil.getPercent(result, mCourseList.get(index));
                        // Only a positive percent overwrites progress, so a computed 0 leaves the
                        // earlier value in place.
                        if (progress > 0) {
                            mCourseList.get(index).progress = progress;
                        }
                    }
                }
                if (groupListAdapter != null) {
                    groupListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Requests the idea count for all current courses, passing their recruitIds joined by commas;
     * the answer comes back through onUserIdeaNum.
     */
    private void updateIdeaNum() {
        String recruitIds = generateRecruid(mCourseList);
        presenter.UserIdeaNum(UserManager.getInstance().getUid(), recruitIds);
    }

    @OnClick(R.id.tv_user_idea_idea_list)
    public void onViewClicked() {
        //自学课堂下的 我的想法
        Intent intent = new Intent(getActivity(), SelfIdeaListActivity.class);
        List<SelfIdeaByCourseInfo> mInfo = new ArrayList<>();
        mInfo.clear();
        // With no courses nothing is started, so the tap does nothing; otherwise each course's ids
        // and name are copied into the list passed to SelfIdeaListActivity under
        // self_course_idea_info.
        if (null != mCourseList && mCourseList.size() > 0) {
            for (CourseList.RT.CourseRT courseRT : mCourseList) {
                SelfIdeaByCourseInfo info = new SelfIdeaByCourseInfo();
                info.courseId = courseRT.courseId;
                info.courseName = courseRT.courseName;
                info.classId = courseRT.classId;
                info.recruitId = courseRT.recruitId;
                mInfo.add(info);
            }
            intent.putExtra("self_course_idea_info", (ArrayList) mInfo);
            startActivity(intent);
        }
    }

    /**
     * Releases the study presenter when the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.fragment_course_list;
    }

}
