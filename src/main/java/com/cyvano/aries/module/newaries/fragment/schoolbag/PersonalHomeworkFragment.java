/*
 * Shows one schoolbag course's personal homework: a header with the course cover, name, teachers
 * and three counters, above a sticky-header list of homework items grouped by chapter. The course
 * bean comes from the fragment arguments, and loadListData fetches the counters and the homework
 * list through one presenter. The same path reruns on pull-to-refresh and when a launched screen
 * returns a matching result. Item taps open an editor for unsubmitted work or a web page with the
 * scored result, and the header tap checks course access before opening the study screen. The
 * request callbacks write to the header views and adapter created in initView, so those must exist
 * before any result arrives.
 */
package com.cyvano.aries.module.newaries.fragment.schoolbag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.aries.common.base.BaseFragment;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CommonErrorView;
import com.aries.common.widget.EmptyView;
import com.aries.common.widget.stickylistheaders.StickyListHeadersListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.study.activity.EditHomeworkActivity;
import com.cyvano.aries.module.fragment.main.study.activity.ScoredAnswerActivity;
import com.cyvano.aries.module.fragment.main.study.adapter.PersonalHomeworkAdapter;
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter;
import com.cyvano.aries.module.fragment.main.study.bean.CourseHomeworkListData;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.bean.HomeworkConfigsDataBean;
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;
import com.ralsano.common.signin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalHomeworkFragment extends BaseFragment {
    @BindView(R.id.common_recycleView)
    StickyListHeadersListView commonRecycleView;
    @BindView(R.id.common_swipeRefreshLayout)
    SwipeRefreshLayout commonSwipeRefreshLayout;
    @BindView(R.id.common_empty_view)
    EmptyView commonEmptyView;
    @BindView(R.id.common_error_view)
    CommonErrorView commonErrorView;
    private CourseStudyPresenter mPresenter;
    /**
     * Backing list of the adapter, flattened across chapters. Refreshes clear and refill this same
     * object and then call notifyDataSetChanged, so it is never reassigned; item callbacks index
     * into it by position.
     */
    private List<CourseHomeworkListData.CourseHomeworkData> dataList = new ArrayList<>();

    /**
     * Header views belong to the inflated list header, not the fragment layout, so initView finds
     * them by id instead of through the bindings.
     */
    RoundedImageView ivCover;
    TextView tvCourseName;
    TextView tvTeacherName;
    TextView tvCompleteCount;
    TextView tvScoreCount;
    TextView tvShareCount;
    private PersonalHomeworkAdapter mAdapter;

    private HomeSchoolbagCourseList.SchoolbagCourseBean courseBean;
    private String mUid;
    private String mCompanyId;



    /**
     * Request codes for the three launched screens; onActivityResult compares against them to
     * decide when to reload, so they must stay distinct.
     */
    private int REQUEST_CODE_EDIT_HOMEWORK = 555;
    private int REQUEST_CODE_ANSWER_LIST = 554;
    private int REQUEST_CODE_ANSWER_DETAIL = 553;

    /**
     * Stores the course bean as a Serializable under "courseData", the key initData reads it back
     * with, so both must match. No "isCoach" flag is put here, so for arguments built by this
     * method the reads of that key fall back to false.
     */
    public static PersonalHomeworkFragment newInstance(HomeSchoolbagCourseList.SchoolbagCourseBean courseBean) {
        Bundle args = new Bundle();
        args.putSerializable("courseData", courseBean);
        PersonalHomeworkFragment fragment = new PersonalHomeworkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.personal_homework_fragment_list;
    }


    @Override
    public void initData() {
        // An empty user id is passed to the requests as is; only the web page path replaces it
        // with "-1" through getDefaultContent.
        mUid = PreferenceHelper.getString("user_info_id", "");
        mCompanyId = UserManager.getInstance().getCompanyId();
        courseBean = (HomeSchoolbagCourseList.SchoolbagCourseBean) getArguments().getSerializable("courseData");

        mPresenter = new CourseStudyPresenter();

        loadListData();
        commonEmptyView.setEmptyMsg("暂无作业");
    }
    /**
     * Issues two independent requests with the same user and course keys: the configs request
     * fills the three header counters, the list request rebuilds dataList. A failed configs
     * request is silent, while the list request surfaces only a "TOAST" status message.
     */
    private void loadListData() {
        mPresenter.queryHomeworkConfigs(mUid, courseBean.getCourseId(),
                courseBean.getCourseType(), courseBean.getClassId(),
                new OnResultListener<HomeworkConfigsDataBean>() {

                    @Override
                    public void onResult(BaseEntity<HomeworkConfigsDataBean> entity) {
                        if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                            HomeworkConfigsDataBean homeworkConfigs = entity.getRt();
                            tvCompleteCount.setText(homeworkConfigs.commentNum);
                            tvScoreCount.setText(homeworkConfigs.score);
                            tvShareCount.setText(homeworkConfigs.shareNum);
                        }
                    }
                });
        mPresenter.queryHomeworkList(mUid, courseBean.getCourseId(),
                courseBean.getCourseType(), courseBean.getClassId(),
                new OnResultListener<CourseHomeworkListData>() {

                    @Override
                    public void onResult(BaseEntity<CourseHomeworkListData> entity) {
                        // Stops the refresh spinner before the result is checked, so it ends on
                        // failure as well as success; the configs callback never touches it.
                        commonSwipeRefreshLayout.setRefreshing(false);
                        if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                            // A successful response without a discussList leaves the previous
                            // items and the empty-view state in place.
                            if (entity.getRt().discussList != null) {
                                dataList.clear();
                                // Flattens chapters into one list and stamps each item with its
                                // chapter name. Example: chapter A with two works and chapter B
                                // with one give three entries, tagged A, A, B.
                                for (CourseHomeworkListData.CourseHomeworkList list : entity.getRt().discussList) {
                                    for (CourseHomeworkListData.CourseHomeworkData data : list.workList) {
                                        data.chapterName = list.chapterName;
                                    }
                                    dataList.addAll(list.workList);
                                }
                                // The empty view shows only when no chapter had any work.
                                if (dataList.size() > 0) {
                                    commonEmptyView.setVisibility(View.GONE);
                                } else {
                                    commonEmptyView.setVisibility(View.VISIBLE);
                                }
                                mAdapter.notifyDataSetChanged();
                            }

                        } else {
                            if (entity != null && "TOAST".equals(entity.status)) {
                                ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
    }

    @Override
    public void initView() {
        commonSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_main_color));
        // Inflated with a null parent because addHeaderView attaches it to the list afterwards.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_course_personal_homework, null);
        ivCover = headerView.findViewById(R.id.iv_cover);

        tvCourseName = headerView.findViewById(R.id.tv_courseName);
        tvTeacherName = headerView.findViewById(R.id.tv_teacher_name);
        tvCompleteCount = headerView.findViewById(R.id.tv_complete_count);
        tvScoreCount = headerView.findViewById(R.id.tv_score_count);
        tvShareCount = headerView.findViewById(R.id.tv_share_count);

        commonRecycleView.addHeaderView(headerView);
        ViewUtils.intoListIvHorizontal(courseBean.getAcrossCourseImage(), ivCover);
        tvCourseName.setText(ViewUtils.getContent(courseBean.getCourseName()));
        // Joins teacher names with a full-width comma and none after the last, so ["A", "B"]
        // becomes "A，B". A null list leaves the text view as inflated.
        if (courseBean.getTeacherNames() != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i =0; i < courseBean.getTeacherNames().size(); i ++) {
                stringBuilder.append(courseBean.getTeacherNames().get(i));
                if (i != courseBean.getTeacherNames().size() - 1) {
                    stringBuilder.append("，");
                }
            }
            tvTeacherName.setText(stringBuilder.toString());
        }

        headerView.findViewById(R.id.cl_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCourseStatus();
            }
        });

        // Reads "isCoach" with a false default; the adapter receives the same list object that
        // loadListData refills.
        mAdapter = new PersonalHomeworkAdapter(dataList, getContext(),R.color.color_f5f5f5, getArguments().getBoolean("isCoach", false));
        commonRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {

        commonSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadListData();
            }
        });
        // Both callbacks treat status 0 as unsubmitted work: the item tap opens the editor for it,
        // and the answer-list tap is refused with a toast until the work is done.
        mAdapter.setAdapterClickListener(new PersonalHomeworkAdapter.OnAdapterClickListener() {
            @Override
            public void onItemClick(int position) {
                if (dataList.get(position).status == 0) {
                    startActivityForResult(EditHomeworkActivity.createIntent(getContext(), dataList.get(position).workName, dataList.get(position).workId,
                            courseBean.getClassId(), courseBean.getCourseId(), courseBean.getRecruitId()), REQUEST_CODE_EDIT_HOMEWORK);
                } else {
                    // Missing ids become "-1" so every path segment of the web page address stays
                    // present; the page's result comes back under REQUEST_CODE_ANSWER_DETAIL.
                    String commentId = getDefaultContent(dataList.get(position).commentId);
                    String wCompanyId = getDefaultContent(mCompanyId);
                    String wUserId = getDefaultContent(mUid);

                    startActivityForResult(HtmlActivity.createIntent(getContext(), "https://app.example/morePaeg/H5/AR.html#/homeworkDetails/" + commentId + "/" + wCompanyId + "/" + wUserId + "/1/" + dataList.get(position).workId + "?courseId=" + courseBean.getCourseId() + "&courseType=" + courseBean.getCourseType(), "我的评分"), REQUEST_CODE_ANSWER_DETAIL);
                }
            }

            @Override
            public void onJumpAnswerListClick(int position) {
                if (dataList.get(position).status == 0) {
                    ToastUtil.showToast(getContext(), "请先完成您的作业");
                } else {
                    startActivityForResult(ScoredAnswerActivity.createIntent(getContext(), dataList.get(position).workId, courseBean.getClassId(), courseBean.getCourseType(), false), REQUEST_CODE_ANSWER_LIST);
                }
            }
        });

        commonRecycleView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            // Pull-to-refresh is only allowed while the list is at its top
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    commonSwipeRefreshLayout.setEnabled(true);
                } else {
                    commonSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Returns "-1" for input that StringUtils.isEmpty reports empty, otherwise the input
     * unchanged, so "42" stays "42".
     */
    public String getDefaultContent(String content) {
        return StringUtils.isEmpty(content) ? "-1" : content;
    }

    /**
     * Asks the server whether the user may open this course. Only isHaveClass() == 1 with
     * courseSeeVideo not 0 reaches the study screen; the other allowed-check outcomes show a
     * server-supplied message, and a failure without a "TOAST" status is silent.
     */
    private void checkCourseStatus() {
        mPresenter.courseInfoByUserIdAndCourseId(getArguments().getBoolean("isCoach", false), courseBean.getCourseId(), courseBean.getCourseType() + "", new OnResultListener<HomeCourseDataBean.HomeCourseInfo>() {
            @Override
            public void onResult(BaseEntity<HomeCourseDataBean.HomeCourseInfo> entity) {
                if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                    if (entity.getRt().isHaveClass() == 1) {
                        if (entity.getRt().getCourseInfo().courseSeeVideo == 0) {
                            ToastUtils.show(getContext(), entity.getRt().getCourseInfo().courseSeeVideoMessage, Toast.LENGTH_SHORT);
                            return;
                        }
                        // Copies the seven fields the study screen reads from the returned course
                        // info into a CourseRT, so the ids passed on come from this response
                        // rather than from the schoolbag bean.
                        CourseList.RT.CourseRT data = new CourseList.RT.CourseRT();
                        data.courseId = entity.getRt().getCourseInfo().courseId;
                        data.recruitId = entity.getRt().getCourseInfo().recruitId;
                        data.classId = entity.getRt().getCourseInfo().classId;
                        data.courseType = entity.getRt().getCourseInfo().courseType;
                        data.courseName = entity.getRt().getCourseInfo().courseName;
                        data.verticalCourseImage = entity.getRt().getCourseInfo().verticalCourseImage;
                        data.acrossCourseImage = entity.getRt().getCourseInfo().acrossCourseImage;

                        Intent intent = new Intent(getContext(), StudyDetailsActivity.class);
                        intent.putExtra("courseInfo", data);
                        intent.putExtra("courseName", entity.getRt().getCourseInfo().courseName);
                        intent.putExtra("hideTeacher", true);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(getContext(), entity.getRt().getCourseSeeVideoMessage(), Toast.LENGTH_SHORT);

                    }
                } else {
                    if (entity != null && "TOAST".equals(entity.status)) {
                        ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor and answer-list screens signal a change with RESULT_OK, the web detail page
        // with the custom code 888; any other combination leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_CODE_EDIT_HOMEWORK || requestCode == REQUEST_CODE_ANSWER_LIST)) {
            loadListData();
        } else if (resultCode == 888 && requestCode == REQUEST_CODE_ANSWER_DETAIL) {
            loadListData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where initData never ran and the presenter was never created.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

}
