/*
 * Wraps a list of StudyDataInfo entries, one per user.
 */
package com.aries.common.bean;

import java.util.List;

public class StudyUserInfo {
    public List<StudyDataInfo> userList;
}
