/*
 * Holds a class's member list for one course and ranks the current user in it by learning
 * progress, then by total study time. Server data arrives through appendProgressMap and
 * appendTotalTimeMap. Each of them sets a flag, so hasAllData can tell when both have been
 * applied. The local progress field keeps the user's own entry from dropping below what this
 * device recorded. rankSort orders the list and calculatorRank reads the user's position from that
 * order, so sorting must come first.
 */
package com.cyvano.aries.module.classes.bean;

import android.text.TextUtils;

import com.aries.common.manager.UserManager;
import com.aries.common.model.RankResult;
import com.lantalio.common.util.utils.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class StudyRankInfo {
  private String classId;
  private String courseId;
  private String recruitId;
  private String selfUid;
  /**
   * The current user's progress as known on this device; it can override a smaller value in the
   * user's own entry.
   */
  private int progress;
  private List<ClassUserList.ClassUserInfo> classUserInfoList;
  /**
   * Set by the append methods even when their map is null, so they mark that a response was
   * handled, not that it held data.
   */
  private boolean hasProgressData;
  private boolean hasTotalTimeData;
  private RankResult rankResult;
  private long updateTime;
  /**
   * 3,600,000 ms; while updateTime is still 0, isExpire is true at once.
   */
  private static final int EXPIRE_LENGTH = 1000 * 60 * 60; // 1h

  public List<ClassUserList.ClassUserInfo> getClassUserInfoList() {
    return classUserInfoList;
  }

  public void setClassUserInfoList(List<ClassUserList.ClassUserInfo> classUserInfoList) {
    this.classUserInfoList = classUserInfoList;
  }

  /**
   * Joins member uids with commas in list order, e.g. uids a, b, c give "a,b,c"; a null or empty
   * list gives "".
   */
  public String getStudentListParam() {
    if (classUserInfoList == null || classUserInfoList.size() == 0) {
      return "";
    }
    StringBuilder stringBuilder = new StringBuilder();
    for (int i = 0; i < classUserInfoList.size(); i++) {
      ClassUserList.ClassUserInfo classUserInfo = classUserInfoList.get(i);
      if (i != 0) {
        stringBuilder.append(",");
      }
      stringBuilder.append(classUserInfo.uid);
    }
    return stringBuilder.toString();
  }

  public String getClassId() {
    return classId;
  }

  public void setClassId(String classId) {
    this.classId = classId;
  }

  public String getCourseId() {
    return courseId;
  }

  public void setCourseId(String courseId) {
    this.courseId = courseId;
  }

  public String getRecruitId() {
    return recruitId;
  }

  public void setRecruitId(String recruitId) {
    this.recruitId = recruitId;
  }

  public boolean isHasProgressData() {
    return hasProgressData;
  }

  public void setHasProgressData(boolean hasProgressData) {
    this.hasProgressData = hasProgressData;
  }

  public boolean isHasTotalTimeData() {
    return hasTotalTimeData;
  }

  public void setHasTotalTimeData(boolean hasTotalTimeData) {
    this.hasTotalTimeData = hasTotalTimeData;
  }

  public RankResult getRankResult() {
    return rankResult;
  }

  public int getRank() {
    return rankResult == null ? 0 : rankResult.getRank();
  }

  public void setRankResult(RankResult rankResult) {
    this.rankResult = rankResult;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  /**
   * Falls back to the logged-in user's uid when the field is empty and caches it there for later
   * calls.
   */
  public String getSelfUid() {
    if (StringUtils.isEmpty(selfUid)) {
      selfUid = UserManager.getInstance().getUid();
    }
    return selfUid;
  }

  public void setSelfUid(String selfUid) {
    this.selfUid = selfUid;
  }

  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  /**
   * Raises the user's own entry only when the stored value is not higher, e.g. stored "40" with
   * local 55 becomes "55", then re-sorts; the rank is not recomputed here. A non-numeric stored
   * progress makes Integer.parseInt throw.
   */
  public void updateByLocalData(){
    if (classUserInfoList == null) {
      return;
    }
    String selfUid = getSelfUid();
    for (ClassUserList.ClassUserInfo classUserInfo : this.classUserInfoList) {
      if (TextUtils.equals(classUserInfo.uid, selfUid)) {
        int oldProgress = classUserInfo.progress == null ? 0 : Integer.parseInt(classUserInfo.progress);
        if (oldProgress <= this.progress) {
          classUserInfo.progress = String.valueOf(this.progress);
          rankSort();
        }
        break;
      }
    }
  }

  public boolean isExpire() {
    return System.currentTimeMillis() - updateTime >= EXPIRE_LENGTH;
  }

  public boolean hasAllData() {
    return classUserInfoList != null && hasProgressData && hasTotalTimeData;
  }

  /**
   * A server value below the local progress is replaced for the user's own entry, e.g. server "30"
   * with local 50 keeps "50". Every other entry takes the map value as is, which is null when its
   * uid is missing.
   */
  public void appendProgressMap(Map<String, String> progressMap) {
    this.hasProgressData = true;
    if (progressMap == null || classUserInfoList == null) {
      return;
    }
    String selfUid = getSelfUid();
    for (ClassUserList.ClassUserInfo classUserInfo : this.classUserInfoList) {
      if (TextUtils.equals(classUserInfo.uid, selfUid)) {
        String serverProgress = progressMap.get(classUserInfo.uid);
        int oldProgress = serverProgress == null ? 0 : Integer.parseInt(serverProgress);
        if (oldProgress < this.progress) {
          classUserInfo.progress = String.valueOf(this.progress);
          continue; // 本地进度更大时以本地为准
        }
      }
      classUserInfo.progress = progressMap.get(classUserInfo.uid);
    }
  }

  /**
   * Unlike progress, a uid missing from the map leaves that entry's existing total time untouched.
   */
  public void appendTotalTimeMap(Map<String, Long> totalTimeMap) {
    this.hasTotalTimeData = true;
    if (totalTimeMap == null || classUserInfoList == null) {
      return;
    }
    for (ClassUserList.ClassUserInfo classUserInfo : this.classUserInfoList) {
      Long totalLearnTime = totalTimeMap.get(classUserInfo.uid);
      if (totalLearnTime == null) {
        continue;
      }
      classUserInfo.totalTime = totalLearnTime;
    }
  }

  public void rankSort() {
    if (classUserInfoList == null) {
      return;
    }
    // Orders by progress descending, then by total time descending; e.g. o1 "80" and o2 "60" give
    // 60 - 80 = -20, so o1 comes first. Null progress counts as 0.
    Collections.sort(classUserInfoList, new Comparator<ClassUserList.ClassUserInfo>() {
      @Override
      public int compare(ClassUserList.ClassUserInfo o1, ClassUserList.ClassUserInfo o2) {
        // 1.比进度
        int oldProgress = o2.progress == null ? 0 : Integer.parseInt(o2.progress);
        int newProgress = o1.progress != null ? Integer.parseInt(o1.progress) : 0;
        int result = oldProgress - newProgress;
        if (result != 0) {
          return result;
        }
        // 2.比时长
        long compare = o2.totalTime - o1.totalTime;
        if (compare > Integer.MAX_VALUE) {
          return 1;
        }else if (compare < Integer.MIN_VALUE) {
          return -1;
        }
        return (int) compare;
      }
    });
  }

  /**
   * Rank is the 1-based index of the user's entry in the current order. Overcome percent is the
   * truncated share of other members ranked behind: 5 members at rank 2 give 3 * 100 / 4 = 75, and
   * a lone member gets 100.
   */
  public void calculatorRank() {
    if (classUserInfoList == null) {
      return;
    }
    final int totalNumber = classUserInfoList.size();
    String selfUid = getSelfUid();
    RankResult result = null;
    for (int i = 0; i < totalNumber; i++) {
      ClassUserList.ClassUserInfo classUserInfo = classUserInfoList.get(i);
      if (!TextUtils.equals(classUserInfo.uid, selfUid)) {
        continue;
      }
      result = new RankResult();
      result.setRank(i + 1);
      if (totalNumber == 1) {
        result.setOvercomePercent(100);
      } else {
        int behindNumber = totalNumber - result.getRank();
        float percent = (behindNumber * 100f) / (totalNumber - 1);
        result.setOvercomePercent((int) percent);
      }
      result.setProgress(classUserInfo.progress);
      break;
    }
    if (result != null) {
      // The previous rank, or 0, goes to the new result so it can record the change; a user absent
      // from the list clears the result.
      int oldRank = rankResult == null ? 0 : rankResult.getRank();
      result.updateRankChange(oldRank);
      this.rankResult = result;
    } else {
      this.rankResult = null;
    }
  }

}
