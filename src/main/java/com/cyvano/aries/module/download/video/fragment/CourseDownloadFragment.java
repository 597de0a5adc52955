package com.cyvano.aries.module.download.video.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.aries.common.manager.UserManager;
import com.aries.common.util.DensityUtil;
import com.aries.common.widget.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.db.DownLoadDao;
import com.cyvano.aries.db.DownLoadInfo;
import com.cyvano.aries.db.LiveChapterDownLoadInfo;
import com.cyvano.aries.db.SelfCourseDownloadInfo;
import com.cyvano.aries.module.download.entiy.CourseDownloadModel;
import com.cyvano.aries.module.download.entiy.LiveCourseDownloadModel;
import com.cyvano.aries.module.download.entiy.SelfCourseDownloadModel;
import com.cyvano.aries.module.download.entiy.TeamCourseDownloadModel;
import com.cyvano.aries.module.download.manger.DownloadManager;
import com.cyvano.aries.module.download.video.activity.ChapterDownloadActivity;
import com.cyvano.aries.module.download.video.adapter.CourseDownloadAdapter;
import com.cyvano.aries.service.MyIntentService;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Lists downloaded courses of three kinds (team, self-study and live) in a three-column grid. In
 * edit mode a tap toggles an item's selection; otherwise it opens that course's chapter list.
 */
public class CourseDownloadFragment extends DownloadFragment<CourseDownloadModel> {
  /**
   * Skips the refresh on the first onResume only; every later resume asks for the download info
   * again.
   */
  private boolean first = true;

  @Override
  protected BaseQuickAdapter<CourseDownloadModel, ? extends BaseViewHolder> createAdapter() {
    return new CourseDownloadAdapter(editMode);
  }

  @Override
  public void initView() {
    super.initView();
    EmptyView mEmptyView = (EmptyView) this.mEmptyView;
    mEmptyView.setEmptyMsg(R.string.download_not_video);
    mEmptyView.setBgImg(R.drawable.iv_empty_download);
    // Ten dp of padding with clipToPadding off lets grid items scroll through the padded edges
    // instead of being cut off there.
    int dip2px = DensityUtil.dip2px(10f);
    mRecyclerView.setClipToPadding(false);
    mRecyclerView.setPadding(dip2px, 0, dip2px, dip2px);
    mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
  }

  @Override
  public void updateEditMode(boolean editMode) {
    super.updateEditMode(editMode);
    if (mAdapter != null) {
      CourseDownloadAdapter mAdapter = (CourseDownloadAdapter) this.mAdapter;
      mAdapter.setEditMode(editMode);
      mAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void refreshData() {
    super.refreshData();
    MyIntentService.getDownLoadInfo();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (first) {
      first = false;
    } else {
      refreshData();
    }
  }

  /**
   * Builds one list in fixed order: team courses, then self-study courses, then live courses. Any
   * of the three inputs may be null. Only team and live entries are de-duplicated, each keeping
   * the first entry seen; self-study entries are all kept.
   */
  public void refresh(List<DownLoadInfo> downLoadInfos, List<SelfCourseDownloadInfo> selfCourseDownloadInfoList, List<LiveChapterDownLoadInfo> liveChapterDownLoadInfos) {
    List<CourseDownloadModel> list = new ArrayList<>();
    if (downLoadInfos != null) {
      Set<String> pools = new HashSet<>();
      fr:
      for (DownLoadInfo mDownLoadInfo : downLoadInfos) {
        // Team entries with course id "-1" are dropped. The key joins recruit id and course id
        // with a separator, so each distinct pair counts as its own course.
        String key = mDownLoadInfo.getRecruitId() + "\u0000" + mDownLoadInfo.getCourseId();
        if ("-1".equals(mDownLoadInfo.getCourseId()) || pools.contains(key)) {
          continue fr;
        }
        pools.add(key);
        list.add(new TeamCourseDownloadModel(mDownLoadInfo));
      }
    }
    if (selfCourseDownloadInfoList != null) {
      for (SelfCourseDownloadInfo info : selfCourseDownloadInfoList) {
        list.add(new SelfCourseDownloadModel(info));
      }
    }
    if (liveChapterDownLoadInfos != null && liveChapterDownLoadInfos.size() > 0) {
      Set<String> pools = new HashSet<>();
      fr:
      for (LiveChapterDownLoadInfo liveChapterDownLoadInfo : liveChapterDownLoadInfos) {
        // Live entries collapse to one per compat live course id.
        if (pools.contains(liveChapterDownLoadInfo.getCompatLiveCourseId())) {
          continue fr;
        }
        pools.add(liveChapterDownLoadInfo.getCompatLiveCourseId());
        list.add(new LiveCourseDownloadModel(liveChapterDownLoadInfo));
      }
    }
    fillLoadData(list);
    // Reports the current edit mode again once the list has been refilled.
    if (editVisibilityListener != null) {
      editVisibilityListener.update(editMode);
    }
  }

  @Override
  public void initListener() {
    super.initListener();
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null for a position outside the data, so the tap is then ignored.
        CourseDownloadModel mModel = mAdapter.getItem(position);
        if (mModel == null) return;
        if (editMode) {
          mModel.setSelected(!mModel.isSelected());
          mAdapter.notifyItemChanged(position);
        } else {
          startActivity(new Intent(getActivity(), ChapterDownloadActivity.class)
              .putExtra("isTeam", mModel.isTeamStudy())
              .putExtra("type", mModel.getType())
              .putExtra("courseName", mModel.getCourseName())
              .putExtra("courseId", mModel.getCourseIdFor2B())
              .putExtra("courseOrRecruitId", mModel.getCourseOrRecruitId()));
        }
      }
    });
  }

  @Override
  public void seletcAll() {
    if (mAdapter != null) {
      for (CourseDownloadModel model : mAdapter.getData()) {
        model.setSelected(true);
      }
      mAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void unSelectAll() {
    if (mAdapter != null) {
      for (CourseDownloadModel model : mAdapter.getData()) {
        model.setSelected(false);
      }
      mAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onDeleteSelected() {
    // Removes selected items through the iterator so the adapter's own list can change during the
    // loop without a ConcurrentModificationException. The removed models then go to the download
    // manager and the DAO for the current uid.
    Iterator<CourseDownloadModel> iterator = mAdapter.getData().iterator();
    List<CourseDownloadModel> list = new ArrayList<>();
    try {
      while (iterator.hasNext()) {
        CourseDownloadModel next = iterator.next();
        if (next.isSelected()) {
          list.add(next);
          iterator.remove();
        }
      }
      mAdapter.notifyDataSetChanged();
      // Once every item is removed, the list is refilled with null instead of the empty data.
      if (mAdapter.getData().size() == 0) fillLoadData(null);
      DownloadManager.getInstance().removeTasksWithDb(list);
      DownLoadDao.getInstance().deleteList(UserManager.getInstance().getUid(), list);
      if (editVisibilityListener != null) {
        editVisibilityListener.update(false);
      }
      MyIntentService.getDownLoadInfo();
    } catch (Exception e) {
      LogCatUtil.ELog("CourseDownloadFragment", "e: " + e.getLocalizedMessage());
    }
  }

}
