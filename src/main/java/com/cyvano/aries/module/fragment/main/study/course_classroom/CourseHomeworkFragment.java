/*
 * Shows one course's homework in a sticky-header list with pull-to-refresh, above three summary
 * counts. initData reads the user id, the company id and the fragment arguments, then refreshData
 * sends two independent presenter queries: one fills the counts, and the other flattens chapter
 * groups into dataList for the adapter. Tapping a row opens either an editor or an HTML detail
 * page, and the answer-list link opens a scored-answer screen. When those screens return with the
 * expected result codes, the data is loaded again.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.common.base.BaseFragment;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.TopEmptyView;
import com.aries.common.widget.stickylistheaders.StickyListHeadersListView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.study.activity.EditHomeworkActivity;
import com.cyvano.aries.module.fragment.main.study.activity.ScoredAnswerActivity;
import com.cyvano.aries.module.fragment.main.study.adapter.PersonalHomeworkAdapter;
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter;
import com.cyvano.aries.module.fragment.main.study.bean.CourseHomeworkListData;
import com.cyvano.aries.module.fragment.main.study.bean.HomeworkConfigsDataBean;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Built through newInstance, so getArguments() is expected to be non-null wherever it is read
 * below.
 */
public class CourseHomeworkFragment extends BaseFragment {

    private SwipeRefreshLayout srlCourseHomework;

    private PersonalHomeworkAdapter mAdapter;
    private StickyListHeadersListView mRecyclerView;

    private CourseStudyPresenter mPresenter;

    private String mCourseId;
    private String mUid;
    private String mCompanyId;
    private int mCourseType;
    /**
     * The three request codes tell onActivityResult which screen is returning, and each code has
     * its own rule for when to refresh.
     */
    private int REQUEST_CODE_EDIT_HOMEWORK = 555;
    private int REQUEST_CODE_ANSWER_LIST = 554;
    private int REQUEST_CODE_ANSWER_DETAIL = 553;
    /**
     * Replaced in initData by the "classId" argument, which falls back to "" rather than "-1".
     */
    private String mClassId = "-1";
    private TopEmptyView emptyView;

    private TextView tvCompleteCount;
    private TextView tvScoreCount;
    private TextView tvShareCount;

    private View headStatusView;

    private TextView tvStickyHeaderView;
    /**
     * The adapter is built with this same list instance, so later loads clear and refill it in
     * place rather than assigning a new list.
     */
    private List<CourseHomeworkListData.CourseHomeworkData> dataList = new ArrayList<>();

