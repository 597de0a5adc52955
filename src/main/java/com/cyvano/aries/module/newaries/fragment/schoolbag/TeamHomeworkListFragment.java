/*
 * Shows a course's team homework as a paged list under a header with the course cover, name and
 * teachers. An "isStar" argument chooses the mode. In star mode each page comes from one star-list
 * request. Otherwise the fragment first asks for the user's class groups and then requests the
 * teamwork list for the first group. Both modes keep a cursor in pageIndex: refreshData resets it
 * to 0, loadMoreData reuses it, and each successful response replaces it with the next id. Tapping
 * the header checks course access before opening a live-course list or a study page.
 */
package com.cyvano.aries.module.newaries.fragment.schoolbag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.chat.model.TeamHomeworkDataBean;
import com.aries.chat.model.TeamworkDetailsBean;
import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.bean.GroupClassListBean;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.activity.LiveCourseListActivity;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity;
import com.cyvano.aries.module.newaries.activity.LinkDiscussActivity;
import com.cyvano.aries.module.newaries.adapter.TeamHomeworkAdapter;
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

/**
 * 团队作业 列表Fragment
 */
public class TeamHomeworkListFragment extends CommBaseListFragment<TeamworkDetailsBean, TeamHomeworkAdapter> {

    /**
     * Set in createAdapter from the integer "isStar" argument, where only the value 1 counts as
     * true. It picks the row layout and, in checkCourseStatus, which company id is passed for live
     * courses.
     */
    private boolean isStar;
    private SchoolBagPresenter mPresenter;
    private String uId;
    private HomeSchoolbagCourseList.SchoolbagCourseBean courseBean;
    /**
     * Paging cursor sent with each list request. It starts at 0 on refresh and is then overwritten
     * by getNextId() from every successful page; a negative value marks the last page.
     */
    private int pageIndex;
    /**
     * Group id sent to getStudentTeamworkList. It is "-1" when the user has no groups or the group
     * request returned TOAST.
     */
    private String squadId;
    private String mCompanyId;

