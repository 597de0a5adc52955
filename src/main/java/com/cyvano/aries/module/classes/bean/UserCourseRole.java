/*
 * Holds id arrays for the user's roles in one course and answers membership checks on them; a null
 * or empty array counts as holding no id.
 */
package com.cyvano.aries.module.classes.bean;

/**
 * 用户在课程中的角色
 */
public class UserCourseRole {

  private int[] studyClassIds; // 该课程下, 用户所在的班级ID
  private int[] assistantRecruitIds; // 该课程下, 用户担任chief的招生计划ID
  private int[] classLeaderClassIds; // 该课程下, 用户担任班级组长的班级ID

  public int[] getStudyClassIds() {
    return studyClassIds;
  }

  public void setStudyClassIds(int[] studyClassIds) {
    this.studyClassIds = studyClassIds;
  }

  public int[] getAssistantRecruitIds() {
    return assistantRecruitIds;
  }

  public void setAssistantRecruitIds(int[] assistantRecruitIds) {
    this.assistantRecruitIds = assistantRecruitIds;
  }

  public int[] getClassLeaderClassIds() {
    return classLeaderClassIds;
  }

  public void setClassLeaderClassIds(int[] classLeaderClassIds) {
    this.classLeaderClassIds = classLeaderClassIds;
  }

  /**
   * Linear scan of assistantRecruitIds; false for a null or empty array.
   */
  public boolean assistantTheRecruit(int recruitId) {
    if (assistantRecruitIds != null && assistantRecruitIds.length > 0) {
      for (int temp : assistantRecruitIds) {
        if (recruitId == temp) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Scans classLeaderClassIds, not studyClassIds, for the given class id.
   */
  public boolean assistantTheClass(int classId) {
    if (classLeaderClassIds != null && classLeaderClassIds.length > 0) {
      for (int temp : classLeaderClassIds) {
        if (classId == temp) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * True only when all three arrays, studyClassIds included, are null or empty.
   */
  public boolean assistantAllEmpty() {
    return (studyClassIds == null || studyClassIds.length == 0)
        && (assistantRecruitIds == null || assistantRecruitIds.length == 0)
        && (classLeaderClassIds == null || classLeaderClassIds.length == 0);
  }
}