    /**
     * The "isCoach" key is read in initView to build the adapter, and "recruitId" is read only
     * when an unfinished homework is opened, with "" as its default.
     */
    public static CourseHomeworkFragment newInstance(String courseId, int courseType, String classId, String recruitId, boolean isCoach) {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putInt("courseType", courseType);
        bundle.putString("classId", classId);
        bundle.putString("recruitId", recruitId);
        bundle.putBoolean("isCoach", isCoach);

        CourseHomeworkFragment fragment = new CourseHomeworkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        srlCourseHomework = (SwipeRefreshLayout) mContentView.findViewById(R.id.srl_course_homework);
        srlCourseHomework.setColorSchemeColors(getResources().getColor(R.color.common_main_color));

        mRecyclerView = (StickyListHeadersListView) mContentView.findViewById(R.id.rv_homework);

        tvCompleteCount = (TextView) mContentView.findViewById(R.id.tv_complete_count);
        tvScoreCount = (TextView) mContentView.findViewById(R.id.tv_score_count);
        tvShareCount = (TextView) mContentView.findViewById(R.id.tv_share_count);
        tvStickyHeaderView = (TextView) mContentView.findViewById(R.id.tv_sticky_title);

        emptyView = (TopEmptyView) mContentView.findViewById(com.necer.R.id.empty_view);
        emptyView.setEmptyMsg(R.string.has_no_homework);

        // R.color.color_f5f9fa and the isCoach flag are passed to the adapter unchanged, and
        // dataList is still empty at this point.
        mAdapter = new PersonalHomeworkAdapter(dataList, getContext(), R.color.color_f5f9fa, getArguments().getBoolean("isCoach"));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        srlCourseHomework.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        mAdapter.setAdapterClickListener(new PersonalHomeworkAdapter.OnAdapterClickListener() {
            @Override
            public void onItemClick(int position) {
                // A status of 0 opens the editor. Every other status opens the web detail page.
                if (dataList.get(position).status == 0) {

                    startActivityForResult(EditHomeworkActivity.createIntent(getContext(), dataList.get(position).workName, dataList.get(position).workId
                            , mClassId, mCourseId,getArguments().getString("recruitId","")), REQUEST_CODE_EDIT_HOMEWORK);
                } else {
                    // Empty ids become "-1" through getDefaultContent, so the path never has an
                    // empty segment. For example, a blank commentId with company "8" and uid "42"
                    // gives ".../homeworkDetails/-1/8/42/1/<workId>".
                    startActivityForResult(HtmlActivity.createIntent(getContext(), "https://h5.example/morePaeg/H5/AR.html#" +
                            "/homeworkDetails/" + getDefaultContent(dataList.get(position).commentId) +
                            "/" + getDefaultContent(mCompanyId) + "/" + getDefaultContent(mUid) +
                            "/1/" + dataList.get(position).workId + "?courseId=" + mCourseId + "&courseType=" + mCourseType, "我的评分"), REQUEST_CODE_ANSWER_DETAIL);
                }
            }

            @Override
            public void onJumpAnswerListClick(int position) {
                // The final false and the class id are passed through to the scored-answer screen,
                // and a RESULT_OK return from it triggers a refresh.
                startActivityForResult(ScoredAnswerActivity.createIntent(getContext(), dataList.get(position).workId, mClassId, mCourseType, false), REQUEST_CODE_ANSWER_LIST);
            }
        });
        mRecyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only while the first row is the top visible item.
                // Otherwise a downward drag in the middle of the list would start a refresh
                // instead of scrolling up.
                if (firstVisibleItem == 0) {
                    srlCourseHomework.setEnabled(true);
                } else {
                    srlCourseHomework.setEnabled(false);
                }
            }
        });
    }

    public String getDefaultContent(String content) {
        // Returns "-1" for null or empty input and the input unchanged otherwise, so "" becomes
        // "-1" and "15" stays "15".
        return StringUtils.isEmpty(content) ? "-1" : content;
    }

    @Override
    public void initData() {
        // When no id has been stored, this is "", and that value is then sent in both queries.
        mUid = PreferenceHelper.getString("user_info_id", "");
        mCompanyId = UserManager.getInstance().getCompanyId();
        mCourseId = getArguments().getString("courseId", "");
        mCourseType = getArguments().getInt("courseType", 0);
        mClassId = getArguments().getString("classId", "");

        // refreshData also calls this, so a refresh that runs before initData still has a
        // presenter to use.
        ensureCourseStudyPresenter();
        refreshData();
    }

    private void ensureCourseStudyPresenter() {
        if (mPresenter == null) {
            mPresenter = new CourseStudyPresenter();
        }
    }

    @Override
    protected boolean setLazyMode() {
        return true;
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_course_homework;
    }

    @Override
    public void refreshData() {
        ensureCourseStudyPresenter();
        // The two requests are not chained, so the counts and the list can arrive in either order.
        mPresenter.queryHomeworkConfigs(mUid, mCourseId, mCourseType, mClassId, new OnResultListener<HomeworkConfigsDataBean>() {
            @Override
            public void onResult(BaseEntity<HomeworkConfigsDataBean> entity) {
                // The counts change only on a SUCCESS response that carries a payload. Any other
                // response leaves the previous text in place.
                if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                    HomeworkConfigsDataBean homeworkConfigsDataBean = entity.getRt();
                    tvCompleteCount.setText(homeworkConfigsDataBean.commentNum);
                    tvScoreCount.setText(homeworkConfigsDataBean.score);
                    tvShareCount.setText(homeworkConfigsDataBean.shareNum);
                }
            }
        });
        mPresenter.queryHomeworkList(mUid, mCourseId, mCourseType, mClassId, new OnResultListener<CourseHomeworkListData>() {
            @Override
            public void onResult(BaseEntity<CourseHomeworkListData> entity) {
                // The spinner is tied only to the list request. It stops whatever the outcome,
                // even while the counts request is still pending.
                srlCourseHomework.setRefreshing(false);
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    // If discussList is null, the old rows stay and the empty view keeps its
                    // current state.
                    if (entity.getRt().discussList != null) {
                        dataList.clear();
                        // Flatten chapters into one list, tagging each homework with its chapter name
                        for (CourseHomeworkListData.CourseHomeworkList courseHomeworkList : entity.getRt().discussList) {
                            // The chapter name is copied onto every homework so that the flat list
                            // can still show a header for each chapter.
                            for (CourseHomeworkListData.CourseHomeworkData homeworkData : courseHomeworkList.workList) {
                                homeworkData.chapterName = courseHomeworkList.chapterName;
                            }
                            dataList.addAll(courseHomeworkList.workList);
                        }
                        // The empty view is shown only when the chapters together hold no
                        // homework.
                        if (dataList.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();
                        // On the first successful load, the id last passed to
                        // selectCurrentPlayItem, or "" if none was passed, is applied once rows
                        // exist.
                        if(firstLoad){
                            selectCurrentPlayItem(selectedVideoIndex);
                        }
                        firstLoad = false;
                    }
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Both fields are shared between selectCurrentPlayItem and the list callback. Their initial
     * values mean the first load always attempts a selection.
     */
    private String selectedVideoIndex = "";
    private boolean firstLoad = true;

    public void selectCurrentPlayItem(String courseVideoBookmarkId) {
        // The id is stored first, so a call made before the list arrives still takes effect after
        // the first load.
        selectedVideoIndex = courseVideoBookmarkId;
        for (int i = 0; i < dataList.size(); i++) {
            // The key joins the chapter, lesson and section id pieces with no separator. Pieces of
            // "3", "7" and "12" give "3712".
            String content = ViewUtils.getContent(dataList.get(i).chapterId) + ViewUtils.getContent(dataList.get(i).lessonId) + ViewUtils.getContent(dataList.get(i).sectionId);
            // The loop does not stop at the first match, so the last matching row is the one
            // selected.
            if (courseVideoBookmarkId.equals(content)) {
                mRecyclerView.setSelection(i);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of RESULT_OK from the editor or the answer list, or 888 from the detail page,
        // reloads the data. Any other result leaves it as it is.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_CODE_EDIT_HOMEWORK || requestCode == REQUEST_CODE_ANSWER_LIST)) {
            refreshData();
        } else if (resultCode == 888 && requestCode == REQUEST_CODE_ANSWER_DETAIL) {
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only after initData or refreshData has run, so this check avoids
        // calling destroy on null.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
