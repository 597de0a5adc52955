/*
 * Shows the chapters of one downloaded course as a list and keeps each row in step with its
 * running download. The rows come from the local download database, from one of three sources
 * picked by isTeam and type: team, live or self. refreshData reads the rows and hands them to the
 * base class through fillLoadData. Row taps toggle selection in edit mode, open playback after a
 * server expiry check, or pause and resume the row's DownloadTask. EventBus handlers copy task
 * state and sizes into the row models, and deleteItems removes tasks and database rows together.
 * The fields set by newInstance, or restored in onCreate, decide every query, task lookup and
 * event filter.
 */
package com.cyvano.aries.module.download.video.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.EmptyView;
import com.aries.common.widget.SwipeItemLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.db.DownLoadDao;
import com.cyvano.aries.db.DownLoadInfo;
import com.cyvano.aries.db.DownLoadModel;
import com.cyvano.aries.db.LiveChapterDownLoadInfo;
import com.cyvano.aries.db.ProgressInfo;
import com.cyvano.aries.db.SelfChapterDownloadInfo;
import com.cyvano.aries.module.download.config.DownloadState;
import com.cyvano.aries.module.download.entiy.ChapterDownloadModel;
import com.cyvano.aries.module.download.entiy.LiveChapterDownloadModel;
import com.cyvano.aries.module.download.entiy.SelfChapterDownloadModel;
import com.cyvano.aries.module.download.entiy.TeamChapterDownloadModel;
import com.cyvano.aries.module.download.event.LiveVideoDownloadChangeEvent;
import com.cyvano.aries.module.download.event.SelfVideoDownloadChangeEvent;
import com.cyvano.aries.module.download.event.TeamVideoDownloadChangeEvent;
import com.cyvano.aries.module.download.event.VideoDownloadChangeSingleEvent;
import com.cyvano.aries.module.download.manger.DownloadManager;
import com.cyvano.aries.module.download.manger.DownloadTask;
import com.cyvano.aries.module.download.video.adapter.ChapterDownloadAdapter;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.video.BookVideoDetailsActivity;
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity;
import com.cyvano.aries.module.live.api.MultiLivePresenter;
import com.cyvano.aries.service.MyIntentService;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 视频下载管理页面 - 下载中的视频课程页面
 */
public class ChapterDownloadFragment extends DownloadFragment<ChapterDownloadModel> {
    // 定义一个标志位
    private boolean first = true;
    /**
     * When true, rows come from DownLoadDao.select as TeamChapterDownloadModel. Only team progress
     * and team download events are handled; self and live download events are ignored.
     */
    private boolean isTeam; // 是否是团队
    private static final String CHAPTER_ISTEAM_KEY = "chapter_isteam_key";
    /**
     * Used as the recruit id when filtering team events and as the course id when filtering self
     * events. It is also passed to the study activities, the DAO queries and deleteChapterList.
     */
    private String courseOrRecruitId; // 团队/个人 下载的课id
    /**
     * Only used as the third filter of the team chapter query in refreshData.
     */
    private String courseId;
    private static final String CHAPTER_DOWNLOAD_KEY = "chapter_download_key";
    private static final String CHAPTER_TYPE_KEY = "chapter_type_key";
    private static final String CHAPTER_COURSE_ID_KEY = "chapter_course_id_key";
    /**
     * Created once, the first time edit mode is left, and reused. It is detached while editing so
     * rows cannot be swiped during selection.
     */
    private SwipeItemLayout.OnSwipeItemTouchListener swipeItemTouchListener; // 侧滑监听器
    /**
     * Created lazily by the first expiry check, from a team row or a live row, and shared by both
     * paths.
     */
    private MultiLivePresenter mMultiLivePresenter;

    /**
     * 0, 1 and 2 pick which study activity opens a finished row. 3 selects the live chapter table,
     * the live task map and the live expiry check.
     */
    private int type; // 3-直播
    /**
     * Parsed from a team row's extras just before its expiry request. A value of 0 sends the row
     * to the book video page instead of the team study page.
     */
    private int subCourseType = -1;
    private String bookId = "";