    /**
     * newInstance stores only the course under "courseData". When "isStar" or "isCoach" is absent,
     * the later reads fall back to 0 and false.
     */
    public static TeamHomeworkListFragment newInstance(HomeSchoolbagCourseList.SchoolbagCourseBean courseBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseData", courseBean);
        TeamHomeworkListFragment fragment = new TeamHomeworkListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TeamHomeworkAdapter createAdapter() {
        // A missing "isStar" argument reads as 0, which selects the plain item layout.
        isStar = getArguments().getInt("isStar", 0) == 1;
        return new TeamHomeworkAdapter(isStar, isStar ? R.layout.item_team_homework_star : R.layout.item_team_homework);
    }

    @Override
    protected ListConfig configListFragment() {
        return new ListConfig.Builder()
                .setShowProgressDialog(true)
                .setEmptyMsg(R.string.has_no_homework)
                .setShowEmptyErrorInAdapter(true)
                .create();
    }

    @Override
    public void refreshData() {
        // Both cursors must be reset together, or a refresh would continue from the last page's
        // next id instead of loading the first page.
        pageIndex = 0;
        currPageNum = 1;
        loadMaindata();
    }

    private void loadMaindata() {
        // The mode is read again from the arguments on every load, so it follows the same 0/1 rule
        // as createAdapter.
        boolean isStar = getArguments().getInt("isStar", 0) == 1;
        if (isStar) {
            mPresenter.getStarTeamHomeworkList(uId, courseBean.getCourseId(), String.valueOf(courseBean.getCourseType()),
                    courseBean.getClassIds(), pageIndex, new OnResultListener<TeamHomeworkDataBean>() {
                        @Override
                        public void onResult(BaseEntity<TeamHomeworkDataBean> result) {
                            if (result != null && "SUCCESS".equals(result.status) && result.getRt() != null) {
                                // The cursor is stored before the records are filled. The next
                                // loadMoreData then sends it; for example, a nextId of 20 makes
                                // the following request pass 20.
                                pageIndex = result.getRt().getNextId();
                                fillLoadData(result.getRt().getRecords())
                                        ;
                                // A negative next id, such as -1, turns off load-more so no
                                // further page is requested.
                                if (pageIndex < 0) {
                                    mAdapter.setEnableLoadMore(false);
                                }
                            } else if (result != null && "TOAST".equals(result.status)) {
                                cancelPd();
                                ToastUtils.show(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    });
        } else {
            // Runs on every load, load-more included, so the group is fetched again before each
            // teamwork page. A null result or a status other than SUCCESS or TOAST issues no
            // teamwork request at all.
            mPresenter.getMyClassGroupList(uId, courseBean.getClassId(), new OnResultListener<GroupClassListBean>() {
                @Override
                public void onResult(BaseEntity<GroupClassListBean> result) {
                    if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                        squadId = "-1";
                        if (result.getRt().groupList != null && result.getRt().groupList.size() > 0) {
                            // Only the first group in groupList is used. Additional groups are
                            // ignored.
                            squadId = result.getRt().groupList.get(0).groupId;
                        }
                        getStudentTeamwork();
                    } else if (result != null && "TOAST".equals(result.status)) {
                        ToastUtils.show(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
                        // A TOAST reply still loads teamwork, using "-1" as the group, so the list
                        // is not left empty just because the group lookup failed.
                        squadId = "-1";
                        getStudentTeamwork();
                    }
                }
            });

        }
    }

    /**
     * Uses the squadId and pageIndex set by the caller, so it must run after loadMaindata has
     * chosen the group. Its result handling matches the star branch.
     */
    private void getStudentTeamwork() {
        mPresenter.getStudentTeamworkList(uId, courseBean.getCourseId(), String.valueOf(courseBean.getCourseType()),
                courseBean.getClassId(), squadId, pageIndex, new OnResultListener<TeamHomeworkDataBean>() {
                    @Override
                    public void onResult(BaseEntity<TeamHomeworkDataBean> result) {
                        if (result != null && "SUCCESS".equals(result.status) && result.getRt() != null) {
                            pageIndex = result.getRt().getNextId();
                            fillLoadData(result.getRt().getRecords())
                            ;
                            if (pageIndex < 0) {
                                mAdapter.setEnableLoadMore(false);
                            }
                        } else if (result != null && "TOAST".equals(result.status)) {
                            cancelPd();
                            ToastUtils.show(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    @Override
    protected void loadMoreData() {
        loadMaindata();
    }

    @Override
    protected boolean setLazyMode() {
        return false;
    }

    @Override
    public void initView() {
        // Only the current user's company id is stored here. The live-course launch reads
        // UserManager again itself.
        mCompanyId = ViewUtils.getDefaultContent(UserManager.getInstance().getCompanyId());
        mPresenter = new SchoolBagPresenter();
        // Reads the user id from preferences, defaulting to the empty string. All list and group
        // requests use it.
        uId = PreferenceHelper.getString("user_info_id", "");
        // The course must be present in the arguments. Nearly every other method dereferences
        // courseBean without a null check.
        courseBean = (HomeSchoolbagCourseList.SchoolbagCourseBean) getArguments().getSerializable("courseData");

        // The header is inflated without a parent and then attached through addHeaderView rather
        // than placed in the fragment layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_teamhomework_list, null);
        ImageView ivCover = view.findViewById(R.id.iv_cover);
        TextView tvCourseName = view.findViewById(R.id.tv_courseName);
        TextView tvTeacherName = view.findViewById(R.id.tv_teacher_name);
        ViewUtils.intoListIvHorizontal(courseBean.getAcrossCourseImage(), ivCover);
        tvCourseName.setText(ViewUtils.getContent(courseBean.getCourseName()));
        if (null == courseBean.getTeacherNames()) {
        } else {
            // Joins the teacher names with a full-width comma and no trailing separator, so
            // ["A","B","C"] becomes "A，B，C". A null list leaves the text view untouched.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < courseBean.getTeacherNames().size(); i++) {
                sb.append(courseBean.getTeacherNames().get(i));
                if (i != courseBean.getTeacherNames().size() - 1) {
                    sb.append("，");
                }
            }
            tvTeacherName.setText(sb.toString());
        }
        view.findViewById(R.id.cl_head).setOnClickListener(v -> {
            checkCourseStatus();
        });
        mAdapter.addHeaderView(view);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only the link-discuss child view reacts. It passes the row's discussId and
                // classId together with the header course's type and id.
                if (id == R.id.tv_link_discuss) {
                    startActivity(LinkDiscussActivity.createIntent(getContext(), mAdapter.getItem(position).discussId,
                            mAdapter.getItem(position).classId, String.valueOf(courseBean.getCourseType()), courseBean.getCourseId()));
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the row's skipH5Url2 in the web page activity with the fixed title.
                startActivity(HtmlActivity.createIntent(getContext(), mAdapter.getItem(position).skipH5Url2,
                         "团队作业"));
            }
        });
    }

    /**
     * Asks the server whether the user may open the course before navigating, and shows the server
     * message whenever access is refused.
     */
    private void checkCourseStatus() {
        mPresenter.courseInfoByUserIdAndCourseId(false, courseBean.getCourseId(), courseBean.getCourseType(),
                new OnResultListener<HomeCourseDataBean.HomeCourseInfo>() {
                    @Override
                    public void onResult(BaseEntity<HomeCourseDataBean.HomeCourseInfo> result) {
                        if (result != null && "SUCCESS".equals(result.status) && result.getRt() != null) {
                            // isHaveClass() of 1 means the user is in a class. Any other value
                            // shows getCourseSeeVideoMessage() instead of navigating.
                            if (result.getRt().isHaveClass() == 1) {
                                // A courseSeeVideo of 0 blocks entry. The return prevents either
                                // activity from being started.
                                if (result.getRt().getCourseInfo().courseSeeVideo == 0) {
                                    ToastUtils.show(getContext(), result.getRt().getCourseInfo().courseSeeVideoMessage,
                                            Toast.LENGTH_SHORT);
                                    return;
                                }
                                if (courseBean.getCourseType() == 6) { //直播课
                                    // The company id depends on the star mode: the SaaS company id
                                    // as a string when isStar is true, otherwise the plain company
                                    // id. A missing "isCoach" argument is passed as false.
                                    LiveCourseListActivity.startAction(getContext(),
                                            courseBean.getCourseId(),
                                            result.getRt().getCourseInfo().classId,
                                            isStar ? "" + UserManager.getInstance().getSaasCompanyId() : UserManager.getInstance().getCompanyId(),
                                            getArguments().getBoolean("isCoach", false));
                                } else {
                                    // Course fields from the server reply, not from the header's
                                    // courseBean, are copied into the bean that
                                    // StudyDetailsActivity receives as "courseInfo".
                                    CourseList.RT.CourseRT bean = new CourseList.RT.CourseRT();
                                    bean.courseId = result.getRt().getCourseInfo().courseId;
                                    bean.recruitId = result.getRt().getCourseInfo().recruitId;
                                    bean.classId = result.getRt().getCourseInfo().classId;
                                    bean.courseType = result.getRt().getCourseInfo().courseType;
                                    bean.courseName = result.getRt().getCourseInfo().courseName;
                                    bean.verticalCourseImage = result.getRt().getCourseInfo().verticalCourseImage;
                                    bean.acrossCourseImage = result.getRt().getCourseInfo().acrossCourseImage;
                                    Intent intent = new Intent(getContext(), StudyDetailsActivity.class);
                                    intent.putExtra("courseInfo", bean);
                                    intent.putExtra("courseName", result.getRt().getCourseInfo().courseName);
                                    intent.putExtra("hideTeacher", true);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtils.show(getContext(), result.getRt().getCourseSeeVideoMessage(), Toast.LENGTH_SHORT);
                            }
                        } else if (result != null && "TOAST".equals(result.status)) {
                            ToastUtils.show(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initView never ran, because mPresenter is only
        // created there.
        if (null != mPresenter) {
            mPresenter.destroy();
        }
    }
}
