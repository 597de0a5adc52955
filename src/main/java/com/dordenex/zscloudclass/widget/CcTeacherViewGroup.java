/*
 * Keeps a vertical column of teacher video views, one per teacher id from the bound teacher map,
 * which is the roster and sets display order. Views on screen are held in teacherViewMap, and each
 * view's tag is a Boolean placeholder flag. When the column is empty, the first roster teacher is
 * shown as a placeholder. When another teacher is inserted, the views are re-sorted into roster
 * order and placeholders are dropped. Removing the last view restores a placeholder.
 * bindTeacherInfoMap must run before any insert, init or setup call, because those read teacherMap
 * directly.
 */
package com.dordenex.zscloudclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aries.common.bean.CommonUserInfoBean;
import com.dordenex.applib.util.ConvertUtils;

import io.agora.rtc.RtcEngine;

import java.util.LinkedHashMap;

/**
 * Teacher related views
 */
public class CcTeacherViewGroup extends LinearLayout {
  /**
   * Views currently in the group, keyed by teacher id; an entry exists exactly while its view is a
   * child.
   */
  private final LinkedHashMap<Integer, CloudClassTeacherVideoView> teacherViewMap = new LinkedHashMap<>();
  private RtcEngine mRtcEngine;
  /**
   * Roster of teachers; its iteration order decides both the placeholder choice and the order
   * views are re-attached.
   */
  private LinkedHashMap<Integer, CommonUserInfoBean> teacherMap;
  
  public CcTeacherViewGroup(Context context) {
    this(context, null);
  }
  
  public CcTeacherViewGroup(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }
  