    /**
     * @param id 团队Id/个人课程Id
     */
    public static ChapterDownloadFragment newInstance(boolean isTeam, String id, String courseId, int type) {
        // The fields are set directly on the instance. All four are written to the saved state.
        ChapterDownloadFragment fragment = new ChapterDownloadFragment();
        fragment.isTeam = isTeam;
        fragment.type = type;
        fragment.courseOrRecruitId = id;
        fragment.courseId = courseId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance sets fields directly instead of using arguments, so after the fragment is
        // recreated they come back empty. isTeam, the course/recruit id, type and courseId are
        // restored here, and only when the course/recruit id field is still null.
        if (savedInstanceState != null && courseOrRecruitId == null) {
            isTeam = savedInstanceState.getBoolean(CHAPTER_ISTEAM_KEY);
            courseOrRecruitId = savedInstanceState.getString(CHAPTER_DOWNLOAD_KEY);
            type = savedInstanceState.getInt(CHAPTER_TYPE_KEY);
            courseId = savedInstanceState.getString(CHAPTER_COURSE_ID_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must use the same keys and types that onCreate reads back, or a recreated fragment
        // queries with empty ids.
        outState.putBoolean(CHAPTER_ISTEAM_KEY, isTeam);
        outState.putString(CHAPTER_DOWNLOAD_KEY, courseOrRecruitId);
        outState.putInt(CHAPTER_TYPE_KEY, type);
        outState.putString(CHAPTER_COURSE_ID_KEY, courseId);
    }

    @Override
    protected BaseQuickAdapter<ChapterDownloadModel, ? extends BaseViewHolder> createAdapter() {
        // The adapter only gets editMode when it is built; updateEditMode pushes every later
        // change.
        return new ChapterDownloadAdapter(editMode);
    }

    @Override
    public void initView() {
        super.initView();

        ((EmptyView) mEmptyView).setEmptyMsg(R.string.download_not_video);

        // 15dp of bottom padding with clipping turned off lets the last row scroll clear of the
        // padding instead of being cut off by it.
        mRecyclerView.setPadding(0, 0, 0, DensityUtil.dip2px(15.0F));
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void updateEditMode(boolean isEditMode) {
        super.updateEditMode(isEditMode);
        // Guarded because the base class may switch edit mode before the adapter exists.
        if (mAdapter != null) {
            ChapterDownloadAdapter courseAdapter = (ChapterDownloadAdapter) mAdapter;
            courseAdapter.setEditMode(isEditMode);
            courseAdapter.notifyDataSetChanged();
        }

        // In edit mode a tap on a row only flips its selection, so the swipe handler is taken off
        // while editing and put back afterwards.
        if (isEditMode) {
            mRecyclerView.removeOnItemTouchListener(swipeItemTouchListener);
        } else {
            if (swipeItemTouchListener == null) {
                swipeItemTouchListener = new SwipeItemLayout.OnSwipeItemTouchListener(getActivity());
            }
            mRecyclerView.addOnItemTouchListener(swipeItemTouchListener);
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();

        // With no logged-in uid no query runs: the list shows the empty view and the edit control
        // is hidden.
        if (StringUtils.isEmpty(UserManager.getInstance().getUid())) {
            fillLoadData(null); // 用户未登录 视为没有课程
            if (editVisibilityListener != null) {
                editVisibilityListener.update(false);
            }
        } else if (isTeam) {
            // Team rows are filtered by uid, recruit id and course id, so the same recruit can
            // hold chapters of several courses.
            List<DownLoadInfo> chapterTeamList = DownLoadDao.getInstance().select(UserManager.getInstance().getUid(), courseOrRecruitId, courseId);
            if (chapterTeamList == null || chapterTeamList.isEmpty()) {
                fillLoadData(null); // 当前用户没课程 视为没有课程
                if (editVisibilityListener != null) {
                    editVisibilityListener.update(false);
                }
            } else {
                List<ChapterDownloadModel> list = new ArrayList<>();
                for (DownLoadInfo downLoadInfo : chapterTeamList) {
                    list.add(new TeamChapterDownloadModel(downLoadInfo));
                }
                fillLoadData(list);
                // With rows present the edit control follows the current editMode; the empty
                // branches always force it to false.
                if (editVisibilityListener != null) {
                    editVisibilityListener.update(editMode);
                }
                if (list.size() > 0) {
                    DownLoadInfo downLoadInfo1 = (DownLoadInfo) list.get(0).getObject();
                }
            }
        } else {
            // Live chapters are looked up by uid and course id only.
            if (type == 3) {
                List<LiveChapterDownLoadInfo> chapterDownLoadInfoList = DownLoadDao.getInstance().selectLiveChapter(UserManager.getInstance().getUid(), courseOrRecruitId);
                if (chapterDownLoadInfoList == null || chapterDownLoadInfoList.size() == 0) {
                    fillLoadData(null); // 当前用户没课程 视为没有课程
                    if (editVisibilityListener != null) {
                        editVisibilityListener.update(false);
                    }
                } else {
                    List<ChapterDownloadModel> list = new ArrayList<>(chapterDownLoadInfoList.size());
                    for (LiveChapterDownLoadInfo chapterDownLoadInfo : chapterDownLoadInfoList) {
                        list.add(new LiveChapterDownloadModel(chapterDownLoadInfo));
                    }
                    fillLoadData(list);
                    if (editVisibilityListener != null) {
                        editVisibilityListener.update(editMode);
                    }
                }
            } else {
                // Any type other than 3 reads the self chapter table.
                List<SelfChapterDownloadInfo> chapterDownLoadInfoList = DownLoadDao.getInstance().selectSelfChapter(UserManager.getInstance().getUid(), courseOrRecruitId);
                if (chapterDownLoadInfoList == null || chapterDownLoadInfoList.size() == 0) {
                    fillLoadData(null); // 当前用户没课程 视为没有课程
                    if (editVisibilityListener != null) {
                        editVisibilityListener.update(false);
                    }
                } else {
                    List<ChapterDownloadModel> list = new ArrayList<>(chapterDownLoadInfoList.size());
                    for (SelfChapterDownloadInfo chapterDownLoadInfo : chapterDownLoadInfoList) {
                        list.add(new SelfChapterDownloadModel(chapterDownLoadInfo));
                    }
                    fillLoadData(list);
                    if (editVisibilityListener != null) {
                        editVisibilityListener.update(editMode);
                    }
                }
            }
        }
        // Runs after every refresh, including the logged-out and empty cases.
        MyIntentService.getDownLoadInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 只控制第一次不刷新数据
        if (first) {
            first = false;
        } else {
            refreshData();
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Three child views react to taps: the row body, the delete icon and the progress
                // area.
                switch (view.getId()) {
                    case R.id.ll_chapter: // item
                        final ChapterDownloadModel chapterData = mAdapter.getItem(position);
                        if (chapterData == null) {
                            return;
                        }
                        // In edit mode a tap only toggles selection and redraws that one row;
                        // nothing opens.
                        if (editMode) { // 编辑模式
                            chapterData.setSelected(!chapterData.isSelected());
                            mAdapter.notifyItemChanged(position);
                        } else {
                            // Only finished downloads open; loading, stopped or failed rows show
                            // the wait toast.
                            if (chapterData.getState() == DownloadState.SUCCESS) {
                                // Team rows ask the server whether the course is still valid
                                // before opening local playback.
                                if (isTeam) {

                                    if (mMultiLivePresenter == null) {
                                        mMultiLivePresenter = new MultiLivePresenter();
                                    }
                                    // subCourseType and bookId are fields, not locals. They are
                                    // reset to -1 and "" before parsing, so extras that cannot be
                                    // parsed as JSON leave those defaults. The callback reads
                                    // copies taken for this row.
                                    final DownLoadInfo downLoadInfo = (DownLoadInfo) chapterData.getObject();
                                    String extras = downLoadInfo.getExtras();
                                    subCourseType = -1;
                                    bookId = "";
                                    try {
                                        JSONObject object = new JSONObject(extras);
                                        subCourseType = object.optInt("subCourseType", -1);
                                        bookId = object.optString("bookId");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    final int rowSubCourseType = subCourseType;
                                    final String rowBookId = bookId;
                                    // The team check sends 0 with the lesson id and book id; the
                                    // live check sends 6 with the live id and an empty book id.
                                    mMultiLivePresenter.isStudyCourseForDownloadMoudle(UserManager.getInstance().getUid(),
                                            "0",
                                            downLoadInfo.getCourseId(),
                                            "" + UserManager.getInstance().getSaasCompanyId(),
                                            downLoadInfo.getLessonId(), rowBookId,
                                            new OnResultListener<Map<String, Integer>>() {
                                                @Override
                                                public void onResult(BaseEntity<Map<String, Integer>> entity) {
                                                    // A SUCCESS reply with isUnexpired missing or 0
                                                    // shows the forced delete dialog, and any other
                                                    // value opens the page. A TOAST reply only shows its
                                                    // message. Every other reply, a null entity
                                                    // included, still opens playback.
                                                    if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                                                        Integer integer = entity.getRt().get("isUnexpired");
                                                        if (integer == null || integer == 0) {
                                                            // The row is found again with indexOf because the
                                                            // list can change while the request runs. A row that
                                                            // is gone gives -1, which the dialog rejects.
                                                            showForceDelDialog(mAdapter.getData().indexOf(chapterData));

                                                        } else {
                                                            // subCourseType 0 opens the book video page with
                                                            // this row's bookId; every other value, the default
                                                            // -1 included, opens the team study page.
                                                            if (rowSubCourseType == 0) {
                                                                toBookTeamStudyDetail(downLoadInfo, position, rowBookId);
                                                            } else {
                                                                toTeamStudyDetail(downLoadInfo, position);
                                                            }
                                                        }
                                                    } else if (entity != null && "TOAST".equals(entity.status)) {
                                                        ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                                                    } else {
                                                        if (rowSubCourseType == 0) {
                                                            toBookTeamStudyDetail(downLoadInfo, position, rowBookId);
                                                        } else {
                                                            toTeamStudyDetail(downLoadInfo, position);
                                                        }
                                                    }
                                                }
                                            });
                                } else {
                                    // Types 0, 1 and 2 open local course study by course id and
                                    // video id; type 1 passes one extra true flag. Any type other
                                    // than 0 to 3 does nothing.
                                    if (type == 0) {
                                        AManager.getInstance().startCourseStudyActivity(getActivity(), courseOrRecruitId, true, chapterData.getVideoId());
                                    } else if (type == 1) {
                                        AManager.getInstance().startCourseStudyActivity(getActivity(), courseOrRecruitId, true, chapterData.getVideoId(), true);
                                    } else if (type == 2) {
                                        AManager.getInstance().startCompanyCourseStudyActivity(getActivity(), courseOrRecruitId, true, chapterData.getVideoId());
                                    } else if (type == 3) {
                                        // Type 3 rows hold a LiveChapterDownLoadInfo, whose live
                                        // id and live course id feed the expiry check.
                                        queryLiveIsEffective(((LiveChapterDownLoadInfo) chapterData.getObject()).getLiveId(), ((LiveChapterDownLoadInfo) chapterData.getObject()).getLiveCourseId(), position);
                                    }
                                }
                            } else {
                                showToast(getString(R.string.download_wait));
                            }

                        }
                        break;
                    case R.id.iv_chapter_del:
                        ChapterDownloadModel chapterDeleteData = mAdapter.getItem(position);
                        if (chapterDeleteData == null) {
                            return;
                        }
                        // A one-element list lets a single delete go through the same batch path
                        // as onDeleteSelected.
                        List<ChapterDownloadModel> list = new ArrayList<>(1);
                        list.add(chapterDeleteData);
                        // 删除
                        mAdapter.remove(position);
                        deleteItems(list);
                        break;
                    case R.id.rl_progress_bar:
                        final ChapterDownloadModel item = mAdapter.getItem(position);
                        if (item == null) {
                            return;
                        }
                        // Rows without a line URL ignore taps on the progress area.
                        String lineUrl = item.getLineUrl();
                        if (lineUrl != null) {
                            DownloadTask downloadTask;
                            // The task map is chosen the same way as the rows: team, then live for
                            // type 3, otherwise self, all looked up by the row key.
                            if (isTeam) {
                                downloadTask = DownloadManager.getInstance().getDownloadTaskByKey(item.getKey());
                            } else {
                                if (type == 3) {
                                    downloadTask = DownloadManager.getInstance().getLiveDownloadTaskByKey(item.getKey());

                                } else {
                                    downloadTask = DownloadManager.getInstance().getSelfDownloadTaskByKey(item.getKey());
                                }
                            }
                            // A finished task ignores progress taps, and so does a missing task,
                            // because no branch below matches null.
                            if (downloadTask != null && downloadTask.getDownLoadInfo().getDownState() == DownloadState.SUCCESS) {
                                return;
                            }
                            // A loading task is marked STOPPED before stop is called, so listeners
                            // see the stopped state.
                            if (downloadTask != null && downloadTask.getDownLoadInfo() != null && downloadTask.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                                downloadTask.getDownLoadInfo().setDownState(DownloadState.STOPPED);
                                downloadTask.stop();
                                if (isTeam) {
                                    // For team rows every task with the same line URL is stopped
                                    // too, and the task's play time is written to the database.
                                    List<DownloadTask> taskList = DownloadManager.getInstance().getTaskListByUrl(lineUrl);
                                    if (taskList != null) {
                                        for (DownloadTask task : taskList) {
                                            task.stop();
                                        }
                                    }
                                    DownLoadDao.getInstance().updateCurrentTime((DownLoadInfo) downloadTask.getDownLoadInfo());
                                }
                                // The row model gets STOPPED at once, without waiting for a
                                // download event.
                                item.setState(DownloadState.STOPPED);
                                adapter.notifyDataSetChanged();
                            } else if ((downloadTask != null && downloadTask.isStopped())
                                    || (downloadTask != null && downloadTask.getDownLoadInfo().getDownState() == DownloadState.ERROR)) {
                                // Stopped or failed tasks restart only while the network is
                                // connected; otherwise a toast shows and the row state stays as it
                                // was.
                                if (NetUtils.isConnected(getActivity())) {
                                    DownloadManager.getInstance().startTask(downloadTask);
                                    item.setState(DownloadState.LOADING);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showToast(getString(R.string.error_net));
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * type == 3,isTeam == false 的时候，查询直播是否仍在有效期内，有效则进入直播间
     *
     * @param liveId
     * @param liveCourseId
     * @param pos
     */
    private void queryLiveIsEffective(final String liveId, final String liveCourseId, final int pos) {
        // Shares the presenter with the team path; it is created on the first check that needs it.
        if (mMultiLivePresenter == null) {
            mMultiLivePresenter = new MultiLivePresenter();
        }
        // The row is captured now and found again by indexOf when the reply arrives, because pos
        // may point elsewhere by then.
        final ChapterDownloadModel liveChapterData = mAdapter.getItem(pos);
        mMultiLivePresenter.isStudyCourseForDownloadMoudle(UserManager.getInstance().getUid(),
                "6",
                liveCourseId,
                "" + UserManager.getInstance().getSaasCompanyId(),
                liveId, "",
                new OnResultListener<Map<String, Integer>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, Integer>> entity) {
                        // Same handling as the team check. SUCCESS with isUnexpired missing or 0
                        // offers deletion, TOAST shows the message, and every other reply opens
                        // the live room with the company id, live id and 2.
                        if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                            Integer integer = entity.getRt().get("isUnexpired");
                            if (integer == null || integer == 0) {
                                showForceDelDialog(mAdapter.getData().indexOf(liveChapterData));

                            } else {
                                AManager.getInstance().startMultiLiveRoomActivity(getContext(),
                                        UserManager.getInstance().getCompanyId(),
                                        liveId,
                                        2);
                            }
                        } else if (entity != null && "TOAST".equals(entity.status)) {
                            ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);

                        } else {
                            AManager.getInstance().startMultiLiveRoomActivity(getContext(),
                                    UserManager.getInstance().getCompanyId(),
                                    liveId,
                                    2);
                        }
                    }
                });
    }

    /**
     * 课程过期的弹窗，删除选择课程
     *
     * @param pos
     */
    private void showForceDelDialog(final int pos) {
        // The dialog cannot be cancelled, so only its two buttons close it. The negative button,
        // labelled delete, removes the row; the positive one, labelled cancel, does nothing.
        new AlertDialog.Builder(container.getContext())
                .setCancelable(false)
                .setNegativeButton("删除", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Iterator<ChapterDownloadModel> iterator = mAdapter.getData().iterator();
                        // pos is looked up when the expiry response arrives. A position that is
                        // missing or past the end is only logged and nothing is removed.
                        if (pos < 0 || pos >= mAdapter.getData().size()) {
                            Log.d("ChapterDownloadFragment", "pos IndexOutOfBounds");
                            return;
                        }
                        // The row is read before removal so it can still be passed to deleteItems
                        // afterwards.
                        ChapterDownloadModel chapterDeleteData = mAdapter.getData().get(pos);

                        // Removing from the adapter first lets deleteItems see the reduced count
                        // when it decides whether the list is now empty.
                        mAdapter.remove(pos);

                        // 操作数据库
                        List<ChapterDownloadModel> list = new ArrayList<>();
                        try {
                            list.add(chapterDeleteData);
                            // Any exception from the redraw or the deletion is logged and not
                            // rethrown, so the dialog click never crashes the screen.
                            mAdapter.notifyDataSetChanged();
                            // 删除DB
                            deleteItems(list);
                        } catch (Exception e) {
                            LogCatUtil.ELog(TAG, "e: " + e.getLocalizedMessage());
                        }

                    }

                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }

                })
                .setMessage("视频已经过期。")
                .create()
                .show();
    }

    private void queryClassId(final String liveId, final String liveCourseId) {

    }

    /**
     * 打开团队课视频详情页
     *
     * @param downLoadInfo
     * @param position
     */
    private void toTeamStudyDetail(DownLoadInfo downLoadInfo, int position) {
        // A missing download record is ignored without feedback.
        if (downLoadInfo == null) {
            return;
        }
        // Every stored field the player needs goes into a CourseRT: ids, local path, video length,
        // saved play time and download state.
        CourseList.RT.CourseRT courseRT = new CourseList.RT.CourseRT();
        courseRT.courseName = downLoadInfo.getCouseName();
        courseRT.chapterId = downLoadInfo.getChapterId();
        courseRT.lessonId = downLoadInfo.getLessonId();
        courseRT.sectionId = downLoadInfo.getSectionId();
        courseRT.skipTime = downLoadInfo.getSkipTime();
        courseRT.classId = downLoadInfo.getClassId();
        courseRT.recruitId = downLoadInfo.getRecruitId();
        courseRT.courseId = downLoadInfo.getCourseId();
        courseRT.localPath = downLoadInfo.getLocalPath();
        courseRT.videoName = downLoadInfo.getTitle();
        courseRT.videoLength = downLoadInfo.getTimeLength();
        courseRT.videoId = downLoadInfo.getVideoId();
        courseRT.position = downLoadInfo.getPosition();
        courseRT.targetId = downLoadInfo.getTargetId();
        courseRT.currentTime = downLoadInfo.getCurrentTime();
        courseRT.videoUrl = downLoadInfo.getVideoUrl();
        courseRT.mainId = downLoadInfo.getId();
        courseRT.acrossCourseImage = downLoadInfo.getCourseImage();
        courseRT.downState = downLoadInfo.getDownState();
        // A saved position at or past the end restarts playback. For example currentTime 600 with
        // videoLength 600 becomes 0, while 599 is kept.
        if (courseRT.currentTime >= courseRT.videoLength) {
            courseRT.currentTime = 0;
        }
        courseRT.type = downLoadInfo.getType();

        // from_download and the list position tell the study page that it opened from this offline
        // list.
        Intent intent = new Intent(getActivity(), StudyDetailsActivity.class);
        intent.putExtra("courseInfo", courseRT);
        intent.putExtra("courseName", courseRT.courseName);
        intent.putExtra("offline_play_item_position", position);
        intent.putExtra("from_download", true);
        startActivity(intent);
    }

    /**
     * bookId comes from the row's extras; it stays empty when the extras have no bookId or could
     * not be parsed.
     */
    private void toBookTeamStudyDetail(DownLoadInfo downLoadInfo, int position, String bookId) {
        if (downLoadInfo == null) {
            return;
        }
        BookVideoDetailsActivity.startActionFromDownload(getActivity(), bookId, position, downLoadInfo);
    }

    /**
     * 视频断点续播进度的消息
     *
     * @param event
     */
    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MessageEvent event) {
        String message = event.getMessage();

        switch (message) {
            // Only team lists take offline progress. Event data is cast without a check to a list
            // of ProgressInfo.
            case "event_bus_db_progress_list_off_line":
                if (mAdapter == null) {
                    return;
                }
                if (!isTeam) {
                    return;
                }
                List<ProgressInfo> list = (List<ProgressInfo>) event.getData();
                if (list != null && list.size() > 0) {
                    for (ProgressInfo info : list) {
                        String courseId = info.getCourseId();
                        String recruitId = info.getRecruitId();
                        // Entries missing a course id or a recruit id, or belonging to another
                        // recruit, are skipped.
                        if (StringUtils.isEmpty(courseId)) {
                            continue;
                        }
                        if (StringUtils.isEmpty(recruitId)) {
                            continue;
                        }
                        if (!recruitId.equals(courseOrRecruitId)) {
                            continue;
                        }
                        // Every row whose video id equals the entry's takes its watch percent;
                        // entries without a video id update nothing.
                        for (ChapterDownloadModel chapte : mAdapter.getData()) {
                            // 更新播放进度
                            if (StringUtils.isEmpty(info.getVideoId()) || !chapte.getVideoId().equals(info.getVideoId())) {
                                continue;
                            }
                            chapte.setStudyProgress(info.getWatchPercent());
                        }
                    }
                    // Redraws once after all entries are applied, and only when the list was not
                    // empty.
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 私人课 下载状态变化
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfDownloadChange(SelfVideoDownloadChangeEvent event) {
        // Ignored until the adapter exists, and always for team lists.
        if (mAdapter == null) {
            return;
        }
        if (isTeam) {
            return;
        }

        List<DownloadTask<SelfChapterDownloadInfo>> downloadTaskList = event.getDownloadTaskList();
        if (downloadTaskList != null && downloadTaskList.size() > 0) {
            // For each row the tasks are scanned for an equal key. State is always copied. Sizes
            // are copied only when the current size is above 0, and that match ends the scan for
            // the row; a match with size 0 lets the scan go on.
            for (ChapterDownloadModel chapter : mAdapter.getData()) {
                for (DownloadTask<SelfChapterDownloadInfo> task : downloadTaskList) {
                    SelfChapterDownloadInfo info = task.getDownLoadInfo();
                    if (TextUtils.equals(chapter.getKey(), info.getKey())) {
                        chapter.setState(info.getDownState());

                        if (info.getCurrentSize() > 0) {
                            chapter.setSize(info.getTotalSize());
                            chapter.setCurrentSize(info.getCurrentSize());
                            break;
                        }
                    }
                }
            }

            // One full redraw after all rows are matched, and only when the event carried tasks.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 直播视频状态变化
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDownloadChange(LiveVideoDownloadChangeEvent event) {
        if (mAdapter == null) {
            return;
        }
        if (isTeam) {
            return;
        }

        // Same key matching and size rule as the self handler, but over live chapter tasks.
        List<DownloadTask<LiveChapterDownLoadInfo>> downloadTaskList = event.getDownloadTaskList();
        if (downloadTaskList != null && downloadTaskList.size() > 0) {
            for (ChapterDownloadModel chapter : mAdapter.getData()) {
                for (DownloadTask<LiveChapterDownLoadInfo> task : downloadTaskList) {
                    LiveChapterDownLoadInfo info = task.getDownLoadInfo();
                    if (TextUtils.equals(chapter.getKey(), info.getKey())) {
                        chapter.setState(info.getDownState());

                        if (info.getCurrentSize() > 0) {
                            chapter.setSize(info.getTotalSize());
                            chapter.setCurrentSize(info.getCurrentSize());
                            break;
                        }
                    }
                }
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 团队课,下载状态通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TeamVideoDownloadChangeEvent event) {
        // Ignored until the adapter exists, and always for non-team lists.
        if (mAdapter == null) {
            return;
        }
        if (!isTeam) {
            return;
        }
        List<DownloadTask<DownLoadInfo>> downloadTaskList = event.getDownloadTaskList();
        if (downloadTaskList != null && downloadTaskList.size() > 0) {
            for (DownloadTask<DownLoadInfo> task : downloadTaskList) {
                for (ChapterDownloadModel chapter : mAdapter.getData()) {
                    DownLoadInfo info = task.getDownLoadInfo();
                    // A task counts only when its flag is 1 and its recruit id equals
                    // courseOrRecruitId. Rows are then matched by video id, not by key.
                    if (task.getDownLoadInfo().getFlag() == 1
                            && courseOrRecruitId.equals(task.getDownLoadInfo().getRecruitId())) {
                        if (chapter.getVideoId().equals(task.getDownLoadInfo().getVideoId())) {
                            chapter.setState(info.getDownState());

                            if (info.getCurrentSize() > 0) {
                                chapter.setSize(info.getTotalSize());
                                chapter.setCurrentSize(info.getCurrentSize());
                                // Leaves the row loop for this task after the first matching row
                                // with a positive size, so later rows with the same video id keep
                                // their old sizes.
                                break;
                            }
                        }
                    } else {
                        continue;
                    }
                }
            }

            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * @param event 下载单个任务监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoDownloadChangeSingleEvent event) {
        // Handles one task at a time and redraws only that task's row, not the whole list.
        if (mAdapter == null) {
            return;
        }

        DownLoadModel info1 = event.getDownloadTask().getDownLoadInfo();
        // Type 1 tasks are team tasks, filtered by recruit id; type 2 tasks are self tasks,
        // filtered by course id. Tasks of any other type skip the filter and are matched by key
        // only.
        if (event.getDownloadTask().getType() == 1) {
            DownLoadInfo info = (DownLoadInfo) info1;
            if (!TextUtils.equals(courseOrRecruitId, info.getRecruitId())) {
                return;
            }
        } else if (event.getDownloadTask().getType() == 2) {
            SelfChapterDownloadInfo info = (SelfChapterDownloadInfo) info1;
            if (!TextUtils.equals(info.getCourseId(), courseOrRecruitId)) {
                return;
            }
        }

        // Only the first row with an equal key is updated; its state is always copied, and its
        // sizes only when the current size is above 0.
        List<ChapterDownloadModel> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ChapterDownloadModel modelData = data.get(i);
            if (!TextUtils.equals(modelData.getKey(), info1.getKey())) {
                continue;
            }
            modelData.setState(info1.getDownState());

            if (info1.getCurrentSize() > 0) {
                modelData.setSize(info1.getTotalSize());
                modelData.setCurrentSize(info1.getCurrentSize());
            }

            // Redraws just that row's holder, if it is on screen.
            updateNearbyAndNewAnchorData(mRecyclerView, modelData, i);
            break;
        }
    }

    /**
     * 刷新指定位置上可见条目的下载状态
     *
     * @param recyclerView
     * @param nearbyNewAnchorInfo
     * @param positon
     */
    public void updateNearbyAndNewAnchorData(RecyclerView recyclerView, ChapterDownloadModel nearbyNewAnchorInfo, int positon) {
        // Returns null for rows that are not laid out. The holder is then left alone, and the
        // updated model is drawn the next time the row is bound.
        RecyclerView.ViewHolder myChildViewHolderByLayoutManager = recyclerView.findViewHolderForAdapterPosition(positon);
        if (myChildViewHolderByLayoutManager != null && myChildViewHolderByLayoutManager instanceof ChapterDownloadAdapter.ChapterHolder) {
            ((ChapterDownloadAdapter.ChapterHolder) myChildViewHolderByLayoutManager).updateState(nearbyNewAnchorInfo);
        }
    }

    @Override
    public void seletcAll() {
        // Marks every row selected and redraws; nothing happens before the adapter exists.
        if (mAdapter != null) {
            List<ChapterDownloadModel> list = mAdapter.getData();
            for (ChapterDownloadModel item : list) {
                item.setSelected(true);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void unSelectAll() {
        // Clears the selection on every row and redraws; nothing happens before the adapter
        // exists.
        if (mAdapter != null) {
            List<ChapterDownloadModel> list = mAdapter.getData();
            for (ChapterDownloadModel item : list) {
                item.setSelected(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteSelected() {
        // Selected rows are removed through the iterator of the adapter's own list, so removing
        // while walking the list does not throw.
        Iterator<ChapterDownloadModel> iterator = mAdapter.getData().iterator();
        List<ChapterDownloadModel> deleteList = new ArrayList<>();
        try {
            while (iterator.hasNext()) {
                ChapterDownloadModel chapterData = iterator.next();
                if (chapterData.isSelected()) {
                    deleteList.add(chapterData);
                    iterator.remove();
                }
            }
            // Any exception from the redraw or the deletion is logged, not rethrown.
            mAdapter.notifyDataSetChanged();
            // 删除DB
            deleteItems(deleteList);
        } catch (Exception e) {
            LogCatUtil.ELog(TAG, "e: " + e.getLocalizedMessage());
        }
    }

    /**
     * 删除操作
     *
     * @param deletedList
     */
    private void deleteItems(List<ChapterDownloadModel> deletedList) {
        // Callers remove the rows from the adapter first, so an empty list here means the last
        // chapter is gone and the empty view shows.
        if (mAdapter.getData().size() == 0) {
            fillLoadData(null);
        }
        // Tasks are removed by key before the database rows, for team or non-team keys as isTeam
        // says.
        DownloadManager.getInstance().removeTasksByKeyWithDb(isTeam, deletedList);
        // The last flag is true only when no rows remain and the type is not live. Deleting the
        // last of three self chapters passes true; deleting any live chapter passes false.
        DownLoadDao.getInstance().deleteChapterList(isTeam, UserManager.getInstance().getUid(),
                courseOrRecruitId, deletedList, mAdapter.getData().size() == 0 && type != 3);
        // The edit control is hidden after every deletion, whether or not rows remain.
        if (editVisibilityListener != null) {
            editVisibilityListener.update(false);
        }
        // The same call that ends every refresh runs after each deletion.
        MyIntentService.getDownLoadInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter only if an expiry check ever created one.
        if (mMultiLivePresenter != null) {
            mMultiLivePresenter.destroy();
        }
    }
}
