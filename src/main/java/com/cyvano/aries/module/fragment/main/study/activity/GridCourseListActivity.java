/*
 * Shows the courses passed in by the launching Intent in a three-column grid and keeps each
 * course's progress figure current. initListener creates the presenter and then calls showList,
 * which sends the comma-joined recruit IDs; the onCheckCourseProgressList callback merges the
 * returned watch percents into the course objects through calculateProgress. Tapping a course
 * opens a rank menu: entry 0 opens the class rank screen, and entry 1 saves the audio position,
 * hides the audio bar and opens the study details screen, remembering the course as
 * currentPosition. On every later resume, queryProgress asks MyIntentService for that course's
 * progress, and a DbProgressListEvent updates that one grid cell.
 */
package com.cyvano.aries.module.fragment.main.study.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.event.DbProgressListEvent;
import com.aries.common.manager.AManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.db.DownLoadDao;
import com.cyvano.aries.db.DownLoadInfo;
import com.cyvano.aries.module.download.manger.DownloadManager;
import com.cyvano.aries.module.download.manger.DownloadTask;
import com.cyvano.aries.module.fragment.main.discovery.activity.MyCourseListActivity;
import com.cyvano.aries.module.fragment.main.study.adapter.CourseGridAdapter;
import com.cyvano.aries.module.fragment.main.study.algorithm.AlgorithmUtil;
import com.cyvano.aries.module.fragment.main.study.bean.CheckProgressLists;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.fragment.main.study.mvp.StudyContract;
import com.cyvano.aries.module.fragment.main.study.mvp.StudyPresenter;
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity;
import com.cyvano.aries.service.MyIntentService;
import com.cyvano.aries.view.RankMenuManager;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class GridCourseListActivity extends BaseActivity {

    @BindView(com.dordenex.college.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_empty_course)
    RelativeLayout rlEmptyCourse;
    @BindView(R.id.ll_main_view)
    LinearLayout llMainView;
    @BindView(R.id.tv_to_course_list)
    TextView tvToCourseList;
    @BindView(R.id.rl_error_view)
    RelativeLayout rlErrorView;
    @BindView(R.id.tv_reload)
    TextView tvReLoad;
    @BindView(R.id.rl_course_root_view)
    RelativeLayout rootView;
    /**
     * Built in initData; initListener must run after it, since it sets this adapter's click
     * listener.
     */
    private CourseGridAdapter mCourseGridAdapter;
    private String mUid;
    /**
     * Courses from the launching Intent; may be null. calculateProgress raises the progress field
     * of these objects in place.
     */
    private List<CourseList.RT.CourseRT> mCourseList;
    /**
     * Created in initListener before showList, so getCourseList finds it non-null on the first
     * request.
     */
    private StudyContract.IPresenter presenter;
    /**
     * Course and recruit IDs of the course last opened by clickToVideo, reused by queryProgress on
     * later resumes.
     */
    private String mCourseId;
    private String mRecruitId;
    /**
     * Index of the last course opened from the grid; -1 until then, which keeps queryProgress idle
     * and sends onDbProgressEvent into its catch.
     */
    private int currentPosition = -1;


    @Override
    protected void initView() {
    }

    @Override
    public void initData() {
        // An empty default stops getCourseList from sending the progress request.
        mUid = PreferenceHelper.getString("user_info_id", "");
        mCourseList = (List<CourseList.RT.CourseRT>) getIntent().getSerializableExtra("course_list_info");
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        mCourseGridAdapter = new CourseGridAdapter(R.layout.adapter_study_gird_item);
//        平滑动画关闭
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setAdapter(mCourseGridAdapter);
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_study_grid_course_list;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the study details screen refreshes the progress
        // of the course opened there.
        queryProgress();
    }

    private void queryProgress() {
        // The first onResume skips this, since currentPosition is still -1 until a course is
        // opened.
        if (currentPosition > -1 && !CollectionsUtil.isListEmpty(mCourseList)
                && !StringUtils.isEmpty(mCourseId)) {
            // Asks at once with no recruit ID; the timer below repeats the query with mRecruitId.
            MyIntentService.getProgressList(mCourseId, null);
            LogCatUtil.ELog("progress", "开始延时" + System.currentTimeMillis());
            Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Runs on the main thread, one second after subscription.
                            MyIntentService.getProgressList(mCourseId, mRecruitId);
                            LogCatUtil.ELog("progress", "开始查询" + System.currentTimeMillis());
                            LogCatUtil.ELog("progress", "延时1s查进度");
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    @Override
    protected void initListener() {
        mCourseGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                popRankMenu(position);
            }
        });
        presenter = new StudyPresenter(new AbstractStudyContract() {


            @Override
            public void onCheckCourseProgressList(Object object) {
                super.onCheckCourseProgressList(object);
//                檢測進度返回都關閉此dialog,
                pd.dismiss();
                // Progress is merged only for a CheckProgressLists with status SUCCESS and
                // non-empty rtList and course list; any other reply only closes the dialog.
                if (object instanceof CheckProgressLists) {
                    CheckProgressLists lists = (CheckProgressLists) object;
                    if ("SUCCESS".equals(lists.status)) {
                        CheckProgressLists.RT rt = lists.rt;
                        if (rt != null && rt.rtList != null) {
                            if (!CollectionsUtil.isListEmpty(rt.rtList) && !CollectionsUtil.isListEmpty(mCourseList)) {
                                calculateProgress(mCourseList, rt.rtList);
                            }
                        }
                    }
                }
            }
        });
        // Must follow the presenter assignment above, or getCourseList would skip the request.
        showList();
    }

    /**
     * Shows a menu titled with the tapped course's name; the second flag is true only when the
     * course has a non-empty classId. A position outside the list leaves finalCourse null, giving
     * an empty title and making entry 0 do nothing.
     */
    private void popRankMenu(final int position) {
        CourseList.RT.CourseRT course = null;
        if (mCourseList != null && mCourseList.size() > position) {
            course = mCourseList.get(position);
        }
        final CourseList.RT.CourseRT finalCourse = course;
        RankMenuManager rankMenuManager = new RankMenuManager(this);
        rankMenuManager.setOnMenuClickListener(new RankMenuManager.OnMenuClickListener() {
            @Override
            public void onMenuCLick(int menuPosition) {
                if (menuPosition == 0) {
                    if (finalCourse != null) {
                        // The course's progress is passed to the rank screen as a string.
                        AManager.getInstance().startClassRankActivity(GridCourseListActivity.this, finalCourse.courseId, finalCourse.recruitId, finalCourse.classId, String.valueOf(finalCourse.progress), finalCourse.className);
                    }
                } else if (menuPosition == 1) {
                    clickToVideo(position);
                }
            }
        });
        rankMenuManager.showPermissionMenu(rootView, finalCourse == null ? "" : finalCourse.courseName, finalCourse == null ? false : !StringUtils.isEmpty(finalCourse.classId));
    }

    private void clickToVideo(int position) {
        if (PlayManager.getInstance(this).isPlaying()) {
            PlayManager.getInstance(this).dispatch();
        }
        //此处记录音频的播放记录
        if (PlayManager.getInstance(this).getCurrentSong() != null) {
            Song currentSong = PlayManager.getInstance(this).getCurrentSong();
            if (currentSong != null && !StringUtils.isEmpty(currentSong.getVideoUrl())) {
                // The download record is found by video URL, user ID and recruit ID, and the
                // player position is stored after integer division by 1000, so 95400 is saved as
                // 95.
                DownloadTask<DownLoadInfo> downloadTask = DownloadManager.getInstance().getDownloadTask(currentSong.getVideoUrl(), mUid, currentSong.getRecruitId());
                if (downloadTask != null && downloadTask.getDownLoadInfo() != null) {
                    downloadTask.getDownLoadInfo().setCurrentTime(PlayManager.getInstance(this).getCurrentPosition() / 1000);
                    DownLoadDao.getInstance().updateLastTime(downloadTask.getDownLoadInfo());
                }
            }
        }
        EventBus.getDefault().post(new MessageEvent<>("hide_audio_bottom_view "));
        // Set before the checks below, so queryProgress and onDbProgressEvent target this index on
        // the next resume.
        currentPosition = position;
        if (mCourseList != null && mCourseList.size() > 0) {
            CourseList.RT.CourseRT rt = mCourseList.get(position);
            mCourseId = rt.courseId;
            mRecruitId = rt.recruitId;
            // The IDs are stored before this check; the details screen opens only for a non-empty
            // course ID, with the whole course passed as an extra.
            if (!StringUtils.isEmpty(mCourseId)) {
                Intent intent = new Intent(GridCourseListActivity.this, StudyDetailsActivity.class);
                intent.putExtra("courseInfo", rt);
                intent.putExtra("courseName", rt.courseName);
                startActivity(intent);
            }
        }
    }


    /**
     * Shows the progress dialog and requests progress for all courses, then fills the grid; with a
     * null or empty list only the empty-course view is shown. The dialog is closed in
     * onCheckCourseProgressList.
     */
    private void showList() {
        if (mCourseList != null && mCourseList.size() > 0) {
            pd.show();
            getCourseList(mCourseList);
            if (mCourseList != null && mCourseList.size() > 0) {
                llMainView.setVisibility(View.VISIBLE);
                rlEmptyCourse.setVisibility(View.GONE);
                rlErrorView.setVisibility(View.GONE);
                mCourseGridAdapter.setNewData(mCourseList);
            } else {
                llMainView.setVisibility(View.GONE);
                rlEmptyCourse.setVisibility(View.VISIBLE);
                rlErrorView.setVisibility(View.GONE);
            }
        } else {
            llMainView.setVisibility(View.GONE);
            rlEmptyCourse.setVisibility(View.VISIBLE);
        }
    }


    /**
     * For each course, takes the first progress entry with the same recruitId and sets progress to
     * the rounded sum of watch percents over videoNumber, capped at 100. Example: 4 videos watched
     * 100, 50 and 30 percent give round(180 / 4) = 45. Progress only rises here, except that a
     * course with zero videos is reset to 0; a course with no matching entry keeps its value.
     */
    private void calculateProgress(List<CourseList.RT.CourseRT> mCourseList,
                                   List<CheckProgressLists.ProgressList> rtList) {
        for (int i = 0; i < mCourseList.size(); i++) {
            CourseList.RT.CourseRT course = mCourseList.get(i);
            int total = course.videoNumber;
            for (int j = 0; j < rtList.size(); j++) {
                CheckProgressLists.ProgressList progress = rtList.get(j);
                if (course.recruitId.equals(progress.recruitId)) {
                    if (total == 0) {
                        course.progress = 0;
                    } else {
                        int unit = Math.round((float) getPerTotal(progress.studiedInfos) * 1.0f / total);
                        if (unit > 100) {
                            unit = 100;
                        }
                        if (course.progress < unit) {
                            course.progress = unit;
                        }
                    }
                    // Stops at the first match, so later entries with the same recruit ID are
                    // ignored.
                    break;
                }
            }
        }
        // Redraws the whole grid once, after all courses are updated.
        if (mCourseGridAdapter != null) {
            mCourseGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sums the watch percents of all studied items, skipping those with no proInfo; null or empty
     * input gives 0.
     */
    private int getPerTotal(List<CheckProgressLists.StudiedInfosBean> studiedInfos) {
        int allPercent = 0;
        if (!CollectionsUtil.isListEmpty(studiedInfos)) {
            for (CheckProgressLists.StudiedInfosBean info : studiedInfos) {
                if (info.proInfo != null) {
                    allPercent += info.proInfo.getWatchPercent();
                }
            }
        }
        return allPercent;
    }

    /**
     * Sends the recruit IDs joined by commas with no trailing comma, so r1, r2, r3 become
     * "r1,r2,r3" and a single course sends just its ID. Nothing is sent without a presenter or a
     * user ID.
     */
    private void getCourseList(List<CourseList.RT.CourseRT> course) {
        if (presenter != null && !StringUtils.isEmpty(mUid)) {
            StringBuilder recruitIds = new StringBuilder("");
            for (int i = 0; i < course.size(); i++) {
                String inviCode = course.get(i).recruitId;
                if (i == (course.size() - 1)) {
                    recruitIds.append(inviCode);
                } else {
                    recruitIds.append(inviCode).append(",");
                }
            }
            presenter.checkCourseProgressList(mUid, recruitIds.toString());
        }
    }

    /**
     * Back finishes the screen; tv_reload reaches the default case and has no action here.
     */
    @OnClick({com.dordenex.college.R.id.rl_back, R.id.tv_to_course_list, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dordenex.college.R.id.rl_back:
                finish();
                break;
            case R.id.tv_to_course_list:
                //跳转到课程列表
                startActivity(new Intent(this, MyCourseListActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * Recomputes the percent of the course at currentPosition from the event's records through
     * AlgorithmUtil and redraws only that cell. A result of 0 or less leaves the value as it is;
     * any exception, such as currentPosition still being -1 or a null list, is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbProgressEvent(DbProgressListEvent event) {
        try {
            List dbInfos = (List) event.getData();
            int percent = AlgorithmUtil.getPercent(dbInfos, mCourseList.get(currentPosition));
            if (percent > 0) {
                mCourseGridAdapter.getData().get(currentPosition).progress = percent;
                mCourseGridAdapter.notifyItemChanged(currentPosition);
            }
        } catch (Exception e) {
            LogCatUtil.ELog(GridCourseListActivity.class.getSimpleName(), e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base class teardown.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