  public CcTeacherViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }
  
  public CcTeacherViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    
    setOrientation(LinearLayout.VERTICAL);
  }
  
  public void bindTeacherInfoMap(LinkedHashMap<Integer, CommonUserInfoBean> teacherMap) {
    this.teacherMap = teacherMap;
  }
  
  /**
   * Does nothing if any view is shown; otherwise the roster must be non-empty, since next() on an
   * empty map throws NoSuchElementException.
   */
  public void initTeacherStateFirst() {
    if (getChildCount() > 0) {
      return;
    }
    CommonUserInfoBean teacherInfo = teacherMap.values().iterator().next();
    insertTeacherInner(teacherInfo.id, true);
  }
  
  public void insertTeacherView(int uuid) {
    if (notTeacher(uuid)) {
      return;
    }
    // If the teacher is already shown, possibly as the placeholder, clearing the tag makes the
    // view permanent so a later re-sort keeps it.
    if (ensureTeacherShown(uuid)) {
      clearPlaceholderTag(uuid);
      return;
    }
    
    // The count is taken before inserting, so a first view in an empty group skips the re-sort.
    // Example: placeholder A is shown (1 child) and B joins, so children is 1, B is added, and the
    // re-sort detaches A as a placeholder and leaves only B.
    int children = getChildCount();
    insertTeacherInner(uuid, false);
    if (children != 0) {
      reSortTeacherViews();
    }
  }
  
  private void clearPlaceholderTag(int uuid) {
    teacherViewMap.get(uuid)
                  .setTag(false);
  }
  
  /**
   * Only ids with a shown view are removed, and the view leaves both the layout and the map.
   */
  public void removeTeacherView(int uuid) {
    if (!ensureTeacherShown(uuid)) {
      return;
    }
    removeView(getTeacherView(uuid));
    teacherViewMap.remove(uuid);
    // An emptied column falls back to the first roster teacher as a placeholder.
    if (getChildCount() == 0) {
      initTeacherStateFirst();
    }
  }
  
  private boolean notTeacher(int uuid) {
    return !teacherMap.containsKey(uuid);
  }
  
  private boolean ensureTeacherShown(int uuid) {
    return teacherViewMap.containsKey(uuid);
  }
  
  private CloudClassTeacherVideoView getTeacherView(int uuid) {
    return teacherViewMap.get(uuid);
  }
  
  /**
   * The tag set here is read back by reSortTeacherViews, whose cast needs a Boolean; every view
   * gets the current engine and a 4dp bottom margin.
   */
  private void insertTeacherInner(int uuid, boolean placeholder) {
    CommonUserInfoBean teacherInfo = teacherMap.get(uuid);
    CloudClassTeacherVideoView teacherVideoView = new CloudClassTeacherVideoView(getContext());
    teacherVideoView.setTeacherInfo(teacherInfo.name, teacherInfo.avatar);
    teacherVideoView.setRtcEngine(mRtcEngine);
    teacherVideoView.setTag(placeholder);
    teacherViewMap.put(teacherInfo.id, teacherVideoView);
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    params.bottomMargin = ConvertUtils.dp2px(4);
    addView(teacherVideoView, params);
  }
  
  private void reSortTeacherViews() {
    // All children are detached and then re-attached in roster order at indexes 0, 1, 2, and so
    // on. Placeholders are discarded from the group and from teacherViewMap. Roster ids with no
    // view are skipped.
    detachAllViewsFromParent();
    int postIndex = 0;
    for (int uuid : teacherMap.keySet()) {
      CloudClassTeacherVideoView teacherVideoView = getTeacherView(uuid);
      // 以防出现意外
      if (teacherVideoView == null) {
        continue;
      }
      Object tag = teacherVideoView.getTag();
      boolean placeholder = (boolean) tag;
      if (placeholder) {
        removeDetachedView(teacherVideoView, false);
        teacherViewMap.remove(uuid);
        continue;
      }
      attachViewToParent(teacherVideoView, postIndex, teacherVideoView.getLayoutParams());
      postIndex++;
    }
  }
  
  public void setRtcEngine(RtcEngine rtcEngine) {
    // The engine is kept so views created later also receive it, and it is pushed into every view
    // already shown.
    this.mRtcEngine = rtcEngine;
    for (CloudClassTeacherVideoView teacherVideoView : teacherViewMap.values()) {
      teacherVideoView.setRtcEngine(rtcEngine);
    }
  }
  
  public void setupTeacherVideo(int uid, boolean isVideoPublished) {
    CloudClassTeacherVideoView teacherView = getTeacherView(uid);
    if (teacherView != null) {
      teacherView.setupTeacherVideo(uid, isVideoPublished);
    } else {
      // Ids outside the roster are ignored, which also stops the recursion below.
      if (notTeacher(uid)) {
        return;
      }
      // The insert re-sorts the group and drops any placeholder. The recursive call then finds
      // the new view, so it recurses only once.
      insertTeacherView(uid);
      setupTeacherVideo(uid, isVideoPublished);
    }
  }
  
  public void setupTeacherAudio(int uid, boolean isAudioPublished) {
    CloudClassTeacherVideoView teacherView = getTeacherView(uid);
    if (teacherView != null) {
      teacherView.setupTeacherAudio(uid, isAudioPublished);
    } else {
      if (notTeacher(uid)) {
        return;
      }
      // Same pattern as video setup: the insert creates the view, so the recursive call reaches
      // the forwarding branch.
      insertTeacherView(uid);
      setupTeacherAudio(uid, isAudioPublished);
    }
  }
  
  /**
   * Unlike the setup methods, this applies only to a shown view and never inserts one.
   */
  public void setTeacherVideoPublished(int uid, boolean videoPublished) {
    CloudClassTeacherVideoView teacherView = getTeacherView(uid);
    if (teacherView != null) {
      teacherView.setTeacherVideoPublished(videoPublished);
    }
  }
  
  public void switchTeacherVideoUi(int uid, boolean videoPublished) {
    CloudClassTeacherVideoView teacherView = getTeacherView(uid);
    if (teacherView != null) {
      teacherView.switchTeacherVideoUi(uid, videoPublished);
    }
  }
  
  /**
   * Reports false for any teacher without a shown view.
   */
  public boolean isTeacherVideoPublished(int uid) {
    CloudClassTeacherVideoView teacherView = getTeacherView(uid);
    if (teacherView != null) {
      return teacherView.isTeacherVideoPublished();
    }
    return false;
  }
  
  public boolean isTeacherAudioPublished(int uid) {
    CloudClassTeacherVideoView teacherView = getTeacherView(uid);
    if (teacherView != null) {
      return teacherView.isTeacherAudioPublished();
    }
    return false;
  }
}
