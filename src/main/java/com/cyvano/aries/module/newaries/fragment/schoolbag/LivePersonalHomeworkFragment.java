/*
 * Shows one course's header and a paged list of the user's homework, loaded through
 * CourseStudyPresenter. initData reads the user, company and course, then calls refreshData.
 * refreshData fills the header counts, resets paging and loads the first page. loadListData
 * flattens each live session's works into dataList. Scrolling to the end loads the next page, taps
 * open the editor or a scoring page, and results from those screens trigger a refresh. The header
 * views and mAdapter created in initView must exist before any response arrives, because the
 * callbacks write to them directly.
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
import com.cyvano.aries.module.classes.activity.LiveCourseListActivity;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.study.activity.EditHomeworkActivity;
import com.cyvano.aries.module.fragment.main.study.activity.ScoredAnswerActivity;
import com.cyvano.aries.module.fragment.main.study.adapter.LivePersonalHomeworkAdapter;
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.bean.HomeworkConfigsDataBean;
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity;
import com.cyvano.aries.module.live.bean.ChapterHomeworkListData;
import com.cyvano.aries.module.live.bean.LiveHomeworkListData;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;
import com.ralsano.common.signin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LivePersonalHomeworkFragment extends BaseFragment {
    @BindView(R.id.common_recycleView)
    StickyListHeadersListView commonRecycleView;
    @BindView(R.id.common_swipeRefreshLayout)
    SwipeRefreshLayout commonSwipeRefreshLayout;
    @BindView(R.id.common_empty_view)
    EmptyView commonEmptyView;
    @BindView(R.id.common_error_view)
    CommonErrorView commonErrorView;
    RoundedImageView ivCover;
    TextView tvCourseName;
    TextView tvTeacherName;
    TextView tvCompleteCount;
    TextView tvScoreCount;
    TextView tvShareCount;
    private CourseStudyPresenter mPresenter;
    /**
     * Passed to the adapter at construction and only changed in place (clear and add), never
     * reassigned, so notifyDataSetChanged shows the current contents.
     */
    private List<ChapterHomeworkListData.ChapterHomeworkListBean> dataList = new ArrayList<>();
    /**
     * Page index for the next list request: 0 means the first page, and after each successful
     * response it is replaced by the server's nextId.
     */
    private int pageIndex = 0;
    /**
     * Gates scroll loading; it is set false both when paging ends and while a scroll-triggered
     * request is pending.
     */
    private boolean hasMore = true;
    /**
     * Bumped by refreshData so responses to requests made before the refresh are ignored.
     */
    private int loadGeneration = 0;
    private LivePersonalHomeworkAdapter mAdapter;
    private View footView;
    private String mUid;
    private HomeSchoolbagCourseList.SchoolbagCourseBean courseBean;
    private String mCompanyId;
    /**
     * The three codes differ so onActivityResult can tell which screen returned.
     */
    private int REQUEST_CODE_EDIT_HOMEWORK = 555;
    private int REQUEST_CODE_ANSWER_LIST = 554;
    private int REQUEST_CODE_ANSWER_DETAIL  = 553;

    @Override
    public int doGetLayoutResId() {
        return R.layout.personal_homework_fragment_list;
    }

    /**
     * Stores the course under "courseData", the key initData reads back; the bean must be
     * Serializable for putSerializable.
     */
    public static LivePersonalHomeworkFragment newInstance(HomeSchoolbagCourseList.SchoolbagCourseBean chapterDetail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseData",chapterDetail);
        LivePersonalHomeworkFragment fragment = new LivePersonalHomeworkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        mUid = PreferenceHelper.getString("user_info_id", "");
        mCompanyId = UserManager.getInstance().getCompanyId();
        // Requires a "courseData" argument, as newInstance supplies; without it getArguments or
        // the cast fails.
        courseBean = (HomeSchoolbagCourseList.SchoolbagCourseBean) getArguments().getSerializable("courseData");
        mPresenter = new CourseStudyPresenter();
        refreshData();
        commonEmptyView.setEmptyMsg("暂无作业");
    }

    @Override
    public void refreshData() {
        // The header-count request is not tied to loadGeneration, so a late reply from an earlier
        // refresh can still overwrite the three counts.
        mPresenter.queryHomeworkConfigs(mUid, courseBean.getCourseId(),
                courseBean.getCourseType(), courseBean.getClassId(), new OnResultListener<HomeworkConfigsDataBean>() {
            @Override
            public void onResult(BaseEntity<HomeworkConfigsDataBean> data) {
                if (data != null && "SUCCESS".equals(data.status) && data.getRt() != null) {
                    HomeworkConfigsDataBean dataBean = data.getRt();
                    tvCompleteCount.setText(dataBean.commentNum);
                    tvScoreCount.setText(dataBean.score);
                    tvShareCount.setText(dataBean.shareNum);
                }
            }
        });
        // The order matters: bump the generation before resetting paging, so any response already
        // in flight is discarded instead of appending to the fresh first page.
        loadGeneration++;
        pageIndex = 0;
        hasMore = true;
        loadListData();
    }


    private void loadListData() {
        // Captured per request. Example: page 2 is pending with generation 1, and a
        // pull-to-refresh bumps it to 2; the page-2 reply then returns early, so it neither adds
        // stale rows nor overwrites pageIndex.
        final int generation = loadGeneration;
        mPresenter.queryLiveHomeworkList(mUid,
                courseBean.getCourseId(), courseBean.getCourseType(), courseBean.getClassId(), pageIndex, new OnResultListener<LiveHomeworkListData>() {
                    @Override
                    public void onResult(BaseEntity<LiveHomeworkListData> data) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        // The spinner is stopped on every current response, including failures,
                        // so a pull-to-refresh never stays stuck.
                        commonSwipeRefreshLayout.setRefreshing(false);
                        if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)){
                            // pageIndex still holds the index that was requested, because it is
                            // replaced only further down, so 0 here means this reply is the first
                            // page and the old rows must go.
                            if (pageIndex == 0) {
                                dataList.clear();
                            }
                            // Flattens the reply, copying each session's liveId and liveName onto
                            // its works. Example: records with 3 and 1 works add 4 rows.
                            for (LiveHomeworkListData.LiveHomeworkItemBean itemBean : data.getRt().records) {
                                for (ChapterHomeworkListData.ChapterHomeworkListBean homeworkItem : itemBean.individualWorkDtoList) {
                                    homeworkItem.liveId = itemBean.liveId;
                                    homeworkItem.liveName = itemBean.liveName;
                                    dataList.add(homeworkItem);
                                }
                            }

                            mAdapter.notifyDataSetChanged();
                            // Evaluated only after a successful reply; failures leave the empty
                            // view as it was.
                            if(dataList.size() > 0) {
                                commonEmptyView.setVisibility(View.GONE);
                            } else {
                                commonEmptyView.setVisibility(View.VISIBLE);
                            }

                            // nextId drives paging. Example: nextId 20 makes the next scroll
                            // request ask for index 20 and keeps hasMore true; -1 sets hasMore
                            // false and hides the footer.
                            pageIndex = data.getRt().nextId;
                            if(pageIndex >= 0) {
                                hasMore = true;
                            } else {
                                hasMore = false;
                                if(footView != null) {
                                    footView.setVisibility(View.GONE);
                                }

                            }
                        } else if (data != null && "TOAST".equals(data.status)){
                            ToastUtils.show(getActivity(), data.getMessage(), Toast.LENGTH_SHORT);

                        }
                    }
                });
    }

    @Override
    public void initView() {
        commonSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_main_color));
        // Inflated without a parent because addHeaderView attaches it to the list.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_course_personal_homework, null);
        ivCover = headView.findViewById(R.id.iv_cover);
        tvCourseName = headView.findViewById(R.id.tv_courseName);
        tvTeacherName = headView.findViewById(R.id.tv_teacher_name);
        tvCompleteCount = headView.findViewById(R.id.tv_complete_count);
        tvScoreCount = headView.findViewById(R.id.tv_score_count);
        tvShareCount = headView.findViewById(R.id.tv_share_count);
        commonRecycleView.addHeaderView(headView);

        ViewUtils.intoListIvHorizontal(courseBean.getAcrossCourseImage(), ivCover);
        tvCourseName.setText(ViewUtils.getContent(courseBean.getCourseName()));
        // Joins the names with a full-width comma. Example: ["A","B"] gives "A，B". With a null
        // list, tvTeacherName keeps its layout text.
        if(courseBean.getTeacherNames() != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < courseBean.getTeacherNames().size(); i++) {
                stringBuilder.append(courseBean.getTeacherNames().get(i));
                if(i != courseBean.getTeacherNames().size() - 1) {
                    stringBuilder.append("，");
                }
            }
            tvTeacherName.setText(stringBuilder.toString());
        }
        // Tapping the course header checks access on the server before any navigation.
        headView.findViewById(R.id.cl_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCourseStatus();
            }
        });
        mAdapter = new LivePersonalHomeworkAdapter( dataList, getContext(),R.color.color_f5f5f5);
        commonRecycleView.setAdapter(mAdapter);
        // The list is passed as parent only so the footer gets list layout params; false keeps it
        // from attaching before addFooterView.
        footView = LayoutInflater.from(getContext()).inflate(R.layout.load_more_view, commonRecycleView, false);
        commonRecycleView.addFooterView(footView);
    }

    /**
     * Asks the server whether the user may enter the course. isHaveClass 1 with courseSeeVideo
     * other than 0 opens it: courseType 6 goes to the live course list, and any other type goes to
     * StudyDetailsActivity with a CourseRT built from the reply. Otherwise the server's message is
     * shown. "isCoach" is read with default false, and newInstance never sets it.
     */
    private void checkCourseStatus() {
        mPresenter.courseInfoByUserIdAndCourseId(getArguments().getBoolean("isCoach", false), courseBean.getCourseId(), "" + courseBean.getCourseType(), new OnResultListener<HomeCourseDataBean.HomeCourseInfo>() {
            @Override
            public void onResult(BaseEntity<HomeCourseDataBean.HomeCourseInfo> data) {
                if (data != null && "SUCCESS".equals(data.status) && data.getRt() != null) {
                    if (data.getRt().isHaveClass() == 1) {
                        if (data.getRt().getCourseInfo().courseSeeVideo == 0) {
                            ToastUtils.show(getContext(), data.getRt().getCourseInfo().courseSeeVideoMessage, Toast.LENGTH_SHORT);
                        } else {
                            /*跳转立即进入成功*/
                            if (courseBean.getCourseType() == 6) {
                                LiveCourseListActivity.startAction(getContext(), courseBean.getCourseId(), data.getRt().getCourseInfo().classId, UserManager.getInstance().getSaasCompanyId() + "", getArguments().getBoolean("isCoach", false));
                            } else {
                                // Only these seven fields are copied from the reply into the
                                // object handed to StudyDetailsActivity.
                                CourseList.RT.CourseRT corceRT = new CourseList.RT.CourseRT();
                                corceRT.courseId = data.getRt().getCourseInfo().courseId;
                                corceRT.recruitId = data.getRt().getCourseInfo().recruitId;
                                corceRT.classId = data.getRt().getCourseInfo().classId;
                                corceRT.courseType = data.getRt().getCourseInfo().courseType;
                                corceRT.courseName = data.getRt().getCourseInfo().courseName;
                                corceRT.verticalCourseImage = data.getRt().getCourseInfo().verticalCourseImage;
                                corceRT.acrossCourseImage = data.getRt().getCourseInfo().acrossCourseImage;
                                Intent intent = new Intent(getContext(), StudyDetailsActivity.class);
                                intent.putExtra("courseInfo",  corceRT);
                                intent.putExtra("courseName",  data.getRt().getCourseInfo().courseName);
                                intent.putExtra("hideTeacher", true);
                                startActivity(intent);
                            }
                        }
                    } else {
                        ToastUtils.show(getContext(), data.getRt().getCourseSeeVideoMessage(), Toast.LENGTH_SHORT);
                    }
                } else if (data != null && "TOAST".equals(data.status)){
                    ToastUtils.show(getActivity(), data.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public void initListener() {
        commonSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // Positions index straight into dataList, the same list the adapter was given.
        mAdapter.setAdapterClickListener(new LivePersonalHomeworkAdapter.OnAdapterClickListener() {
            @Override
            public void onItemClick(int position) {
                // A status of 0 opens the editor for that work. Any other status opens the web
                // scoring page for the work.
                if(dataList.get(position).status == 0) {
                    startActivityForResult(EditHomeworkActivity.createIntent(getContext(), dataList.get(position).workName,
                            dataList.get(position).workId, courseBean.getClassId(), courseBean.getCourseId(), courseBean.getRecruitId()), REQUEST_CODE_EDIT_HOMEWORK);
                } else {
                    Context context = getContext();
                    // Path segments are commentId, company id and user id, each passed through
                    // getDefaultContent so an empty value becomes "-1", then a literal 1 and the
                    // workId. courseId and courseType go in the query.
                    String url = "https://h5.example/morePaeg/H5/AR.html#/homeworkDetails/"+getDefaultContent(dataList.get(position).commentId)+"/"+getDefaultContent(mCompanyId)+"/"+getDefaultContent(mUid)+"/1/"
                            + dataList.get(position).workId+"?courseId=" + courseBean.getCourseId() + "&courseType=" + courseBean.getCourseType();
                    startActivityForResult(HtmlActivity.createIntent(context, url, "我的评分"), REQUEST_CODE_ANSWER_DETAIL);
                }
            }
            @Override
            public void onJumpAnswerListClick(int position) {
                // The answer list is refused for status 0 items with a toast and opens only for
                // other statuses, passing the course's class id and the fixed values 6 and false.
                if(dataList.get(position).status == 0) {
                    ToastUtil.showToast(getContext(),"请先完成您的作业");
                } else {
                    startActivityForResult(ScoredAnswerActivity.createIntent(getContext(), dataList.get(position).workId,
                            courseBean.getClassId(), 6, false), REQUEST_CODE_ANSWER_LIST);
                }
            }
        });
        // Next-page loading happens only when scrolling stops, not on every scroll frame.
        commonRecycleView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    LogCatUtil.ELog("===", "position=" + view.getLastVisiblePosition() + "  count=" + view.getCount());
                    // getCount includes the header and footer, so this fires when the footer row
                    // is visible. Example: header plus 10 rows plus footer gives a count of 12,
                    // and the last visible position 11 triggers loading.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (hasMore) { // 是否允许滚动加载更多
                            // Cleared before the request so repeated idle events cannot start
                            // duplicate loads; a successful reply sets it again from nextId.
                            hasMore = false;
                            if (footView != null) {
                                footView.setVisibility(View.VISIBLE);
                            }
                            loadListData();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only while the first row, the header, is at the top,
                // so a downward drag in mid-list scrolls the list instead of refreshing.
                if (firstVisibleItem == 0) {
                    commonSwipeRefreshLayout.setEnabled(true);
                } else {
                    commonSwipeRefreshLayout.setEnabled(false);
                }

            }
        });
    }

    /**
     * Returns "-1" for any value StringUtils.isEmpty reports as empty, so no URL path segment is
     * left blank. Example: "" becomes "-1", and "abc" stays "abc".
     */
    public String getDefaultContent(String content) {
        if(StringUtils.isEmpty(content)) {
            return "-1";
        } else {
            return content;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor and answer list signal a change with RESULT_OK, while the scoring page uses
        // result code 888; any of these reloads the header and the first page.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_CODE_EDIT_HOMEWORK || requestCode == REQUEST_CODE_ANSWER_LIST)) {
            refreshData();
        } else if (resultCode == 888 && requestCode == REQUEST_CODE_ANSWER_DETAIL){
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is set only in initData, so it may still be null here.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
