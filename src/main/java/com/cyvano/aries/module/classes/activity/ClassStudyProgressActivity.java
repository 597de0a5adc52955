/*
 * Shows a class roster with each student's study progress, lets the user sort it by progress and
 * send a supervise reminder to a student. loadData sends three presenter queries: the supervised
 * user ids go to the adapter, the class summary fills the header text, and the roster reply
 * collects uids and triggers a second query for per-student progress. Replies arrive through the
 * AbstractClassContract callbacks built in initPresenter. mClassMatesList is the shared list: the
 * roster reply fills it, the progress reply annotates it, sortData reorders it and the adapter
 * displays it. initView must create the adapter and header before loadData, because the callbacks
 * write to both.
 */
package com.cyvano.aries.module.classes.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.manager.AManager;
import com.aries.common.util.DensityUtil;
import com.aries.common.widget.CommonErrorView;
import com.aries.common.widget.EmptyView;
import com.aries.common.widget.LearningSortMenuManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.adapter.ClassStudyProgressAdapter;
import com.cyvano.aries.module.classes.bean.ClassUserList;
import com.cyvano.aries.module.classes.bean.ClassUserProgress;
import com.cyvano.aries.module.classes.bean.ProgressInfo;
import com.cyvano.aries.module.classes.bean.SuperviseInfo;
import com.cyvano.aries.module.classes.mvp.AbstractClassContract;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.utils.DataUtil;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class ClassStudyProgressActivity extends BaseActivity {
    @BindView(com.necer.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_sort)
    TextView mMenuSort;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(com.dordenex.college.R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.common_empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.common_error_view)
    CommonErrorView mErrorView;

    /**
     * Adapter for the roster rows; it also carries a header view, so a row's adapter position is
     * its data index plus one.
     */
    private ClassStudyProgressAdapter mAdapter;

    private String courseId;
    private String recruitId;
    private String classId;
    private String className;
    /**
     * Header text with student count and class watch percent; created in initHeaderView and filled
     * by onProgressInfo.
     */
    private TextView mHeadView;
    private ClassPresenter presenter;
    /**
     * Ids of users already supervised, as last returned by onQuerySuperviseList.
     */
    private String[] userIds;
    private int notifyPosition;
    /**
     * Users whose supervise requests are pending, in the order the requests were sent.
     */
    private final ArrayDeque<ClassUserList.ClassUserInfo> pendingSupervise = new ArrayDeque<>();
    /**
     * onClassMatesList refills this list, onQueryStudentProgress sets each entry's progress,
     * sortData reorders it in place and the adapter shows it.
     */
    private final List<ClassUserList.ClassUserInfo> mClassMatesList = new ArrayList<>();
    private LearningSortMenuManager sortMenuManager;
    /**
     * Sort order chosen in the menu: 0 puts the highest progress first, 1 the lowest first; kept
     * so that reloads sort the same way.
     */
    private int currentType = 0;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_class_progress;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            courseId = intent.getStringExtra("courseId");
            recruitId = intent.getStringExtra("recruitId");
            classId = intent.getStringExtra("classId");
            className = intent.getStringExtra("className");
        }
        initPresenter();
    }

    /**
     * Builds the presenter with one callback object; every reply lands in these overrides, which
     * update the adapter, the header and which view is visible.
     */
    private void initPresenter() {
        presenter = new ClassPresenter(new AbstractClassContract() {
            @Override
            public void onQuerySuperviseList(BaseEntity<SuperviseInfo> list, String msg) {
                super.onQuerySuperviseList(list, msg);
                if (list != null && "SUCCESS".equals(list.status)) {
                    SuperviseInfo data = list.getRt();
                    userIds = data.userIds;
                    // Ids are passed on only when the array is non-empty, so an empty reply leaves
                    // the adapter's earlier ids in place.
                    if (userIds != null && userIds.length > 0) {
                        mAdapter.setSuperviseUids(userIds);
                    }
                }
            }

            @Override
            public void onSaveSupervise(BaseEntity<SuperviseInfo.SuperviseResult> list, String msg) {
                // Polled on every reply, success or not, so each reply consumes the user whose
                // request was sent earliest; this pairing holds only while replies come back in
                // request order.
                ClassUserList.ClassUserInfo user = pendingSupervise.poll();
                if (list != null && "SUCCESS".equals(list.status)) {
                    String result = list.getRt().msg;
                    if (user != null) {
                        // The user counts as supervised only when the reply text equals the
                        // supervise_result string; any other text clears the flag.
                        user.supervised = getString(R.string.supervise_result).equals(result);
                    }
                    showToast(result);
                    notifyPosition = mAdapter.getData().indexOf(user);
                    if (notifyPosition >= 0) {
                        // One is added because the header occupies adapter position 0, so data
                        // index 3 redraws position 4. A user no longer in the data gives -1 and
                        // nothing is redrawn.
                        mAdapter.notifyItemChanged(notifyPosition + 1);
                    }
                }
            }

            @Override
            public void onProgressInfo(BaseEntity<ProgressInfo> list, String msg) {
                super.onProgressInfo(list, msg);
                if (list != null && "SUCCESS".equals(list.status)) {
                    HashMap<String, ProgressInfo.Progress> progressMap = list.getRt().getProgressMap();
                    if (progressMap != null) {
                        ProgressInfo.Progress progress = progressMap.get(classId);
                        if (progress != null) {
                            // Fills the header with the class's student count and watch percent;
                            // the percent also goes to the adapter as the average for its rows.
                            mHeadView.setText(String.format(getString(R.string.class_study_progress), "" + progress.getStudentCount(), progress.getWatchPercent() + "%"));
                            mAdapter.setAverageProgress(DataUtil.parseInt(progress.getWatchPercent()));
                        }
                    }
                }
            }

            @Override
            public void onClassMatesList(BaseEntity<ClassUserList> list, String msg, String totalNum) {
                if (list != null && "SUCCESS".equals(list.status)) {
                    List<ClassUserList.ClassUserInfo> classMatesList = list.getRt().classMatesList;
                    if (!CollectionsUtil.isListEmpty(classMatesList)) {
                        // The adapter gets a copy of the previous roster before mClassMatesList is
                        // cleared and refilled, so the adapter does not hold the list being
                        // rewritten here.
                        mAdapter.setNewData(new ArrayList<>(mClassMatesList));
                        mClassMatesList.clear();
                        mClassMatesList.addAll(classMatesList);
                        // 批量处理学习进度
                        StringBuilder builder = new StringBuilder();
                        for (ClassUserList.ClassUserInfo user : classMatesList) {
                            builder.append(user.uid).append(",");
                        }
                        // Drops the trailing comma; the list is non-empty, so at least one comma
                        // exists, e.g. "u1,u2," becomes "u1,u2".
                        builder.deleteCharAt(builder.length() - 1);
                        presenter.studentProgress(builder.toString(), courseId, recruitId, classId, "");
                    } else {
                        if (pd != null) {
                            pd.dismiss();
                        }
                        swipeRefresh.setRefreshing(false);
                        setViewVisible(0);
                    }
                } else {
                    if (pd != null) {
                        pd.dismiss();
                    }
                    swipeRefresh.setRefreshing(false);
                    setViewVisible(1);
                }
            }

            @Override
            public void onQueryStudentProgress(BaseEntity<ClassUserProgress> list, String msg, String totalNum) {
                if (list != null && "SUCCESS".equals(list.status)) {
                    Map<String, String> classMatesMap = list.getRt().classMatesMap;
                    // 组装数据
                    for (ClassUserList.ClassUserInfo info : mClassMatesList) {
                        info.progress = classMatesMap.get(info.uid);
                    }
                    if (!CollectionsUtil.isListEmpty(mClassMatesList)) {
                        setViewVisible(-1);
                        // Sorting before the adapter gets the list keeps the chosen order after
                        // every refresh.
                        sortData(currentType);
                        mAdapter.setNewData(mClassMatesList);
                        if (pd != null) {
                            pd.dismiss();
                        }
                        swipeRefresh.setRefreshing(false);
                    } else {
                        if (pd != null) {
                            pd.dismiss();
                        }
                        swipeRefresh.setRefreshing(false);
                        setViewVisible(1);
                    }
                } else {
                    if (pd != null) {
                        pd.dismiss();
                    }
                    swipeRefresh.setRefreshing(false);
                    setViewVisible(1);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // The adapter and header must exist before loadData runs, because the presenter callbacks
        // write to both.
        mEmptyView.setEmptyMsg(R.string.class_empty_desc);
        tvSubtitle.setText(className);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_61d8bb));
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ClassStudyProgressAdapter(R.layout.item_class_study_progress);
        initHeaderView();
        mAdapter.addHeaderView(mHeadView);
        mRecycleView.setAdapter(mAdapter);
        // The progress dialog is dismissed by the roster callback or the progress callback,
        // whichever ends the load.
        pd.show();
        loadData();
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh and the error view's reload both rerun the full three-query load.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mErrorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                loadData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped student's home page by uid.
                AManager.getInstance().startUserHomePage(ClassStudyProgressActivity.this, mAdapter.getData().get(position).uid);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.fl_supervise) { // 督学
                    // A student already supervised gets only a toast; otherwise a request is sent
                    // carrying the stored user_info_id value and the student's uid.
                    ClassUserList.ClassUserInfo data = (ClassUserList.ClassUserInfo) adapter.getData().get(position);
                    if (data.supervised) { // 已督促
                        showToast("今天已通知学员哦~");
                    } else {
                        // Queued so the asynchronous reply updates this user's row wherever it
                        // is by then.
                        pendingSupervise.add(data);
                        presenter.saveSupervise(courseId, recruitId, classId, PreferenceHelper.getString("user_info_id", ""), data.uid);
                    }
                }
            }
        });
    }

    @Override
    public void setViewVisible(int visible) {
        switch (visible) {
            case -1: // 显示列表布局
                mRecycleView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mMenuSort.setVisibility(View.VISIBLE);
                break;
            case 0: // 显示占位图
                mRecycleView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                mMenuSort.setVisibility(View.INVISIBLE);
                break;
            case 1: // 显示加载失败布局
                mRecycleView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
                mMenuSort.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void initHeaderView() {
        mHeadView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtil.dip2px(20);
        params.topMargin = DensityUtil.dip2px(12);
        mHeadView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mHeadView.setTextColor(getResources().getColor(R.color.color_666666));
        mHeadView.setCompoundDrawablePadding(DensityUtil.dip2px(6));
        Drawable drawable = getResources().getDrawable(R.mipmap.iv_statistics);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mHeadView.setCompoundDrawables(drawable, null, null, null);
        mHeadView.setLayoutParams(params);
    }

    /**
     * The three queries are sent together and answered independently; only the
     * roster-then-progress chain ends the dialog and the refresh spinner.
     */
    private void loadData() {
        presenter.querySupervisedUserIdByClassId(classId);
        presenter.queryProgressInfo(courseId, recruitId, classId);
        presenter.classMatesList("0", classId, recruitId, "");
    }

    @OnClick({com.dordenex.college.R.id.rl_back, R.id.tv_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dordenex.college.R.id.rl_back: // 返回
                finish();
                break;
            case R.id.tv_sort: // 排序
                // The menu is created on first use and reused afterwards.
                if (sortMenuManager == null) {
                    sortMenuManager = new LearningSortMenuManager(this);
                    sortMenuManager.setOnMenuClickListener(new LearningSortMenuManager.OnMenuClickListener() {

                        @Override
                        public void onMenuCLick(int type) {
                            currentType = type;
                            sortData(type);
                            // After a menu choice the sorted roster goes to the adapter and the
                            // list scrolls back to the top.
                            mAdapter.replaceData(mClassMatesList);
                            mRecycleView.scrollToPosition(0);
                        }
                    });
                }
                sortMenuManager.showPermissionMenu(getWindow().getDecorView(), currentType);
                break;
        }
    }

    /**
     * Sorts mClassMatesList in place; any type other than 0 or 1 leaves the order unchanged.
     */
    private void sortData(int type) {
        if (type == 0) {
            Collections.sort(mClassMatesList, new Comparator<ClassUserList.ClassUserInfo>() {
                @Override
                public int compare(ClassUserList.ClassUserInfo o1, ClassUserList.ClassUserInfo o2) {
                    // Descending: with o1 at "30" and o2 at "80", dataDiff is 50, so o2 comes
                    // first; on equal progress the later login comes first.
                    int dataDiff = progressValue(o2.progress) - progressValue(o1.progress);
                    long timeDiff = o2.lastLoginTime - o1.lastLoginTime;
                    return sort(dataDiff, timeDiff);
                }
            });
        } else if (type == 1) {
            Collections.sort(mClassMatesList, new Comparator<ClassUserList.ClassUserInfo>() {
                @Override
                public int compare(ClassUserList.ClassUserInfo o1, ClassUserList.ClassUserInfo o2) {
                    // Ascending mirror of type 0: lower progress first, then earlier login.
                    int dataDiff = progressValue(o1.progress) - progressValue(o2.progress);
                    long timeDiff = o1.lastLoginTime - o2.lastLoginTime;
                    return sort(dataDiff, timeDiff);
                }
            });
        }
    }

    private static int progressValue(String progress) {
        // Null progress counts as 0, so "45" yields 45 and a user without data sorts as if at
        // zero.
        return progress == null ? 0 : Integer.valueOf(progress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base teardown.
        presenter.destroy();
    }

    /**
     * Puts the four values as extras under the keys initData reads.
     */
    public static void startAction(Context context, String className, String courseId, String recruitId, String classId) {
        Intent intent = new Intent(context, ClassStudyProgressActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("recruitId", recruitId);
        intent.putExtra("classId", classId);
        intent.putExtra("className", className);
        context.startActivity(intent);
    }

    /**
     * The progress difference decides first; only on a tie does the login-time difference, a long,
     * decide. It is clamped to int range, so a difference of 5,000,000,000 returns
     * Integer.MAX_VALUE and keeps its sign, which a plain cast could flip.
     */
    private int sort(int dataDiff, long timeDiff) {
        if (dataDiff != 0) { // 完成进度不同，按完成进度排列
            return dataDiff;
        }
        // 完成进度相同，按最近登录时间排列
        if (timeDiff > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else if (timeDiff < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) timeDiff;
    }
}
