/*
 * Shows a teacher's profile: an article list whose header holds the teacher's photo, name,
 * courses, counts and course list, plus a bottom sheet with the full introduction and a share
 * button. initData builds three presenters whose callbacks fill the page, and initView inflates
 * the header and dialog, then fires the article, course and teacher-detail requests for the
 * teacherId query parameter. Articles page by cursor: mLastId holds the last id received and
 * isFirstLoad chooses between replacing and appending. Only the teacher-detail response picks the
 * content, empty or error view. A read-times event stores a list position and requests that
 * article's read count, which a presenter callback writes back.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.CourseListBean;
import com.aries.common.bean.TeacherDetail;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.aries.common.event.ReadTimesEvent;
import com.aries.common.manager.AManager;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CommonErrorView;
import com.aries.common.widget.EmptyView;
import com.aries.common.widget.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.UMShareAPI;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.GetReadTime;
import com.cyvano.aries.module.fragment.main.discovery.mvp.AbstractDiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryPresenter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.CommonArticleAdapter;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.module.study.adapter.CourseListAdapter;
import com.cyvano.aries.module.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.study.mvp.StudyContract;
import com.cyvano.aries.module.study.mvp.StudyPresenter;
import com.cyvano.aries.module.teacher.AbstractTeacherView;
import com.cyvano.aries.module.teacher.TeacherContract;
import com.cyvano.aries.module.teacher.TeacherPresenter;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class BestTeacherDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(com.cyvano.aries.R.id.common_error_view)
    CommonErrorView commonErrorView;
    @BindView(com.necer.R.id.empty_view)
    EmptyView emptyView;
    @BindView(com.necer.R.id.common_title_view)
    TitleView commonTitleView;
    /**
     * Share icon taken from the title view in initView; only fillData makes it visible, when the
     * teacher has a non-empty url.
     */
    private ImageView iv_share;

    @BindView(R.id.recycleView)
    RecyclerView articleRecycler;
    /**
     * Course list inside the header view, found in initView and shown or hidden by the course-list
     * response.
     */
    private RecyclerView teacherCourseRecycler;

    private ImageView iv_top_bg;
    private TextView tv_name;
    private TextView tv_primary;
    private TextView tv_college;
    TextView tv_detail;
    private TextView tv_detail1;
    private TextView tv_studentCount;
    private TextView tv_courseCount;
    private TextView tv_course_title;
    private TextView tv_article_title;

    /**
     * Text views of the bottom-sheet dialog. fillData fills them with the same name, college and
     * introduction as the header, so initDialog must have run before the teacher detail arrives.
     */
    private TextView dialog_tv_name;
    private TextView dialog_tv_college;
    private TextView dialog_tv_info;

    private CommonArticleAdapter mainAdapter;
    private CourseListAdapter courseListAdapter;

    /**
     * Each presenter is created once in initData: mPresenter serves article pages and the course
     * list, teacherPresenter the profile, and presenter the read counts.
     */
    private StudyContract.IPresenter mPresenter;
    private TeacherContract.IPresenter teacherPresenter;
    private DiscoveryConstract.IPresenter presenter;

    /**
     * Read from the launch query parameter and passed to every request.
     */
    private String teacherId;
    /**
     * Paging cursor: empty asks for the first page, otherwise it holds the id of the last article
     * received.
     */
    private String mLastId = "";
    /**
     * True for the first page or a retry and false for load-more pages. The article callback uses
     * it to replace or append, and to choose between hiding the section title and ending
     * load-more.
     */
    private boolean isFirstLoad = true;
    /**
     * Last profile shown; the share action reads its name and photo.
     */
    private TeacherDetail.BestTeacherBean teacherDetail;
    private String shareUrl;
    private BottomSheetDialog dialog;
    /**
     * List index awaiting a read-count update. At -1, onGetReadTime ignores replies until a
     * read-times event sets a position.
     */
    private int mPosition = -1;


    @Override
    public void initData() {
        teacherId = getQueryParameter("teacherId");

        // Presenters are built only when absent, so a second initData call keeps the existing ones
        // and their callbacks.
        if (mPresenter == null) {
            mPresenter = new StudyPresenter(new AbstractStudyContract() {
                @Override
                public void onCommonArticle(BaseEntity<CommonArticleBean> baseEntity, String msg) {
                    // A response counts only when it is non-null, has a body and its status is
                    // exactly SUCCESS; anything else takes the failure branch.
                    if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                        List<CommonArticleBean.DailyBoutique> rt = baseEntity.getRt().dailyPushAppOpenDtos;

                        if (!CollectionsUtil.isListEmpty(rt)) {
                            // The last item's id becomes the cursor for the next load-more; if ids
                            // 31, 30 and 29 arrive, the next call passes "29".
                            CommonArticleBean.DailyBoutique daily = rt.get(rt.size() - 1);
                            mLastId = String.valueOf(daily.id);

                            // The first page replaces the data and shows the section title; later
                            // pages append and mark the load-more finished.
                            if (isFirstLoad) {
                                tv_article_title.setVisibility(View.VISIBLE);
                                mainAdapter.setNewData(rt);
                            } else {
                                mainAdapter.addData(rt);
                                mainAdapter.loadMoreComplete();
                            }

                        } else {
                            // An empty first page hides the section title, and an empty later page
                            // tells the adapter there is nothing more to load.
                            if (isFirstLoad) {
                                tv_article_title.setVisibility(View.GONE);
                            } else {
                                mainAdapter.loadMoreEnd();
                            }
                        }
                    } else if (isFirstLoad) {
                        tv_article_title.setVisibility(View.GONE);
                    } else {
                        mainAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onGetCourseList(BaseEntity<CourseListBean> baseEntity, String msg) {
                    // The course list and its title are shown only for a successful, non-empty
                    // list; empty or failed responses hide both.
                    if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                        List<CourseListBean.Course> list = baseEntity.getRt().courseList;
                        if(!CollectionsUtil.isListEmpty(list)) {
                            teacherCourseRecycler.setVisibility(View.VISIBLE);
                            tv_course_title.setVisibility(View.VISIBLE);
                            courseListAdapter.setNewData(list);
                        }else{
                            teacherCourseRecycler.setVisibility(View.GONE);
                            tv_course_title.setVisibility(View.GONE);
                        }
                    }else{
                        teacherCourseRecycler.setVisibility(View.GONE);
                        tv_course_title.setVisibility(View.GONE);
                    }
                }

            });
        }

        if (presenter == null) {
            presenter = new DiscoveryPresenter(new AbstractDiscoveryConstract() {

                @Override
                public void onGetReadTime(Object data) {
                    // Applies the count only while mPosition is set, indexing the adapter's data
                    // directly and redrawing the whole list.
                    if (data instanceof GetReadTime) {
                        GetReadTime getReadTime = (GetReadTime) data;
                        if (getReadTime.rt != null && mPosition >= 0) {
                            mainAdapter.getData().get(mPosition).timesRead = getReadTime.rt.result;
                            mainAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }

        if (teacherPresenter == null) {
            teacherPresenter = new TeacherPresenter(new AbstractTeacherView() {
                @Override
                public void onGetTeacherDetail(BaseEntity<TeacherDetail> baseEntity, String msg) {
                    // A successful response with a teacher shows content, success without one
                    // shows the empty view, and anything else shows the error view.
                    if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                        TeacherDetail teacherDetail = baseEntity.getRt();
                        if (teacherDetail != null && teacherDetail.teacherDetail != null) {
                            fillData(teacherDetail.teacherDetail);
                            setViewVisible(-1);
                        } else {
                            setViewVisible(0);
                        }
                    } else {
                        setViewVisible(1);
                    }
                }
            });
        }

    }

    // -1: content, 0: empty, 1: error
    @Override
    public void setViewVisible(int status) {

        // Any other status leaves all three views as they are. The header sits inside the article
        // list, so hiding the list hides the whole profile.
        switch (status) {
            case -1:
                articleRecycler.setVisibility(View.VISIBLE);
                commonErrorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            case 0:
                articleRecycler.setVisibility(View.GONE);
                commonErrorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
            case 1:
                articleRecycler.setVisibility(View.GONE);
                commonErrorView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Copies the profile into the title bar, header and dialog, and keeps it for sharing;
     * initHeader and initDialog must have run first.
     */
    private void fillData(TeacherDetail.BestTeacherBean teacherDetail) {
        this.teacherDetail = teacherDetail;
        commonTitleView.setTitle(teacherDetail.teacherName);
        ViewUtils.intoUserIv(teacherDetail.teacherHPhoto, iv_top_bg);
        tv_name.setText(teacherDetail.teacherName);

        if (!CollectionsUtil.isListEmpty(teacherDetail.primaryCourse)) {
            // Joins the primary courses with 、 and drops the trailing one: ["A", "B"] builds 主讲：
            // A、B、 and ends as 主讲： A、B. An empty list leaves the text untouched.
            StringBuilder builder = new StringBuilder();
            builder.append("主讲： ");
            for (String value : teacherDetail.primaryCourse) {
                builder.append(value).append("、");
            }
            tv_primary.setText(builder.deleteCharAt(builder.length() - 1));
        }

        tv_college.setText(teacherDetail.teacherCollege + " " + teacherDetail.teacherPosition);
        tv_detail.setText(teacherDetail.teacherIntroduce);
        // An empty student count shows 0 instead of a blank.
        if (TextUtils.isEmpty(teacherDetail.studentCount)) {
            tv_studentCount.setText("0");
        } else {
            tv_studentCount.setText(teacherDetail.studentCount);
        }
        tv_courseCount.setText(teacherDetail.courseCount + "门");

        dialog_tv_name.setText(teacherDetail.teacherName);
        dialog_tv_college.setText(teacherDetail.teacherCollege + " " + teacherDetail.teacherPosition);
        dialog_tv_info.setText(teacherDetail.teacherIntroduce);

        // An empty url leaves shareUrl and the share button as they were.
        if (!TextUtils.isEmpty(teacherDetail.url)) {
            shareUrl = teacherDetail.url;
            iv_share.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        emptyView.setEmptyMsg("暂无数据");

        // Reuses the title view's img_group image as a 15dp share button; its clicks reach onClick
        // under img_group.
        iv_share = commonTitleView.findViewById(R.id.img_group);
        ViewGroup.LayoutParams layoutParams = iv_share.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(15f);
        layoutParams.height = DensityUtil.dip2px(15f);
        iv_share.setLayoutParams(layoutParams);
        iv_share.setBackground(getResources().getDrawable(R.mipmap.iv_share_btn));
        iv_share.setOnClickListener(this);

        articleRecycler.setLayoutManager(new LinearLayoutManager(this));

        mainAdapter = new CommonArticleAdapter(R.layout.item_recommend);

        // Inflated without a parent and added as the adapter's header, so it scrolls with the
        // articles.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_best_teacher, null);

        // Header fields must be found before any response arrives, since the callbacks write to
        // them.
        initHeader(headView);
        tv_detail = headView.findViewById(R.id.tv_detail);
        tv_detail.setOnClickListener(this);

        teacherCourseRecycler = headView.findViewById(R.id.recycleView);
        teacherCourseRecycler.setLayoutManager(new LinearLayoutManager(this));

        // Keeps the header visible while the adapter shows its empty view.
        mainAdapter.setHeaderAndEmpty(true);
        mainAdapter.addHeaderView(headView);
        // Initial load: an empty cursor fetches the first article page, and the course list and
        // profile are requested alongside it.
        isFirstLoad = true;
        mPresenter.getCommonArticle("5", teacherId, "");

        mPresenter.getCourseList(teacherId, "", "");

        teacherPresenter.getTeacherDetail(teacherId);

        // The callbacks use the dialog views and courseListAdapter set up below, so responses must
        // not be delivered before initView returns.
        initDialog();
        articleRecycler.setAdapter(mainAdapter);
        courseListAdapter = new CourseListAdapter(R.layout.item_course);
        teacherCourseRecycler.setAdapter(courseListAdapter);
    }

    private void initDialog() {
        dialog = new BottomSheetDialog(this);
        // Inflating against the decor view without attaching gives the root layout params from
        // that parent, and the cast below relies on that.
        View bottom_view = getLayoutInflater().inflate(R.layout.dialog_teacher_bottom, (ViewGroup) getWindow().getDecorView(), false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottom_view.getLayoutParams();
        dialog.setContentView(bottom_view, layoutParams);

        dialog_tv_name = bottom_view.findViewById(com.lantalio.share.R.id.tv_name);
        dialog_tv_college = bottom_view.findViewById(R.id.tv_college);
        dialog_tv_info = bottom_view.findViewById(R.id.tv_info);
        // The close icon is routed through the same onClick as the other buttons.
        bottom_view.findViewById(R.id.iv_close).setOnClickListener(this);
    }


    private void initHeader(View headerView) {
        iv_top_bg = headerView.findViewById(R.id.iv_top_bg);
        tv_name = headerView.findViewById(com.lantalio.share.R.id.tv_name);
        tv_primary = headerView.findViewById(R.id.tv_primary);
        tv_college = headerView.findViewById(R.id.tv_college);

        tv_studentCount = headerView.findViewById(R.id.tv_studentCount);
        tv_courseCount = headerView.findViewById(R.id.tv_courseCount);
        tv_course_title = headerView.findViewById(R.id.tv_course_title);
        tv_article_title = headerView.findViewById(R.id.tv_article_title);
    }


    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_best_teacher_detail;
    }


    @Override
    protected void initListener() {
        // Each load-more clears isFirstLoad and asks for the page after mLastId.
        mainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isFirstLoad = false;
                mPresenter.getCommonArticle("5", teacherId, mLastId);
            }
        }, articleRecycler);
        courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens course study for the tapped course's id.
                AManager.getInstance().startCourseStudyActivity(BestTeacherDetailActivity.this, courseListAdapter.getItem(position).courseId);
            }
        });
        // Retry resets to the first page and reissues all three requests, as initView does.
        commonErrorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                isFirstLoad = true;
                mPresenter.getCommonArticle("5", teacherId, "");
                mPresenter.getCourseList(teacherId, "", "");
                teacherPresenter.getTeacherDetail(teacherId);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share SDK so it receives the outcome of activities it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.lantalio.audio.R.id.iv_back:
                finish();
                break;

            case R.id.img_group:

                // Shares shareUrl with the teacher's name and photo; teacherDetail is set by
                // fillData, the same place that shows this button.
                new ShareUtil(this, shareUrl, teacherDetail.teacherName + "老师的个人主页", teacherDetail.teacherHPhoto, "知识实验室-遇见大师，赋能成长！").showShareDialog(getWindow().getDecorView());
                break;
            case R.id.tv_detail:
                showBottomDialog();
                break;
            case R.id.iv_close:
                // Cancels only a dialog that is open.
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                break;
        }

    }

    @Subscribe
    public void onReadTimesEvent(ReadTimesEvent timesEvent) {
        // Acts only on a non-negative position and a non-empty id matching the adapter's
        // getDailySplendId; other events are ignored.
        if (timesEvent != null && timesEvent.getPosition() >= 0 && !TextUtils.isEmpty(timesEvent.getId()) &&
                timesEvent.getId().equals(mainAdapter.getDailySplendId())) {
            // The position is stored before the request so onGetReadTime knows which item to
            // update.
            mPosition = timesEvent.getPosition();
            presenter.getReadTimes(timesEvent.getId());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all three presenters and closes an open dialog.
        if (mPresenter != null) mPresenter.destroy();
        if (presenter != null) presenter.clear();
        if (teacherPresenter != null) teacherPresenter.destroy();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }


    private void showBottomDialog() {

        Window window = dialog.getWindow();
        // design_bottom_sheet is the Material container that holds the content. A transparent
        // background and unclipped children let the layout's own shape show.
        FrameLayout bottomSheet = (FrameLayout) dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setClipChildren(false);
        bottomSheet.setBackgroundResource(android.R.color.transparent);

        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // The peek height equals the window height set below, so all 448dp show at first.
        behavior.setPeekHeight(DensityUtil.dip2px(448f));

        dialog.show();
        // Full width, 448dp high, anchored at the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(448f));
        window.setGravity(Gravity.BOTTOM);
    }
}
